/*
 * Passes every list selection event, including those sent while a selection is still adjusting, to
 * list_valueChanged on the given StructurePanel.
 */
package com.cs.uid.designer;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

class StructurePanel_list_listSelectionAdapter implements ListSelectionListener {
  StructurePanel adaptee;

  StructurePanel_list_listSelectionAdapter(StructurePanel adaptee) {
    this.adaptee = adaptee;
  }

  public void valueChanged(ListSelectionEvent e) {
    adaptee.list_valueChanged(e);
  }
}
