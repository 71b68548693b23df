/*
 * A UIRunTimeEvent with the fixed name stateChanged; besides that name it holds only the source.
 */
package com.cs.uid.renderer.java.components.event;

import com.cs.uid.renderer.java.runtime.UIRunTimeEvent;

/**
 * The 'stateChanged' event.
 */
public class StateChangedEvent extends UIRunTimeEvent {
	private static final long serialVersionUID = 1L;

	public StateChangedEvent(Object source) {
		super("stateChanged", source);
	}
}
