/*
 * Tests the "..." dialogs of three property editors. Changes made in a dialog reach the editor's
 * value only when OK is pressed, while Cancel keeps the old value. The open helper places the
 * editor's custom component in one frame per test, clicks the button without waiting, and waits
 * for the dialog of the given type. The press helper clicks a dialog button and then drains the
 * event queue.
 */
package com.cs.ui.propertyEditor;

import static org.junit.Assert.assertEquals;

import javax.swing.JDialog;
import javax.swing.JFrame;

import org.junit.After;
import org.junit.Test;

import com.cs.ui.formattedEdit.editFormat.EditFormat;
import com.cs.ui.formattedEdit.editFormat.FormatPanel;
import com.cs.ui.lookup.LookupDataSource;
import com.cs.ui.table.tableColumnFormat.TableColumnFormat;

import testutil.Gui;

public class PropertyDialogsTest {
	JFrame frame;

	@After
	public void close() {
		if (frame != null)
			frame.dispose();
	}

	/** Opens the editor's dialog with its "..." button, lets edit change it and presses the button. */
	JDialog open(final SwingEditorSupport editor, final javax.swing.JButton btn, Class dialogType) throws Exception {
		Gui.edt(new Gui.Task() {
			public void run() {
				// The frame is built on the first open only; later opens in the same test reuse it
				// with the editor already inside.
				if (frame == null) {
					frame = new JFrame();
					frame.getContentPane().add(editor.getCustomEditor());
					frame.pack();
					frame.setVisible(true);
				}
			}
		});
		// Posted without waiting, so that waitDialog on this thread can find the dialog while the
		// click is still being handled.
		Gui.later(new Gui.Task() {
			public void run() {
				btn.doClick();
			}
		});
		return Gui.waitDialog(dialogType);
	}

	void press(final JDialog dlg, final String button) throws Exception {
		Gui.edt(new Gui.Task() {
			public void run() {
				Gui.button(dlg, button).doClick();
			}
		});
		// An empty task waits until the events queued by the button press are handled, so the
		// editor's value is final when read.
		Gui.edt(new Gui.Task() {
			public void run() {
			}
		});
	}

	@Test
	public void tableColumnFormatDialogGivesTheEditedFormatOnOKOnly() throws Exception {
		TableColumnFormatEditor editor = new TableColumnFormatEditor();
		TableColumnFormat old = TableColumnFormat.getTableColumnFormatFromString("EDIT,NUMBER,left,4");
		editor.setValue(old);
		final TableColumnFormatDialog dlg = (TableColumnFormatDialog) open(editor, editor.btn, TableColumnFormatDialog.class);
		Gui.edt(new Gui.Task() {
			public void run() {
				dlg.cmbColumnFormat.setSelectedItem("CHECKBOX");
			}
		});
		press(dlg, "Cancel");
		// Cancel must leave a value equal to the one set before the dialog opened.
		assertEquals(old, editor.getValue());
		final TableColumnFormatDialog dlg2 = (TableColumnFormatDialog) open(editor, editor.btn, TableColumnFormatDialog.class);
		Gui.edt(new Gui.Task() {
			public void run() {
				dlg2.cmbColumnFormat.setSelectedItem("CHECKBOX");
			}
		});
		press(dlg2, "OK");
		// A CHECKBOX format writes as just "CHECKBOX", and the editor's own text field shows the
		// same string.
		assertEquals("CHECKBOX", editor.getValue().toString());
		assertEquals("CHECKBOX", editor.edit.getText());
	}

	@Test
	public void lookupSourceDialogGivesTheEditedSourceOnOKOnly() throws Exception {
		LookupDataSourceEditor editor = new LookupDataSourceEditor();
		LookupDataSource old = LookupDataSource.getLookupDataSourceFromString("a.txt,code,name,*");
		editor.setValue(old);
		// First pass: Cancel must keep a.txt. Second pass: OK must take b.txt. The first text
		// field in pnlLDS is the file name, as the expected strings show.
		for (int i = 0; i < 2; i++) {
			final LookupDataSourceDialog dlg = (LookupDataSourceDialog) open(editor, editor.btn, LookupDataSourceDialog.class);
			Gui.edt(new Gui.Task() {
				public void run() {
					((javax.swing.JTextField) Gui.find(dlg.pnlLDS, javax.swing.JTextField.class, null)).setText("b.txt");
				}
			});
			press(dlg, i == 0 ? "Cancel" : "OK");
			assertEquals(i == 0 ? "a.txt,code,name,*" : "b.txt,code,name,*", editor.getValue().toString());
		}
	}

	@Test
	public void editFormatDialogGivesTheChosenFormat() throws Exception {
		EditFormatPropertyEditor editor = new EditFormatPropertyEditor();
		editor.setValue(EditFormat.getEditFormatFromString("PLAIN,left,-1,none,nocase"));
		final JDialog dlg = open(editor, editor.btn, JDialog.class);
		Gui.edt(new Gui.Task() {
			public void run() {
				((javax.swing.JComboBox) Gui.find(Gui.find(dlg, FormatPanel.class, null), javax.swing.JComboBox.class, null))
						.setSelectedItem("MONEY");
			}
		});
		press(dlg, "OK");
		// Choosing MONEY replaces the PLAIN settings; the written format carries the numbers 15
		// and 0.
		assertEquals("MONEY,15,0", editor.getValue().toString());
	}
}
