/*
 * Describes SimpleTableColumn to bean tools through SwingBeanInfo. The class reference is fixed
 * once in the static block. The bean descriptor marks the column as a non-container and lists four
 * column format classes under a "formats" attribute. The private helper binds each property
 * descriptor to the same class.
 */
package com.cs.ui.table;

import com.cs.ui.table.tableColumnFormat.CheckBoxTableColumnFormat;
import com.cs.ui.table.tableColumnFormat.ComboTableColumnFormat;
import com.cs.ui.table.tableColumnFormat.EditTableColumnFormat;
import com.cs.ui.table.tableColumnFormat.LookupEditTableColumnFormat;

import java.beans.BeanDescriptor;
import java.beans.PropertyDescriptor;
import java.util.Vector;

import javax.swing.beaninfo.SwingBeanInfo;

public class SimpleTableColumnBeanInfo extends SwingBeanInfo {

  
    /* Bean class described by this BeanInfo */
    private static final Class classSimpleTableColumn;

    static 
    { 
      classSimpleTableColumn =  SimpleTableColumn.class; 
    
    }

  public BeanDescriptor getBeanDescriptor() {
    // Attributes are passed as alternating key and value entries, so "isContainer" pairs with
    // FALSE and "formats" pairs with the array of format classes.
    return createBeanDescriptor(classSimpleTableColumn,
       new Object[] { 
          "isContainer", Boolean.FALSE,          
          "formats", new Object[] 
          {
            EditTableColumnFormat.class,
            ComboTableColumnFormat.class,
            CheckBoxTableColumnFormat.class,
            LookupEditTableColumnFormat.class
          }
   });
  }


  /**
   * Helper method for creating a PropertyDescriptor, this with
   * the descriptor bound to the <code>componentClass</code> reference
   */
  private PropertyDescriptor createPropertyDescriptor(String name, Object[] attributes) {
    return super.createPropertyDescriptor(classSimpleTableColumn, name, attributes);
  }


  public PropertyDescriptor[] getPropertyDescriptors() {
    Vector vpDesc = new Vector();

    PropertyDescriptor[] pDesc = new PropertyDescriptor[vpDesc.size()];
    vpDesc.toArray(pDesc);
    return pDesc;
  }
}
