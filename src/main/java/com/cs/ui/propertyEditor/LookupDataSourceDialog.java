/*
 * Edits a lookup data source in a modal dialog, with a LookUpDataSourcePanel filled from the
 * starting source. On OK, the panel's source replaces the starting one only when the two differ,
 * and the change flag is set. After the dialog closes, getLookupDataSource gives the result, or
 * the starting source if nothing changed.
 */
package com.cs.ui.propertyEditor;

import com.cs.ui.BaseDialog;
import com.cs.ui.lookup.LookUpDataSourcePanel;
import com.cs.ui.lookup.LookupDataSource;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.Window;

import javax.swing.JDialog;

/**
 * Dialog for editing a lookup data source.
 */
public class LookupDataSourceDialog extends BaseDialog {

	private static final long serialVersionUID = 1L;
	LookUpDataSourcePanel pnlLDS = new LookUpDataSourcePanel();
	boolean bChanged = false;
	LookupDataSource lds = null;

	public LookupDataSourceDialog(Frame frame, LookupDataSource lds) {
		super(frame, "Choose Lookup Data Source", true);
		cinit(lds);
	}

	public LookupDataSourceDialog(JDialog dlg, LookupDataSource lds) {
		super(dlg, "Choose Lookup Data Source", true);
		cinit(lds);
	}

	/**
	 * Gives null when the owner is neither a Frame nor a JDialog, for example a null window.
	 */
	public static LookupDataSourceDialog newLookupDataSourceDialog(Window w, LookupDataSource lds) {
		LookupDataSourceDialog dlg = null;
		if (w instanceof Frame) {
			dlg = new LookupDataSourceDialog((Frame) w, lds);
		} else if (w instanceof JDialog) {
			dlg = new LookupDataSourceDialog((JDialog) w, lds);
		}
		return dlg;
	}

	void cinit(LookupDataSource lds) {
		this.lds = lds;
		getContentPane().add(pnlLDS, BorderLayout.CENTER);
		pnlLDS.init(lds);
		setSize(320, 190);
	}

	public LookupDataSource getLookupDataSource() {
		return lds;
	}

	boolean isChanged() {
		return bChanged;
	}

	/**
	 * Takes the panel's source and flags a change when it differs from the starting one.
	 */
	public boolean onOK() {
		LookupDataSource plds = pnlLDS.getLookupDataSource();
		// equals compares the saved string forms. A blank display field therefore equals one
		// naming the column itself. A null starting source always counts as changed.
		if (!plds.equals(lds)) {
			lds = plds;
			bChanged = true;
		}
		return true;
	}
}
