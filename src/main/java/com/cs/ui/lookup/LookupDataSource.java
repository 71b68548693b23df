package com.cs.ui.lookup;

import java.util.StringTokenizer;

/**
 * Names a lookup file and its columns: the column whose value a pick returns, the column shown in
 * the lookup edit, and the columns the lookup dialog lists (';' between them, "*" for all). The
 * saved form is these four, comma separated: "cities.txt,code,name,code;name". An empty source
 * (no file) is written ",,,".
 */
public class LookupDataSource {
	String fileName = "";
	String columnName = "";
	String displayFieldName = "";
	String dialogColumns = "*";

	public LookupDataSource() {
	}

	public LookupDataSource(String fileName, String columnName, String displayFieldName, String dialogColumns) {
		this.fileName = fileName;
		this.columnName = columnName;
		this.displayFieldName = displayFieldName;
		this.dialogColumns = dialogColumns;
	}

	public static LookupDataSource getLookupDataSourceFromString(String s) {
		return getLookupDataSourceFromString(new StringTokenizer(s, ","));
	}

	/**
	 * Takes the source's tokens from st; null when none are left.
	 */
	public static LookupDataSource getLookupDataSourceFromString(StringTokenizer st) {
		if (!st.hasMoreTokens())
			return null;
		LookupDataSource lds = new LookupDataSource();
		lds.fileName = st.nextToken();
		if (st.hasMoreTokens())
			lds.columnName = st.nextToken();
		lds.displayFieldName = st.hasMoreTokens() ? st.nextToken() : lds.columnName;
		if (st.hasMoreTokens())
			lds.dialogColumns = st.nextToken();
		return lds;
	}

	/**
	 * An empty field would be lost when read back, so the display field falls back to the column
	 * and the dialog columns to "*".
	 */
	public String toString() {
		if (isEmpty())
			return ",,,";
		return fileName + "," + columnName + "," + getDisplayFieldName() + "," + getDialogColumns();
	}

	public boolean equals(Object o) {
		if (!(o instanceof LookupDataSource))
			return false;
		return toString().equals(o.toString());
	}

	public int hashCode() {
		return toString().hashCode();
	}

	public boolean isEmpty() {
		return fileName == null || fileName.length() == 0;
	}

	public String getFileName() {
		return fileName;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	public String getColumnName() {
		return columnName;
	}

	public String getDisplayFieldName() {
		return displayFieldName == null || displayFieldName.length() == 0 ? columnName : displayFieldName;
	}

	public String getDialogColumns() {
		return dialogColumns == null || dialogColumns.length() == 0 ? "*" : dialogColumns;
	}
}
