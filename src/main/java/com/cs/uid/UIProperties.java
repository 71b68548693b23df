/*
 * Keeps a component's properties twice: in a list for index order and in a map for lookup by name.
 * add and remove keep the two in step, while newProperty only builds a property tied to the same
 * component and stores nothing.
 */
package com.cs.uid;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * An UI definition properties collection.
 */
public class UIProperties implements IUIProperties {
	ArrayList properties = new ArrayList();
	/**
	 * Name to property, backing getProperty(String).
	 */
	HashMap properties_name_map = new HashMap();
	UIComponent component;

	public UIProperties(UIComponent component) {
		this.component = component;
	}

	public int getPropertyCount() {
		return properties.size();
	}

	public IUIProperty getProperty(int index) {
		return (IUIProperty) properties.get(index);
	}

	public IUIProperty getProperty(String name) {
		return (IUIProperty) properties_name_map.get(name);
	}

	public IUIProperty newProperty() {
		return new UIProperty(component);
	}

	/**
	 * Properties are keyed by name, and a second property of the same name throws
	 * IllegalArgumentException.
	 */
	public void add(IUIProperty p) {
		if (properties_name_map.get(p.getName()) != null)
			throw new IllegalArgumentException("Property '" + p.getName() + "' already exist!.");
		properties.add(p);
		properties_name_map.put(p.getName(), p);
	}

	public void remove(IUIProperty p) {
		// The map entry is dropped only when the list really held p.
		if (properties.remove(p))
			properties_name_map.remove(p.getName());
	}
}
