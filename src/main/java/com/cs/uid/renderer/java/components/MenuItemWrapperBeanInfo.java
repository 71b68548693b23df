/*
 * Describes MenuItemWrapper to CSBeanInfo, declaring "clicked" as its only event and text and
 * mnemonic as its editable properties.
 */
package com.cs.uid.renderer.java.components;

import java.beans.BeanDescriptor;
import java.beans.PropertyDescriptor;

public class MenuItemWrapperBeanInfo extends CSBeanInfo {
   private static final Class classMenuItemWrapper = MenuItemWrapper.class;

   public BeanDescriptor getBeanDescriptor() {
      return this.createBeanDescriptor(classMenuItemWrapper, new Object[]{"events", new Object[]{"clicked"}});
   }

   public PropertyDescriptor[] getPropertyDescriptors() {
      return this.createPropertyDescriptors(classMenuItemWrapper, new String[]{"text", "mnemonic"});
   }
}
