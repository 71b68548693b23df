/*
 * Holds a batch of property changes, each with a component, property name, old and new value, so
 * they undo and redo as one step; PropertyTableModel.setValueAt builds one per cell edit. undo
 * writes back the old values and redo the new ones, in list order.
 */
package com.cs.uid.designer.ide.undo;

import com.cs.uid.designer.interfaces.UIComponent;
import com.cs.undo.IUndoableRedoableAction;

import java.util.ArrayList;

public class PropertySetAction implements IUndoableRedoableAction 
{
  PropertyChangeInfo[] changes = null;
  String     shortDescription;

  public PropertySetAction (ArrayList changesArray)
  {
    shortDescription = "";
    
    changes = new PropertyChangeInfo [changesArray.size()];
    changesArray.toArray(changes);
    
    // A single change reads as "Property Change (component.property)", using the component's name
    // and the property name.
    if ( changes.length > 1 )
      shortDescription = "Multi Node Property Change";
    else
      shortDescription = "Property Change (" + changes[0].getComponent().getName() + "." + changes[0].getPropertyName() + ")";
  }

  public String getShortDescription ()
  {
    return shortDescription;
  }

  public String getDescription ()
  {
    return null;
  }

  /**
   * Exceptions are printed so a failing property does not stop the other changes.
   */
  public void setProperty ( UIComponent comp, String propName, Object value )
  {
    try
    {
      comp.getWrapper().setProperty(propName,value);
    }
    catch (Exception ex)
    {
      ex.printStackTrace();
    }
  }
  
  public void undo ()
  {
    for ( int i = 0; i < changes.length; i++ )
    {
      PropertyChangeInfo pci = changes[i];
      setProperty(pci.getComponent(),pci.getPropertyName(),pci.getOldValue());
    }
    return;
  }

  public void redo ()
  {
    for ( int i = 0; i < changes.length; i++ )
    {
      PropertyChangeInfo pci = changes[i];
      setProperty(pci.getComponent(),pci.getPropertyName(),pci.getNewValue());
    }
  }
}
