/*
 * Describes MenuWrapper to CSBeanInfo with a plain descriptor and text and mnemonic as its
 * editable properties.
 */
package com.cs.uid.renderer.java.components;

import java.beans.BeanDescriptor;
import java.beans.PropertyDescriptor;

public class MenuWrapperBeanInfo extends CSBeanInfo {
   private static final Class classMenuWrapper = MenuWrapper.class;

   public BeanDescriptor getBeanDescriptor() {
      return this.createBeanDescriptor(classMenuWrapper, null);
   }

   public PropertyDescriptor[] getPropertyDescriptors() {
      return this.createPropertyDescriptors(classMenuWrapper, new String[]{"text", "mnemonic"});
   }
}
