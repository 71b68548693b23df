/*
 * Holds child elements in insertion order and renders them as one SPAN that wraps each child's
 * markup in turn, so nested containers produce nested SPANs.
 */
package com.cs.uid.renderer.html;

import java.awt.Rectangle;
import java.util.ArrayList;

public class HtmlContainer extends HtmlElement implements IHtmlContainer
{
  ArrayList elements = new ArrayList();
  public HtmlContainer(String id,String clazz) {
      super(id,clazz);
  }
  public int getCount() { return elements.size(); }  
  public IHtmlElement get(int index) { return (IHtmlElement)elements.get(index); }
  public IHtmlElement get(String id) { return null; }
  public void add(IHtmlElement e) { elements.add(e); }
  public void remove(IHtmlElement e) { if (elements.contains(e)) elements.remove(e); }
  
  public String toString2() {
	  String text = "";
	  Rectangle r = this.getCoords();
	  // Positioned from the "bounds" property exactly as a leaf element is, but the class name and
	  // any "text" property are not rendered here.
	  if (r != null) 
		  text += "<SPAN style=\"LEFT: " + r.x + "px; WIDTH: " + r.width + "px; POSITION: absolute; TOP: " + r.y + "px; HEIGHT: " + r.height + "px\">" ; 
	  else text += "<SPAN>";
	  
	  // iterate over all children and call toString2().
	  
	  for (int i=0;i<this.getCount();i++) {
		  text += get(i).toString2();
	  }
	  
	  text += "</SPAN>";
	  return text;
  }
  
}
