/*
 * Keeps an element's properties as an ordered list with lookup by name; newProperty only creates a
 * property tied to the owner, and the caller must add it.
 */
package com.cs.uid.renderer.html;

import java.util.ArrayList;

public class HtmlProperties implements IHtmlProperties
{
  HtmlElement element = null;
  ArrayList props = new ArrayList();
	public HtmlProperties(HtmlElement e) { this.element = e; }
	public int getCount() { return props.size(); }

	public IHtmlProperty get(int index) { return (IHtmlProperty)props.get(index); }

	public IHtmlProperty get(String id) { 
		for (int i=0;i<props.size();i++) {
			// Linear search in which the earliest added property wins when names repeat; null
			// means absent.
			if (get(i).getName().equals(id)) return get(i);
		}
		return null; 
	}

	public void add(IHtmlProperty e) { props.add(e); }

	public void remove(IHtmlProperty e) { if (props.contains(e)) props.remove(e); }

	public IHtmlProperty newProperty() { return new HtmlProperty(element); }

}
