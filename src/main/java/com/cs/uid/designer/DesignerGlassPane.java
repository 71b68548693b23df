/*
 * Lies over the designer's content and turns mouse and key input into model edits. Model and
 * selection events call relayout, which rebuilds one DesignableObject per shown selected node, and
 * handleNodes holds each frame's node at that frame's child index. A press sets start and either
 * dragNodes, for a move or resize, or nothing, for drawing while a palette item is chosen. Drags
 * update current and repaint outlines. The release then places a new component or applies the
 * offset through drop, and Delete removes the selection.
 */
package com.cs.uid.designer;

import com.cs.uid.designer.ide.undo.PropertyChangeInfo;
import com.cs.uid.designer.ide.undo.PropertySetAction;
import com.cs.uid.designer.interfaces.UIBrowser;
import com.cs.uid.designer.interfaces.UIComponentPaletteItem;
import com.cs.uid.designer.interfaces.UIModelNode;
import com.cs.uid.designer.interfaces.event.UIComponentPaletteListener;
import com.cs.uid.designer.interfaces.event.UIModelListener;
import com.cs.uid.designer.interfaces.event.UIModelSelectionListener;
import com.cs.uid.renderer.java.components.ComponentWrapper;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ComponentEvent;
import java.awt.event.FocusEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.util.ArrayList;

import javax.swing.JComponent;
import javax.swing.JPopupMenu;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JViewport;
import javax.swing.SwingUtilities;
import javax.swing.event.MouseInputAdapter;
import javax.swing.table.JTableHeader;

/**
 * The editing surface over a DesignerPanel. It keeps a DesignableObject around each selected
 * component, selects, moves and resizes components with the mouse, and draws new components of
 * the palette's chosen item.
 */
