package com.cs.uid.renderer.html;

/**
 * An element that holds other elements.
 */
public interface IHtmlContainer extends IHtmlElement
{
	int getCount();

	IHtmlElement get(int index);

	IHtmlElement get(String id);

	void add(IHtmlElement e);

	void remove(IHtmlElement e);
}
