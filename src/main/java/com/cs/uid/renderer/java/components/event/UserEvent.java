package com.cs.uid.renderer.java.components.event;

import com.cs.uid.renderer.java.runtime.UIRunTimeEvent;

/**
 * An event that a bean form declares and fires itself.
 */
public class UserEvent extends UIRunTimeEvent {
	private static final long serialVersionUID = 1L;

	public UserEvent(String eventName, Object source) {
		super(eventName, source);
	}
}
