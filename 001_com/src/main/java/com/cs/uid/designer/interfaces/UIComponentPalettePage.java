package com.cs.uid.designer.interfaces;

/**
 * A page of the palette.
 */
public interface UIComponentPalettePage {
	void addItem(UIComponentPaletteItem item);

	void removeItem(UIComponentPaletteItem item);

	UIComponentPaletteItem getSelectedItem();

	String getName();
}
