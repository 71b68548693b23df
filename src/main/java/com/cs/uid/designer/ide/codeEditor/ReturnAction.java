/*
 * Key action that makes the PopupList accept its current selection by calling chooseSelected each
 * time it fires.
 */
package com.cs.uid.designer.ide.codeEditor;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

    final class ReturnAction
    extends AbstractAction
    {
        PopupList pl;

        ReturnAction(PopupList pl)
        {
            this.pl = pl;
        }

        public void actionPerformed(ActionEvent e)
        {
            pl.chooseSelected();
        }
    }
