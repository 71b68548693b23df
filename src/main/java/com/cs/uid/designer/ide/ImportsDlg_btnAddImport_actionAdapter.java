package com.cs.uid.designer.ide;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards the Add button action to the dialog's handler.
 */
class ImportsDlg_btnAddImport_actionAdapter implements ActionListener
{
	ImportsDlg adaptee;

	ImportsDlg_btnAddImport_actionAdapter(ImportsDlg adaptee)
	{
		this.adaptee = adaptee;
	}
	public void actionPerformed(ActionEvent e)
	{
		adaptee.btnAddImport_actionPerformed(e);
	}
}
