/*
 * Wraps a Swing scroll pane as a control whose child is shown through the viewport rather than
 * added to the pane directly.
 */
package com.cs.uid.renderer.java.components;

import java.awt.Component;

import javax.swing.JScrollPane;

public class ScrollPaneWrapper extends ControlWrapper

{
    private int viewPortX;

    private int viewPortY;

    JScrollPane sp = new JScrollPane();

    public ScrollPaneWrapper()
    {
        c = this.sp;
        // Takes the scroll bars out of focus traversal so tabbing skips them.
        this.sp.getHorizontalScrollBar().setFocusable(false);
        this.sp.getVerticalScrollBar().setFocusable(false);
    }

    public void addChild(ComponentWrapper child) throws Exception
    {
        // in a scrollpane, you add to the viewport
        child.setParent(this);
        // setView replaces any earlier view, so a second addChild swaps the displayed child. The
        // child's component must be an AWT Component for the cast to succeed.
        this.sp.getViewport().setView((Component) child.getComponent());
    }
}
