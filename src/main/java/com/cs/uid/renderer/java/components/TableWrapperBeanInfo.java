package com.cs.uid.renderer.java.components;

import java.beans.BeanDescriptor;
import java.beans.PropertyDescriptor;

public class TableWrapperBeanInfo extends CSBeanInfo
{
  private static final Class classTableWrapper;
  static Class cachedTableWrapperClass;

  /**
   * Resolves the TableWrapper class once by name. A missing class becomes NoClassDefFoundError, so
   * this bean info fails to load.
   */
  static
  {
    Class cache = cachedTableWrapperClass;
    if (cache == null) {
      try {
        cache = Class.forName("com.cs.uid.renderer.java.components.TableWrapper");
      } catch (ClassNotFoundException x) {
        throw new NoClassDefFoundError(x.getMessage());
      }
      cachedTableWrapperClass = cache;
    }
    classTableWrapper = cache;
  } 

  /**
   * Declared a container so its columns can be nested as children.
   */
  public BeanDescriptor getBeanDescriptor() { return createBeanDescriptor(classTableWrapper, new Object[] {
      "isContainer", Boolean.TRUE, 
      "events", new Object[] { "dataChanged", "selChanged" } }); }

  public PropertyDescriptor[] getPropertyDescriptors()
  {
    return createPropertyDescriptors(classTableWrapper, new String[] {
      "tabOrder", "autoInsert", "autoDelete" });
  }
}
