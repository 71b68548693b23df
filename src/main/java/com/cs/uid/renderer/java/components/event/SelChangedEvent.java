/*
 * A UIRunTimeEvent with the fixed name selChanged; besides that name it holds only the source.
 */
package com.cs.uid.renderer.java.components.event;

import com.cs.uid.renderer.java.runtime.UIRunTimeEvent;

/**
 * The 'selChanged' event.
 */
public class SelChangedEvent extends UIRunTimeEvent {
	private static final long serialVersionUID = 1L;

	public SelChangedEvent(Object source) {
		super("selChanged", source);
	}
}
