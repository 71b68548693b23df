package com.cs.uid.renderer.java.components;

import java.beans.BeanDescriptor;
import java.beans.PropertyDescriptor;

/**
 * DesignTimeMDIMainFrameWrapperBeanInfo is a class providing information 
 * about Swing JComponents at design time.
 * 
 * @see Java Swing documentation of JFrame
 * @see DesignTimeMDIMainFrameWrapper BeanWrapper
 */
public class DesignTimeMDIMainFrameWrapperBeanInfo extends CSBeanInfo {
	
	private static final Class designTimeMDIMainFrameWrapperClass = DesignTimeMDIMainFrameWrapper.class;

    public BeanDescriptor getBeanDescriptor() {
        // Unlike the other frame and dialog BeanInfos, this one has no "isContainer" entry. Only
        // the "init" event is declared.
        return createBeanDescriptor(designTimeMDIMainFrameWrapperClass,new Object[]{
			"events", new Object[]{"init"}
        });
    }
    
    public PropertyDescriptor[] getPropertyDescriptors() {
        // "childURI" resolves to getChildURI/setChildURI, not to the MDIChildUri field name.
        PropertyDescriptor[] pds = createPropertyDescriptors(designTimeMDIMainFrameWrapperClass,new String[]{
        	"size",
        	"location",
        	"childURI",
        	"untitledName",
        	"docTypeDescription",
        	"extension",
        	"filterDescription",
        	"applicationName"
        });
        return pds;
    }
	
	
}
