/*
 * Describes ComponentWrapper to bean introspection with a descriptor from the inherited
 * createBeanDescriptor helper, given null as its second argument.
 */
package com.cs.uid.renderer.java.components;

import java.beans.BeanDescriptor;
import java.beans.PropertyDescriptor;

/**
 * Introspection of the base wrapper yields no properties.
 */
public class ComponentWrapperBeanInfo extends CSBeanInfo {

	private static final Class classComponentWrapper = ComponentWrapper.class;

	public BeanDescriptor getBeanDescriptor() {
		return createBeanDescriptor(classComponentWrapper, null);
	}

	public  PropertyDescriptor[] getPropertyDescriptors() {
		// Each call returns a new zero-length array.
		return new PropertyDescriptor[0];
	}
	
}
