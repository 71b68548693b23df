package com.cs.uid.designer.interfaces;

/**
 * A palette tool: the component type it places.
 */
public interface UIComponentPaletteItem {
	String getComponentType();

	String getName();
}
