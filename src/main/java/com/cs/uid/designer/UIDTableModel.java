/*
 * Table model for the designer's preview table, whose columns mirror the children of the table
 * node, with each child's wrapper supplying a header and a SimpleTableColumn. setNode must be
 * called before columns are added or removed. cols maps each column node to the TableColumn placed
 * in the JTable's column model so that removed can find it again. Cells are two empty, read-only
 * rows.
 */
package com.cs.uid.designer;

import com.cs.ui.table.SimpleTableColumn;
import com.cs.uid.designer.interfaces.UIModelNode;
import com.cs.uid.renderer.java.components.TableColumnWrapper;
import com.cs.uid.renderer.java.components.TableWrapper;

import java.util.Hashtable;

import javax.swing.JTable;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableColumn;

public class UIDTableModel extends AbstractTableModel
{

	public UIDTableModel()
	{
		cols = new Hashtable();
	}

	void setNode(UIModelNode tableNode)
	{
		this.tableNode = tableNode;
	}

	void addToTableColumnModel(UIModelNode n)
	{
		JTable t = ((TableWrapper)tableNode.getComponent().getWrapper()).getTable();
		TableColumnWrapper tcw = (TableColumnWrapper)n.getComponent().getWrapper();
		SimpleTableColumn tc = tcw.getTableColumn();
		t.getColumnModel().addColumn(tc);
		cols.put(n, tc);
		// The new column is appended at the end and then moved to the node's position among its
		// siblings. For example, with three columns after the add and a node at child index 0, it
		// moves from 2 to 0.
		int colIndex = t.getColumnCount() <= 0 ? t.getColumnCount() : t.getColumnCount() - 1;
		t.getColumnModel().moveColumn(colIndex, UIModelNodeHelper.getChildNodeIndex(n));
	}

	void removed(UIModelNode n)
	{
		JTable t = ((TableWrapper)tableNode.getComponent().getWrapper()).getTable();
		// The column model holds TableColumn objects, so the node's column is found through cols.
		TableColumn tc = (TableColumn)cols.get(n);
		t.getColumnModel().removeColumn(tc);
		cols.remove(n);
	}

	UIModelNode getColumnNode(int col)
	{
		if(tableNode == null)
			return null;
		else
			return tableNode.getChild(col);
	}

	TableColumnWrapper getTableColumnWrapper(int col)
	{
		if(tableNode == null)
			return null;
		else
			return (TableColumnWrapper)tableNode.getChild(col).getComponent().getWrapper();
	}

	public String getColumnName(int col)
	{
		return getTableColumnWrapper(col).getHeaderText();
	}

	public int getRowCount()
	{
		return 2;
	}

	public int getColumnCount()
	{
		if(tableNode == null)
			return 0;
		else
			return tableNode.getChildCount();
	}

	int getIndex(UIModelNode n)
	{
		// Nodes are compared by identity; -1 means there is no table node or the node is not a
		// direct child.
		if(tableNode == null)
			return -1;
		for(int i = 0; i < tableNode.getChildCount(); i++)
			if(n == getColumnNode(i))
				return i;

		return -1;
	}

	public Object getValueAt(int row, int col)
	{
		return "";
	}

	public boolean isCellEditable(int row, int col)
	{
		return false;
	}

	public void setValueAt(Object value, int row, int col)
	{
	}

	UIModelNode tableNode;
	Hashtable cols;
}
