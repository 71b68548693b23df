/*
 * Reverses or reapplies event handler changes made on components. Each EventHandlerChangeInfo
 * names one event and a group of components, with an old handler name per component and one new
 * name shared by all. undo puts back the old names, drops a newly added handler from the model if
 * it is empty, and re-adds old handlers that had been removed as empty; redo sets the new names
 * and repeats those handler adjustments the other way.
 */
package com.cs.uid.designer.ide.undo;

import com.cs.uid.designer.interfaces.UIComponent;
import com.cs.uid.designer.interfaces.UIModel;
import com.cs.undo.IUndoableRedoableAction;

import java.util.ArrayList;

public class EventHandlerSetAction implements IUndoableRedoableAction 
{
  EventHandlerChangeInfo[] changes = null;
  String     shortDescription;

  public EventHandlerSetAction (ArrayList changesArray)
  {
    shortDescription = "";
    
    changes = new EventHandlerChangeInfo [changesArray.size()];
    changesArray.toArray(changes);
    
    // With one change the short description stays empty.
    if ( changes.length > 1 )
      shortDescription = "Multi Node Event Handler Set";
  }

  public String getShortDescription ()
  {
    return shortDescription;
  }

  public String getDescription ()
  {
    return null;
  }

  public void setEventHandlerName ( UIComponent comp, String eventName, String handlerName )
  {
    // Any exception is printed, so one failing component does not stop the rest of the batch.
    try
    {
      comp.getEvent(eventName).setHandlerName(handlerName);
    }
    catch (Exception ex)
    {
      ex.printStackTrace();
    }
  }
  
  public void undo ()
  {
    UIModel m = null;
    for ( int i = 0; i < changes.length; i++ )
    {
      EventHandlerChangeInfo eci = changes[i];

      for ( int j = 0; j < eci.getComponents().length; j++ ) {
        setEventHandlerName(eci.getComponent(j),eci.getEventName(),eci.getOldValue(j));
        UIComponent c = eci.getComponent(j);
        m = c.getNode().getModel();

        // Runs for every component of the change, each time with the same new handler name.
        if ( eci.isAddedNewHandler() )
          m.removeEventHandlerIfEmpty(eci.getNewValue());

        if ( eci.isRemovedEmptyHandler(j) ) m.addEventHandler(eci.getOldValue(j));

      }
    }
    return;
  }

  public void redo ()
  {
    UIModel m = null;
    for ( int i = 0; i < changes.length; i++ )
    {
      EventHandlerChangeInfo eci = changes[i];
      for ( int j = 0; j < eci.getComponents().length; j++ ) {
        setEventHandlerName(eci.getComponent(j),eci.getEventName(),eci.getNewValue());
        UIComponent c = eci.getComponent(j);
        m = c.getNode().getModel();
        
        // The emptied old handler is removed before the new one is added back.
        if ( eci.isRemovedEmptyHandler(j) ) m.removeEventHandlerIfEmpty(eci.getOldValue(j));
        if ( eci.isAddedNewHandler() ) m.addEventHandler(eci.getNewValue());
      }
    }
  }
}
