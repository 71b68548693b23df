/*
 * Supplies bean metadata for DesignTimeBeanWrapper through the CSBeanInfo helpers: it marks the
 * bean as a container with an "init" event and exposes background, size, enabled and visible as
 * its editable properties.
 */
package com.cs.uid.renderer.java.components;

import java.beans.BeanDescriptor;
import java.beans.PropertyDescriptor;

/**
 * DesignTimeBeanWrapperBeanInfo is a class providing information 
 * about Swing JComponents at design time.
 * 
 * @see DesignTimeBeanWrapper BeanWrapper
 */
public class DesignTimeBeanWrapperBeanInfo extends CSBeanInfo {
	
	private static final Class designTimeBeanWrapperClass = DesignTimeBeanWrapper.class;

    public BeanDescriptor getBeanDescriptor() {
        // The descriptor options are a flat array of alternating names and values.
        return createBeanDescriptor(designTimeBeanWrapperClass,new Object[]{
        	"isContainer", Boolean.TRUE,
			"events", new Object[]{"init"}
        });
    }
    
    public PropertyDescriptor[] getPropertyDescriptors() {
        PropertyDescriptor[] pds = createPropertyDescriptors(designTimeBeanWrapperClass,new String[]{"background","size","enabled","visible"});
        return pds;
    }
	
}
