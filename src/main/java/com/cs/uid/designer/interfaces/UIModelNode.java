package com.cs.uid.designer.interfaces;

/**
 * A node of the designed UI's tree, owning one component.
 */
public interface UIModelNode {
	String getDisplayName();

	void setDisplayName(String name);

	UIModelNode getRoot();

	int getChildCount();

	int getChildIndex(UIModelNode childNode);

	UIModelNode getChild(int index);

	/**
	 * The node of that component name in this subtree, this one included; null when absent.
	 */
	UIModelNode getChild(String name);

	void add(UIModelNode n);

	void insert(UIModelNode n, int index);

	void remove(UIModelNode n);

	UIModelNode getParent();

	UIComponent getComponent();

	UIModel getModel();

	void fireChanged();
}
