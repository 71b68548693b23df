/*
 * Forwards every action event it receives, unchanged, to cmiNewFrame_actionPerformed on the MF
 * instance given at construction.
 */
package com.cs.uid.designer;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class MF_cmiNewFrame_actionAdapter implements ActionListener {
    MF adaptee;

    MF_cmiNewFrame_actionAdapter(MF adaptee) {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e) {
        adaptee.cmiNewFrame_actionPerformed(e);
    }
}
