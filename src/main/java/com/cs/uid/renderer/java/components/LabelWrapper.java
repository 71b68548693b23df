/*
 * Wraps a JLabel as a control with text, colours, font, alignment and image properties; the text
 * is stored through Utils.b2html with the current alignment and read back through Utils.html2b.
 */
package com.cs.uid.renderer.java.components;

import com.cs.uid.renderer.java.runtime.UIRunTime;
import com.cs.uid.renderer.java.runtime.Util;
import com.cs.util.Utils;

import java.awt.Color;
import java.awt.Font;

import javax.swing.JLabel;
import javax.swing.SwingConstants;

/**
 * Wraps a JLabel. A '&' in the text starts a new line, in the label's alignment.
 */
public class LabelWrapper extends ControlWrapper {
	String image = "";

	public LabelWrapper() {
		c = new JLabel();
	}

	public void setText(String text) {
		((JLabel) c).setText(text == null ? null : Utils.b2html(text, getAlignment()));
	}

	public String getText() {
		String text = ((JLabel) c).getText();
		return text == null ? null : Utils.html2b(text);
	}

	public void setForeground(Color color) {
		((JLabel) c).setForeground(color);
	}

	public Color getForeground() {
		return ((JLabel) c).getForeground();
	}

	public void setFont(Font font) {
		((JLabel) c).setFont(font);
	}

	public Font getFont() {
		return ((JLabel) c).getFont();
	}

	/**
	 * SwingConstants.LEFT, CENTER or RIGHT.
	 */
	public void setAlignment(int alignment) {
		// The plain text is read before the alignment changes and set again afterwards, so its
		// stored form is rebuilt with the new alignment.
		String text = getText();
		((JLabel) c).setHorizontalAlignment(alignment);
		setText(text);
	}

	public int getAlignment() {
		int alignment = ((JLabel) c).getHorizontalAlignment();
		// JLabel's LEADING default is reported as LEFT.
		return alignment == SwingConstants.LEADING ? SwingConstants.LEFT : alignment;
	}

	public String getImage() {
		return image;
	}

	/**
	 * As ButtonWrapper: at design time only the name is kept.
	 */
	public void setImage(String image) {
		// Null is kept as the empty string, which means no image.
		if (image == null)
			image = "";
		this.image = image;
		if (UIRunTime.isDesignTime() || image.equals(""))
			return;
		((JLabel) c).setIcon(Util.adjustIcon(image));
	}
}
