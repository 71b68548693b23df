/*
 * Describes RadioButtonWrapper to the bean machinery through the CSBeanInfo helpers. It declares a
 * single event, "stateChanged", and exposes five properties by name, each matching a getter/setter
 * pair on the wrapper.
 */
package com.cs.uid.renderer.java.components;

import java.beans.BeanDescriptor;
import java.beans.PropertyDescriptor;

public class RadioButtonWrapperBeanInfo extends CSBeanInfo {
    
      private static final Class classRadioButtonWrapper = RadioButtonWrapper.class;
    
    public BeanDescriptor getBeanDescriptor() {
        return createBeanDescriptor(classRadioButtonWrapper, new Object[] {
            "events", new Object[]{"stateChanged",}
        });
    }
    
    public PropertyDescriptor[] getPropertyDescriptors() {
        return createPropertyDescriptors(classRadioButtonWrapper, new String[] {
            "text",
            "value",
            "selected",
            "foreground",
            "tabOrder"
        });
    }
}
