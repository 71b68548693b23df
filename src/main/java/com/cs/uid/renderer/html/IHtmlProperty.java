package com.cs.uid.renderer.html;

/**
 * A property of an element: name and value as text.
 */
public interface IHtmlProperty
{
	String getName();

	void setName(String name);

	String getValue();

	void setValue(String value);
}
