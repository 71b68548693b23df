/*
 * Publishes LookupEditWrapper with two script events, "updated" and "dataChanged", and eleven
 * editable properties, among them format, required, jumpWhenFilled, and the lookup data source and
 * dialog title.
 */
package com.cs.uid.renderer.java.components;

import java.beans.BeanDescriptor;
import java.beans.PropertyDescriptor;

public class LookupEditWrapperBeanInfo extends CSBeanInfo
{
    private static final Class classLookupEditWrapper = LookupEditWrapper.class;

    public BeanDescriptor getBeanDescriptor()
    {
        // These are the event names LookupEditWrapper checks with hasListenerForEvent before
        // firing, so handlers registered under them receive its events.
        return createBeanDescriptor(classLookupEditWrapper, 
           new Object[]{"events",new Object[]{"updated","dataChanged"}} );
    }

    public PropertyDescriptor[] getPropertyDescriptors()
    {
        PropertyDescriptor[] pds = createPropertyDescriptors(classLookupEditWrapper,
            new String[]
                {"text","format","background","foreground","font","readOnly",
                 "required",
                 "jumpWhenFilled","tabOrder","lookupDataSource","lookupDialogTitle"});

        return pds;
    }

}
