/*
 * Exposes an Editor.Property array as a Swing list model. setProperties swaps the array and tells
 * listeners that everything changed. getSize reads the array's length, so setProperties must run
 * before a list queries the model.
 */
package com.cs.uid.designer.ide.codeEditor;

import javax.swing.AbstractListModel;

class PropertyArrayListModel extends AbstractListModel {
  Editor.Property[] properties;
//-----------------------------------------------
  void setProperties(Editor.Property[] properties) {
    this.properties = properties;
    // The range -1,-1 marks the whole contents as changed.
    fireContentsChanged(this, -1, -1);
  }
//-----------------------------------------------
  public int getSize() {return properties.length;}
//-----------------------------------------------
  public Object getElementAt(int index) {
    if (index >= properties.length)
      return null;
    return properties[index];
  }
}
