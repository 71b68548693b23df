/*
 * Forwards every action event it receives, unchanged, to cmiNewInternalFrame_actionPerformed on
 * the MF instance it was given at construction.
 */
package com.cs.uid.designer;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class MF_cmiNewInternalFrame_actionAdapter implements ActionListener {
    MF adaptee;

    MF_cmiNewInternalFrame_actionAdapter(MF adaptee) {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e) {
        adaptee.cmiNewInternalFrame_actionPerformed(e);
    }
}
