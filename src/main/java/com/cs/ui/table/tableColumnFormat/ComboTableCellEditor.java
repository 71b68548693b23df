/*
 * Edits a cell with a CSComboBox whose choices come from the column format's lookup data source,
 * if the format has one when the editor is built. The editor value is the combo's selected item,
 * and one click starts editing. getTableCellEditorComponent marks the editor as editing. The
 * action and focus handlers do nothing.
 */
package com.cs.ui.table.tableColumnFormat;

import com.cs.ui.CSComboBox;
import com.cs.ui.lookup.LookupList;

import java.awt.Color;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import javax.swing.JComponent;
import javax.swing.JTable;

/**
 * TableCellEditor used for editing of table cells as combobox 
 * 
 */
public class ComboTableCellEditor extends BaseTableCellEditor implements 
  ActionListener,
  FocusListener {
  private static final long serialVersionUID = 1L;
	CSComboBox c = new CSComboBox();
  ComboTableColumnFormat ctcf; 
  
  
  public ComboTableCellEditor(ComboTableColumnFormat ctcf)  {
    super(ctcf);
    this.ctcf = ctcf;
    c.setBackground(Color.white);
    c.addActionListener(this);
    c.addFocusListener(this);
    // The data source is read only here, so a source set on the format after this editor is built
    // does not reach the combo.
    if (ctcf.getLookupDataSource()!=null) c.setLookupDataSource(ctcf.getLookupDataSource());     
    clickCountToStart = 1;
  }
  
  
  public Object getCellEditorValue()  {
    return c.getSelectedItem();
  }

  public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column)  {    
    c.setSelectedItem(value);
    setEditing(true);
    return c;
  }
  
  
  public  void  actionPerformed(ActionEvent  e)  {      
  }

  public  void  focusGained(FocusEvent  e)  {
  
  }

  public  void  focusLost(FocusEvent  e)  {
  
  }
  
  public JComponent getEditor()  {
    return c;
  }
  
  public LookupList getLookupList()  {
    return c.getLookupList();    
  }
}
