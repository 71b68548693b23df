/*
 * Records one property change of one component for undo; the constructor sets all four fields and
 * only getters read them, and tabOrderListModel gathers one per changed component into a
 * PropertySetAction.
 */
package com.cs.uid.designer.ide.undo;

import com.cs.uid.designer.interfaces.UIComponent;

/**
 * One property change of one component: its old and its new value.
 */
public class PropertyChangeInfo {
	UIComponent component;
	String propertyName;
	/**
	 * Stored as given, not copied.
	 */
	Object oldValue;
	Object newValue;

	public PropertyChangeInfo(UIComponent component, String propertyName, Object oldValue, Object newValue) {
		this.component = component;
		this.propertyName = propertyName;
		this.oldValue = oldValue;
		this.newValue = newValue;
	}

	public UIComponent getComponent() {
		return component;
	}

	public String getPropertyName() {
		return propertyName;
	}

	public Object getOldValue() {
		return oldValue;
	}

	public Object getNewValue() {
		return newValue;
	}
}
