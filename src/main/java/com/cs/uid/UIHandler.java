package com.cs.uid;

/**
 * An UI definition handler.
 */
public class UIHandler implements IUIHandler {
	/**
	 * Holds the event name; see getEventName.
	 */
	String name;

	String handlerName;

	UIComponent component;

	/**
	 * The owning component is fixed at construction.
	 */
	public UIHandler(UIComponent component) {
		this.component = component;
	}

	public String getEventName() {
		return name;
	}

	public void setEventName(String name) {
		this.name = name;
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
