package com.cs.uid.renderer.java.components;

import java.beans.BeanDescriptor;
import java.beans.IntrospectionException;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;

/**
 * Base of the wrappers' bean infos: a bean descriptor carrying name/value attributes
 * ("isContainer", "events") and the property descriptors of the listed properties, in their
 * order.
 */
public class CSBeanInfo extends SimpleBeanInfo {

	public BeanDescriptor createBeanDescriptor(Class cls, Object[] attributes) {
		BeanDescriptor bd = new BeanDescriptor(cls);
		for (int i = 0; attributes != null && i + 1 < attributes.length; i += 2)
			bd.setValue((String) attributes[i], attributes[i + 1]);
		return bd;
	}

	public PropertyDescriptor[] createPropertyDescriptors(Class cls, String[] names) {
		PropertyDescriptor[] pds = new PropertyDescriptor[names.length];
		for (int i = 0; i < names.length; i++) {
			try {
				pds[i] = new PropertyDescriptor(names[i], cls);
			} catch (IntrospectionException ex) {
				throw new IllegalArgumentException("no property " + names[i] + " in " + cls.getName(), ex);
			}
		}
		return pds;
	}
}
