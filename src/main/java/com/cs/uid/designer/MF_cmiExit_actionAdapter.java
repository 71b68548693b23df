/*
 * Each action event received is passed straight to cmiExit_actionPerformed on the MF supplied to
 * the constructor.
 */
package com.cs.uid.designer;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class MF_cmiExit_actionAdapter implements ActionListener {
    MF adaptee;

    MF_cmiExit_actionAdapter(MF adaptee) {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e) {
        adaptee.cmiExit_actionPerformed(e);
    }
}
