package com.cs.ui.propertyEditor;

import com.cs.util.Utils;

import java.awt.Font;

/**
 * Edits a Font as "family,style,size" text, e.g. "Dialog,bold,12".
 */
public class CustomFontEditor extends TextValueEditor {

	String toText(Object value) {
		return Utils.fontToString((Font) value);
	}

	Object fromText(String text) {
		return Utils.fontFromString(text);
	}
}
