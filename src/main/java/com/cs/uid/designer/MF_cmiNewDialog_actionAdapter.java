/*
 * Forwards every action event it receives, unchanged, to cmiNewDialog_actionPerformed on the MF
 * instance given at construction.
 */
package com.cs.uid.designer;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class MF_cmiNewDialog_actionAdapter implements ActionListener {
    MF adaptee;

    MF_cmiNewDialog_actionAdapter(MF adaptee) {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e) {
        adaptee.cmiNewDialog_actionPerformed(e);
    }
}
