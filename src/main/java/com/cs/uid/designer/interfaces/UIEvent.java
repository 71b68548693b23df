package com.cs.uid.designer.interfaces;

/**
 * An event of a component and the name of its handler function.
 */
public interface UIEvent {
	String getName();

	void setName(String name);

	String getHandlerName();

	void setHandlerName(String name);

	UIComponent getComponent();
}
