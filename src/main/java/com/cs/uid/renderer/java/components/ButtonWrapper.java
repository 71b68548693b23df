/*
 * Wraps a JButton and turns each of its action events into a "clicked" UI event. Text, colours and
 * tooltip are read from and written to the button, while the default flag, tab order and image
 * name live only in fields.
 */
package com.cs.uid.renderer.java.components;

import com.cs.uid.renderer.java.components.event.ClickedEvent;
import com.cs.uid.renderer.java.runtime.UIRunTime;
import com.cs.uid.renderer.java.runtime.Util;

import java.awt.Color;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JComponent;

public class ButtonWrapper extends ControlWrapper implements ActionListener {
	private boolean bDefault;
	private int tabOrder = 0;
	/**
	 * Created on the first click and reused for every later click.
	 */
	ClickedEvent clickedEvent = null;
	String image = "";

	public ButtonWrapper() {
		JButton b = new JButton();
		b.setMargin(new Insets(1, 1, 1, 1));
		b.setBackground(new Color(201, 210, 238));
		b.addActionListener(this);
		c = b;
		setText("");
	}

	public void setText(String text) {
		((JButton) c).setText(text);
	}

	public String getText() {
		return ((JButton) c).getText();
	}

	public void actionPerformed(ActionEvent e) {
		if (clickedEvent == null) {
			clickedEvent = new ClickedEvent(this);
		}
		fireUIEvent("clicked", clickedEvent);
	}

	public void setDefault(boolean newDefault) {
		bDefault = newDefault;
	}

	public boolean isDefault() {
		return bDefault;
	}

	public void setBackground(Color color) {
		((JComponent) c).setBackground(color);
	}

	public Color getBackground() {
		return ((JComponent) c).getBackground();
	}

	public void setTabOrder(int tabOrder) {
		this.tabOrder = tabOrder;
	}

	public int getTabOrder() {
		return tabOrder;
	}

	public void setForeground(Color color) {
		((JComponent) c).setForeground(color);
	}

	public Color getForeground() {
		return ((JComponent) c).getForeground();
	}

	public String getImage() {
		return image;
	}

	/**
	 * A null name is stored as "". The name is kept even at design time, but only at run time is a
	 * non-empty name turned into an icon through Util.adjustIcon. An empty name does not call
	 * setIcon, so any icon already on the button stays.
	 */
	public void setImage(String image) {
		if (image == null) {
			image = "";
		}
		this.image = image;
		if (UIRunTime.isDesignTime()) {
			return;
		}
		if ( !image.equals("")) {
			((JButton) c).setIcon(Util.adjustIcon(image));
		}
	}

	public void setTooltip(String t) {
		((JComponent) c).setToolTipText(t);
	}

	public String getTooltip() {
		return ((JComponent) c).getToolTipText();
	}
}
