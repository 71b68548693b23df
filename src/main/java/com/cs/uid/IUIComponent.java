package com.cs.uid;

/**
 * A node of the component tree: an id, a class name, properties, handlers and children.
 */
public interface IUIComponent {
	String getID();

	void setID(String id);

	String getClazz();

	void setClazz(String clazz);

	IUIProperties getProperties();

	IUIHandlers getHandlers();

	int getChildCount();

	IUIComponent getChild(int index);

	/**
	 * The component of that id in this subtree, this one included; null when absent.
	 */
	IUIComponent getChild(String id);

	void add(IUIComponent c);
}
