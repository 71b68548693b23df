package com.cs.uid.designer.interfaces;

import com.cs.uid.designer.interfaces.event.UIComponentPaletteListener;

/**
 * The component palette: pages of tools, one of which may be chosen.
 */
public interface UIComponentPalette {
	void clearSelection();

	UIComponentPaletteItem getSelectedItem();

	void addUIComponentPaletteListener(UIComponentPaletteListener l);

	void removeUIComponentPaletteListener(UIComponentPaletteListener l);
}
