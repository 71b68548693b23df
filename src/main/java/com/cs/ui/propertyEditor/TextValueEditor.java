package com.cs.ui.propertyEditor;

/**
 * A text field editor for a value with a string form, such as "x,y,w,h" for a Rectangle. Text
 * that cannot be read gives the last value set.
 */
abstract class TextValueEditor extends SwingStringEditor {

	abstract String toText(Object value);

	abstract Object fromText(String text);

	public void setValue(Object value) {
		oldValue = value;
		if (value == null || value.equals(UNDETERMINED_PROPERTY_STATE))
			super.setValue(value);
		else
			super.setValue(toText(value));
	}

	public Object getValue() {
		Object value = super.getValue();
		if (value == null || value.equals(UNDETERMINED_PROPERTY_STATE))
			return value;
		try {
			return fromText(value.toString());
		} catch (Exception ex) {
			return oldValue;
		}
	}

	public String getAsText() {
		Object value = getValue();
		if (value == null || value.equals(UNDETERMINED_PROPERTY_STATE))
			return null;
		return toText(value);
	}

	public void setAsText(String text) {
		try {
			setValue(fromText(text));
		} catch (Exception ex) {
			throw new IllegalArgumentException(text);
		}
	}
}
