package com.cs.ui.table.tableColumnFormat;

import com.cs.ui.lookup.LookupData;
import com.cs.ui.lookup.LookupDataSource;
import com.cs.ui.lookup.LookupList;

import java.util.StringTokenizer;

/**
 * Class represents format of table column which is editable
 * as combo. Connect this format to cell renderer and cell editor
 * for table column.
 * 
 */
public class ComboTableColumnFormat extends TableColumnFormat  {
   
  /**
   * Dataset with alternative values
   */
  LookupDataSource lds;
  
  /**
   * No editor or renderer is made here; setCellEditorAndRenderer must run before getLookupList is
   * used.
   */
  public ComboTableColumnFormat() {    
  }
  
  public String getTableColumnFormatName()  {
    return "COMBO";
  }
     
  public String toString()  {
    // Gives "COMBO" with no source, otherwise "COMBO," followed by the source's text.
    return "COMBO"+
    (
      lds==null?"":"," + lds.toString()
    );
  }
  
  /**
   * Equal when neither format has a source, or both sources are equal.
   */
  public boolean equals(Object o)  {
    if (!(o instanceof ComboTableColumnFormat)) return false;
    ComboTableColumnFormat ctcf = (ComboTableColumnFormat) o;
    if (lds == null)   {
      if (ctcf.lds == null) return true;
      return false;
    }
    if (ctcf.lds == null) return false;
    return lds.equals(ctcf.lds);
  }
 
  public Object formatCellValue(Object value)  {
    // A LookupData value is reduced to the entry for the source's column; the source must be set
    // whenever a lookup list exists.
    if ((value instanceof LookupData) && (getLookupList()!=null) )  {
        value = ((LookupData)value).get(lds.getColumnName());
      }    
    return value;
  }
  
  public LookupList getLookupList()  {
    return ((ComboTableCellEditor)editor).getLookupList();
  }
  
  public LookupDataSource getLookupDataSource()  {
    return lds;
  }
  
  public void setLookupDataSource(LookupDataSource lds)  {
    this.lds = lds;
  }
  
  /**
   * Sets this TableColumnFormat's CellEditor and CellRenderer
   * to those connected to this TableColumnFormat
   */
  public void setCellEditorAndRenderer()  {
      // Editors and renderers take the source when built, so they are rebuilt here to pick up the
      // current one.
      editor = new ComboTableCellEditor(this);
      renderer = new ComboTableCellRenderer(this);
  }
  
  /**
   * For specific class description requires StringTokenizer from which loaded are class's
   *  fields 
   */
  public void load(StringTokenizer st)  {
    // Consumes the source's tokens from st.
    lds = LookupDataSource.getLookupDataSourceFromString(st); 
  }

}
