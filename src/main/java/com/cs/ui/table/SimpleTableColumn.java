package com.cs.ui.table;

import com.cs.ui.table.tableColumnFormat.TableColumnFormat;

import javax.swing.table.TableColumn;

/**
 * TableColumn class which acts also as model for table column GUI
 * and extends javax.swing.table.TableColumn
 */

public class SimpleTableColumn extends TableColumn {
  private static final long serialVersionUID = 1L;
	String headerText;
  TableColumnFormat tcf=null;
  boolean bReadOnly;
  
  public SimpleTableColumn()  {
    // Only the format is set here; the column gets no editor or renderer until
    // setCellEditorAndRenderer is called.
    setFormat(TableColumnFormat.DEFAULT_TABLE_COLUMN_FORMAT);
  }
  
  
  
  public boolean isReadOnly()  {
    return bReadOnly;
  }
  
  public String getHeaderText()  {
    return headerText;
  }
  
  public TableColumnFormat getFormat()  {
    return tcf;
  }
  
  /**
   * Returns TableColumn's protected width field as it stands.
   */
  public int getWidth()  {
    return width;
  }
  
    
  public void setFormat(TableColumnFormat tcf)  {
    this.tcf = tcf;
  }
    
  /**
   * Sets column format's  CellEditor and CellRenderer
   * to this TableColumn
   */
  public void setCellEditorAndRenderer()  {
    // Needs a non-null format; after setFormat(null) this call throws a NullPointerException.
    setCellEditor(tcf.getCellEditor());
    setCellRenderer(tcf.getCellRenderer());
  }
  
  /**
   * Sets headerText and super headerValue of TableColumn to HeaderText
   * @param headerText pass HeaderText here 
   */
  public void setHeaderText(String headerText)  {
    this.headerText = headerText;
    // The header value is what the table header shows and what SimpleTableModel.getColumnName
    // reads.
    super.setHeaderValue(headerText);
  }  
 
  public void setReadOnly(boolean bReadOnly)  {
    this.bReadOnly = bReadOnly;
  }
  
}
