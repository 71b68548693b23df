package com.cs.ui.table.tableColumnFormat;

/**
 * Renderer of the cells of a column with a EditTableColumnFormat.
 */
public class EditTableCellRenderer extends BaseTableCellRenderer {
	private static final long serialVersionUID = 1L;

	public EditTableCellRenderer(EditTableColumnFormat tcf) {
		super(tcf);
	}
}
