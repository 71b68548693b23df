/*
 * Declares TabPanelWrapper to the bean machinery as a container that raises "selChanged". It
 * exposes "selectedIndex" and "tabPlacement", and attaches a table to "tabPlacement" so the
 * placement can be chosen by name.
 */
package com.cs.uid.renderer.java.components;

import java.beans.BeanDescriptor;
import java.beans.PropertyDescriptor;

import javax.swing.JTabbedPane;

public class TabPanelWrapperBeanInfo extends CSBeanInfo {
    
      private static final Class classTabPanelWrapper = TabPanelWrapper.class;
    
    public BeanDescriptor getBeanDescriptor() {
        return createBeanDescriptor(classTabPanelWrapper, new Object[] {
            "isContainer", Boolean.TRUE,
            "events", new Object[]{"selChanged",}
        });
    }
    
    public PropertyDescriptor[] getPropertyDescriptors() {
        // Entries come in threes: a name, the JTabbedPane constant it stands for, and a string
        // form of that choice, with one triple for each side.
        Object tabPlacement[] = new Object[] {
            "top", new Integer(JTabbedPane.TOP), "top",
            "left", new Integer(JTabbedPane.LEFT), "left",
            "right", new Integer(JTabbedPane.RIGHT), "right",
            "bottom", new Integer(JTabbedPane.BOTTOM), "bottom"
        };
        PropertyDescriptor[] pds = createPropertyDescriptors(classTabPanelWrapper, new String[] {
            "selectedIndex",
            "tabPlacement"
        });
        // Index 1 picks the tabPlacement descriptor, matching its place in the name list above.
        pds[1].setValue("enumerationValues", tabPlacement);
        return pds;
    }
}
