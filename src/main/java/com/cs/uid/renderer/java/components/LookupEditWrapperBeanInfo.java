package com.cs.uid.renderer.java.components;

import java.beans.BeanDescriptor;
import java.beans.PropertyDescriptor;

public class LookupEditWrapperBeanInfo extends CSBeanInfo
{
    private final static Class	classLookupEditWrapper;
    static Class	cachedClass;

    /**
     * Resolves LookupEditWrapper once. A missing class fails class initialisation with
     * NoClassDefFoundError.
     */
    static
    {
        Class	c;
        c = cachedClass;
        if (c == null)
        {
            try
            {
                c = Class.forName("com.cs.uid.renderer.java.components.LookupEditWrapper");
            }
            catch (ClassNotFoundException e)
            {
                throw new NoClassDefFoundError(e.getMessage());
            }
            cachedClass = c;
        }
        classLookupEditWrapper = c;
    }

    public BeanDescriptor getBeanDescriptor()
    {
        // Names must match the strings the wrapper passes to fireUIEvent.
        return createBeanDescriptor(classLookupEditWrapper, 
           new Object[]{"events",new Object[]{"updated","dataChanged"}} );
    }

    public PropertyDescriptor[] getPropertyDescriptors()
    {
        // "lookupDataSource" is the property whose string value
        // LookupEditWrapper.convertPropertyValue parses.
        PropertyDescriptor[] pds = createPropertyDescriptors(classLookupEditWrapper,
            new String[]
                {"text","format","background","foreground","font","readOnly",
                 "required",
                 "jumpWhenFilled","tabOrder","lookupDataSource","lookupDialogTitle"});

        return pds;
    }

}
