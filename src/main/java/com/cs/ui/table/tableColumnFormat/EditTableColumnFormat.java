package com.cs.ui.table.tableColumnFormat;

import com.cs.ui.formattedEdit.editFormat.EditFormat;
import com.cs.ui.formattedEdit.editFormat.PlainEditFormat;

import java.util.StringTokenizer;

import javax.swing.JComponent;

/**
 * Class represents format of table column with editable formatted
 * contents. Connect this format to cell renderer and cell editor
 * for table column.
 * 
 */
public class EditTableColumnFormat extends TableColumnFormat {
   
  
  /**
   * Format which is used for rendering/enter table cells contents 
   */
  EditFormat editFormat=null;

  public EditTableColumnFormat() {    
    // Goes through setEditFormat so that an editor and renderer always exist.
    setEditFormat(new PlainEditFormat());
  }
  
  public String getTableColumnFormatName()  {
    return "EDIT";
  }
     
  public String toString()  {
    // Gives "EDIT," followed by the edit format's text, for example "EDIT," plus the plain
    // format's string.
    return "EDIT," + editFormat.toString();
  }
  
  public void load(StringTokenizer   st)  {
    // Reads the edit format from the remaining tokens and rebuilds the editor and renderer.
    EditFormat f = EditFormat.getEditFormatFromString(st);
    setEditFormat(f);
  }
  
  public boolean equals(Object o)  {
      if (o==this) return true;
      if (!(o instanceof EditTableColumnFormat)) return false;      
      EditTableColumnFormat ecf = (EditTableColumnFormat) o;      
      // Only the edit formats are compared; editor and renderer instances are ignored.
      return editFormat.equals(ecf.editFormat);
  }
 
  public void adjustCellRenderer(JComponent c)  {
    editFormat.adjustCellRenderer(c);
  }  
  
  public Object formatCellValue(Object value)  {
    return editFormat.formatCellValue(value);    
  }
  
  public EditFormat getEditFormat()  {
      return editFormat;
  }
  
  public void setEditFormat(EditFormat editFormat)  {
    this.editFormat = editFormat;
    // Editor and renderer read the format when built, so both are rebuilt on every change.
    editor = new EditTableCellEditor(this);
    renderer = new EditTableCellRenderer(this);    
  }
}
