package com.cs.uid.designer.interfaces.event;

import com.cs.uid.designer.interfaces.UIComponentPaletteItem;

import java.util.EventListener;

/**
 * Told when another palette tool is chosen; null is the selection tool.
 */
public interface UIComponentPaletteListener extends EventListener {
	void selectionChanged(UIComponentPaletteItem item);
}
