/*
 * Each action event received is passed straight to cmiOpen_actionPerformed on the MF supplied to
 * the constructor.
 */
package com.cs.uid.designer;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class MF_cmiOpen_actionAdapter implements ActionListener {
    MF adaptee;

    MF_cmiOpen_actionAdapter(MF adaptee) {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e) {
        adaptee.cmiOpen_actionPerformed(e);
    }
}
