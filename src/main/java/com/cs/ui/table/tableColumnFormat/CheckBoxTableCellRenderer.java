/*
 * Draws a cell as a centred checkbox, checked only when the value's text is "1", and reuses one
 * JCheckBox for every cell. A selected cell takes the table's selection colours. Otherwise the
 * cell takes the renderer's unselected colours, or the table's own colours when those are null. A
 * focused cell gets the focus border and, if the cell is editable, the look-and-feel focus
 * colours.
 */
package com.cs.ui.table.tableColumnFormat;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JCheckBox;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.UIManager;

/**
 * TableCellRenderer used for rendering table cells as checkboxes 
 * 
 */
public class CheckBoxTableCellRenderer extends BaseTableCellRenderer {
  private static final long serialVersionUID = 1L;
	JCheckBox chb = new JCheckBox();
  
  public CheckBoxTableCellRenderer(CheckBoxTableColumnFormat cbtcf)  {
    super(cbtcf);
    chb.setBorderPaintedFlat(true);
    chb.setBorderPainted(true);
    chb.setBackground(Color.white);
    chb.setHorizontalAlignment(SwingConstants.CENTER);
  }

  public Component getTableCellRendererComponent(JTable table, Object value,
    boolean isSelected, boolean hasFocus, int row, int column)  {  
    String text = "";
    if (value!=null) text = value.toString();
    chb.setSelected(text.equals("1"));
    // Because the same checkbox paints every cell, each branch below must reset colours and
    // border; otherwise one cell's state would carry into the next cell drawn.
    if (isSelected) {
        chb.setForeground(table.getSelectionForeground());
        chb.setBackground(table.getSelectionBackground());
    } 
    else {
        chb.setForeground((unselectedForeground != null) ? unselectedForeground 
                                      : table.getForeground());
        chb.setBackground((unselectedBackground != null) ? unselectedBackground 
                                      : table.getBackground());
    }
    
    chb.setFont(table.getFont());
    
    if (hasFocus) {
        chb.setBorder(focusBorder);
        if (table.isCellEditable(row, column)) {
            chb.setForeground(UIManager.getColor("Table.focusCellForeground"));
            chb.setBackground(UIManager.getColor("Table.focusCellBackground"));
        }
    } 
    else {
        chb.setBorder(noFocusBorder);
    }
    
        
    return chb;
  }
  
}
