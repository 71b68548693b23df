/*
 * A UIRunTimeEvent with its name fixed to clicked, holding nothing beyond the firing source.
 */
package com.cs.uid.renderer.java.components.event;

import com.cs.uid.renderer.java.runtime.UIRunTimeEvent;

/**
 * The 'clicked' event.
 */
public class ClickedEvent extends UIRunTimeEvent {
	private static final long serialVersionUID = 1L;

	public ClickedEvent(Object source) {
		super("clicked", source);
	}
}
