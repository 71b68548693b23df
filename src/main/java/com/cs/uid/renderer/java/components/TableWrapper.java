/*
 * Wraps a Swing table, normally a SimpleTable, so the UI runtime can treat it as a component. It
 * keeps the table in both the table field and the inherited c field, and records
 * TableColumnWrapper children alongside the table's own columns. Model changes, selection changes
 * and clicks become the named UI events dataChanged, selChanged and clicked. Outside design time
 * the constructor builds the table at once; at design time it is built when the first column
 * arrives. Auto-delete and auto-insert settings are held in fields until a SimpleTable exists, and
 * are then pushed to it.
 */
package com.cs.uid.renderer.java.components;

import com.cs.ui.table.SimpleTable;
import com.cs.ui.table.SimpleTableModel;
import com.cs.uid.renderer.java.components.event.ClickedEvent;
import com.cs.uid.renderer.java.components.event.SelChangedEvent;
import com.cs.uid.renderer.java.components.event.TableDataChangedEvent;
import com.cs.uid.renderer.java.runtime.UIRunTime;
import com.cs.util.Utils;

import java.awt.Component;
import java.util.ArrayList;

import javax.swing.JTable;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;

public class TableWrapper extends ComponentWrapper
  implements TableModelListener, ListSelectionListener
{
  /**
   * Same object as the inherited c once created or attached; null at design time until addColumn
   * runs.
   */
  JTable table;
  private int tabOrder = 0;
  /**
   * Pending setting, used only while no SimpleTable exists; createTable and attachTable copy it
   * onto the table when it is true.
   */
  private boolean autoDelete;
  private boolean autoInsert;

  /**
   * TableColumnWrapper objects in the order they were added; getColumn and getColumnCount read
   * this list, not the table model, so columns already in a table given to attachTable are not
   * counted.
   */
  ArrayList columns;
  /**
   * Created on the first selection event and reused for every later one, since it carries only the
   * source.
   */
  SelChangedEvent selChangedEvent = null;
  ClickedEvent clickedEvent = null;

  public TableWrapper()
  {
    columns = new ArrayList(6);
    // At design time the table is created lazily
    if (!UIRunTime.isDesignTime())
      createTable();
  }

  public JTable getTable() {
    return table;
  }

  /**
   * Adopts an existing table; a plain JTable is stored but gets no listener or auto flags, and
   * later calls that cast to SimpleTable throw ClassCastException on it.
   */
  public void attachTable(JTable t) {
    c = t;
    table = t;
    if (!(t instanceof SimpleTable))
      return;
    SimpleTable t2 = (SimpleTable)t;
    t.getModel().addTableModelListener(this);

    if (autoDelete) {
      t2.setAutoDelete(true);
    }
    if (autoInsert)
      t2.setAutoInsert(true);
  }

  public TableColumnWrapper getColumn(int index)
  {
    return (TableColumnWrapper)columns.get(index);
  }

  public void addColumn(TableColumnWrapper col)
  {
    if (table == null)
      createTable();

    // A column is recorded only when the table is a SimpleTable, which keeps columns and the
    // table's columns in step.
    if (table instanceof SimpleTable) {
      columns.add(col);
      ((SimpleTable)table).addColumn(col.getTableColumn());
    }
  }

  void createTable()
  {
    SimpleTable t = new SimpleTable();
    c = t;
    // Columns come only from addColumn, so the model must not generate its own.
    t.setAutoCreateColumnsFromModel(false);
    table = t;
    t.getModel().addTableModelListener(this);
    t.getSelectionModel().addListSelectionListener(this);
    if (autoDelete) {
      t.setAutoDelete(true);
    }
    if (autoInsert) {
      t.setAutoInsert(true);
    }

    t.setName(getName());
  }

  public void addChild(ComponentWrapper child)
    throws Exception
  {
    if ((child instanceof TableColumnWrapper)) {
      addColumn((TableColumnWrapper)child);
      return;
    }
    throw new Exception("Only a 'TableColumn' can be added to a 'Table'");
  }

  public void setEnabled(boolean newEnabled)
  {
    this.table.setEnabled(newEnabled);
  }

  public boolean isEnabled() {
    return this.table.isEnabled();
  }

  public void setTabOrder(int tabOrder) {
    this.tabOrder = tabOrder;
  }

  public int getTabOrder() {
    return this.tabOrder;
  }

  public int getRowCount() {
    if (table == null)
      return 0;
    return table.getRowCount();
  }

  public int getColumnCount() {
    return columns.size();
  }

  public Object getData(int row, int column)
  {
    if (table == null)
      return null;
    return table.getValueAt(row, column);
  }

  public void setData(int row, int column, Object val)
  {
    table.setValueAt(val, row, column);
  }

  /**
   * Needs a SimpleTable; before one exists the method call on a null table throws
   * NullPointerException, as do the row and column methods below.
   */
  public int getSelectedRow()
  {
    return ((SimpleTable)table).getSelectedRow();
  }

  public void setSelectedRow(int row)
  {
    ((SimpleTable)table).setSelectedRow2(row);
  }

  public int getSelectedColumn() {
    return ((SimpleTable)table).getSelectedColumn();
  }

  public void setSelectedColumn(int column)
  {
    ((SimpleTable)table).setColumnSelectionInterval(column, column);
  }

  public void insertRow(int index, int count)
  {
    ((SimpleTableModel)table.getModel()).insertRow(index, count);
  }

  public void insertRow(int index) {
    ((SimpleTable)table).insertRow(index);
  }

  public void addRow(int count) {
    ((SimpleTable)table).addRow(count);
  }

  public void addRow() {
    ((SimpleTable)table).addRow();
  }

  public void deleteRow(int index) {
    ((SimpleTable)table).deleteRow(index);
  }

  public void clear() {
    ((SimpleTable)table).clear();
  }

  public void tableChanged(TableModelEvent e)
  {
    // Passes on the model event's first row, column and type; for a change to every column Swing
    // reports TableModelEvent.ALL_COLUMNS, which is -1.
    fireTableDataChanged(new TableDataChangedEvent(this, e.getFirstRow(), e.getColumn(), e.getType()));
  }

  public void tableClicked()
  {
    fireClicked();
  }

  public void valueChanged(ListSelectionEvent e)
  {
    // Skips the intermediate events of a mouse drag or a keyboard extension, so listeners get one
    // selChanged when the selection settles.
    if (e.getValueIsAdjusting())
      return;

    fireSelChanged();
  }

  void fireTableDataChanged(TableDataChangedEvent e)
  {
    // The event is built for every model change in tableChanged, but is only dispatched when a
    // dataChanged listener exists.
    if (!hasListenerForEvent("dataChanged"))
      return;
    fireUIEvent("dataChanged", e);
  }

  void fireSelChanged()
  {
    if (!hasListenerForEvent("selChanged"))
      return;

    if (this.selChangedEvent == null)
      selChangedEvent = new SelChangedEvent(this);
    fireUIEvent("selChanged", selChangedEvent);
  }

  void fireClicked()
  {
    if (!hasListenerForEvent("clicked"))
      return;

    if (clickedEvent == null)
      clickedEvent = new ClickedEvent(this);
    fireUIEvent("clicked", clickedEvent);
  }

  public void setAutoDelete(boolean autoDelete) {
    // With no SimpleTable the flag is stored for createTable or attachTable to apply; once a
    // SimpleTable exists the table holds the value and the field is left unchanged.
    if ((!(table instanceof SimpleTable)) || (table == null))
    {
      this.autoDelete = autoDelete;
    }
    else
      ((SimpleTable)table).setAutoDelete(autoDelete);
  }

  public boolean isAutoDelete()
  {
    // Reads back from the same place that setAutoDelete wrote to.
    if ((!(table instanceof SimpleTable)) || (table == null))
    {
      return this.autoDelete;
    }

    return ((SimpleTable)table).isAutoDelete();
  }

  public void setAutoInsert(boolean autoInsert) {
    if ((!(table instanceof SimpleTable)) || (table == null))
    {
      this.autoInsert = autoInsert;
    }
    else
      ((SimpleTable)table).setAutoInsert(autoInsert);
  }

  public boolean isAutoInsert()
  {
    if ((!(table instanceof SimpleTable)) || (table == null))
    {
      return this.autoInsert;
    }

    return ((SimpleTable)table).isAutoInsert();
  }

  public void focus()
  {
    // Does nothing before the table exists, for example at design time before any column is added.
    if (table != null) {
      table.requestFocus();
      Utils.selectParentTab((Component)c);
    }
  }

  public void prepared()
  {
    super.prepared();
    // Copies the wrapper's name to the table again, since createTable took the name at creation
    // and it may have been set since.
    if ((table instanceof SimpleTable)) {
      ((SimpleTable)table).setName(getName());
    }
  }
}
