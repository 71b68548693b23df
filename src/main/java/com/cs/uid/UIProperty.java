/*
 * Holds a mutable name and text value pair, plus the component it was made for. A null value means
 * the property has no text.
 */
package com.cs.uid;

/**
 * An UI definition property.
 */
public class UIProperty implements IUIProperty {
	String name;
	String value;
	UIComponent component;

	public UIProperty(UIComponent component) {
		this.component = component;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}
}
