package com.cs.uid.renderer.java.components.event;

import com.cs.uid.renderer.java.runtime.UIRunTimeEvent;

/**
 * The 'dataChanged' event of a table: the first changed row, the column and the kind of change
 * (javax.swing.event.TableModelEvent INSERT, UPDATE or DELETE).
 */
public class TableDataChangedEvent extends UIRunTimeEvent {
	private static final long serialVersionUID = 1L;
	int row;
	int column;
	int type;

	public TableDataChangedEvent(Object source, int row, int column, int type) {
		super("dataChanged", source);
		this.row = row;
		this.column = column;
		this.type = type;
	}

	public int getRow() {
		return row;
	}

	public int getColumn() {
		return column;
	}

	public int getType() {
		return type;
	}
}
