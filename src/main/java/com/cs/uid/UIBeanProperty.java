/*
 * Stores a bean property's name, type and mapsTo exactly as given to the constructor; any of them
 * may be null.
 */
package com.cs.uid;

/**
 * An UI definition bean property.
 */
public class UIBeanProperty implements IUIBeanProperty {
	String name;
	String type;
	String mapsTo;

	public UIBeanProperty(String name, String type, String mapsTo) {
		this.name = name;
		this.type = type;
		this.mapsTo = mapsTo;
	}

	public String getName() {
		return name;
	}

	public String getType() {
		return type;
	}

	public String getMapsTo() {
		return mapsTo;
	}
}
