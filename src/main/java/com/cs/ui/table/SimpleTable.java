package com.cs.ui.table;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JTable;
import javax.swing.KeyStroke;
import javax.swing.table.TableColumn;

/**
 * A table of SimpleTableColumns over a SimpleTableModel. Columns come only from addColumn. With
 * autoInsert, Down on the last row appends a row; with autoDelete, Ctrl+Delete deletes the
 * selected row.
 */
public class SimpleTable extends JTable {
	private static final long serialVersionUID = 1L;
	boolean bAutoDelete = false;
	boolean bAutoInsert = false;

	public SimpleTable() {
		SimpleTableModel m = new SimpleTableModel();
		// the model reads its columns from this table
		m.setTable(this);
		// row deletes fire header events, which would otherwise rebuild the columns from the
		// model and lose them
		setAutoCreateColumnsFromModel(false);
		setModel(m);
		final Action nextRow = getActionMap().get("selectNextRow");
		getActionMap().put("selectNextRow", new AbstractAction() {
			private static final long serialVersionUID = 1L;

			public void actionPerformed(ActionEvent e) {
				if (bAutoInsert && getSelectedRow() == getRowCount() - 1)
					addRow();
				nextRow.actionPerformed(e);
			}
		});
		getInputMap(WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(KeyStroke.getKeyStroke(KeyEvent.VK_DELETE, KeyEvent.CTRL_DOWN_MASK), "deleteRow");
		getActionMap().put("deleteRow", new AbstractAction() {
			private static final long serialVersionUID = 1L;

			public void actionPerformed(ActionEvent e) {
				int row = getSelectedRow();
				if (bAutoDelete && row != -1) {
					if (isEditing())
						getCellEditor().cancelCellEditing();
					deleteRow(row);
					setSelectedRow2(Math.min(row, getRowCount() - 1));
				}
			}
		});
	}

	/**
	 * The column that shows the given model column.
	 */
	public SimpleTableColumn getCol(int modelColumn) {
		return (SimpleTableColumn) getColumnModel().getColumn(convertColumnIndexToView(modelColumn));
	}

	/**
	 * The new column shows the next model column.
	 */
	public void addColumn(TableColumn column) {
		column.setModelIndex(getColumnCount());
		if (column.getHeaderValue() == null)
			column.setHeaderValue("");
		super.addColumn(column);
	}

	public void setAutoDelete(boolean bAutoDelete) {
		this.bAutoDelete = bAutoDelete;
	}

	public boolean isAutoDelete() {
		return bAutoDelete;
	}

	public void setAutoInsert(boolean bAutoInsert) {
		this.bAutoInsert = bAutoInsert;
	}

	public boolean isAutoInsert() {
		return bAutoInsert;
	}

	/**
	 * Selects the row and scrolls it into view; -1 clears the selection.
	 */
	public void setSelectedRow2(int row) {
		if (row < 0 || row >= getRowCount()) {
			clearSelection();
			return;
		}
		setRowSelectionInterval(row, row);
		scrollRectToVisible(getCellRect(row, 0, true));
	}

	public void insertRow(int index) {
		((SimpleTableModel) getModel()).insertRow(index);
	}

	public void addRow(int count) {
		((SimpleTableModel) getModel()).addRow(count);
	}

	public void addRow() {
		((SimpleTableModel) getModel()).addRow();
	}

	public void deleteRow(int index) {
		((SimpleTableModel) getModel()).deleteRow(index);
	}

	public void clear() {
		((SimpleTableModel) getModel()).clear();
	}
}
