package com.cs.uid.renderer.java.components;

import java.beans.BeanDescriptor;
import java.beans.PropertyDescriptor;

public class ComboWrapperBeanInfo extends CSBeanInfo {
	private static final Class classComboWrapper = ComboWrapper.class;
	public BeanDescriptor getBeanDescriptor() {
		return createBeanDescriptor(classComboWrapper,new Object[]{

			"events", new Object[]{"selChanged"}});
	}
	public PropertyDescriptor[] getPropertyDescriptors() {
		// Each name matches a getter/setter pair on ComboWrapper, e.g. "editable" with
		// isEditable/setEditable. The single declared event is "selChanged".
		return  createPropertyDescriptors (classComboWrapper, new String[] {
			"background", // no info array
			"foreground", // no info array
			"editable", // no info array
			"tabOrder", // no info array
			"lookupDataSource", // no info array
		});
	}
}
