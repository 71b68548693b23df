package com.cs.ui.propertyEditor;

import com.cs.ui.BaseDialog;
import com.cs.ui.formattedEdit.editFormat.EditFormat;
import com.cs.ui.formattedEdit.editFormat.FormatPanel;

import java.awt.BorderLayout;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.Window;

import javax.swing.SwingUtilities;

/**
 * Property editor of an edit format: the format as read-only text, and "..." opens a dialog with
 * the FormatPanel.
 */
public class EditFormatPropertyEditor extends TableColumnFormatEditor {

	public void showDialog() {
		Object o = getValue();
		EditFormat ef = o instanceof EditFormat ? (EditFormat) o : null;
		Window w = SwingUtilities.windowForComponent(panel);
		BaseDialog dlg = w instanceof Dialog ? new BaseDialog((Dialog) w, "Choose Edit Format", true)
				: new BaseDialog(w instanceof Frame ? (Frame) w : null, "Choose Edit Format", true);
		FormatPanel formatPanel = new FormatPanel(ef);
		dlg.getContentPane().add(formatPanel, BorderLayout.CENTER);
		dlg.setSize(280, 220);
		dlg.setLocationRelativeTo(edit);
		dlg.setVisible(true);
		// the value changes only on OK, and only to another format
		if (dlg.isOK()) {
			EditFormat newFormat = formatPanel.getEditFormat();
			if (newFormat != null && !newFormat.equals(ef))
				setValue(newFormat);
		}
	}
}
