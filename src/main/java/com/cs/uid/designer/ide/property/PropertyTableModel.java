package com.cs.uid.designer.ide.property;

import com.cs.ui.propertyEditor.SwingEditorSupport;
import com.cs.uid.designer.UIModel_Impl;
import com.cs.uid.designer.ide.undo.PropertyChangeInfo;
import com.cs.uid.designer.ide.undo.PropertySetAction;
import com.cs.uid.designer.interfaces.UIComponent;
import com.cs.uid.designer.interfaces.UIModel;
import com.cs.util.SortedArrayList;

import java.beans.PropertyDescriptor;
import java.beans.PropertyEditor;
import java.beans.PropertyEditorManager;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

import javax.swing.table.AbstractTableModel;

/**
 * Table model with two columns, property name and value, over the properties shared by every
 * component in the current selection.
 */
public class PropertyTableModel extends AbstractTableModel
{
  static DescriptorComparator comparator = new DescriptorComparator();
  // The components we are displaying and editing the properties of

  PropertyDescriptor[] properties;
  UIComponent[]            components;

  // Creating the property editors on the fly is a handy trick that
  // can lead to real performance problems -- especially in the Swing
  // code... we solve this here by maintaiing a cache of the
  // ones we create.

  private Hashtable propEditors = new Hashtable();

  PropertyDescriptor getPropertyDescriptor (int idx)
  {
    return properties[idx];
  }

  /**
   * Replaces the edited components and recomputes the shared rows; an empty list leaves the
   * property array null, which getRowCount reports as zero rows.
   */
  public void setComponents (List list)
  {
    components = new UIComponent[list.size()];
    list.toArray(components);
    properties = getSharedProperties();
    fireTableDataChanged();
  }

  /**
   *  return all the sharable properties for the components collection.  Note :  We
   * currently only allow properties that are shared among ALL components in the
   * collection.  This could be modified to allow the SOME
   * option if we wanted.
   */
  PropertyDescriptor[] getSharedProperties ( )
  {
    UIComponent ref = null;
    // The result is kept ordered by the comparator, not by the order of the first component's
    // properties.
    ArrayList sharedProps = new SortedArrayList(comparator);
    PropertyDescriptor[] refProps = null;

    // With no components there is no reference to compare against, so null is returned.
    if ( components.length < 1 )
      return null;
    
    ref = components[0];
    refProps = ref.getWrapper().getProperties();

    // test each reference property against the properties of all other components
    for (int i=0;i<refProps.length;i++) {
      boolean OK = true;

      // The first component is the reference, and components[k+1] walks the rest. With one
      // component this loop never runs, so all of its properties count as shared.
      for ( int k=0;k<components.length-1 && OK;k++ ) {
        UIComponent cp = (UIComponent)components[k+1];
        PropertyDescriptor[] props = (PropertyDescriptor[])cp.getWrapper().getProperties();
        OK = false;
        // check all props of component against the ref prop
        for (int j=0;j<props.length;j++)
        {
          // A match needs the same name and the identical property type. If another component has
          // a:int and b:Object against a reference a:int and b:String, only a is shared.
          if (refProps[i].getName().equals(props[j].getName()) &&
              refProps[i].getPropertyType() == props[j].getPropertyType() )
          {
            OK = true;
            break;
          }
        }
      }
      if ( OK )
        sharedProps.add(refProps[i]);
    }

    PropertyDescriptor[] pd = new PropertyDescriptor[sharedProps.size()];
    sharedProps.toArray(pd);
    return pd;
  }

  public int getRowCount()
  {
    if ( properties == null )
      return 0;
    return properties.length;
  }

  public int getColumnCount()
  {
    // Column 0 holds the property name and column 1 its value.
    return 2;
  }

  /**
   * return true for every column except the property name column
   */
  public boolean isCellEditable (int row, int col)
  {
    if (col==0)
      return false;

    return true;
  }


  public Object getValueAt (int row, int col)
  {
    switch (col)
    {
      case 0:
        return properties[row].getName();
      case 1:
        // When several components disagree, the marker value is shown instead of any one
        // component's value.
        if ( components.length > 1 ) {
          if ( isAllPropertyValuesSame(row) )
            return components[0].getWrapper().getProperty(properties[row].getName());
          return SwingEditorSupport.UNDETERMINED_PROPERTY_STATE;
        }
        return components[0].getWrapper().getProperty(properties[row].getName());
    }
    return null;
  }



