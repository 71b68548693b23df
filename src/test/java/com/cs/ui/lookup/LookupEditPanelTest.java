/*
 * Tests LookupEditPanel against the three-row cities file from LookupFiles. Picking a row in the
 * lookup dialog sets the panel's selected record, puts the display text in its edit and notifies
 * each listener once. Cancel leaves nothing selected, focus gained by the inner edit is passed on
 * to the panel's own focus listeners, and a LookupDataSource writes back to the string it was
 * parsed from. Each test opens its own frame, and close disposes it afterwards.
 */
package com.cs.ui.lookup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.util.ArrayList;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JTable;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import testutil.Gui;

public class LookupEditPanelTest {
	@Rule
	public TemporaryFolder dir = new TemporaryFolder();
	JFrame frame;
	LookupEditPanel panel;

	@After
	public void close() throws Exception {
		if (frame != null)
			frame.dispose();
	}

	void show() throws Exception {
		panel = new LookupEditPanel();
		// The source string gives the file, then "code" and "name", then the dialog columns
		// "name;region"; the test later finds region as table column 1 and "code" as the key of
		// the picked record.
		panel.setLookupDataSource(LookupDataSource.getLookupDataSourceFromString(
				LookupFiles.cities(dir.getRoot()).getPath() + ",code,name,name;region"));
		Gui.edt(new Gui.Task() {
			public void run() {
				frame = new JFrame("lookup");
				frame.getContentPane().add(panel);
				frame.pack();
				frame.setVisible(true);
			}
		});
	}

	@Test
	public void thePickFromTheDialogBecomesTheValue() throws Exception {
		show();
		final ArrayList picks = new ArrayList();
		panel.addLookupListener(new LookupListener() {
			public void valueSelectedFromLookup(LookupEvent e) {
				picks.add(e.getSelected());
			}
		});
		// The click is posted without waiting for it, so this thread stays free to wait for the
		// dialog that the click opens.
		Gui.later(new Gui.Task() {
			public void run() {
				panel.btnLookup.doClick();
			}
		});
		final JDialog dlg = Gui.waitDialog(LookupEditPanel.LookupDialog.class);
		assertTrue(panel.isLookupDlgShowing());
		final JTable table = ((LookupEditPanel.LookupDialog) dlg).table;
		// There are three rows, one for each city line after the header line.
		assertEquals(3, table.getRowCount());
		assertEquals("region", table.getColumnName(1));
		Gui.edt(new Gui.Task() {
			public void run() {
				// Row 2 is the third city line: code 30, name Şəki.
				table.setRowSelectionInterval(2, 2);
				Gui.button(dlg, "OK").doClick();
			}
		});
		// An empty task on the event thread returns only after the events queued by the OK click
		// have been handled, so the asserts below read the panel's final state.
		Gui.edt(new Gui.Task() {
			public void run() {
			}
		});
		assertFalse(panel.isLookupDlgShowing());
		assertEquals("30", panel.getSelected().get("code"));
		assertEquals("Şəki", panel.getEditor().getText());
		// One pick must produce exactly one listener call, carrying the same record the panel now
		// holds.
		assertEquals(1, picks.size());
		assertEquals(panel.getSelected(), picks.get(0));
	}

	@Test
	public void cancelKeepsTheValue() throws Exception {
		show();
		Gui.later(new Gui.Task() {
			public void run() {
				panel.btnLookup.doClick();
			}
		});
		final JDialog dlg = Gui.waitDialog(LookupEditPanel.LookupDialog.class);
		Gui.edt(new Gui.Task() {
			public void run() {
				Gui.button(dlg, "Cancel").doClick();
			}
		});
		Gui.edt(new Gui.Task() {
			public void run() {
			}
		});
		// After Cancel the panel still has no record and its edit stays empty.
		assertNull(panel.getSelected());
		assertEquals("", panel.getEditor().getText());
	}

	@Test
	public void focusOfTheEditReachesThePanelsListeners() throws Exception {
		// not shown: the real focus manager would give the edit the focus too
		panel = new LookupEditPanel();
		// Collects the source of each focus event the panel passes on.
		final ArrayList events = new ArrayList();
		panel.addFocusListener(new FocusAdapter() {
			public void focusGained(FocusEvent e) {
				events.add(e.getSource());
			}
		});
		// what the focus manager does when the edit gets the focus
		Gui.edt(new Gui.Task() {
			public void run() {
				// Each focus listener of the edit is called directly with a FOCUS_GAINED event
				// from the edit; the panel's forwarding listener must re-fire it with the panel
				// itself as source.
				FocusListener[] listeners = panel.getEditor().getFocusListeners();
				for (int i = 0; i < listeners.length; i++)
					listeners[i].focusGained(new FocusEvent(panel.getEditor(), FocusEvent.FOCUS_GAINED));
			}
		});
		assertEquals(1, events.size());
		assertEquals(panel, events.get(0));
	}

	@Test
	public void sourceRoundTripsThroughItsString() {
		// A full four-field string writes back unchanged and parses to an equal source.
		LookupDataSource lds = LookupDataSource.getLookupDataSourceFromString("c.txt,code,name,code;name");
		assertEquals("c.txt,code,name,code;name", lds.toString());
		assertEquals(lds, LookupDataSource.getLookupDataSourceFromString(lds.toString()));
		// With only file and key given, the display field takes the key's name and the dialog
		// columns become "*".
		assertEquals("c.txt,code,code,*", LookupDataSource.getLookupDataSourceFromString("c.txt,code").toString());
		// A string of empty fields gives no source at all.
		assertNull(LookupDataSource.getLookupDataSourceFromString(",,,"));
	}
}
