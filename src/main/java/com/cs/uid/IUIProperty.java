package com.cs.uid;

/**
 * A property of a component: its name and its value as text.
 */
public interface IUIProperty {
	String getName();

	void setName(String name);

	String getValue();

	void setValue(String value);
}
