/*
 * A UIRunTimeEvent whose name is fixed to beforeShow; it carries only the source that fires it.
 */
package com.cs.uid.renderer.java.components.event;

import com.cs.uid.renderer.java.runtime.UIRunTimeEvent;

/**
 * The 'beforeShow' event.
 */
public class BeforeShowEvent extends UIRunTimeEvent {
	private static final long serialVersionUID = 1L;

	public BeforeShowEvent(Object source) {
		super("beforeShow", source);
	}
}
