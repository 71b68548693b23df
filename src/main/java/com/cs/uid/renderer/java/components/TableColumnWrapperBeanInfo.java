/*
 * Declares TableColumnWrapper to the bean machinery with no extra descriptor settings. It exposes
 * four properties: header text, width, format type and the read-only flag.
 */
package com.cs.uid.renderer.java.components;

import java.beans.BeanDescriptor;
import java.beans.PropertyDescriptor;

public class TableColumnWrapperBeanInfo extends CSBeanInfo {
    
      private static final Class classTableColumnWrapper = TableColumnWrapper.class;
    
    public BeanDescriptor getBeanDescriptor() {
        return createBeanDescriptor(classTableColumnWrapper, null);
    }
    
    public PropertyDescriptor[] getPropertyDescriptors() {
        return createPropertyDescriptors(classTableColumnWrapper, new String[] {
            "headerText",
            "width",
            "type",
            "readOnly"
        });
    }
}
