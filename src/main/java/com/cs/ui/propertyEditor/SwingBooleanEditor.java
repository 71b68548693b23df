/*
 * Edits a boolean property with a check box whose label shows the current value or "Undetermined".
 * Checking the box stores TRUE, clearing it stores FALSE, setValue pushes a stored value back into
 * the box, and getValue reads the box itself unless the undetermined marker is stored.
 */
package com.cs.ui.propertyEditor;

import java.awt.Component;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JCheckBox;

public class SwingBooleanEditor extends SwingEditorSupport {

	private JCheckBox checkbox = new JCheckBox();

	public SwingBooleanEditor() {
		super();
		checkbox.addItemListener(new ItemListener() {
			public void itemStateChanged(ItemEvent evt) {
				if (evt.getStateChange() == ItemEvent.SELECTED) {
					setValue(Boolean.TRUE);
				} else if (getValue() != UNDETERMINED_PROPERTY_STATE) {
					// the box is cleared to show the undetermined state, which stays
					setValue(Boolean.FALSE);
				}
			}
		});
	}

	@Override
	public void setValue(Object value) {
		// Stored before the box is touched, so the item listener fired by the changes below
		// already sees the new value.
		super.setValue(value);
		if (value != null) {
			try {
				if (value == UNDETERMINED_PROPERTY_STATE) {
					// Clearing the box fires the listener, which finds the marker already stored
					// and so keeps it.
					checkbox.setSelected(false);
					checkbox.setText("Undetermined");
				} else {
					checkbox.setText(value.toString());
					// A selection change fires the listener, which calls back here with the same
					// value; this check then stops the chain. A non-Boolean value fails the cast
					// and is only printed, after being stored and shown as text.
					if (checkbox.isSelected() != ((Boolean) value).booleanValue()) {
						checkbox.setSelected(((Boolean) value).booleanValue());
					}
				}
			}
			catch (Exception ex) {
				ex.printStackTrace();
			}
		}
	}

	public Component getCustomEditor() {
		return checkbox;
	}

	@Override
	public Object getValue() {
		if (super.getValue() == UNDETERMINED_PROPERTY_STATE) {
			return super.getValue();
		}
		// Builds a new Boolean from the box on each call.
		return new Boolean(checkbox.isSelected());
	}

}
