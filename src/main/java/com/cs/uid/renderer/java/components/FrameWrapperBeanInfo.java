package com.cs.uid.renderer.java.components;

import java.beans.BeanDescriptor;
import java.beans.PropertyDescriptor;

public class FrameWrapperBeanInfo extends CSBeanInfo
{
    private final static Class classFrameWrapper;

    static Class cachedClass;

    /**
     * Resolves FrameWrapper once. A missing class is turned into NoClassDefFoundError, so
     * initialising this class fails.
     */
    static
    {
        Class c;
        c = cachedClass;
        if (c == null)
        {
            try
            {
                c = Class
                        .forName("com.cs.uid.renderer.java.components.FrameWrapper");
            }
            catch (ClassNotFoundException e)
            {
                throw new NoClassDefFoundError(e.getMessage());
            }
            cachedClass = c;
        }
        classFrameWrapper = c;
    }

    public BeanDescriptor getBeanDescriptor()
    {
        return createBeanDescriptor(classFrameWrapper,
        new Object[]
        { "events", new Object[]
        { "init", "beforeShow" } });
    }

    public PropertyDescriptor[] getPropertyDescriptors()
    {
        PropertyDescriptor[] pds = createPropertyDescriptors(classFrameWrapper,
                new String[]
                { "background", "title", "size", "location" });

        return pds;
    }

}
