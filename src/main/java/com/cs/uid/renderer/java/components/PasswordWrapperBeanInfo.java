/*
 * Describes PasswordWrapper to CSBeanInfo with a plain descriptor and background, foreground and
 * tabOrder as its editable properties.
 */
package com.cs.uid.renderer.java.components;

import java.beans.BeanDescriptor;
import java.beans.PropertyDescriptor;

public class PasswordWrapperBeanInfo extends CSBeanInfo {
   private static final Class classPasswordWrapper = PasswordWrapper.class;

   public BeanDescriptor getBeanDescriptor() {
      return this.createBeanDescriptor(classPasswordWrapper, null);
   }

   public PropertyDescriptor[] getPropertyDescriptors() {
      return this.createPropertyDescriptors(classPasswordWrapper, new String[]{"background", "foreground", "tabOrder"});
   }
}
