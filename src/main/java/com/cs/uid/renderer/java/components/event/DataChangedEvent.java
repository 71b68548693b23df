/*
 * A UIRunTimeEvent named dataChanged with no row or column, unlike TableDataChangedEvent, which
 * shares the name.
 */
package com.cs.uid.renderer.java.components.event;

import com.cs.uid.renderer.java.runtime.UIRunTimeEvent;

/**
 * The 'dataChanged' event.
 */
public class DataChangedEvent extends UIRunTimeEvent {
	private static final long serialVersionUID = 1L;

	public DataChangedEvent(Object source) {
		super("dataChanged", source);
	}
}
