/*
 * Passes key-pressed events to list_keyPressed on the given StructurePanel; other key events fall
 * to KeyAdapter's empty methods.
 */
package com.cs.uid.designer;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class StructurePanel_list_keyAdapter extends KeyAdapter {
    StructurePanel adaptee;

    StructurePanel_list_keyAdapter(StructurePanel adaptee) {
        this.adaptee = adaptee;
    }

    public void keyPressed(KeyEvent e) {
        adaptee.list_keyPressed(e);
    }
}
