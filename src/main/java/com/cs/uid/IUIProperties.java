package com.cs.uid;

/**
 * The properties of a component, in the order they were added.
 */
public interface IUIProperties {
	int getPropertyCount();

	IUIProperty getProperty(int index);

	/**
	 * null when the component has no property of that name.
	 */
	IUIProperty getProperty(String name);

	/**
	 * Only builds the property; add stores it.
	 */
	IUIProperty newProperty();

	void add(IUIProperty p);

	void remove(IUIProperty p);
}
