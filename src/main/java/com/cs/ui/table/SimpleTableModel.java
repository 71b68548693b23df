/*
 * Stores table cells as a list of rows, where each row is a list of cell values, and reports
 * changes to listeners through AbstractTableModel events. Column count, header names and
 * editability are read from the attached SimpleTable, so setTable must be called before the model
 * answers those queries. When a table is attached, each new row gets one empty string per current
 * column; otherwise it starts as an empty list. Every column reports String as its class.
 */
package com.cs.ui.table;

import java.util.ArrayList;

import javax.swing.event.TableModelEvent;
import javax.swing.table.AbstractTableModel;

/**
 * Class represents data model and storage for SimpleTable 
 * 
 */

public class SimpleTableModel extends AbstractTableModel {
  private static final long serialVersionUID = 1L;
	
  ArrayList rowData=new ArrayList();
  SimpleTable t;
  
  public SimpleTableModel()  {    
  }
  
  void setTable(SimpleTable t)  {
    this.t = t;
  }
  
  public void addRow(int count)  {
    insertRow(getRowCount(),count);
  }
  
  public void addRow()  {
    insertRow(getRowCount(),1);
  }
  
  public void insertRow(int i)  {
    insertRow(i,1);
  }
  
  public void insertRow(int index,int count)  {
    int colCount = -1;
    if (t!=null) colCount = t.getColumnCount();    
    // An index equal to the current size appends, and any index outside 0..size returns with no
    // change and no event. For example, with 3 rows, insertRow(3,2) adds rows 3 and 4 and fires an
    // insert event covering rows 3 to 4.
    if (!(
      (index>=0) && (index<=rowData.size())
    )) return;
    
    rowData.ensureCapacity(rowData.size()+count);
    for(int j=0;j<count;j++)  {      
      ArrayList newRow = null;
      if (colCount!=-1)  {
          newRow = new ArrayList(colCount);
          for(int i=0;i<colCount;i++)  newRow.add("");
      }
      else  {
        newRow = new ArrayList();
      }      
      
      rowData.add(index+j,newRow);
    }
    fireTableChanged(new TableModelEvent(this,index,index+count-1,TableModelEvent.ALL_COLUMNS,TableModelEvent.INSERT));
  }
  
  public void clear()  {
    if (rowData.isEmpty()) return;
    rowData.clear();
    // The event uses HEADER_ROW rather than a row range, and JTable treats any event whose first
    // row is HEADER_ROW as a structure change.
    fireTableChanged(new TableModelEvent(this,TableModelEvent.HEADER_ROW,TableModelEvent.HEADER_ROW,TableModelEvent.ALL_COLUMNS,TableModelEvent.DELETE));    
  }
  
  public void deleteRow(int i)  {
    if (!((i>=0) && (i<rowData.size()))) return;
    rowData.remove(i);
    fireTableChanged(new TableModelEvent(this,TableModelEvent.HEADER_ROW,TableModelEvent.HEADER_ROW,TableModelEvent.ALL_COLUMNS,TableModelEvent.DELETE));
  }
  
  public String getColumnName(int column)  {
    return t.getCol(column).getHeaderValue().toString();    
  }
  
  public int getRowCount() {
    return rowData.size();
  }

  public int getColumnCount() {
    return t.getColumnCount();
  }

  public Object getValueAt(int row, int column) {
    ArrayList rowd = (ArrayList) rowData.get(row);
    return rowd.get(column);    
  }

  public boolean isCellEditable(int row, int column) {
    return !t.getCol(column).isReadOnly();
  }

  public void setValueAt(Object value, int row, int column) {
    ArrayList rowd = (ArrayList) rowData.get(row);
    Object oldValue = rowd.get(column);
    
    // Equal values, including two nulls, return before anything is written, so an edit that
    // changes nothing fires no cell update event.
    if (oldValue==null && value==null) return;
    if (value!=null && oldValue!=null && oldValue.equals(value)) return;

    rowd.set(column,value); 
    fireTableCellUpdated(row,column);
  }    

  public Class getColumnClass(int columnIndex) {
    return String.class;
  }

}
