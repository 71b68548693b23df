/*
 * Tracks the mouse on one edge of the panel. Moving over the edge strip switches the cursor, a
 * press there records the screen coordinate and the preferred size, and each drag sets a new
 * preferred size from the distance moved. The parent is then revalidated so its layout applies the
 * size. The drag state lives in dragStart and startSize, shared by the press, drag and release
 * handlers.
 */
package com.cs.ui;

import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JPanel;
import javax.swing.SwingConstants;

/**
 * A panel whose preferred width (side WEST or EAST) or height (NORTH or SOUTH) the user changes
 * by dragging that edge. The edge is the panel's own strip, e.g. an empty border on that side.
 */
public class ResizablePanel extends JPanel {
	private static final long serialVersionUID = 1L;
	/**
	 * Depth in pixels of the grab strip, measured inward from the chosen side.
	 */
	static final int EDGE = 6;
	int side;
	/**
	 * Screen coordinate of the press along the resize axis; -1 while no drag is under way, which
	 * also keeps mouseExited from resetting the cursor during a drag.
	 */
	int dragStart = -1;
	Dimension startSize;

	public ResizablePanel() {
		this(SwingConstants.WEST);
	}

	public ResizablePanel(int side) {
		this.side = side;
		MouseAdapter adapter = new MouseAdapter() {
			public void mouseMoved(MouseEvent e) {
				setCursor(onEdge(e) ? Cursor.getPredefinedCursor(cursorType()) : Cursor.getDefaultCursor());
			}

			public void mouseExited(MouseEvent e) {
				if (dragStart < 0)
					setCursor(Cursor.getDefaultCursor());
			}

			public void mousePressed(MouseEvent e) {
				if (onEdge(e)) {
					// Screen coordinates are used because on the west or north side the panel's
					// own origin moves as it grows, so panel coordinates would shift under the
					// mouse.
					dragStart = horizontal() ? e.getXOnScreen() : e.getYOnScreen();
					startSize = getPreferredSize();
				}
			}

			public void mouseDragged(MouseEvent e) {
				if (dragStart < 0)
					return;
				// Side EAST, press at x=500 with width 200, drag to 530: delta 30, width 230. Side
				// WEST, drag to 470: delta -30 is negated to 30, width 230.
				int delta = (horizontal() ? e.getXOnScreen() : e.getYOnScreen()) - dragStart;
				// dragging the west or north edge outwards makes the panel larger
				if (ResizablePanel.this.side == SwingConstants.WEST || ResizablePanel.this.side == SwingConstants.NORTH)
					delta = -delta;
				// Shrinking stops at the minimum size; the other dimension keeps its value from
				// the press.
				Dimension min = getMinimumSize();
				if (horizontal())
					setPreferredSize(new Dimension(Math.max(min.width, startSize.width + delta), startSize.height));
				else
					setPreferredSize(new Dimension(startSize.width, Math.max(min.height, startSize.height + delta)));
				if (getParent() != null)
					getParent().revalidate();
			}

			public void mouseReleased(MouseEvent e) {
				dragStart = -1;
			}
		};
		addMouseListener(adapter);
		addMouseMotionListener(adapter);
	}

	boolean horizontal() {
		return side == SwingConstants.WEST || side == SwingConstants.EAST;
	}

	int cursorType() {
		switch (side) {
		case SwingConstants.NORTH:
			return Cursor.N_RESIZE_CURSOR;
		case SwingConstants.SOUTH:
			return Cursor.S_RESIZE_CURSOR;
		case SwingConstants.EAST:
			return Cursor.E_RESIZE_CURSOR;
		default:
			return Cursor.W_RESIZE_CURSOR;
		}
	}

	boolean onEdge(MouseEvent e) {
		switch (side) {
		case SwingConstants.NORTH:
			return e.getY() < EDGE;
		case SwingConstants.SOUTH:
			// The strip is the last EDGE pixels, e.g. a height of 100 gives y from 94 to 99.
			return e.getY() >= getHeight() - EDGE;
		case SwingConstants.EAST:
			return e.getX() >= getWidth() - EDGE;
		default:
			return e.getX() < EDGE;
		}
	}
}
