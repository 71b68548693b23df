/*
 * Declares DesignTimeDialogWrapper to the design tools as a container that raises "init" and
 * "beforeShow" events, with title, size, location, modal and background as its editable
 * properties, all built by the inherited CSBeanInfo helpers.
 */
package com.cs.uid.renderer.java.components;

import java.beans.BeanDescriptor;
import java.beans.PropertyDescriptor;

public class DesignTimeDialogWrapperBeanInfo extends CSBeanInfo {

	private static final Class designTimeDialogWrapperClass = DesignTimeDialogWrapper.class;

    public BeanDescriptor getBeanDescriptor() {
        return createBeanDescriptor(designTimeDialogWrapperClass,new Object[]{
        	"isContainer", Boolean.TRUE,
			"events", new Object[]{"init", "beforeShow"}
        });
    }
    
    public PropertyDescriptor[] getPropertyDescriptors() {
        PropertyDescriptor[] pds = createPropertyDescriptors(designTimeDialogWrapperClass,new String[]{"title","size","location","modal","background"});
        return pds;
    }
    
}
