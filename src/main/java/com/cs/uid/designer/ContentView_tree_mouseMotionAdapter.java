package com.cs.uid.designer;

import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

/**
 *This class is mouse Motiion Adapater
 */
class ContentView_tree_mouseMotionAdapter extends MouseMotionAdapter {
    /**
     * Forwards tree mouse moves to ContentView.tree_mouseMoved.
     */
    ContentView adaptee;

    /**
     * Initialize the mouse motion adapter for content view
     * @param adaptee ContentView object
     */
    ContentView_tree_mouseMotionAdapter(ContentView adaptee) {
        this.adaptee = adaptee;
    }

    /**
     * This method is for mouse moved
     * @param e a MouseEvent
     */
    public void mouseMoved(MouseEvent e) {
        adaptee.tree_mouseMoved(e);
    }
}
