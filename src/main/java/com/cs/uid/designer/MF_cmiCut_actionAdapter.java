/*
 * Each action event received is passed straight to cmiCut_actionPerformed on the MF supplied to
 * the constructor.
 */
package com.cs.uid.designer;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class MF_cmiCut_actionAdapter implements ActionListener {
    MF adaptee;

    MF_cmiCut_actionAdapter(MF adaptee) {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e) {
        adaptee.cmiCut_actionPerformed(e);
    }
}
