package com.cs.uid.designer.ide.bean;

/**
 * A property of the bean: its name, its type and the control property it maps to
 * ("control.property"); an empty type or mapping is none.
 */
public class BeanProperty {
	String name;
	String type;
	String mapsTo;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getMapsTo() {
		return mapsTo;
	}

	public void setMapsTo(String mapsTo) {
		this.mapsTo = mapsTo;
	}
}
