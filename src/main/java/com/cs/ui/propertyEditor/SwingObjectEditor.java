package com.cs.ui.propertyEditor;

import java.awt.Component;

import javax.swing.JTextField;

/**
 * Shows a value of a type without an editor of its own, read-only.
 */
public class SwingObjectEditor extends SwingEditorSupport {
	JTextField tf = new JTextField();

	public SwingObjectEditor() {
		tf.setEditable(false);
	}

	public void setValue(Object value) {
		super.setValue(value);
		tf.setText(value == null ? "" : value.toString());
	}

	public Component getCustomEditor() {
		return tf;
	}
}
