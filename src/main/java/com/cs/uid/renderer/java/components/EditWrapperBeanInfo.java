package com.cs.uid.renderer.java.components;

import java.beans.BeanDescriptor;
import java.beans.PropertyDescriptor;

/**
 * EditWrapperBeanInfo is a class providing information 
 * about Swing JComponents at design time.
 * 
 * @see Java Swing documentation of JTextField
 * @see EditWrapper BeanWrapper
 */
public class EditWrapperBeanInfo extends CSBeanInfo {

	private static final Class editWrapperClass = EditWrapper.class;

    public BeanDescriptor getBeanDescriptor() {

        // Not a container. "updated" fires on document changes, and "dataChanged" when setText or
        // focus loss commits a changed value.
        return createBeanDescriptor(editWrapperClass, new Object[]{
			"events", new Object[]{"updated", "dataChanged"}
        });
    }
    
    public PropertyDescriptor[] getPropertyDescriptors() {
        PropertyDescriptor[] pds = createPropertyDescriptors(editWrapperClass,new String[]{"text","format","background","foreground","font","readOnly","required","jumpWhenFilled","tabOrder","tooltip"});
        return pds;
    }


}
