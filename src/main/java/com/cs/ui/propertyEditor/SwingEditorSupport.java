package com.cs.ui.propertyEditor;

import java.beans.PropertyDescriptor;
import java.beans.PropertyEditorSupport;

/**
 * Base of the designer's property editors: keeps the value, tells the listeners of each setValue
 * and offers a custom editor component.
 */
public class SwingEditorSupport extends PropertyEditorSupport {
	/**
	 * The value shown when the selected components differ in a property. A String, so it stays
	 * equal to itself after a toString.
	 */
	public static final Object UNDETERMINED_PROPERTY_STATE = "<Undetermined>";
	/**
	 * The last value given, for editors that fall back to it when their text cannot be read.
	 */
	protected Object oldValue;

	public boolean supportsCustomEditor() {
		return true;
	}

	/**
	 * Called with the property's descriptor before the editor is shown; nothing to do here.
	 */
	public void init(PropertyDescriptor descriptor) {
	}
}
