/*
 * Undo/redo record of one text replacement at offs in an EditorDocument. undo removes the new text
 * and reinserts the old one, and redo does the reverse; each then places the caret after the
 * inserted text. bDontLog is raised during the edit so the document's own change handling does not
 * log these edits as new actions.
 */
package com.cs.uid.designer.ide.codeEditor;

import com.cs.undo.IUndoableRedoableAction;

class ReplaceAction implements IUndoableRedoableAction {
  EditorDocument doc;
  int offs;
  String old;
  String se;

  public ReplaceAction(EditorDocument doc, int offs, String old, String _new) {
    this.doc = doc;
    this.offs = offs;
    this.se = _new;
    // A null old text becomes an empty string, so undo and redo can take its length and insert it.
    if (old == null)
      old = "";
    this.old = old;
  }
//-----------------------------------------------------------------------
  public String getShortDescription() {
    return "Script Source Editing";
  }
//-----------------------------------------------------------------------
  public String getDescription() {
    return null;
  }
//-----------------------------------------------------------------------
  public void undo() {
    doc.bDontLog = true;
    try {
      doc.remove(offs, se.length());
      doc.insertString(offs , old, null);
	  doc.editor.setCaretPosition(offs + old.length());
    } catch (Exception ex) {
  	  ex.printStackTrace();
    }
    // The flag is cleared after the catch, so it is reset even when the remove or insert throws.
    doc.bDontLog = false;
  }
//-----------------------------------------------------------------------
  public void redo() {
    doc.bDontLog = true;
    try {
      doc.remove(offs, old.length());
      doc.insertString(offs , se, null);
  	  doc.editor.setCaretPosition(offs + se.length());
    } catch (Exception ex) {
  	  ex.printStackTrace();
    }
    doc.bDontLog = false;
  }
}
