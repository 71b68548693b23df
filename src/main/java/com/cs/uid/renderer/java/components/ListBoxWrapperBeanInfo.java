package com.cs.uid.renderer.java.components;

import java.beans.BeanDescriptor;
import java.beans.PropertyDescriptor;

public class ListBoxWrapperBeanInfo extends CSBeanInfo
{
	private final static Class	classListBoxWrapper;
	static Class	cachedClass;

	static
	{
		Class	c;
		c = cachedClass;
		if (c == null)
		{
			try
			{
				c = Class.forName("com.cs.uid.renderer.java.components.ListBoxWrapper");
			}
			catch (ClassNotFoundException e)
			{
				throw new NoClassDefFoundError(e.getMessage());
			}
			cachedClass = c;
		}
		classListBoxWrapper = c;
	}

	public BeanDescriptor getBeanDescriptor()
	{
		// "selChanged" must match the name fireSelChanged passes to fireUIEvent.
		return createBeanDescriptor(classListBoxWrapper, 
		   new Object[]{"events",new Object[]{"selChanged"}} );
	}

    public PropertyDescriptor[] getPropertyDescriptors()
    {
        // The items themselves are not a property. They are filled at run time through add.
        PropertyDescriptor[] pds = createPropertyDescriptors(classListBoxWrapper,
            new String[]
                {"text","background","foreground","tabOrder"});

        return pds;
    }
}
