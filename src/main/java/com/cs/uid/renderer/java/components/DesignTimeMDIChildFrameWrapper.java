package com.cs.uid.renderer.java.components;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;

import javax.swing.JComponent;

/**
 * The designer's stand-in of an MDI child frame: a panel with the frame's background and size.
 */
public class DesignTimeMDIChildFrameWrapper extends ComponentWrapper {
	PanelWrapper pw = new PanelWrapper();

	public DesignTimeMDIChildFrameWrapper() {
		c = pw.getComponent();
	}

	public void setBackground(Color color) {
		((JComponent) c).setBackground(color);
	}

	public Color getBackground() {
		return ((JComponent) c).getBackground();
	}

	public void setSize(Dimension d) {
		((Component) c).setSize(d);
	}

	public Dimension getSize() {
		return ((Component) c).getSize();
	}
}
