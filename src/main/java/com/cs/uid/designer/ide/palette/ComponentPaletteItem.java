/*
 * Palette button drawn by hand. It shows an icon loaded relative to the class's images/ resource
 * folder, or its name as text when no icon loads. It paints a sunken frame when selected and a
 * raised frame under the mouse. Pressing an unselected item marks it selected and notifies its
 * ComponentPaletteItemListeners with one reused event; deselection is left to callers through
 * setSelected.
 */
package com.cs.uid.designer.ide.palette;

import com.cs.uid.designer.interfaces.UIComponentPaletteItem;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.net.URL;
import java.util.ArrayList;

import javax.swing.Icon;
import javax.swing.JComponent;

public class ComponentPaletteItem
    extends JComponent
    implements UIComponentPaletteItem, MouseListener
{
// Init statics

    static Color cup = new Color(200,200,205);
    static Color cdown = new Color(187,187,190);
	static Color shadow = new Color(102,102,102);
	/**
	 * Resolved once in the static block. If the folder resource is missing it stays null, and
	 * setIconURL's new URL(null, relativePath) then throws, leaving the item without an icon.
	 */
	static URL imagesURL;

    String name;
    String type;
	Icon icon;
	boolean bMouseOver = false;

	private transient ArrayList componentPaletteItemListeners;
    private boolean bSelected;
	/**
	 * Built once in the constructor and passed to listeners on every press, with this item as its
	 * source.
	 */
	ComponentPaletteItemListenerEvent itemEvent = null;

// -----------------------------------------------------------------------------

    static {
		imagesURL = null;
        try {
			imagesURL =  ComponentPaletteItem.class.getResource("images/");
			System.out.println("");
        } catch (Exception ex) {
			ex.printStackTrace();
        }
    }
// -----------------------------------------------------------------------------

    public ComponentPaletteItem() {
        try {
            jbInit();
        } catch(Exception ex) {
            ex.printStackTrace();
        }
		itemEvent = new ComponentPaletteItemListenerEvent(this);
    }
// -----------------------------------------------------------------------------

    public String getName() {return name;}
    public String getComponentType() {return type;}
    /**
     * The name is also the tooltip, which paintComponent draws when there is no icon and which
     * ComponentPalette.getSelectedComponent returns.
     */
    public void setName(String name) { 
		this.name = name;
		setToolTipText(name);
	}
    public void setComponentType(String type)  {this.type = type;}
// -----------------------------------------------------------------------------

    public void setIconURL(String url) {
		if (url == null)
			icon = null;
		else {
			try {
				ImageSupplier is = new ImageSupplier();

				is.setImageURL(new URL(imagesURL, url).toString());
				// A width of -1 means the ImageIcon inside failed to load the image, so the text
				// fallback is used.
				if (is.getIconWidth() == -1)
					icon = null;
				else
					icon = is;
			} catch (Exception ex) {
				ex.printStackTrace();
				icon = null;
			}
		}
		// Adds 2 pixels on each side around the icon, e.g. a 32x32 icon gives 36x36. Items without
		// an icon get 80x32 for their text.
		if (icon != null)
			setPreferredSize(new Dimension(icon.getIconWidth()+4, icon.getIconHeight()+4));
		else 
			setPreferredSize(new Dimension(80, 32));
		validate();
		repaint();
    }
// -----------------------------------------------------------------------------

    public boolean isFocusTraversable()  {return false;}
    /**
     * Does nothing, so clicking an item never takes keyboard focus.
     */
    public void requestFocus()  {
	}
// -----------------------------------------------------------------------------

    public boolean isOpaque() {return true;}

    private void jbInit() throws Exception {
		setOpaque(true);
		setPreferredSize(new Dimension(32,32));
		addMouseListener(this);
		setMinimumSize(new Dimension(32,32));
    }

// -----------------------------------------------------------------------------

    protected void paintComponent(Graphics g) {
		Color c = cup;
		// Fills with the parent's colour so the item blends into its page; paint runs only while
		// the item has a parent.
		c = getParent().getBackground();
		g.setColor(c);
		g.fillRect(0,0, getSize().width, getSize().height);
		// Dark outer lines at the top-left and white lines at the bottom-right, with the inner top
		// and left edges redrawn in the fill colour, give a pressed-in frame. Contents then shift
		// one pixel down and right.
		if (bSelected) {
			g.setColor(shadow);
			g.drawRect(0, 0, getSize().width-2, getSize().height-2);
			g.setColor(Color.white);
			g.drawRect(1, 1, getSize().width-2, getSize().height-2);
			g.setColor(c);
			g.drawLine(1, 1, getSize().width-2, 1);
			g.drawLine(1, 1, 1, getSize().height-2);
		} else if (bMouseOver) {
			g.setColor(Color.lightGray);
   	        g.draw3DRect(0,0, getSize().width-1, getSize().height-1, true);
		}
		if (icon == null) {
			g.setColor(Color.black);
			if (bSelected)
				g.drawString(getToolTipText(), 2, 16);
			else
				g.drawString(getToolTipText(), 1, 15);
			return;
		}
		if (bSelected)
			icon.paintIcon(this, g, 2, 2);
		else
			icon.paintIcon(this, g, 1, 1);
    }
// -----------------------------------------------------------------------------

	public synchronized void removeComponentPaletteItemListener(ComponentPaletteItemListener l) {
		if ((componentPaletteItemListeners != null) && componentPaletteItemListeners.contains(l)) {
			componentPaletteItemListeners.remove(l);
		}
	}

// -----------------------------------------------------------------------------

    public synchronized void addComponentPaletteItemListener(ComponentPaletteItemListener l) {
		if (componentPaletteItemListeners == null) {
			componentPaletteItemListeners = new ArrayList(2);
		}

		if (!componentPaletteItemListeners.contains(l)) {
			componentPaletteItemListeners.add(l);
		}
	}

// -----------------------------------------------------------------------------

	protected void fireOnSelected(ComponentPaletteItemListenerEvent e) {
		if (componentPaletteItemListeners != null) {
			int count = componentPaletteItemListeners.size();

			for (int i = 0; i < count; i++) {
				((ComponentPaletteItemListener)componentPaletteItemListeners.get(i)).onSelected(e);
			}

			return;
		}
	}

// -----------------------------------------------------------------------------

	public void setSelected(boolean newSelected) {
		bSelected = newSelected;
		repaint();
	}

// -----------------------------------------------------------------------------

	public boolean getSelected() {
		return bSelected;
	}

// mouseListener interface implement
	public void mouseClicked(MouseEvent e) {
	}
	public void mousePressed(MouseEvent e) {
		// A press on an item that is already selected is ignored, so listeners are not notified
		// again.
		if (bSelected) return;
		bSelected = true;
		// Listeners run before the repaint; the palette uses this call to deselect the previously
		// selected item.
		fireOnSelected(itemEvent);
		repaint();
	}
	public void mouseReleased(MouseEvent e) {
	}
	public void mouseEntered(MouseEvent e) {
		bMouseOver = true;
		repaint();
	}
	public void mouseExited(MouseEvent e) {
		bMouseOver = false;
		repaint();
	}

}
