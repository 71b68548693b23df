package com.cs.uid.renderer.java.components;

import java.beans.BeanDescriptor;
import java.beans.PropertyDescriptor;

/**
 * DesignTimeMDIChildFrameWrapperBeanInfo is a class providing information 
 * about Swing JComponents at design time.
 * 
 * @see Java Swing documentation of JFrame
 * @see DesignTimeMDIChildFrameWrapper BeanWrapper
 */
public class DesignTimeMDIChildFrameWrapperBeanInfo extends CSBeanInfo {
	
	private static final Class designTimeMDIChildFrameWrapperClass = DesignTimeMDIChildFrameWrapper.class;

    public BeanDescriptor getBeanDescriptor() {
        // Marked as a container with only "init". Unlike the dialog and frame BeanInfos, it
        // declares no "beforeShow" event.
        return createBeanDescriptor(designTimeMDIChildFrameWrapperClass,new Object[]{
			"isContainer", Boolean.TRUE,
			"events", new Object[]{"init"}
        });
    }
    
    public PropertyDescriptor[] getPropertyDescriptors() {
        // Only background and size can be edited at design time.
        PropertyDescriptor[] pds = createPropertyDescriptors(designTimeMDIChildFrameWrapperClass,new String[]{"background","size"});
        return pds;
    }
	
	
}
