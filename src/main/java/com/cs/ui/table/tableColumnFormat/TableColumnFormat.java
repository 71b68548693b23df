package com.cs.ui.table.tableColumnFormat;

import com.cs.ui.lookup.LookupList;

import java.util.StringTokenizer;

import javax.swing.JComponent;

/**
 * Base column format with no-op defaults. Subclasses are selected by the name returned from
 * getTableColumnFormatName.
 */
public class TableColumnFormat {
	public final static EditTableColumnFormat DEFAULT_TABLE_COLUMN_FORMAT = new EditTableColumnFormat();
	public final static String FORMAT_EDIT = "EDIT";
	public final static String FORMAT_LOOKUPEDIT = "LOOKUPEDIT";
	public final static String FORMAT_COMBO = "COMBO";
	public final static String FORMAT_CHECKBOX = "CHECKBOX";

	/**
	 * The getter below returns this array itself, not a copy.
	 */
	final public static Object[] avaliableTableColumnFormatNames = {
			FORMAT_EDIT, FORMAT_LOOKUPEDIT, FORMAT_COMBO, FORMAT_CHECKBOX };

	public static Object[] getAvaliableTableColumnFormatNames() {
		return avaliableTableColumnFormatNames;
	}

	/**
	 * Both stay null until a subclass's setCellEditorAndRenderer runs.
	 * getTableColumnFormatFromString does not call it.
	 */
	BaseTableCellEditor editor;
	BaseTableCellRenderer renderer;

	static Class editFormatClass;
	static Class lookupEditFormatClass;
	static Class comboFormatClass;
	static Class checkBoxFormatClass;

	static Class editPanelClass;
	static Class lookupEditPanelClass;
	static Class comboPanelClass;
	static Class checkBoxPanelClass;

	/**
	 * Maps a format name to its class, looked up by name once and cached in a static field.
	 * Unknown names return null. A null name throws NullPointerException. A missing class surfaces
	 * as NoClassDefFoundError.
	 */
	public static Class getTableColumnFormatClass(String formatName)
			throws IllegalArgumentException {
		if (formatName.equals(FORMAT_EDIT)) {
			Class c = editFormatClass;
			if (c == null) {
				try {
					c = Class
							.forName("com.cs.ui.table.tableColumnFormat.EditTableColumnFormat");
				} catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError(e.getMessage());
				}
				editFormatClass = c;
			}
			return c;
		} else if (formatName.equals(FORMAT_LOOKUPEDIT)) {
			Class c = lookupEditFormatClass;
			if (c == null) {
				try {
					c = Class
							.forName("com.cs.ui.table.tableColumnFormat.LookupEditTableColumnFormat");
				} catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError(e.getMessage());
				}
				lookupEditFormatClass = c;
			}
			return c;
		} else if (formatName.equals(FORMAT_COMBO)) {
			Class c = comboFormatClass;
			if (c == null) {
				try {
					c = Class
							.forName("com.cs.ui.table.tableColumnFormat.ComboTableColumnFormat");
				} catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError(e.getMessage());
				}
				comboFormatClass = c;
			}
			return c;
		} else if (formatName.equals(FORMAT_CHECKBOX)) {
			Class c = checkBoxFormatClass;
			if (c == null) {
				try {
					c = Class
							.forName("com.cs.ui.table.tableColumnFormat.CheckBoxTableColumnFormat");
				} catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError(e.getMessage());
				}
				checkBoxFormatClass = c;
			}
			return c;

		}

		return null;
	}

	/**
	 * Same scheme as getTableColumnFormatClass, but for the settings panel of each format.
	 */
	public static Class getCustomizerClass(String formatName) {
		if (formatName.equals(FORMAT_EDIT)) {
			Class c = editPanelClass;
			if (c == null) {
				try {
					c = Class
							.forName("com.cs.ui.table.tableColumnFormat.EditTableColumnFormatPanel");
				} catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError(e.getMessage());
				}
				editPanelClass = c;
			}
			return c;
		} else if (formatName.equals(FORMAT_LOOKUPEDIT)) {
			Class c = lookupEditPanelClass;
			if (c == null) {
				try {
					c = Class
							.forName("com.cs.ui.table.tableColumnFormat.LookupEditTableColumnFormatPanel");
				} catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError(e.getMessage());
				}
				lookupEditPanelClass = c;
			}
			return c;
		} else if (formatName.equals(FORMAT_COMBO)) {
			Class c = comboPanelClass;
			if (c == null) {
				try {
					c = Class
							.forName("com.cs.ui.table.tableColumnFormat.ComboTableColumnFormatPanel");
				} catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError(e.getMessage());
				}
				comboPanelClass = c;
			}
			return c;
		} else if (formatName.equals(FORMAT_CHECKBOX)) {
			Class c = checkBoxPanelClass;
			if (c == null) {
				try {
					c = Class
							.forName("com.cs.ui.table.tableColumnFormat.CheckBoxTableColumnFormatPanel");
				} catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError(e.getMessage());
				}
				checkBoxPanelClass = c;
			}
			return c;
		}
		return null;
	}

	/**
	 * The first comma-separated token is the format name, and the rest go to the new instance's
	 * load. Example: "LOOKUPEDIT,..." creates a LookupEditTableColumnFormat and passes it the
	 * tokenizer positioned after "LOOKUPEDIT". An empty string throws NoSuchElementException from
	 * nextToken.
	 */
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
			// Needs an accessible no-argument constructor. If instantiation fails, the trace is
			// printed and null is returned instead of an exception.
			cf = (TableColumnFormat) formatClass.newInstance();
		} catch (Exception ex) {
			ex.printStackTrace();
			return null;
		}
		cf.load(st);
		return cf;
	}

	public String getTableColumnFormatName() {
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
	public void setCellEditorAndRenderer(){
		
	}

}
