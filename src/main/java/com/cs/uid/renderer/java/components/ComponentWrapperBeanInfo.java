package com.cs.uid.renderer.java.components;

import java.beans.BeanDescriptor;
import java.beans.PropertyDescriptor;

/**
 * Introspection of the base wrapper yields no properties.
 */
public class ComponentWrapperBeanInfo extends CSBeanInfo {

	private static final Class classComponentWrapper;

	static Class componentWrapperClass;

	static {
		// Resolved once when the class loads; failure surfaces as NoClassDefFoundError.
		Class wrapperClass = componentWrapperClass;
		if (wrapperClass == null){
			try{
				wrapperClass = Class.forName("com.cs.uid.renderer.java.components.ComponentWrapper");
			}catch (ClassNotFoundException e){
				throw new NoClassDefFoundError(e.getMessage());
			}
			componentWrapperClass = wrapperClass;
		}
		classComponentWrapper = wrapperClass;
	}

	public BeanDescriptor getBeanDescriptor() {
		return createBeanDescriptor(classComponentWrapper, null);
	}

	public  PropertyDescriptor[] getPropertyDescriptors() {
		return new PropertyDescriptor[0];
	}
	
}
