package com.cs.uid.renderer.html;

/**
 * The HTML form: its root container and its code.
 */
public interface IHtmlUI
{
	IHtmlContainer getRoot();

	void setRoot(IHtmlContainer root);

	IHtmlContainer newContainer();

	IHtmlElement newElement();

	String getCode();
}
