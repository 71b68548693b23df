/*
 * Edits a cell in a FormattedEdit set to the column's edit format, with a black line border and
 * small side margins, and returns the edited text as the cell value. Editing ends when the field
 * loses focus while its table is still editing.
 */
package com.cs.ui.table.tableColumnFormat;

import com.cs.ui.formattedEdit.FormattedEdit;

import java.awt.Color;
import java.awt.Component;
import java.awt.Insets;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import javax.swing.BorderFactory;
import javax.swing.JTable;
import javax.swing.border.Border;
import javax.swing.plaf.basic.BasicBorders;

/**
 * TableCellEditor used for editing of table cells as formatted edits
 * 
 */
public class EditTableCellEditor extends BaseTableCellEditor implements FocusListener {
  
	
  private static final long serialVersionUID = 1L;
	
  static Border normalBorder = new BasicBorders.MarginBorder();
  static Border blackBorder = BorderFactory.createCompoundBorder(
    BorderFactory.createLineBorder(Color.black),    
    new BasicBorders.MarginBorder()
  );
  /**
   * Two pixels of margin on the left and right, none on the top and bottom.
   */
  static Insets margin = new Insets(0,2,0,2);
    
	FormattedEdit fe = new FormattedEdit();
  EditTableColumnFormat etcf;
  JTable table;
  
  public EditTableCellEditor(EditTableColumnFormat etcf)  {
    super(etcf);
    this.etcf = etcf;
    fe.setFormat(etcf.editFormat);
    fe.setBorder(blackBorder);
    fe.setMargin(margin);
    fe.addFocusListener(this);
  }
  
  
  public Object getCellEditorValue()  {
    return fe.getText();
  }
  
  public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column)  {
    String text = "";
    this.table = table;
    // A null value is shown as empty text.
    if (value!=null) text = value.toString();        
	
    fe.setCaretPosition(0);
    fe.setText(text);    
    return fe;
  }
  
 
  public void  focusGained(FocusEvent  e)  {
  }
  
  /**
   * Checking table.isEditing means an edit the table has already ended is not stopped a second
   * time. The table used is the one passed to the latest getTableCellEditorComponent call.
   */
  public void  focusLost(FocusEvent  e)  {    
    if (table.isEditing()) fireEditingStopped();
  }
}
