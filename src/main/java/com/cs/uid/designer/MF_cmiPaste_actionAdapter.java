/*
 * Forwards every action event it receives, unchanged, to cmiPaste_actionPerformed on the MF
 * instance given at construction.
 */
package com.cs.uid.designer;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class MF_cmiPaste_actionAdapter implements ActionListener {
    MF adaptee;

    MF_cmiPaste_actionAdapter(MF adaptee) {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e) {
        adaptee.cmiPaste_actionPerformed(e);
    }
}
