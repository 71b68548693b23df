package com.cs.uid.designer.ide.bean;

/**
 * An event of the bean itself and the script function that handles it.
 */
public class HandledBeanEvent {
	String eventName;
	String handlerName;

	public String getEventName() {
		return eventName;
	}

	public void setEventName(String eventName) {
		this.eventName = eventName;
	}

	public String getHandlerName() {
		return handlerName;
	}

	public void setHandlerName(String handlerName) {
		this.handlerName = handlerName;
	}
}
