package com.cs.uid.renderer.html;

/**
 * A control of the HTML form, written as a SPAN by toString2.
 */
public interface IHtmlElement
{
	String getID();

	void setID(String id);

	String getClazz();

	void setClazz(String clazz);

	IHtmlProperties getProperties();

	String toString2();
}
