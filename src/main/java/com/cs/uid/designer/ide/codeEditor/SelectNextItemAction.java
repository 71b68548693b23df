/*
 * Key action that forwards each firing to PopupList.nextItem, moving the popup's selection forward
 * one entry.
 */
package com.cs.uid.designer.ide.codeEditor;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

    final class SelectNextItemAction
    extends AbstractAction
    {
        PopupList pl;

        SelectNextItemAction(PopupList pl)
        {
            this.pl = pl;
        }

        public void actionPerformed(ActionEvent e)
        {
            pl.nextItem();
        }
    }
