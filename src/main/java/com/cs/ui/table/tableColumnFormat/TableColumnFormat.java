/*
 * Base class for column formats and the registry of the four format names.
 * getTableColumnFormatFromString takes the first comma-separated token as the name and maps it to
 * a class. It creates an instance with the no-argument constructor and passes the rest of the
 * tokenizer to load. Subclasses override load, toString, the naming and formatting hooks and
 * setCellEditorAndRenderer. The base versions do nothing, return placeholders or pass the value
 * through unchanged.
 */
package com.cs.ui.table.tableColumnFormat;

import com.cs.ui.lookup.LookupList;

import java.util.StringTokenizer;

import javax.swing.JComponent;

public class TableColumnFormat {
	public final static EditTableColumnFormat DEFAULT_TABLE_COLUMN_FORMAT = new EditTableColumnFormat();
	public final static String FORMAT_EDIT = "EDIT";
	public final static String FORMAT_LOOKUPEDIT = "LOOKUPEDIT";
	public final static String FORMAT_COMBO = "COMBO";
	public final static String FORMAT_CHECKBOX = "CHECKBOX";

	final public static Object[] avaliableTableColumnFormatNames = {
			FORMAT_EDIT, FORMAT_LOOKUPEDIT, FORMAT_COMBO, FORMAT_CHECKBOX };

	public static Object[] getAvaliableTableColumnFormatNames() {
		return avaliableTableColumnFormatNames;
	}

	/**
	 * Both stay null until a subclass's setCellEditorAndRenderer assigns them.
	 */
	BaseTableCellEditor editor;
	BaseTableCellRenderer renderer;

	/**
	 * Maps a format name to its class. Unknown names return null. A null name throws
	 * NullPointerException.
	 */
	public static Class getTableColumnFormatClass(String formatName)
			throws IllegalArgumentException {
		if (formatName.equals(FORMAT_EDIT)) {
			return EditTableColumnFormat.class;
		} else if (formatName.equals(FORMAT_LOOKUPEDIT)) {
			return LookupEditTableColumnFormat.class;
		} else if (formatName.equals(FORMAT_COMBO)) {
			return ComboTableColumnFormat.class;
		} else if (formatName.equals(FORMAT_CHECKBOX)) {
			return CheckBoxTableColumnFormat.class;
		}

		return null;
	}

	/**
	 * Uses the same name matching as getTableColumnFormatClass but returns the customizer panel
	 * class. Unknown names return null, and a null name throws NullPointerException.
	 */
	public static Class getCustomizerClass(String formatName) {
		if (formatName.equals(FORMAT_EDIT)) {
			return EditTableColumnFormatPanel.class;
		} else if (formatName.equals(FORMAT_LOOKUPEDIT)) {
			return LookupEditTableColumnFormatPanel.class;
		} else if (formatName.equals(FORMAT_COMBO)) {
			return ComboTableColumnFormatPanel.class;
		} else if (formatName.equals(FORMAT_CHECKBOX)) {
			return CheckBoxTableColumnFormatPanel.class;
		}
		return null;
	}

	public static TableColumnFormat getTableColumnFormatFromString(String s)
			throws IllegalArgumentException {
		TableColumnFormat cf = null;
		StringTokenizer st = new StringTokenizer(s, ",");
		String formatType = st.nextToken();
		if (formatType == null)
			throw new IllegalArgumentException(
					"TableColumnFormat format is illegal");
		Class formatClass = getTableColumnFormatClass(formatType);
		if (formatClass == null)
			throw new IllegalArgumentException(
					"TableColumnFormat format is illegal: " + formatType);
		try {
			// This needs a public no-argument constructor. If creation fails, the method returns
			// null instead of throwing.
			cf = (TableColumnFormat) formatClass.newInstance();
		} catch (Exception ex) {
			ex.printStackTrace();
			return null;
		}
		cf.load(st);
		return cf;
	}

	public String getTableColumnFormatName() {
		// Subclasses return one of the FORMAT_ names; "NONE" is not a registered name.
		return "NONE";
	}

	public String toString() {
		return "";
	}

	public void load(StringTokenizer st) {
	}

	public BaseTableCellEditor getCellEditor() {
		return editor;
	}

	public BaseTableCellRenderer getCellRenderer() {
		return renderer;
	}

	public void adjustCellRenderer(JComponent c) {
	}

	public Object formatCellValue(Object value) {
		return value;
	}

	public LookupList getLookupList() {
		return null;
	}

	public void setLookupDialogTitle(String t) {
	}
	/**
	 * Nothing is built here, so getCellEditor and getCellRenderer return null for the base class.
	 */
	public void setCellEditorAndRenderer(){
		
	}

}
