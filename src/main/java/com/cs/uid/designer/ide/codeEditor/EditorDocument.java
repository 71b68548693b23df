/*
 * Keeps the editor's plain text and records each user insertion or removal as an
 * InsertRemoveAction in an undo manager. Logged edits pass through remove and insertString, which
 * log before calling PlainDocument. addUndoableAction may fold a new typed character into the
 * latest insertion instead of adding a new step. InsertRemoveAction sets bDontLog while it replays
 * an edit, so undo and redo never record themselves.
 */
package com.cs.uid.designer.ide.codeEditor;

import com.cs.undo.IUndoableRedoableAction;
import com.cs.undo.UndoRedoManager;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

public class EditorDocument extends PlainDocument {
    Editor editor=null;
    UndoRedoManager undo =null;
    /**
     * While true, edits are applied without creating undo entries; InsertRemoveAction sets it
     * around undo and redo.
     */
    boolean bDontLog=false;
    public EditorDocument(Editor editor)
    {
        this.editor = editor;
    }

    /**
     * Calls the superclass methods directly, so replacing the whole text adds no undo steps.
     */
    void setText(String text)
    {
        try
        {

          super.remove(0,getLength());
          super.insertString(0,text,null);
        }
        catch (Exception ex)
        {
          ex.printStackTrace();
        }
    }
    public void remove(int offs, int len) throws BadLocationException {

        if ( len==0 ) {
            return;
        }

        // The removed text is read before it is removed, so undoing it can insert the same
        // characters again.
        if ( !bDontLog ) {
            String text =getText(offs,len);
            addUndoableAction(
                new InsertRemoveAction(this,offs,text,false)
                             );

           }
        super.remove(offs, len);
    }

    public void insertString(int offs, String str, AttributeSet attributes) throws BadLocationException {
      if ( !bDontLog ) {

          addUndoableAction(
              new InsertRemoveAction(this,offs,str,true)
                           );
         }

        super.insertString(offs,str,attributes);
    }


    /**
     * undo starts null, so it must be assigned before the first logged edit. The new action is
     * offered for merging only when the most recent undoable step is also an InsertRemoveAction.
     */
    void addUndoableAction(InsertRemoveAction action)
    {
        if ( undo.isUndoable() ) {
            IUndoableRedoableAction old = undo.getUndoAction();
            if ( old instanceof InsertRemoveAction) {
                if ( coalesceEditEvents((InsertRemoveAction) old,action) ) {
                    return;
                }
            }
        }
        undo.addAction(action);

    }


     /**
      * Returns true after appending the new character to old.str, which turns a run of typed
      * letters or digits into one undo step; removals never merge. Example: old "ab" at offset 10,
      * then 'c' typed at offset 12 gives old "abc"; a space or an insert at offset 14 starts a new
      * step.
      */
     boolean coalesceEditEvents(InsertRemoveAction old, InsertRemoveAction action)
        {

        if ( old.bInsert != action.bInsert ) {
            return false;
        }

        if ( old.bInsert ) {
            if ( action.str.length() !=1 ) {
                return false;
            }

            if ( old.offs + old.str.length() != action.offs )
                return false;



            char oldC = old.str.charAt(0);
            char newC = action.str.charAt(0);

            // Only the first character of the earlier run is tested, so a run that starts with a
            // letter keeps growing while each new character is a letter or digit.
            if ( Character.isLetterOrDigit(oldC) && Character.isLetterOrDigit(newC) ) {
               old.str += newC;
               return true;
            }
            else
               return false;
        }

        return false;
    }



}
