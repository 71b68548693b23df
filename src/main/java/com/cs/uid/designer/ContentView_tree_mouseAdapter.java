package com.cs.uid.designer;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 *This class is mouse Adapater class.
 */

class ContentView_tree_mouseAdapter extends MouseAdapter {
    /**
     * Forwards tree press and release events to the ContentView handlers.
     */
    ContentView adaptee;

    /**
     * Initialize the mouse adapter for content view
     * @param adaptee ContentView object
     */
    ContentView_tree_mouseAdapter(ContentView adaptee) {
        this.adaptee = adaptee;
    }

    /**
     * This method calls tree_mouseReleased() when mouse is releaseed.
     * @param e is a MouseEvent
     */
    public void mouseReleased(MouseEvent e) {
        adaptee.tree_mouseReleased(e);
    }

    /**
     * This method is for mouse pressed
     * @param e is a MouseEvent
     */
    public void mousePressed(MouseEvent e) {
        adaptee.tree_mousePressed(e);
    }
}
