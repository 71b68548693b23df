/*
 * Supplies shared cell editor behaviour. It keeps the column format and decides from the mouse
 * click count whether a click starts editing. It also keeps an editing flag that subclasses set
 * and that is cleared whenever a listener is removed.
 */
package com.cs.ui.table.tableColumnFormat;

import java.awt.Component;
import java.awt.event.MouseEvent;
import java.util.EventObject;

import javax.swing.AbstractCellEditor;
import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.event.CellEditorListener;
import javax.swing.table.TableCellEditor;

/**
 * Base class for TableCellEditor
 * 
 */

public abstract class  BaseTableCellEditor extends AbstractCellEditor implements TableCellEditor {
  private static final long serialVersionUID = 1L;
	TableColumnFormat tcf;
  int clickCountToStart=2;
  boolean bEditing =false;
  
  public BaseTableCellEditor(TableColumnFormat tcf)  {
    this.tcf = tcf;
  }
  
  public abstract Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column);
  
  /**
   * A mouse event starts editing only at clickCountToStart clicks or more, which is two by
   * default, so a single click only selects. Any other event, such as a key press, starts editing
   * at once.
   */
  public boolean isCellEditable(EventObject anEvent)  {
    if (anEvent instanceof MouseEvent)  {
      if (((MouseEvent)anEvent).getClickCount()>=clickCountToStart) return true;
      else return false;        
    }
    return true;
  }
  
  public JComponent getEditor()  {
    return null;
  }
  
  public  void removeCellEditorListener(CellEditorListener  l)  {
    super.removeCellEditorListener(l); 
    bEditing = false;
  }
  
  public void setEditing(boolean b)  {
    bEditing = b;
  }
  
  public boolean isEditing()  {
    return bEditing;
  }
}
