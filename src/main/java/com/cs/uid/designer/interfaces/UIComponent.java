package com.cs.uid.designer.interfaces;

import com.cs.uid.renderer.java.components.ComponentWrapper;

/**
 * The component of a node: its name and type, its events and its wrapper.
 */
public interface UIComponent {
	String getType();

	void setType(String type);

	String getName();

	void setName(String name);

	UIModelNode getNode();

	UIEvent[] getEvents();

	UIEvent getEvent(String name);

	ComponentWrapper getWrapper();
}
