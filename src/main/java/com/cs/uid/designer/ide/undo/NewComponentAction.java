/*
 * Records components added to a model; each nodePack entry holds a node, its parent and its
 * insertion index. undo removes the nodes and selects the model root, while redo reinserts them at
 * their stored indexes, selects them and fires one selection change. Selection events are
 * suspended while the tree is edited.
 */
package com.cs.uid.designer.ide.undo;

import com.cs.uid.designer.interfaces.UIModel;
import com.cs.uid.designer.interfaces.UIModelSelection;
import com.cs.undo.IUndoableRedoableAction;

import java.util.ArrayList;

public class NewComponentAction implements IUndoableRedoableAction 
{
  nodePack[] nodes = null;
  String     shortDescription = "";
  
  public NewComponentAction (ArrayList nodes, String shortDescription)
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
    // The model comes from the first entry's parent, so an empty list is a no-op.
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

  public void redo ()
  {
    if ( nodes.length == 0 ) return;
        
    UIModel m = nodes[0].parent.getModel();
    UIModelSelection s = m.getSelection();
    s.setFireSelectionChanged(false);
    s.clear();
    for ( int i = 0; i < nodes.length; i++)
    {
      nodes[i].parent.insert(nodes[i].node, nodes[i].index);
    }
    // Cleared after the inserts so only the restored nodes end up selected.
    s.clear();    
    for ( int i = 0; i < nodes.length; i++)
    {
      m.getSelection().add(nodes[i].node);
    }
    s.setFireSelectionChanged(true);
    s.fireSelectionChanged();    
  }
}
