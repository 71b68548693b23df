package com.cs.ui.propertyEditor;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyDescriptor;
import java.util.ArrayList;

import javax.swing.JComboBox;

/**
 * A combo over the descriptor's "enumerationValues", given in threes: display name, value and
 * the text used in code. The combo shows the names; the editor's value is the chosen value.
 */
public class SwingEnumEditor extends SwingEditorSupport {
	JComboBox combo = new JComboBox();
	ArrayList values = new ArrayList();
	boolean bSetting = false;

	public SwingEnumEditor() {
		combo.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				int i = combo.getSelectedIndex();
				if (!bSetting && i >= 0 && i < values.size())
					SwingEnumEditor.super.setValue(values.get(i));
			}
		});
	}

	public void init(PropertyDescriptor descriptor) {
		Object[] enumValues = (Object[]) descriptor.getValue("enumerationValues");
		bSetting = true;
		combo.removeAllItems();
		values.clear();
		for (int i = 0; enumValues != null && i + 1 < enumValues.length; i += 3) {
			combo.addItem(enumValues[i]);
			values.add(enumValues[i + 1]);
		}
		bSetting = false;
	}

	/**
	 * A value not in the list (the undetermined state) leaves no item chosen.
	 */
	public void setValue(Object value) {
		bSetting = true;
		combo.setSelectedIndex(values.indexOf(value));
		bSetting = false;
		super.setValue(value);
	}

	public Component getCustomEditor() {
		return combo;
	}
}
