/*
 * Describes FormattedEdit to bean tools: a descriptor marking it as a non-container, and
 * descriptors for seven properties built in a fixed order. The format property is the only one
 * given a dedicated editor class.
 */
package com.cs.ui.formattedEdit;

import java.beans.BeanDescriptor;
import java.beans.PropertyDescriptor;
import java.util.ArrayList;

import javax.swing.beaninfo.SwingBeanInfo;

import com.cs.ui.propertyEditor.EditFormatPropertyEditor;

/**
 * Bean metadata for FormattedEdit, exposing only the properties listed in getPropertyDescriptors.
 */
public class FormattedEditBeanInfo extends SwingBeanInfo {

	private static final Class classFormattedEdit = FormattedEdit.class;

	public BeanDescriptor getBeanDescriptor() {
		// Marks the component as not accepting child components.
		return createBeanDescriptor(classFormattedEdit, new Object[] {
				"isContainer", Boolean.FALSE, });
	}

	/**
	 * Binds every descriptor to FormattedEdit, so callers pass only the property name and
	 * attribute pairs.
	 */
	private PropertyDescriptor createPropertyDescriptor(String name,
			Object[] values) {

		return super.createPropertyDescriptor(classFormattedEdit, name, values);

	}

	public PropertyDescriptor[] getPropertyDescriptors() {
		ArrayList vpDesc = new ArrayList();
		PropertyDescriptor p;
		// Each name must match a getter/setter pair on FormattedEdit, e.g. readOnly to
		// isReadOnly/setReadOnly.
		p = createPropertyDescriptor("text", new Object[] {});
		vpDesc.add(p);
		p = createPropertyDescriptor("format", new Object[] {});
		// Set after creation and before the descriptor is added to the list.
		p.setPropertyEditorClass(EditFormatPropertyEditor.class);
		vpDesc.add(p);
		p = createPropertyDescriptor("background", new Object[] {});
		vpDesc.add(p);
		p = createPropertyDescriptor("foreground", new Object[] {});
		vpDesc.add(p);
		p = createPropertyDescriptor("font", new Object[] {});
		vpDesc.add(p);
		p = createPropertyDescriptor("readOnly", new Object[] {});
		vpDesc.add(p);
		p = createPropertyDescriptor("tabOrder", new Object[] {});
		vpDesc.add(p);
		// The array is sized from the list so toArray fills it in place, keeping insertion order
		// with text first and tabOrder last.
		PropertyDescriptor[] pDesc = new PropertyDescriptor[vpDesc.size()];
		vpDesc.toArray(pDesc);
		return pDesc;

	}
}
