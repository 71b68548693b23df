/*
 * Describes TableWrapper to bean introspection through CSBeanInfo helpers: a container raising
 * dataChanged and selChanged, with three listed properties.
 */
package com.cs.uid.renderer.java.components;

import java.beans.BeanDescriptor;
import java.beans.PropertyDescriptor;

public class TableWrapperBeanInfo extends CSBeanInfo
{
  private static final Class classTableWrapper = TableWrapper.class;

  /**
   * Declared a container so its columns can be nested as children.
   */
  public BeanDescriptor getBeanDescriptor() { return createBeanDescriptor(classTableWrapper, new Object[] {
      "isContainer", Boolean.TRUE, 
      "events", new Object[] { "dataChanged", "selChanged" } }); }

  public PropertyDescriptor[] getPropertyDescriptors()
  {
    // Each name has a matching getter and setter in TableWrapper, such as isAutoInsert and
    // setAutoInsert.
    return createPropertyDescriptors(classTableWrapper, new String[] {
      "tabOrder", "autoInsert", "autoDelete" });
  }
}
