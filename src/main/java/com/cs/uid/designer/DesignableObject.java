package com.cs.uid.designer;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;

import javax.swing.JComponent;

/**
 * This class represents a small rectangle which is a part of
 * the selection tool.
 */
public class DesignableObject extends JComponent {

    /**
     * Side length in pixels of each square handle.
     */
    static final int W = 6;
    static final Color c = new Color(0, 0, 128);
    /**
     * Handle codes returned by checkCursorType; 0 means no handle, and C_HANDLE is never returned
     * by it.
     */
    public static final int NW_HANDLE = 1;
    public static final int N_HANDLE = 2;
    public static final int NE_HANDLE = 3;
    public static final int E_HANDLE = 4;
    public static final int SE_HANDLE = 5;
    public static final int S_HANDLE = 6;
    public static final int SW_HANDLE = 7;
    public static final int W_HANDLE = 8;
    public static final int C_HANDLE = 9;
    public boolean bOverResizeCorner = false;

    /**  Initialize the designable object */
    public DesignableObject() {
        try {
            jbInit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * This method draws one handle of the designable object.
     * @param x is starting X value of the rectangle
     * @param y is starting Y value of the rectangle
     * @param g is a Graphics object
     */
    void draw(Graphics g, int x, int y) {
        // Each handle is a filled W x W square with its top-left corner at (x, y).
        g.fillRect(x, y, W, W);
    }

     /**
     * This method draws the handles of the designable object.
     * @param g Graphics object
     */
    protected void paintComponent(Graphics g) {
        int w = getSize().width;
        int h = getSize().height;
        g.setColor(c);

        // Draw 8 selection rectangles of small size in appropriate locations.
        draw(g, 0, 0);
        // Mid handles use integer division; for a 100 x 40 size the corners are at (0,0), (94,0),
        // (0,34), (94,34) and the mid handles at (47,0), (0,17), (47,34), (94,17).
        draw(g, w - W, 0);
        draw(g, 0, h - W);
        draw(g, w - W, h - W);
        draw(g, (w - W) / 2, 0);
        draw(g, 0, (h - W) / 2);
        draw(g, (w - W) / 2, h - W);
        draw(g, w - W, (h - W) / 2);
    }

    /**
     * This method returns true if mouse pointer p is inside the handle at x, y.
     * @param x is a integer
     * @param y is a integer
     * @param p is a Point
     * @return true if p is inside the handle
     */
    boolean inCorner(int x, int y, Point p) {
        Rectangle r = new Rectangle(x, y, W, W);
        boolean inside = r.contains(p);
        if (inside) {
            // Sets the flag only; nothing in this class clears it again.
            bOverResizeCorner = true;
        }
        return inside;
    }

    /**
     * This method sets the size of the designable object.
     * @param size is d Dimension object
     */
    public void setSize(Dimension size) {
        Dimension copy = new Dimension(size);
        copy.width += 2 * W;
        copy.height += 2 * W;
        super.setSize(size);
    }

    /**
     * This method sets the location of the designable object.
     * X value and y value
     */
    public void setLocation(int x, int y) {
        super.setLocation(x, y);
    }
    private void jbInit() throws Exception {
    }

    /**
     * This method returns the handle constant the point is over, or 0 if none.
     * Will also change the cursor to the matching resize cursor.
     * @param p is a Point
     * @return is a integer
     */
    public int checkCursorType(Point p) {
        // Corners are tested before edge midpoints, so a point in both gets the corner; the parent
        // must exist, since its cursor is changed on a hit.
        int w = getSize().width;
        int h = getSize().height;
        if (inCorner(0, 0, p)) {
            getParent().setCursor(Cursor.getPredefinedCursor(Cursor.NW_RESIZE_CURSOR));
            return NW_HANDLE;
        }
        // For width 100 this square covers x from 93 to 98.
        if (inCorner(w - W - 1, 0, p)) {
            getParent().setCursor(Cursor.getPredefinedCursor(Cursor.NE_RESIZE_CURSOR));
            return NE_HANDLE;
        }
        if (inCorner(0, h - W - 1, p)) {
            getParent().setCursor(Cursor.getPredefinedCursor(Cursor.SW_RESIZE_CURSOR));
            return SW_HANDLE;
        }
        if (inCorner(w - W - 1, h - W - 1, p)) {
            getParent().setCursor(Cursor.getPredefinedCursor(Cursor.SE_RESIZE_CURSOR));
            return SE_HANDLE;
        }

        if (inCorner((w - W) / 2, 0, p)) {
            getParent().setCursor(Cursor.getPredefinedCursor(Cursor.N_RESIZE_CURSOR));
            return N_HANDLE;
        }
        if (inCorner(0, (h - W) / 2, p)) {
            getParent().setCursor(Cursor.getPredefinedCursor(Cursor.W_RESIZE_CURSOR));
            return W_HANDLE;
        }
        if (inCorner((w - W) / 2, h - W - 1, p)) {
            getParent().setCursor(Cursor.getPredefinedCursor(Cursor.S_RESIZE_CURSOR));
            return S_HANDLE;
        }
        if (inCorner(w - W - 1, (h - W) / 2, p)) {
            getParent().setCursor(Cursor.getPredefinedCursor(Cursor.E_RESIZE_CURSOR));
            return E_HANDLE;
        }
        // No handle hit leaves the parent's cursor unchanged.
        return 0;
    }
}
