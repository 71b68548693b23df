package com.cs.uid.renderer.java.components;

import java.beans.BeanDescriptor;
import java.beans.PropertyDescriptor;

/**
 * DialogWrapperBeanInfo is a class providing information 
 * about Swing JComponents at design time.
 * 
 * @see Java Swing documentation of JDialog
 * @see DialogWrapper BeanWrapper
 */
public class DialogWrapperBeanInfo extends CSBeanInfo {
	
	private static final Class dialogWrapperClass = DialogWrapper.class;

    public BeanDescriptor getBeanDescriptor() {
        // Not marked as a container. "beforeShow" is raised by fireBeforeShow just before the
        // dialog becomes visible.
        return createBeanDescriptor(dialogWrapperClass,new Object[]{
			"events", new Object[]{"init", "beforeShow"}
        });
    }
    
    public PropertyDescriptor[] getPropertyDescriptors() {
        PropertyDescriptor[] pds = createPropertyDescriptors(dialogWrapperClass,new String[]{"title","bounds","size","location","modal","background"});
        return pds;
    }
    
	
}
