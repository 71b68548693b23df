/*
 * Models one UI control and renders it as HTML. The class name picks the markup, and lazily
 * created name/value properties supply the position ("bounds") and the caption ("text"). Ids and
 * text are escaped before they go into markup, and any class other than Label, Edit, Button or
 * Combo renders as an empty SPAN.
 */
package com.cs.uid.renderer.html;

import java.awt.Rectangle;

public class HtmlElement implements IHtmlElement
{
  String id;
  String clazz;
  IHtmlProperties props;
  public HtmlElement(String id,String clazz) {
      this.id = id;
      this.clazz = clazz; 
  }
	public String getID() { return id; }

	public void setID(String id) { this.id = id; }

	public String getClazz() { return clazz; }

	public void setClazz(String clazz) { this.clazz = clazz; }

	public IHtmlProperties getProperties() { 
		// Created on first use, so even the read-only lookups in getCoords and getText attach an
		// empty property list.
		if (props == null) 
			props = new HtmlProperties(this); 
		return props; 
	}
	
	public String toString2() {
		
		String text = "";
		
		String id = getID();
		
		Rectangle r = getCoords();
		
		// When the enclosing container's SPAN is also positioned, CSS places this SPAN relative to
		// it, so bounds act as offsets within that container.
		if (r != null) 
			text += "<SPAN style=\"LEFT: " + r.x + "px; WIDTH: " + r.width + "px; POSITION: absolute; TOP: " + r.y + "px; HEIGHT: " + r.height + "px\">" ; 
		else text += "<SPAN>";
		
		// this is the base implementation for atomic (non-container) controls such as Label, Edit (TextBox), 
		// combo-box, etc
		
		if (this.clazz.equals("Label")) {
			// A Label without a "text" property shows nothing.
			String text_ = escapeHtml(this.getText());
			if (text_ != null)
				text += text_;
		}
		else
		if (this.clazz.equals("Edit")) {
			String htmlId = escapeHtml(id);
			// A null id becomes the literal text null in both attributes, because escapeHtml
			// passes null through and string concatenation prints it.
			text += "<input type='text' name='" + htmlId + "' id='" + htmlId + "'>" ;
		}
		else
		if (this.clazz.equals("Button")) {
			String text_ = escapeHtml(this.getText());
			text += "<input type='button' value='" + (text_ == null ? "" : text_) + "'>";
		}
		else
		if (this.clazz.equals("Combo")) {
			String htmlId = escapeHtml(id);
			text += "<select name='" + htmlId + "' id='" + htmlId + "'>" + "<option>"+htmlId+"</option></select>";
		}
		
		
		
		text += "</SPAN>";
		return text;
	}
	
	Rectangle getCoords() {
		if (getProperties().get("bounds") == null) return null;
		return UID2HTML.rectFromString(getProperties().get("bounds").getValue());
	}

	String getText() {
		if (getProperties().get("text") == null) return null;
		return getProperties().get("text").getValue();
	}	

	/**
	 * Replaces the five characters that are special in markup and quoted attributes, e.g. a<b's
	 * becomes a&lt;b&#39;s; null stays null so callers can tell a missing value apart.
	 */
	private static String escapeHtml(String s) {
		if (s == null) return null;
		StringBuffer sb = new StringBuffer(s.length());
		for (int i = 0; i < s.length(); i++) {
			char ch = s.charAt(i);
			switch (ch) {
				case '&': sb.append("&amp;"); break;
				case '<': sb.append("&lt;"); break;
				case '>': sb.append("&gt;"); break;
				case '"': sb.append("&quot;"); break;
				case '\'': sb.append("&#39;"); break;
				default: sb.append(ch);
			}
		}
		return sb.toString();
	}

}
