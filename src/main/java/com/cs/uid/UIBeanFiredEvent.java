package com.cs.uid;

/**
 * An UI definition bean fired event.
 */
public class UIBeanFiredEvent implements IUIBeanFiredEvent {
	String name;

	public UIBeanFiredEvent(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}
}
