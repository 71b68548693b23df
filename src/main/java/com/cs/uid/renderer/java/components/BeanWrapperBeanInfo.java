/*
 * Describes BeanWrapper to the CSBeanInfo helpers as a container that fires an "init" event and
 * exposes only a "size" property.
 */
package com.cs.uid.renderer.java.components;

import java.beans.BeanDescriptor;
import java.beans.PropertyDescriptor;

public class BeanWrapperBeanInfo extends CSBeanInfo {
	private static final Class classBeanWrapper = BeanWrapper.class;
	public BeanDescriptor getBeanDescriptor() {
		// The info array alternates keys and values: isContainer maps to TRUE, and events maps to
		// an array of event names.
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
