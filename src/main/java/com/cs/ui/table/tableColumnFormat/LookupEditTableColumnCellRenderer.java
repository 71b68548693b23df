package com.cs.ui.table.tableColumnFormat;

/**
 * Renderer of the cells of a column with a LookupEditTableColumnFormat.
 */
public class LookupEditTableColumnCellRenderer extends BaseTableCellRenderer {
	private static final long serialVersionUID = 1L;

	public LookupEditTableColumnCellRenderer(LookupEditTableColumnFormat tcf) {
		super(tcf);
	}
}
