package com.cs.uid;

/**
 * A property of a bean form: its name, its type (boolean, int, string or none) and the control
 * property it maps to ("control.property", or none).
 */
public interface IUIBeanProperty {
	String getName();

	String getType();

	String getMapsTo();
}
