/*
 * Records components removed from a model so the removal can be reversed and reapplied; each
 * nodePack entry keeps a node, the parent it was taken from and its index there. undo reinserts
 * every node under its parent and selects them all, while redo removes them again and selects the
 * model root. Both turn off selection events while the tree changes.
 */
package com.cs.uid.designer.ide.undo;

import com.cs.uid.designer.interfaces.UIModel;
import com.cs.uid.designer.interfaces.UIModelSelection;
import com.cs.undo.IUndoableRedoableAction;

import java.util.ArrayList;

public class DeleteComponentAction implements IUndoableRedoableAction 
{
  nodePack[] nodes = null;
  String     shortDescription;

  public DeleteComponentAction (ArrayList nodes, String shortDescription)
  {
    this.nodes = new nodePack [nodes.size()];
    nodes.toArray(this.nodes);
    this.shortDescription = shortDescription;
  }

  public String getShortDescription ()
  {
    return shortDescription;
  }

  public String getDescription ()
  {
    return null;
  }

  public void undo ()
  {
    // The model is reached through the first entry's parent, so an empty list returns at once.
    if ( nodes.length == 0 ) return;
        
    UIModel m = nodes[0].parent.getModel();
    UIModelSelection s = m.getSelection();
    s.setFireSelectionChanged(false);
    s.clear();
    // Nodes go back in array order, so each stored index must be valid at the moment its node is
    // reinserted.
    for ( int i = 0; i < nodes.length; i++)
    {
      nodes[i].parent.insert(nodes[i].node, nodes[i].index);
    }
    // Cleared again after the inserts so the selection ends up holding exactly the restored nodes.
    s.clear();    
    for ( int i = 0; i < nodes.length; i++)
    {
      s.add(nodes[i].node);
    }
    s.setFireSelectionChanged(true);
    s.fireSelectionChanged();    
    return;
  }

  public void redo ()
  {
    if ( nodes.length == 0 ) return;
        
    UIModel m = nodes[0].parent.getModel();
    UIModelSelection s = m.getSelection();
    s.setFireSelectionChanged(false);
    s.clear();
    for ( int i = 0; i < nodes.length; i++)
    {
      nodes[i].parent.remove(nodes[i].node);
    }
    s.setFireSelectionChanged(true);
    s.add(m.getRoot());
  }
}
