package com.cs.ui.table.tableColumnFormat;

/**
 * Class represents format of table column which is editable
 * as checkboxes. Connect this format to cell renderers and 
 * cell editors for table column.
 * 
 */
public class CheckBoxTableColumnFormat extends TableColumnFormat {  

  public CheckBoxTableColumnFormat() {
    // Built once per format, so columns sharing this format share one editor and one renderer.
    editor = new CheckBoxTableCellEditor(this);
    renderer = new CheckBoxTableCellRenderer(this);
  }
    
  public String getTableColumnFormatName()  {
    return "CHECKBOX";
  }
     
  public String toString()  {
    return "CHECKBOX";
  }
  
  public boolean equals(Object o)  {
    // All checkbox formats compare equal; they carry no settings.
    if (o instanceof CheckBoxTableColumnFormat) return true;
    return false;         
  }
 

}
