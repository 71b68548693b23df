package com.cs.uid.designer.ide.codeEditor;

import java.awt.event.KeyEvent;

import javax.swing.JComponent;
import javax.swing.JList;
import javax.swing.KeyStroke;
import javax.swing.ListModel;

/**
 * List shown by PopupList. Typed keys go to the PopupList first.
 */
class MyList extends JList {
    PopupList pl;

    MyList(PopupList pl) {
        // JList refuses a null model, so the list starts with its own empty one
        super();
        this.pl =pl;

        setCellRenderer(new PopupListRenderer());
    }

    MyList(PopupList pl, ListModel lm) {
        super(lm);
        this.pl =pl;

        setCellRenderer(new PopupListRenderer());
    }


    @Override
	protected void processKeyEvent(KeyEvent ke)
    {
        // Typed keys are handed to PopupList first; only those it doesn't
        // handle reach the default JList processing.
        // See PopupList.keyTyped()

        if ( ke.getID() == KeyEvent.KEY_TYPED ) {
            if ( pl.keyTyped(ke) ) {
             ke.consume();
             return;
            }
       }
       super.processKeyEvent(ke);

    }

    /**
     * Applies the list's own focused key bindings directly, for keys that PopupList passes on.
     */
    void processListKey(KeyEvent ke)
    {
        super.processKeyBinding(KeyStroke.getKeyStrokeForEvent(ke),
                                ke,
                                JComponent.WHEN_FOCUSED,
                                true);
    }

}
