/*
 * Hides the given PopupList when fired; nothing happens if that popup is already hidden.
 */
package com.cs.uid.designer.ide.codeEditor;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

final class CancelAction extends AbstractAction {
    PopupList pl;
    CancelAction(PopupList pl) {
       this.pl =pl;
    }

    @Override
	public void actionPerformed(ActionEvent e) {
        pl.hide();
    }
}
