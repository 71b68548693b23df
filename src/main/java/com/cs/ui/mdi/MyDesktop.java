package com.cs.ui.mdi;

import java.awt.Graphics;
import java.io.File;
import java.net.URL;

import javax.swing.ImageIcon;
import javax.swing.JDesktopPane;

/**
 * A desktop that paints a logo in its middle: the named image file of the working folder, or else
 * the image of that name beside the desktop's class.
 */
public class MyDesktop extends JDesktopPane {
	private static final long serialVersionUID = 1L;
	ImageIcon image = null;

	public void setImage(String name) {
		ImageIcon icon = null;
		if (new File(name).isFile()) {
			icon = new ImageIcon(name);
		} else {
			URL url = getClass().getResource(name);
			if (url != null)
				icon = new ImageIcon(url);
		}
		setImage(icon);
	}

	public void setImage(ImageIcon icon) {
		image = icon;
		repaint();
	}

	protected void paintComponent(Graphics g) {
		super.paintComponent(g);
		if (image != null && image.getIconWidth() > 0)
			g.drawImage(image.getImage(), (getWidth() - image.getIconWidth()) / 2,
					(getHeight() - image.getIconHeight()) / 2, this);
	}
}
