/*
 * Passes mouse clicks to list_mouseClicked on the given StructurePanel; other mouse events fall to
 * MouseAdapter's empty methods.
 */
package com.cs.uid.designer;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class StructurePanel_list_mouseAdapter extends MouseAdapter {
    StructurePanel adaptee;

    StructurePanel_list_mouseAdapter(StructurePanel adaptee) {
        this.adaptee = adaptee;
    }

    public void mouseClicked(MouseEvent e) {
        adaptee.list_mouseClicked(e);
    }
}
