package com.cs.ui.lookup;

import java.util.HashMap;

/**
 * One row of a lookup file: column name to value. It shows as the value of its source's column.
 */
public class LookupData {
	HashMap values = new HashMap();
	String columnName;

	LookupData(String columnName) {
		this.columnName = columnName;
	}

	public String get(String fieldName) {
		return (String) values.get(fieldName);
	}

	public String toString() {
		String value = get(columnName);
		return value == null ? "" : value;
	}
}
