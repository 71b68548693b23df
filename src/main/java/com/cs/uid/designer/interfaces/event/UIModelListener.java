package com.cs.uid.designer.interfaces.event;

import com.cs.uid.designer.interfaces.UIModelNode;

import java.util.EventListener;

/**
 * Told of the changes of a model: nodes added, removed or changed, and model properties such as
 * "behaviorScript".
 */
public interface UIModelListener extends EventListener {
	void nodeAdded(UIModelNode n);

	void nodeRemoved(UIModelNode oldParent, UIModelNode n);

	void nodeChanged(UIModelNode n);

	void modelPropertyChanged(String propertyName);
}
