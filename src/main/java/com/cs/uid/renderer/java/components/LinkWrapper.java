package com.cs.uid.renderer.java.components;

/**
 * Wraps a LinkComponent: a label shown as a hyperlink to its link.
 */
public class LinkWrapper extends ControlWrapper {

	public LinkWrapper() {
		c = new LinkComponent();
	}

	public void setText(String text) {
		((LinkComponent) c).setText(text);
	}

	public String getText() {
		return ((LinkComponent) c).getText();
	}

	public void setLink(String link) {
		((LinkComponent) c).setLink(link);
	}

	public String getLink() {
		return ((LinkComponent) c).getLink();
	}
}
