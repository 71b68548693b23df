/*
 * Holds an event name and the name of the function that handles it, both set once by the
 * constructor and only read afterwards.
 */
package com.cs.uid;

/**
 * An UI definition bean handled event.
 */
public class UIBeanHandledEvent implements IUIBeanHandledEvent {
	String eventName;
	String handlerName;

	public UIBeanHandledEvent(String eventName, String handlerName) {
		this.eventName = eventName;
		this.handlerName = handlerName;
	}

	public String getEventName() {
		return eventName;
	}

	public String getHandlerName() {
		return handlerName;
	}
}
