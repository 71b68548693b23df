package com.cs.uid.renderer.java.components;

import java.beans.BeanDescriptor;
import java.beans.PropertyDescriptor;

public class BeanWrapperBeanInfo extends CSBeanInfo {
	private static final Class classBeanWrapper;
	static Class cachedClass;

	static {
		// Resolves BeanWrapper by name once. If it is missing, loading this BeanInfo fails with
		// NoClassDefFoundError.
		Class cls = cachedClass;
		if (cls == null) {
			try {
				cls = Class.forName("com.cs.uid.renderer.java.components.BeanWrapper");
			} catch (ClassNotFoundException e) {
				throw new NoClassDefFoundError(e.getMessage());
			}
			cachedClass = cls;
		}
		classBeanWrapper = cls;
	}
	public BeanDescriptor getBeanDescriptor() {
		// Marks the bean as a container with the single event "init". The only property exposed is
		// "size".
		return createBeanDescriptor(classBeanWrapper,new Object[]{

			"isContainer", // Boolean
			Boolean.TRUE,

			"events", new Object[]{"init"}});
	}
	public PropertyDescriptor[] getPropertyDescriptors() {
		return  createPropertyDescriptors (classBeanWrapper, new String[] {
			"size", // no info array
		});
	}
}
