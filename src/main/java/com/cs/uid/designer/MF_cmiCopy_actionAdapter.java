/*
 * Each action event received is passed straight to cmiCopy_actionPerformed on the MF supplied to
 * the constructor.
 */
package com.cs.uid.designer;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class MF_cmiCopy_actionAdapter implements ActionListener {
    MF adaptee;

    MF_cmiCopy_actionAdapter(MF adaptee) {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e) {
        adaptee.cmiCopy_actionPerformed(e);
    }
}
