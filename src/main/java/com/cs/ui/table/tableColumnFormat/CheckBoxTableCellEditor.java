/*
 * Edits a cell as a centred checkbox that yields "1" when checked and "0" otherwise, and commits
 * as soon as the box toggles.
 */
package com.cs.ui.table.tableColumnFormat;

import java.awt.Color;
import java.awt.Component;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JCheckBox;
import javax.swing.JTable;
import javax.swing.SwingConstants;

/**
 * TableCellEditor used for editing of table cells as checkbox 
 * 
 */
public class CheckBoxTableCellEditor extends BaseTableCellEditor implements ItemListener {
  private static final long serialVersionUID = 1L;
	JCheckBox chb = new JCheckBox();
  CheckBoxTableColumnFormat cbtcf; 
  
  
  public CheckBoxTableCellEditor(CheckBoxTableColumnFormat cbtcf)  {
    super(cbtcf);
    this.cbtcf = cbtcf;
    chb.setBackground(Color.white);
    chb.setHorizontalAlignment(SwingConstants.CENTER);
    chb.addItemListener(this);
    // With one click to start, a single click both starts editing and toggles the box.
    clickCountToStart = 1;
  }
  
  
  public Object getCellEditorValue()  {
    if (chb.isSelected()) return "1";
    else return "0";    
  }

  public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column)  {
    String text = "";
    if (value!=null) text = value.toString();
    // Only the text "1" checks the box; null, "0" or any other text leaves it clear.
    chb.setSelected(text.equals("1"));    
    return chb;
  }
  
  /**
   * Every toggle stops editing at once, so the table reads the new value without waiting for focus
   * to move.
   */
  public   void  itemStateChanged(ItemEvent  e)  {          
    fireEditingStopped();
  }
  
}
