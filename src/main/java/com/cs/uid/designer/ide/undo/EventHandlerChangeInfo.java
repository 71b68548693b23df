package com.cs.uid.designer.ide.undo;

import com.cs.uid.designer.interfaces.UIComponent;

/**
 * One handler change of an event on several components: each component's old handler, the new
 * one (null when cleared), whether the new handler's function was added, and whether each old
 * handler's empty function was removed.
 */
public class EventHandlerChangeInfo {
	UIComponent[] components;
	String eventName;
	String[] oldValues;
	String newValue;
	boolean bAddedNewHandler;
	boolean[] bRemovedEmptyHandler;

	public EventHandlerChangeInfo(UIComponent[] components, String eventName, String[] oldValues, String newValue,
			boolean bAddedNewHandler, boolean[] bRemovedEmptyHandler) {
		this.components = (UIComponent[]) components.clone();
		this.eventName = eventName;
		this.oldValues = (String[]) oldValues.clone();
		this.newValue = newValue;
		this.bAddedNewHandler = bAddedNewHandler;
		this.bRemovedEmptyHandler = (boolean[]) bRemovedEmptyHandler.clone();
	}

	public UIComponent[] getComponents() {
		return components;
	}

	public UIComponent getComponent(int i) {
		return components[i];
	}

	public String getEventName() {
		return eventName;
	}

	public String getOldValue(int i) {
		return oldValues[i];
	}

	public String getNewValue() {
		return newValue;
	}

	public boolean isAddedNewHandler() {
		return bAddedNewHandler;
	}

	public boolean isRemovedEmptyHandler(int i) {
		return bRemovedEmptyHandler[i];
	}
}
