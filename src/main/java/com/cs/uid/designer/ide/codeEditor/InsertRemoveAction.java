/*
 * One recorded text edit for EditorDocument: the text, its offset and whether it was inserted or
 * removed. undo reverses the edit and redo repeats it. Both set the document's bDontLog flag
 * first, so the replayed change is not logged again, and both move the editor caret to the end of
 * the affected text.
 */
package com.cs.uid.designer.ide.codeEditor;

import com.cs.undo.IUndoableRedoableAction;

class InsertRemoveAction implements IUndoableRedoableAction {
    EditorDocument doc;
    int offs;
    String str;
    boolean bInsert;
    public InsertRemoveAction(EditorDocument doc, int offs, String str, boolean bInsert)
    {
        this.doc =doc;
        this.str = str;
        this.offs = offs;
        this.bInsert = bInsert;
    }

    public String getShortDescription() {
       return "Script Source Editing";
    }

    public String getDescription() {
       return null;
    }

    public void undo() {
        // Without this flag the removal below would add a new undo entry while the undo manager is
        // replaying this one.
        doc.bDontLog=true;
        try {

        if ( bInsert )
             {
             doc.remove(offs,str.length());
             // After undoing an insertion, the caret goes to where the text began; after undoing a
             // removal, it goes to the end of the restored text.
             doc.editor.setCaretPosition(offs);
           }
        else {
            doc.insertString(offs,str, null);
            doc.editor.setCaretPosition(offs+str.length());
        }
        }
        catch(Exception ex) { ex.printStackTrace(); }
        // Reset after the catch, so a failed edit still re-enables logging.
        doc.bDontLog=false;
    }

    public void redo() {
        doc.bDontLog=true;

        try {
        if ( !bInsert )
        {
            doc.remove(offs,str.length());
            doc.editor.setCaretPosition(offs);
        }
        else {
            doc.insertString(offs,str, null);
            doc.editor.setCaretPosition(offs+str.length());

        }

        }
        catch(Exception ex) { ex.printStackTrace(); }
        doc.bDontLog=false;

    }
}
