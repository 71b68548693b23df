package com.cs.uid.designer.ide.property;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.Insets;

import javax.swing.JTable;
import javax.swing.border.Border;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * The renderer responsible for drawing the property name within the properties panel.
 */
public class PropertiesPanelNameRenderer extends DefaultTableCellRenderer {
  static Color foreground = Color.black;
  /**
   * Fixed colors used for the name column whatever the selection or focus state.
   */
  static Color background = new Color(231,231,239);
  static Font font = null;
  /**
   * Insets are top, left, bottom, right: 2 pixels on each side except 3 on the left.
   */
  static Border marginBorder = new MarginBorder3(new Insets(2,3,2,2));

  /**
   * updateUI - Set the UI attributes of the component.
   */
  public void updateUI() {
    // super.updateUI runs first, so the look-and-feel defaults are then replaced by the fixed font
    // and colors. The font is created once and shared by all instances.
    super.updateUI();

    if(font == null) {
      font = new Font("Tahoma", Font.BOLD, 11);
    }
    setFont(font);
    setForeground(foreground);
    setBackground(background);
  }

  
  /**
   * isSelected and hasFocus are ignored, so a selected or focused name cell looks the same as any
   * other. setValue shows a null value as empty text.
   */
  public Component getTableCellRendererComponent(JTable table, Object value,
      boolean isSelected,
      boolean hasFocus,
      int row, int column) {
    setBorder(marginBorder);
    setValue(value);

    // Stay transparent when the background already matches an opaque table
    Color back = getBackground();
    boolean colorMatch = (back != null) && back.equals(table.getBackground()) && table.isOpaque();
    setOpaque(!colorMatch);

    return this;
  }
}
