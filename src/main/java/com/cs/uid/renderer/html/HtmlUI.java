/*
 * Holds the root container of a rendered UI; getCode produces the page body by rendering that root
 * recursively.
 */
package com.cs.uid.renderer.html;

public class HtmlUI implements IHtmlUI
{
	IHtmlContainer root;
	public IHtmlContainer getRoot() { return root; }

	public void setRoot(IHtmlContainer root) { this.root = root; }

	public IHtmlContainer newContainer() { return null; }

	public IHtmlElement newElement() { return null; }
	
	public String getCode() { return root.toString2(); }

	
}
