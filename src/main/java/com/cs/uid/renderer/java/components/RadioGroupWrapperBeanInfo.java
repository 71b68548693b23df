/*
 * Declares RadioGroupWrapper to the bean machinery as a container that raises "selChanged". Its
 * only listed property is "value", which maps to the group's string getValue/setValue pair.
 */
package com.cs.uid.renderer.java.components;

import java.beans.BeanDescriptor;
import java.beans.PropertyDescriptor;

public class RadioGroupWrapperBeanInfo extends CSBeanInfo {
    
      private static final Class classRadioGroupWrapper = RadioGroupWrapper.class;
    
    public BeanDescriptor getBeanDescriptor() {
        return createBeanDescriptor(classRadioGroupWrapper, new Object[] {
            "isContainer", Boolean.TRUE,
            "events", new Object[]{"selChanged",}
        });
    }
    
    public PropertyDescriptor[] getPropertyDescriptors() {
        return createPropertyDescriptors(classRadioGroupWrapper, new String[] {
            "value"
        });
    }
}
