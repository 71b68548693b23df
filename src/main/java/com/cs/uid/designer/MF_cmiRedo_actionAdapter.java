/*
 * Each action event received is passed straight to cmiRedo_actionPerformed on the MF supplied to
 * the constructor.
 */
package com.cs.uid.designer;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class MF_cmiRedo_actionAdapter implements ActionListener {
    MF adaptee;

    MF_cmiRedo_actionAdapter(MF adaptee) {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e) {
        adaptee.cmiRedo_actionPerformed(e);
    }
}
