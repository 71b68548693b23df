/*
 * Describes PanelWrapper to CSBeanInfo, marking it as a container and exposing title and
 * background as its editable properties.
 */
package com.cs.uid.renderer.java.components;

import java.beans.BeanDescriptor;
import java.beans.PropertyDescriptor;

public class PanelWrapperBeanInfo extends CSBeanInfo {
   private static final Class classPanelWrapper = PanelWrapper.class;

   public BeanDescriptor getBeanDescriptor() {
      return this.createBeanDescriptor(classPanelWrapper, new Object[]{"isContainer", Boolean.TRUE});
   }

   public PropertyDescriptor[] getPropertyDescriptors() {
      return this.createPropertyDescriptors(classPanelWrapper, new String[]{"title", "background"});
   }
}
