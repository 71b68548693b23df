/*
 * Marks ScrollPaneWrapper as a container for the bean machinery and lists no editable properties,
 * returning an empty descriptor array.
 */
package com.cs.uid.renderer.java.components;

import java.beans.BeanDescriptor;
import java.beans.PropertyDescriptor;

public class ScrollPaneWrapperBeanInfo extends CSBeanInfo {
    
      private static final Class classScrollPaneWrapper = ScrollPaneWrapper.class;
    
    public BeanDescriptor getBeanDescriptor() {
        return createBeanDescriptor(classScrollPaneWrapper, new Object[] {
            "isContainer", Boolean.TRUE
        });
    }
    
    public PropertyDescriptor[] getPropertyDescriptors() {
        return new PropertyDescriptor[0];
    }
}
