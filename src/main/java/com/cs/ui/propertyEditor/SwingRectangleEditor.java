/*
 * Supplies only the text conversions. TextValueEditor does the rest, including falling back to the
 * last value on unreadable text.
 */
package com.cs.ui.propertyEditor;

import com.cs.util.Utils;

import java.awt.Rectangle;

/**
 * Edits a Rectangle as "x,y,width,height" text.
 */
public class SwingRectangleEditor extends TextValueEditor {

	String toText(Object value) {
		return Utils.rectangleToString((Rectangle) value);
	}

	Object fromText(String text) {
		return Utils.rectangleFromString(text);
	}
}
