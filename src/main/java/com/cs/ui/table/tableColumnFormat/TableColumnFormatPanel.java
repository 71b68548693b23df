package com.cs.ui.table.tableColumnFormat;

import javax.swing.JPanel;

/**
 * Customizer of one table column format, shown by TableColumnFormatDialog.
 */
public abstract class TableColumnFormatPanel extends JPanel {
	private static final long serialVersionUID = 1L;

	public abstract TableColumnFormat getTableColumnFormat();

	/**
	 * Shows the format's settings; a format without settings needs nothing.
	 */
	public void init(TableColumnFormat cf) {
	}
}
