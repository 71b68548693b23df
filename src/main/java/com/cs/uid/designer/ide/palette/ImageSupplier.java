/*
 * Icon backed by an ImageIcon loaded from a URL string. setImageURL builds the ImageIcon. Until
 * that succeeds, the icon paints nothing and reports 16x16. A malformed URL is printed and keeps
 * any earlier image.
 */
package com.cs.uid.designer.ide.palette;

import java.awt.Component;
import java.awt.Graphics;
import java.net.URL;

import javax.swing.Icon;
import javax.swing.ImageIcon;

public class ImageSupplier
    implements Icon
{
	private String imageURL = "";
	private ImageIcon ii=null;
// -------------------------------------------------------------------
    public ImageSupplier() {
        try {
            jbInit();
        } catch(Exception ex) {
		    ex.printStackTrace();
		}
    }
// -------------------------------------------------------------------

    private void jbInit() throws Exception {
    }

// -------------------------------------------------------------------
	public String getImageURL() {
		return imageURL;
	}

// -------------------------------------------------------------------
	public void setImageURL(String newImageURL) {
		imageURL = newImageURL;
		try {
			// ImageIcon waits for the image to load, so the size reported by getIconWidth right
			// after this call is final, or -1 if loading failed.
			ii = new ImageIcon(new URL(newImageURL));
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

// --------------------------------------------------------------------------------
	public void paintIcon(Component c, Graphics g, int x, int y) {
		if (ii != null) {
			ii.paintIcon(c, g, x, y);
		}
	}
// --------------------------------------------------------------------------------
	public int getIconWidth() {
		// Without an ImageIcon this returns 16, not -1, so ComponentPaletteItem.setIconURL treats
		// it as a 16-pixel icon that paints nothing.
		if (ii == null) return 16;
		return ii.getIconWidth();
	}
// --------------------------------------------------------------------------------
	public int getIconHeight() {
		if (ii == null) return 16;
		return ii.getIconHeight();
	}
}