  /**
   * return TRUE if all component properties are the same
   */
  boolean isAllPropertyValuesSame (int row)
  {
    Object value = null;
    
    if ( components.length > 1 )
      value = components[0].getWrapper().getProperty(properties[row].getName());

    // Any null value among the components makes the row count as not the same.
    for ( int i = 1; i < components.length; i++)
    {                                            // compare values
      Object v = components[i].getWrapper().getProperty(properties[row].getName());
      if ( value == null && v != null )
        return false;
      if ( v == null )
        return false;
      if ( ! value.equals(v) )
        return false;
    }
      
    return true;
  }

  /**
   * Called when the user changes the value in the table.
   */
  public void setValueAt (Object aValue, int row, int col)
  {
    //  If the components collection has more than a single component, we cannot
    // edit properties that have an undetermined property state value.
    if ( components.length > 1 && aValue == SwingEditorSupport.UNDETERMINED_PROPERTY_STATE )
      return;

    try
    {
      // One change record is collected for each component that actually changes, and all of them
      // go into a single undo step.
      ArrayList undoList = new ArrayList(components.length);

      for ( int i = 0; i < components.length; i++)
      {
        boolean bAddUndo = false;
        String propName = properties[row].getName();
        Object  oldValue = components[i].getWrapper().getProperty(propName);
        
        // A tab order already used elsewhere in the model rejects the edit, and so does a
        // selection of several, which could only share one. aValue is expected to be an Integer.
        if (propName.equals("tabOrder")) {
          if ( components.length > 1 )
            return;
          if ( ! oldValue.equals(aValue) ) {
            UIModel_Impl m = (UIModel_Impl)components[i].getNode().getModel();
            int newTabOrder = ((Integer)aValue).intValue();
            if ( ! m.isTabOrderUnique(m.getRoot(),newTabOrder) )
              return;
          }
        }

        // A component counts as changed only when its new value differs from its old one, and null
        // is treated as a value of its own.
        if ( oldValue != null ) {
          if ( aValue == null || ! oldValue.equals(aValue) ) {
            components[i].getWrapper().setProperty(propName,aValue);
            bAddUndo = true;    
          }
        } else {
          if ( aValue != null ) {
            components[i].getWrapper().setProperty(propName,aValue);
            bAddUndo = true;
          }
        }
        if (bAddUndo) {
          PropertyChangeInfo pci = new PropertyChangeInfo(
             components[i], propName, oldValue, aValue);
          undoList.add(pci);
        }
      }
      // The undo step is added to the first component's model, and only if something changed.
      if ( undoList.size() > 0 ) {
        PropertySetAction psa = new PropertySetAction(undoList);
        UIModel m = components[0].getNode().getModel();
        m.addUndoableAction(psa);
      }
    }
    catch (Exception ex)
    {
      // Failures are printed and not propagated, so editing in the table can go on.
      ex.printStackTrace();
    }
  }

  public Class getPropertyType (int row)
  {
    return components[0].getWrapper().getPropertyType(
      properties[row].getName());
  }

  /**
   * Return a bean editor for this property
   */
  public PropertyEditor getPropertyEditor (int row)
  {
    Class type = getPropertyType(row);
    PropertyEditor editor = null;

    // If the type is non-null, then we are substituted editors
    // by type (this case) or a specific property editor class
    // (next case).

    Class editorClass = properties[row].getPropertyEditorClass();
    if (type != null)
    {
      // A declared editor class is cached under that class, any other editor under the
      // property type, so rows of one type share an editor unless they declare their own.
      editor = (PropertyEditor)propEditors.get(editorClass != null ? editorClass : type);
      if (editor!=null)
          return editor;
    }
    if (editorClass != null)
    {
      try
      {
        // If instantiation fails, this prints a message and returns null.
        editor = (PropertyEditor)editorClass.newInstance();
        if (editor != null)
          propEditors.put(editorClass, editor);
      }
      catch (Exception ex)
      {
        System.out.println("PropertyTableModel: Instantiation exception creating PropertyEditor");
      }
    }
    else
    {
      editor = PropertyEditorManager.findEditor(type);
      if ( editor != null )
        propEditors.put(type,editor);

      // If we still get a null, fall back to the editor for Object.
      if (editor == null)
      {
        editor = (PropertyEditor)propEditors.get(Object.class);
        if (editor == null) {
          editor = PropertyEditorManager.findEditor(Object.class);
          if (editor != null)
            propEditors.put(Object.class, editor);
        }
      }
    }
    return editor;
  }
}
