package com.cs.uid;

/**
 * An event of a component and the script function that handles it.
 */
public interface IUIHandler {
	String getEventName();

	void setEventName(String name);

	String getHandlerName();

	void setHandlerName(String name);

	IUIComponent getComponent();
}
