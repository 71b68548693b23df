/*
 * Describes MainMenuWrapper to the bean machinery of CSBeanInfo with a plain descriptor and an
 * empty property array, so the menu bar exposes no editable properties.
 */
package com.cs.uid.renderer.java.components;

import java.beans.BeanDescriptor;
import java.beans.PropertyDescriptor;

public class MainMenuWrapperBeanInfo extends CSBeanInfo {
   private static final Class classMainMenuWrapper = MainMenuWrapper.class;

   public BeanDescriptor getBeanDescriptor() {
      return this.createBeanDescriptor(classMainMenuWrapper, null);
   }

   public PropertyDescriptor[] getPropertyDescriptors() {
      return new PropertyDescriptor[0];
   }
}
