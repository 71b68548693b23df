/*
 * Edits a table cell through a LookupEditPanel whose text field is read-only, so a value can come
 * only from a lookup selection. The constructor copies the column format's edit format and, when
 * present, its lookup data source onto the panel. getTableCellEditorComponent loads the cell value
 * into the panel, either as the selected LookupData or as plain text with no selection.
 * getCellEditorValue returns the panel's selection, and editing stops when the panel loses focus
 * while no lookup dialog is showing.
 */
package com.cs.ui.table.tableColumnFormat;

import com.cs.ui.formattedEdit.FormattedEdit;
import com.cs.ui.lookup.LookupData;
import com.cs.ui.lookup.LookupEditPanel;

import java.awt.Color;
import java.awt.Component;
import java.awt.Insets;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.border.Border;
import javax.swing.plaf.basic.BasicBorders;

public class LookupEditTableColumnCellEditor extends BaseTableCellEditor
		implements FocusListener {

	private static final long serialVersionUID = 1L;
	static Border normalBorder = new BasicBorders.MarginBorder();
	static Border blackBorder = javax.swing.BorderFactory.createCompoundBorder(
			javax.swing.BorderFactory.createLineBorder(Color.black),
			new BasicBorders.MarginBorder());
	static Insets margin = new Insets(1, 2, 1, 2);

	LookupEditPanel lep = new LookupEditPanel();
	LookupEditTableColumnFormat lecf;
	JTable table;

	public LookupEditTableColumnCellEditor(LookupEditTableColumnFormat lecf) {
		super(lecf);
		this.lecf = lecf;
		lep.setBorder(null);
		FormattedEdit fe = lep.getEditor();
		fe.setFormat(lecf.editFormat);
		fe.setBorder(null);
		if (lecf.lds != null)
			lep.setLookupDataSource(lecf.lds);
		// The outlined border set here replaces the null border set a few lines earlier, so the
		// text field ends up with a black line around its margin.
		fe.setBorder(blackBorder);
		fe.setMargin(margin);
		lep.addFocusListener(this);
		// Typing is disabled, so the panel's selection is the only source of the edited value.
		lep.getEditor().setEditable(false);
		// A single click starts editing instead of the usual double click.
		clickCountToStart = 1;
	}

	public Object getCellEditorValue() {
		return lep.getSelected();
	}

	public Component getTableCellEditorComponent(JTable table, Object value,
			boolean isSelected, int row, int column) {
		String text = "";
		this.table = table;
		LookupData ld = null;
		lep.getEditor().setCaretPosition(0);

		if (value instanceof LookupData) {
			ld = (LookupData) value;
			lep.setSelected(ld);
		} else {
			if (value != null)
				text = value.toString();
			lep.setSelected(null);
			lep.getEditor().setText(text);
		}
		return lep;
	}


	public void focusGained(FocusEvent e) {

	}
	public void focusLost(FocusEvent e) {
		// While the lookup dialog is showing, losing focus does not end the edit.
		if(lep.isLookupDlgShowing())
			return;
		// table is assigned only in getTableCellEditorComponent, so this relies on that call
		// having happened first.
		if (table.isEditing())
			fireEditingStopped();
	}

	public JComponent getEditor() {
		return lep;
	}

}
