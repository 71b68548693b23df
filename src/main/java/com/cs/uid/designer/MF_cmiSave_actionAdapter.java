/*
 * Each action event received is passed straight to cmiSave_actionPerformed on the MF supplied to
 * the constructor.
 */
package com.cs.uid.designer;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class MF_cmiSave_actionAdapter implements ActionListener {
    MF adaptee;

    MF_cmiSave_actionAdapter(MF adaptee) {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e) {
        adaptee.cmiSave_actionPerformed(e);
    }
}
