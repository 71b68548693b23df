/*
 * Lists a model's selected nodes by index, lets nodes be added, removed or tested, and tells
 * registered listeners when the selection changes.
 */
package com.cs.uid.designer.interfaces;

import com.cs.uid.designer.interfaces.event.UIModelSelectionListener;

/**
 * The selected nodes of a model, in selection order.
 */
public interface UIModelSelection {
	int getSelectedItemCount();

	UIModelNode getSelectedNode(int index);

	void clear();

	void add(UIModelNode n);

	void remove(UIModelNode n);

	boolean isSelected(UIModelNode n);

	void addUIModelSelectionListener(UIModelSelectionListener l);

	void removeUIModelSelectionListener(UIModelSelectionListener l);

	void fireSelectionChanged();

	/**
	 * Sets whether selection changes notify listeners.
	 */
	void setFireSelectionChanged(boolean fireChanged);
}
