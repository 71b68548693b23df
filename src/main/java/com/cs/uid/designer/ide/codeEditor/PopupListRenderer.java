/*
 * Renders each entry of the code-completion popup list. getListCellRendererComponent records the
 * selection flag and the Editor.Property value, and setProperty sets label text that only drives
 * the cell's preferred size. paintComponent then paints the cell itself: a background fill, the
 * type right-aligned in plain font, and the name left-aligned in bold (with the prototype for
 * functions). A null value falls back to the normal label painting.
 */
package com.cs.uid.designer.ide.codeEditor;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.geom.Rectangle2D;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JList;
import javax.swing.UIManager;

class PopupListRenderer extends DefaultListCellRenderer {
	   
  static Font boldFont =  new java.awt.Font("Courier New", Font.BOLD, 12);
  static Font plainFont =  new java.awt.Font("Courier New", Font.PLAIN, 12);

  static Color selectedBack = UIManager.getColor("MenuItem.selectionBackground");
  static Color back = new Color(230,230,240);

  Editor.Property property = null;
  /**
   * Set in getListCellRendererComponent before each paint, because paintComponent picks its fill
   * colour from this flag rather than from the background set there.
   */
  boolean isSelected = false;
// ----------------------------------------------------------------------
  public PopupListRenderer () {
	  setFont(plainFont);
  }

// ----------------------------------------------------------------------
  void setProperty(Editor.Property property) {
    this.property = property; 
    if (property == null) {
      return;  
    }

    if (property instanceof Editor.Function) {
      // The label text is never painted for a property, since paintComponent draws its own
      // strings. The run of spaces widens the preferred width, leaving room between the bold name
      // and the right-aligned type.
      setText(property.name + ((Editor.Function)property).prototype+"         "+property.type);
    } else
      setText(property.name + "          "+property.type);
  }
// ----------------------------------------------------------------------
  protected void paintComponent(Graphics g) {
    if (property == null) {
      super.paintComponent(g);
      return;
    }
	
    Dimension d = getSize();
	if (!isSelected)
	  g.setColor(back);
	else
	  g.setColor(selectedBack);
    g.fillRect(0, 0, d.width, d.height);
	FontMetrics fm = g.getFontMetrics(plainFont);
	// The type's width right-aligns it 4 pixels from the edge, e.g. cell width 200 and type width
	// 30 give x = 166.
	Rectangle2D r = fm.getStringBounds(property.type, g);
	g.setColor(Color.black);
	g.setFont(plainFont);

	// Both strings use this baseline, taken from the type's bounds, so name and type share one
	// line.
	g.drawString(property.type, d.width-r.getBounds().width-4, d.height/2+r.getBounds().height/2-2);
	g.setFont(boldFont);
	String text = property.name;
	if (property instanceof Editor.Function) {
      text +=((Editor.Function)property).prototype;
    }
    g.drawString(text, 4, d.height/2+r.getBounds().height/2-2);
  }  

// ----------------------------------------------------------------------
  public Component getListCellRendererComponent(
      JList list, Object value, int index,
      boolean isSelected, boolean cellHasFocus) {
    setComponentOrientation(list.getComponentOrientation());

    if (isSelected) {
      setBackground(list.getSelectionBackground());
      setForeground(list.getSelectionForeground());
    } else {
      setBackground(list.getBackground());
      setForeground(list.getForeground());
    }

	this.isSelected = isSelected;
	// The cast means the list model may only hold Editor.Property values or null; any other type
	// throws ClassCastException.
	setProperty((Editor.Property)value);

    setEnabled(list.isEnabled());

    setBorder((cellHasFocus) ?
        UIManager.getBorder("List.focusCellHighlightBorder") : noFocusBorder);

    return this;
  }
}
