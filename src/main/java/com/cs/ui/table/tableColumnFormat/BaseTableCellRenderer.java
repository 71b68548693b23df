package com.cs.ui.table.tableColumnFormat;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JTable;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Renders a cell as its column format shows the value: the format aligns the label and formats
 * the value.
 */
public class BaseTableCellRenderer extends DefaultTableCellRenderer {
	private static final long serialVersionUID = 1L;
	TableColumnFormat tcf;
	/**
	 * The colours set on this renderer, used for unselected cells (the superclass keeps its own
	 * copies private).
	 */
	protected Color unselectedForeground;
	protected Color unselectedBackground;
	protected Border focusBorder = UIManager.getBorder("Table.focusCellHighlightBorder");

	public BaseTableCellRenderer(TableColumnFormat tcf) {
		this.tcf = tcf;
	}

	public void setForeground(Color c) {
		super.setForeground(c);
		unselectedForeground = c;
	}

	public void setBackground(Color c) {
		super.setBackground(c);
		unselectedBackground = c;
	}

	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
			boolean hasFocus, int row, int column) {
		super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
		tcf.adjustCellRenderer(this);
		setValue(tcf.formatCellValue(value));
		return this;
	}
}
