/*
 * Publishes ListBoxWrapper with one script event, "selChanged", and four editable properties:
 * text, background, foreground and tabOrder.
 */
package com.cs.uid.renderer.java.components;

import java.beans.BeanDescriptor;
import java.beans.PropertyDescriptor;

public class ListBoxWrapperBeanInfo extends CSBeanInfo
{
	private static final Class classListBoxWrapper = ListBoxWrapper.class;

	public BeanDescriptor getBeanDescriptor()
	{
		// The "events" entry lists the event names handlers can attach to, the same name
		// ListBoxWrapper passes to fireUIEvent.
		return createBeanDescriptor(classListBoxWrapper, 
		   new Object[]{"events",new Object[]{"selChanged"}} );
	}

    public PropertyDescriptor[] getPropertyDescriptors()
    {
        PropertyDescriptor[] pds = createPropertyDescriptors(classListBoxWrapper,
            new String[]
                {"text","background","foreground","tabOrder"});

        return pds;
    }
}
