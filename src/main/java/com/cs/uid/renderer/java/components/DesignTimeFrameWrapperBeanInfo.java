/*
 * Registers DesignTimeFrameWrapper with the design tools as a container raising "init" and
 * "beforeShow", exposing title, size, location and background; the mdiMainFrame and mdiChildURI
 * accessors are left out of this list.
 */
package com.cs.uid.renderer.java.components;

import java.beans.BeanDescriptor;
import java.beans.PropertyDescriptor;

public class DesignTimeFrameWrapperBeanInfo extends CSBeanInfo {
	private static final Class designTimeFrameWrapperClass = DesignTimeFrameWrapper.class;

    public BeanDescriptor getBeanDescriptor() {
        return createBeanDescriptor(designTimeFrameWrapperClass,new Object[]{
        	"isContainer", Boolean.TRUE,
			"events", new Object[]{"init", "beforeShow"}
        });
    }
    
    public PropertyDescriptor[] getPropertyDescriptors() {
        PropertyDescriptor[] pds = createPropertyDescriptors(designTimeFrameWrapperClass,new String[]{"title","size","location","background"});
       
        return pds;
    }
	
}
