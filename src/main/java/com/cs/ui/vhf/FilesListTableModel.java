package com.cs.ui.vhf;

import java.util.Arrays;
import java.util.Vector;

import javax.swing.table.DefaultTableModel;

/**
 * The files of a package, one path a row; the user edits the list only through its buttons.
 */
public class FilesListTableModel extends DefaultTableModel {
	private static final long serialVersionUID = 1L;

	public FilesListTableModel(Vector data, String[] columnNames) {
		super(data, new Vector(Arrays.asList(columnNames)));
	}

	public void addRow() {
		addRow(new Vector());
	}

	public void deleteRow(int row) {
		removeRow(row);
	}

	public void clear() {
		setRowCount(0);
	}

	public boolean isCellEditable(int row, int column) {
		return false;
	}
}
