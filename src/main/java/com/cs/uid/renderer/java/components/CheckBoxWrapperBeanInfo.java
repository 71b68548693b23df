/*
 * Tells the CSBeanInfo helpers that CheckBoxWrapper fires "stateChanged" and exposes selected,
 * foreground, text and tabOrder. tabOrder is backed by a field; the other properties are read from
 * the checkbox itself.
 */
package com.cs.uid.renderer.java.components;

import java.beans.BeanDescriptor;
import java.beans.PropertyDescriptor;

public class CheckBoxWrapperBeanInfo extends CSBeanInfo {
	private static final Class classCheckBoxWrapper = CheckBoxWrapper.class;
	public BeanDescriptor getBeanDescriptor() {
		return createBeanDescriptor(classCheckBoxWrapper,new Object[]{

			"events", new Object[]{"stateChanged"}});
	}
	public PropertyDescriptor[] getPropertyDescriptors() {
		return  createPropertyDescriptors (classCheckBoxWrapper, new String[] {
			"selected", // no info array
			"foreground", // no info array
			"text", // no info array
			"tabOrder", // no info array
		});
	}
}
