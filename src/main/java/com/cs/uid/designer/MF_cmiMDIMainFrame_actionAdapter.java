/*
 * Forwards every action event it receives, unchanged, to cmiMDIMainFrame_actionPerformed on the MF
 * instance given at construction.
 */
package com.cs.uid.designer;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class MF_cmiMDIMainFrame_actionAdapter implements ActionListener {
    MF adaptee;

    MF_cmiMDIMainFrame_actionAdapter(MF adaptee) {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e) {
        adaptee.cmiMDIMainFrame_actionPerformed(e);
    }
}
