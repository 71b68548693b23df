/*
 * An element's properties, reached by index or by name; newProperty makes one to add.
 */
package com.cs.uid.renderer.html;

/**
 * The properties of an element.
 */
public interface IHtmlProperties
{
	int getCount();

	IHtmlProperty get(int index);

	IHtmlProperty get(String name);

	void add(IHtmlProperty p);

	void remove(IHtmlProperty p);

	IHtmlProperty newProperty();
}
