package com.cs.uid.designer.interfaces;

/**
 * A page of the palette.
 */
public interface UIComponentPalettePage {
	String getName();
}
