package com.cs.uid.renderer.java.components;

import java.beans.BeanDescriptor;
import java.beans.PropertyDescriptor;

public class ButtonWrapperBeanInfo extends CSBeanInfo {
	private static final Class classButtonWrapper;
	static Class cachedClass;

	static {
		// Resolves ButtonWrapper by name once; a missing class surfaces as NoClassDefFoundError.
		Class cls = cachedClass;
		if (cls == null) {
			try {
				cls = Class.forName("com.cs.uid.renderer.java.components.ButtonWrapper");
			} catch (ClassNotFoundException e) {
				throw new NoClassDefFoundError(e.getMessage());
			}
			cachedClass = cls;
		}
		classButtonWrapper = cls;
	}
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
