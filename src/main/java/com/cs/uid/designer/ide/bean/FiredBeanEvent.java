package com.cs.uid.designer.ide.bean;

/**
 * An event the bean fires.
 */
public class FiredBeanEvent {
	String name;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
