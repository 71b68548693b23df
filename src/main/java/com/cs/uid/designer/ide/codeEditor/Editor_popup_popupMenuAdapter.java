/*
 * Passes popup-menu show and hide notifications to the matching Editor handlers.
 */
package com.cs.uid.designer.ide.codeEditor;

import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;

class Editor_popup_popupMenuAdapter implements PopupMenuListener {
  Editor adaptee;

    Editor_popup_popupMenuAdapter(Editor adaptee) {
      this.adaptee=adaptee;
    }
    public void popupMenuWillBecomeVisible(PopupMenuEvent e) {
       adaptee.popup_popupMenuWillBecomeVisible(e);
    }

    public void popupMenuWillBecomeInvisible(PopupMenuEvent e) {
       adaptee.popup_popupMenuWillBecomeInvisible(e);
    }

    /**
     * Cancellation is ignored here; only the hide notification reaches Editor.
     */
    public void popupMenuCanceled(PopupMenuEvent e) {
    }
};