class DesignerGlassPane extends JComponent
	implements UIModelSelectionListener, UIComponentPaletteListener, UIModelListener {
	DesignerPanel dp;
	UIModel_Impl model;
	UIBrowser browser;
	/**
	 * The node of each DesignableObject shown.
	 */
	ArrayList handleNodes = new ArrayList();
	/**
	 * start is non-null only while a press-drag-release gesture is in progress; current is the
	 * latest drag point.
	 */
	Point start = null;
	Point current = null;
	/**
	 * The handle pressed, 0 for a move.
	 */
	int handle = 0;
	/**
	 * The nodes being moved or resized, null when none.
	 */
	ArrayList dragNodes = null;

	DesignerGlassPane() {
		// With no layout manager, the frames keep exactly the bounds relayout gives them.
		setLayout(null);
		// Focusable so that the Delete key reaches the key listener after a click.
		setFocusable(true);
		addComponentListener(new DesignerGlassPane_this_componentAdapter(this));
		addFocusListener(new DesignerGlassPane_this_focusAdapter(this));
		MouseInputAdapter mouse = new MouseInputAdapter() {
			public void mousePressed(MouseEvent e) {
				this_mousePressed(e);
			}

			public void mouseDragged(MouseEvent e) {
				if (start != null) {
					current = e.getPoint();
					repaint();
				}
			}

			public void mouseReleased(MouseEvent e) {
				this_mouseReleased(e);
			}

			public void mouseMoved(MouseEvent e) {
				// Away from any handle, the cursor goes back to the one for the palette's current
				// choice.
				if (handleAt(e.getPoint()) == null)
					selectionChanged(placing());
			}
		};
		addMouseListener(mouse);
		addMouseMotionListener(mouse);
		addKeyListener(new KeyAdapter() {
			public void keyPressed(KeyEvent e) {
				if (e.getKeyCode() == KeyEvent.VK_DELETE && model != null)
					model.removeSelectedNodes();
			}
		});
	}

	void setDp(DesignerPanel dp) {
		this.dp = dp;
	}

	void setModel(UIModel_Impl model) {
		// The old model's listeners are unhooked before the switch, so a replaced model no longer
		// drives this pane.
		if (this.model != null) {
			this.model.removeUIModelListener(this);
			this.model.getSelection().removeUIModelSelectionListener(this);
			browser.getComponentPalette().removeUIComponentPaletteListener(this);
		}
		this.model = model;
		if (model != null) {
			model.addUIModelListener(this);
			model.getSelection().addUIModelSelectionListener(this);
			browser = UIBrowserHelper.getBrowser();
			browser.getComponentPalette().addUIComponentPaletteListener(this);
		}
		relayout();
	}

	UIComponentPaletteItem placing() {
		return browser == null ? null : browser.getComponentPalette().getSelectedItem();
	}

	/**
	 * Puts a DesignableObject around each selected node that is shown.
	 */
	void relayout() {
		// Children and handleNodes are rebuilt together, keeping frame i and node i in step;
		// mousePressed and paintComponent both rely on this.
		removeAll();
		handleNodes.clear();
		for (int i = 0; model != null && i < model.getSelection().getSelectedItemCount(); i++) {
			UIModelNode n = model.getSelection().getSelectedNode(i);
			Object c = n.getComponent().getWrapper().getComponent();
			// Selected nodes whose component is not an AWT Component, or is not showing, get no
			// frame.
			if (!(c instanceof Component) || !((Component) c).isShowing())
				continue;
			Component comp = (Component) c;
			// Example: a component at (10,20) of size 50x30, in glass-pane coordinates, gets a
			// frame at (10-W,20-W) of size (50+2W)x(30+2W), so the handles sit just outside it.
			Rectangle r = SwingUtilities.convertRectangle(comp.getParent(), comp.getBounds(), this);
			DesignableObject d = new DesignableObject();
			d.setLocation(r.x - DesignableObject.W, r.y - DesignableObject.W);
			d.setSize(new Dimension(r.width + 2 * DesignableObject.W, r.height + 2 * DesignableObject.W));
			add(d);
			handleNodes.add(n);
		}
		repaint();
	}

	/**
	 * The DesignableObject whose handle is at p, which then is in handle; null when none is.
	 */
	DesignableObject handleAt(Point p) {
		// Each frame tests the point in its own coordinates, and the first with a non-zero result
		// wins. As a side effect, handle ends up 0 when no frame matched.
		for (int i = 0; i < getComponentCount(); i++) {
			DesignableObject d = (DesignableObject) getComponent(i);
			handle = d.checkCursorType(new Point(p.x - d.getX(), p.y - d.getY()));
			if (handle != 0)
				return d;
		}
		return null;
	}

	/**
	 * The node under p, the deepest one; a tab header gives its page, a table header its column
	 * and the empty part of a scroll pane its view.
	 */
	UIModelNode nodeAt(Point p) {
		// Coordinates go from this pane to the content pane. Nothing found, or the bare content
		// pane itself, yields no node.
		Container content = dp.getContentPane();
		Point cp = SwingUtilities.convertPoint(this, p, content);
		Component c = SwingUtilities.getDeepestComponentAt(content, cp.x, cp.y);
		if (c == null || c == content)
			return null;
		Point lp = SwingUtilities.convertPoint(content, cp, c);
		if (c instanceof JViewport && ((JViewport) c).getView() != null)
			c = ((JViewport) c).getView();
		if (c instanceof JTabbedPane) {
			int i = ((JTabbedPane) c).indexAtLocation(lp.x, lp.y);
			if (i != -1)
				c = ((JTabbedPane) c).getComponentAt(i);
		}
		if (c instanceof JTableHeader) {
			JTable t = ((JTableHeader) c).getTable();
			int col = ((JTableHeader) c).columnAtPoint(lp);
			// Only a UIDTableModel knows the node of each column; any other header falls back to
			// its table.
			if (col != -1 && t.getModel() instanceof UIDTableModel)
				return ((UIDTableModel) t.getModel()).getColumnNode(col);
			c = t;
		}
		return UIModelNodeHelper.findModelNodeFromLiveObject(c);
	}

	void this_mousePressed(MouseEvent e) {
		// Focus is taken on every press so that Delete acts on the selection just made.
		requestFocusInWindow();
		if (model == null)
			return;
		// Cleared so that a press which starts no gesture makes the next release do nothing.
		start = null;
		dragNodes = null;
		// While a palette item is chosen, a left press only starts the rubber band, with dragNodes
		// left null, and the selection is not touched.
		if (placing() != null) {
			if (SwingUtilities.isLeftMouseButton(e))
				start = current = e.getPoint();
			return;
		}
		// Handles respond only to the left button. The frame's child index is also its node's
		// index in handleNodes.
		DesignableObject d = SwingUtilities.isLeftMouseButton(e) ? handleAt(e.getPoint()) : null;
		UIModelNode n = d != null ? (UIModelNode) handleNodes.get(java.util.Arrays.asList(getComponents()).indexOf(d)) : nodeAt(e.getPoint());
		if (n == null)
			return;
		if (d == null) {
			// A right press skips handleAt, so handle is reset here; otherwise a value from an
			// earlier press could turn a move into a resize.
			handle = 0;
			// Shift or Ctrl toggles the node. A plain click replaces the selection only when the
			// node is not already in it, so a multiple selection survives for dragging.
			if (e.isShiftDown() || e.isControlDown()) {
				if (model.getSelection().isSelected(n))
					model.getSelection().remove(n);
				else
					model.getSelection().add(n);
			} else if (!model.getSelection().isSelected(n)) {
				model.getSelection().clear();
				model.getSelection().add(n);
			}
		}
		// The context menu is built after the selection update, so it reflects the node clicked.
		if (SwingUtilities.isRightMouseButton(e)) {
			JPopupMenu menu = model.getContextMenuForSelectedNodes(n);
			if (menu != null)
				menu.show(this, e.getX(), e.getY());
			return;
		}
		// A Ctrl-click that just removed the node starts no drag.
		if (!model.getSelection().isSelected(n))
			return;
		start = current = e.getPoint();
		// a handle resizes its own component, a move takes all that can move
		if (d != null) {
			dragNodes = new ArrayList();
			dragNodes.add(n);
		} else
			dragNodes = model.boundedSelection();
	}

	void this_mouseReleased(MouseEvent e) {
		// start is cleared before acting, so the repaint erases the outline.
		if (start == null)
			return;
		Point from = start;
		start = null;
		repaint();
		// Example: press at (10,10), release at (25,5): drop(15,-5). A release at the press point
		// changes nothing.
		if (dragNodes == null)
			place(from, e);
		else if (!from.equals(e.getPoint()))
			drop(e.getX() - from.x, e.getY() - from.y);
	}

	/**
	 * Adds a component of the palette's item in the rectangle drawn, or at the point clicked.
	 */
	void place(Point from, MouseEvent e) {
		UIModelNode parent = nodeAt(from);
		// Esc while drawing clears the palette's item: the draw ends with nothing placed
		if (parent == null || placing() == null)
			return;
		// Climbs to the nearest container but stops at the root, even when the root's type is not
		// a container.
		while (parent.getParent() != null && !ComponentWrapper.isContainer(parent.getComponent().getType()))
			parent = parent.getParent();
		String refused = UIModel_Impl.refusal(parent, placing().getComponentType());
		if (refused != null) {
			browser.getStatusBar().setMessage(refused);
			return;
		}
		Rectangle r = band(from, e.getPoint());
		// A click or tiny drag, under 4 pixels both ways, gets a 100x25 component at the press
		// point; for example press (40,40) and release (42,41) give (40,40,100,25).
		if (r.width < 4 && r.height < 4)
			r.setSize(100, 25);
		dp.add((Component) parent.getComponent().getWrapper().getComponent(),
			SwingUtilities.convertRectangle(this, r, dp.getContentPane()));
		// Holding Shift keeps the palette item chosen, so several components can be placed in a
		// row.
		if (!e.isShiftDown())
			browser.getComponentPalette().clearSelection();
	}

	static Rectangle band(Point a, Point b) {
		// Normalises any two corners: (50,30) and (20,60) give (20,30,30,30).
		return new Rectangle(Math.min(a.x, b.x), Math.min(a.y, b.y), Math.abs(a.x - b.x), Math.abs(a.y - b.y));
	}

	/**
	 * The bounds r takes when moved, or resized by the handle, by dx, dy.
	 */
	Rectangle moved(Rectangle r, int dx, int dy) {
		// Works on a copy, so the caller's rectangle is never changed.
		r = new Rectangle(r);
		if (handle == 0) {
			r.translate(dx, dy);
			return r;
		}
		// West handles move the left edge and keep the right edge fixed. Example: (10,10,100,50)
		// with dx 20 gives (30,10,80,50).
		if (handle == DesignableObject.NW_HANDLE || handle == DesignableObject.W_HANDLE || handle == DesignableObject.SW_HANDLE) {
			r.x += dx;
			r.width -= dx;
		}
		if (handle == DesignableObject.NE_HANDLE || handle == DesignableObject.E_HANDLE || handle == DesignableObject.SE_HANDLE)
			r.width += dx;
		if (handle == DesignableObject.NW_HANDLE || handle == DesignableObject.N_HANDLE || handle == DesignableObject.NE_HANDLE) {
			r.y += dy;
			r.height -= dy;
		}
		if (handle == DesignableObject.SW_HANDLE || handle == DesignableObject.S_HANDLE || handle == DesignableObject.SE_HANDLE)
			r.height += dy;
		// Sizes never go below 1. Dragging that west handle by dx 150 gives width -50, then 1, at
		// x 160.
		r.width = Math.max(r.width, 1);
		r.height = Math.max(r.height, 1);
		return r;
	}

	/**
	 * Moves or resizes the nodes dragged, as one undo step; the root can only be resized.
	 */
	void drop(int dx, int dy) {
		ArrayList nodes = new ArrayList();
		ArrayList bounds = new ArrayList();
		for (int i = 0; i < dragNodes.size(); i++) {
			UIModelNode n = (UIModelNode) dragNodes.get(i);
			// The root never moves. With a handle it only changes its size property, recorded as
			// its own undo step apart from setBounds.
			if (n == model.getRoot()) {
				Dimension size = (Dimension) n.getComponent().getWrapper().getProperty("size");
				if (handle != 0 && size != null) {
					Dimension newSize = moved(new Rectangle(size), dx, dy).getSize();
					n.getComponent().getWrapper().setProperty("size", newSize);
					ArrayList changes = new ArrayList();
					changes.add(new PropertyChangeInfo(n.getComponent(), "size", size, newSize));
					model.undoManager.addAction(new PropertySetAction(changes));
				}
			} else if (n.getComponent().getWrapper().getProperty("bounds") instanceof Rectangle) {
				nodes.add(n);
				bounds.add(moved(UIModel_Impl.bounds(n), dx, dy));
			}
		}
		// setBounds records one undo step for all nodes whose bounds really changed. relayout then
		// moves the frames to the new bounds.
		model.setBounds(nodes, (Rectangle[]) bounds.toArray(new Rectangle[bounds.size()]));
		relayout();
	}

	/**
	 * Draws the rubber band of a new component, or the outlines of the components being dragged.
	 */
	protected void paintComponent(Graphics g) {
		// Nothing is drawn outside a gesture.
		if (start == null || current == null)
			return;
		g.setColor(Color.gray);
		if (dragNodes == null) {
			Rectangle r = band(start, current);
			g.drawRect(r.x, r.y, r.width, r.height);
			return;
		}
		// Frame i belongs to handleNodes entry i. Each frame is shrunk by W back to its
		// component's bounds before the drag offset and handle are applied.
		for (int i = 0; i < getComponentCount(); i++) {
			if (!dragNodes.contains(handleNodes.get(i)))
				continue;
			Rectangle r = getComponent(i).getBounds();
			r.grow(-DesignableObject.W, -DesignableObject.W);
			r = moved(r, current.x - start.x, current.y - start.y);
			g.drawRect(r.x, r.y, r.width, r.height);
		}
	}

	void this_componentResized(ComponentEvent e) {
		// Frame positions are in this pane's coordinates, so a resize repositions them.
		relayout();
	}

	void this_focusGained(FocusEvent e) {
		repaint();
	}

	void this_focusLost(FocusEvent e) {
		repaint();
	}

	public void changed() {
		relayout();
	}

	public void selectionChanged(UIComponentPaletteItem item) {
		// Palette listener: a chosen item gives the crosshair, no item the default cursor.
		setCursor(Cursor.getPredefinedCursor(item != null ? Cursor.CROSSHAIR_CURSOR : Cursor.DEFAULT_CURSOR));
	}

	public void nodeAdded(UIModelNode n) {
		relayout();
	}

	public void nodeRemoved(UIModelNode oldParent, UIModelNode n) {
		relayout();
	}

	public void nodeChanged(UIModelNode n) {
		relayout();
	}

	public void modelPropertyChanged(String propertyName) {
	}
}
