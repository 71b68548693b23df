/*
 * Describes FrameWrapper to the bean tools: two script events and four properties, each built
 * through the CSBeanInfo helpers.
 */
package com.cs.uid.renderer.java.components;

import java.beans.BeanDescriptor;
import java.beans.PropertyDescriptor;

public class FrameWrapperBeanInfo extends CSBeanInfo
{
    private final static Class classFrameWrapper = FrameWrapper.class;

    public BeanDescriptor getBeanDescriptor()
    {
        // "beforeShow" must match the name FrameWrapper.fireBeforeShow passes to fireUIEvent.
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
