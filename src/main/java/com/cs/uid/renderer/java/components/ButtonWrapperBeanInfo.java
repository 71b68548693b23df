package com.cs.uid.renderer.java.components;

import java.beans.BeanDescriptor;
import java.beans.PropertyDescriptor;

public class ButtonWrapperBeanInfo extends CSBeanInfo {
	private static final Class classButtonWrapper = ButtonWrapper.class;
	public BeanDescriptor getBeanDescriptor() {
		return createBeanDescriptor(classButtonWrapper,new Object[]{

			"events", new Object[]{"clicked"}});
	}
	public PropertyDescriptor[] getPropertyDescriptors() {
		// Each name matches a get/set pair on ButtonWrapper, e.g. "tabOrder" with
		// getTabOrder/setTabOrder.
		return  createPropertyDescriptors (classButtonWrapper, new String[] {
			"background", // no info array
			"foreground", // no info array
			"text", // no info array
			"tabOrder", // no info array
			"image", // no info array
			"tooltip", // no info array
		});
	}
}
