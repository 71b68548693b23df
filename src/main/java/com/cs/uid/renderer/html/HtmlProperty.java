/*
 * Holds one name and text value pair of an HTML element; name and value stay null until set.
 */
package com.cs.uid.renderer.html;

public class HtmlProperty implements IHtmlProperty
{
	HtmlElement element;
	String name;
	String value;

	public HtmlProperty(HtmlElement element) { this.element = element; }

	public String getName() { return name; }

	public void setName(String name) { this.name = name; }

	public String getValue() { return value; }

	public void setValue(String value) { this.value = value; }
}
