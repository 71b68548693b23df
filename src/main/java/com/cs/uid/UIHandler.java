/*
 * Holds one binding from an event name to a handler name for the component that owns it; both
 * names stay null until set, and the component cannot be changed.
 */
package com.cs.uid;

/**
 * An UI definition handler.
 */
public class UIHandler implements IUIHandler {
	String eventName;

	String handlerName;

	UIComponent component;

	/**
	 * The owning component is fixed at construction.
	 */
	public UIHandler(UIComponent component) {
		this.component = component;
	}

	public String getEventName() {
		return eventName;
	}

	public void setEventName(String name) {
		this.eventName = name;
	}

	public String getHandlerName() {
		return handlerName;
	}

	public void setHandlerName(String name) {
		this.handlerName = name;
	}

	public IUIComponent getComponent() {
		return component;
	}
}
