/*
 * Key action that forwards each firing to PopupList.previousItem, moving the popup's selection
 * back one entry.
 */
package com.cs.uid.designer.ide.codeEditor;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

    final class SelectPreviousItemAction
    extends AbstractAction
    {
        PopupList pl;

        SelectPreviousItemAction(PopupList pl)
        {
            this.pl = pl;
        }

        public void actionPerformed(ActionEvent e)
        {
            pl.previousItem();
        }
    }
