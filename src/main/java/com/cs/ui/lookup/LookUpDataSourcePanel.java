/*
 * Shows the four parts of a lookup source as labelled text fields in a two-column grid. init
 * copies a source into the fields, and getLookupDataSource builds a fresh source from their
 * trimmed text.
 */
package com.cs.ui.lookup;

import java.awt.GridLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Input fields for the parts of a LookupDataSource.
 */
public class LookUpDataSourcePanel extends JPanel {
	private static final long serialVersionUID = 1L;
	JTextField tfFileName = new JTextField();
	JTextField tfColumnName = new JTextField();
	JTextField tfDisplayFieldName = new JTextField();
	JTextField tfDialogColumns = new JTextField();

	public LookUpDataSourcePanel() {
		super(new GridLayout(4, 2, 4, 4));
		add(new JLabel("File:"));
		add(tfFileName);
		add(new JLabel("Column:"));
		add(tfColumnName);
		add(new JLabel("Display column:"));
		add(tfDisplayFieldName);
		add(new JLabel("Dialog columns:"));
		add(tfDialogColumns);
	}

	/**
	 * null clears the fields.
	 */
	public void init(LookupDataSource lds) {
		if (lds == null)
			lds = new LookupDataSource();
		tfFileName.setText(lds.getFileName());
		tfColumnName.setText(lds.getColumnName());
		// For a source without a file the field stays blank rather than showing the column-name
		// fallback of getDisplayFieldName.
		tfDisplayFieldName.setText(lds.isEmpty() ? "" : lds.getDisplayFieldName());
		// getDialogColumns gives "*" when none are set, so a cleared panel shows "*".
		tfDialogColumns.setText(lds.getDialogColumns());
	}

	/**
	 * Never null; empty when no file is given.
	 */
	public LookupDataSource getLookupDataSource() {
		// Blank display or dialog columns stay empty here; the source's getters resolve them
		// later.
		return new LookupDataSource(tfFileName.getText().trim(), tfColumnName.getText().trim(),
				tfDisplayFieldName.getText().trim(), tfDialogColumns.getText().trim());
	}
}
