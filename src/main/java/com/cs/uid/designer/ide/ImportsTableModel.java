/*
 * Backs the imports table with its own list of strings: one editable column, one row per entry.
 * The constructor copies the caller's list, or starts an empty one for null, so edits stay local
 * until getImports is read. addRow appends a blank entry and removeRows deletes given indices,
 * each firing a full data-changed event. getImports strips entries that are blank after trimming
 * and returns the internal list itself, not a copy.
 */
package com.cs.uid.designer.ide;

import java.util.ArrayList;

import javax.swing.event.TableModelListener;
import javax.swing.table.AbstractTableModel;

class ImportsTableModel extends AbstractTableModel
{
	ArrayList imports = null;

	public ImportsTableModel(ArrayList imports, TableModelListener l)
	{
		if (imports==null)
			this.imports = new ArrayList();
		else
			this.imports = (ArrayList) imports.clone();
		this.addTableModelListener(l);
	}
	public ArrayList getImports()
	{
		// Removal happens in place without firing an event, so the row count the table sees
		// shrinks too.
		removeEmptyRows();
		return this.imports;
	}

	private void removeEmptyRows()
	{
		// walk backwards so removals don't skip the following row
		for (int i = imports.size() - 1; i >= 0; i--)
		{
			// Every entry must be a String or this cast fails; whitespace-only names count as
			// empty.
			if ( ((String)imports.get(i)).trim().equals("") )
				imports.remove(i);
		}
	}
	public String getColumnName(int column)
	{
		switch (column)
		{
			case 0:return "File Name";
			default:return "";
		}
	}

	public Object getValueAt(int row, int column)
	{
		switch (column)
		{
			case 0:return imports.get(row);
			default:return null;
		}
	}

	public boolean isCellEditable(int row,int column)
	{
		return true;
	}

	public int getRowCount()
	{
		return imports.size();
	}

	public void removeRows(int[] rows)
	{
		// rows are ascending; remove from the end so earlier indices stay valid
		for (int i = rows.length - 1; i >= 0; i--)
			imports.remove(rows[i]);
		fireTableDataChanged();
	}

	public int getColumnCount()
	{
		return 1;
	}


	public void addRow()
	{
		imports.add(new String(""));
		fireTableDataChanged();
	}
	/**
	 * Column 0 reports String so JTable picks matching renderers and editors.
	 */
	public Class getColumnClass(int columnIndex)
	{
		return String.class;
	}

	public void setValueAt(Object aValue, int row, int column)
	{
		switch (column)
		{
			case 0:
				// No change event is fired here.
				imports.set(row, aValue);
		}
	}

}
