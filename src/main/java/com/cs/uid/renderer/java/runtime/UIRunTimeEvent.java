package com.cs.uid.renderer.java.runtime;

import java.util.EventObject;

/**
 * An event of a form control, named as the UID names it ("clicked", "updated", ...). Script
 * handlers get it as their argument.
 */
public class UIRunTimeEvent extends EventObject {
	private static final long serialVersionUID = 1L;
	String name;

	public UIRunTimeEvent(String name, Object source) {
		super(source);
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public String toString() {
		return "Event " + name + " from " + getSource();
	}
}
