package com.cs.ui.table.tableColumnFormat;

/**
 * Renderer of the cells of a column with a ComboTableColumnFormat.
 */
public class ComboTableCellRenderer extends BaseTableCellRenderer {
	private static final long serialVersionUID = 1L;

	public ComboTableCellRenderer(ComboTableColumnFormat tcf) {
		super(tcf);
	}
}
