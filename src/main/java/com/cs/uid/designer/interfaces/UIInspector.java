package com.cs.uid.designer.interfaces;

/**
 * The property inspector.
 */
public interface UIInspector {
	void setModel(UIModel model);
}
