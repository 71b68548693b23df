/*
 * A UIRunTimeEvent whose name is fixed to updated, holding nothing but the firing source.
 */
package com.cs.uid.renderer.java.components.event;

import com.cs.uid.renderer.java.runtime.UIRunTimeEvent;

/**
 * The 'updated' event.
 */
public class UpdatedEvent extends UIRunTimeEvent {
	private static final long serialVersionUID = 1L;

	public UpdatedEvent(Object source) {
		super("updated", source);
	}
}
