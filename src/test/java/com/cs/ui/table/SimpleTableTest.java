/*
 * Builds a SimpleTable with one column of each format kind: money edit, combo from the cities
 * file, checkbox and lookup edit. It checks that each column edits and renders as its format says,
 * and that a format taken from the column format dialog edits by its edit format. It also checks
 * that adding, inserting and deleting rows keep values in their columns, and that each format
 * string parses back to itself. Columns are built by addColumn the way the runtime builds them.
 */
package com.cs.ui.table;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Frame;
import java.awt.event.MouseEvent;
import java.io.File;
import java.util.ArrayList;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.event.TableModelEvent;
import javax.swing.text.JTextComponent;
import javax.swing.event.TableModelListener;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.cs.ui.CSComboBox;
import com.cs.ui.lookup.LookupData;
import com.cs.ui.lookup.LookupEditPanel;
import com.cs.ui.lookup.LookupFiles;
import com.cs.ui.propertyEditor.TableColumnFormatDialog;
import com.cs.ui.table.tableColumnFormat.TableColumnFormat;

import testutil.Gui;

public class SimpleTableTest {
	@Rule
	public TemporaryFolder dir = new TemporaryFolder();

	/** A column as the runtime's TableColumnWrapper makes it. */
	static void addColumn(SimpleTable t, String header, String format) {
		addColumn(t, header, TableColumnFormat.getTableColumnFormatFromString(format));
	}

	/**
	 * Both setup calls come after setFormat, with the format preparing its cell editor and
	 * renderer before the column sets its own.
	 */
	static void addColumn(SimpleTable t, String header, TableColumnFormat tcf) {
		SimpleTableColumn stc = new SimpleTableColumn();
		stc.setHeaderText(header);
		stc.setFormat(tcf);
		tcf.setCellEditorAndRenderer();
		stc.setCellEditorAndRenderer();
		t.addColumn(stc);
	}

	SimpleTable table() throws Exception {
		File cities = LookupFiles.cities(dir.getRoot());
		SimpleTable t = new SimpleTable();
		addColumn(t, "Amount", "EDIT,MONEY,15,2");
		// The combo column lists the cities file by name, with name as both key and display and
		// "*" for all columns.
		addColumn(t, "City", "COMBO," + cities.getPath() + ",name,name,*");
		addColumn(t, "Paid", "CHECKBOX");
		// Plain edit settings followed by a lookup source keyed by code that displays region.
		addColumn(t, "Region", "LOOKUPEDIT,PLAIN,left,-1,none,nocase," + cities.getPath() + ",code,region,*");
		t.setSize(400, 200);
		return t;
	}

	String rendered(SimpleTable t, int row, int column) {
		// The cast requires the renderer prepared for each cell read here to be a JLabel.
		return ((JLabel) t.prepareRenderer(t.getCellRenderer(row, column), row, column)).getText();
	}

	@Test
	public void eachColumnEditsAndRendersByItsFormat() throws Exception {
		final SimpleTable t = table();
		t.addRow(2);
		Gui.edt(new Gui.Task() {
			public void run() {
				// In a MONEY,15,2 column "1234.5" renders as "1,234.5", with grouping added and no
				// trailing zero.
				t.setValueAt("1234.5", 0, 0);
				assertEquals("1,234.5", rendered(t, 0, 0));

				assertTrue(t.editCellAt(0, 1));
				CSComboBox combo = (CSComboBox) t.getEditorComponent();
				assertEquals(3, combo.getItemCount());
				// Index 1 is Gəncə, the second data line; the cell then stores the whole
				// LookupData record, not just its text.
				combo.setSelectedIndex(1);
				t.getCellEditor().stopCellEditing();
				assertEquals("Gəncə", rendered(t, 0, 1));
				assertEquals("Gəncə", ((LookupData) t.getValueAt(0, 1)).get("name"));

				// A single mouse press at (10,10) is used to start editing the checkbox and lookup
				// cells.
				MouseEvent click = new MouseEvent(t, MouseEvent.MOUSE_PRESSED, 0, 0, 10, 10, 1, false);
				assertTrue(t.editCellAt(1, 2, click));
				((JCheckBox) t.getEditorComponent()).doClick();
				// Ticking stores the string "1" and unticking stores "0".
				assertEquals("1", t.getValueAt(1, 2));
				assertTrue(t.editCellAt(1, 2, click));
				((JCheckBox) t.getEditorComponent()).doClick();
				assertEquals("0", t.getValueAt(1, 2));

				assertTrue(t.editCellAt(1, 3, click));
				LookupEditPanel lep = (LookupEditPanel) t.getEditorComponent();
				assertEquals(3, lep.getLookupList().size());
				// Record 0 is the first data line, code 10, whose region Abşeron is what the
				// column renders.
				lep.setSelected((LookupData) lep.getLookupList().get(0));
				t.getCellEditor().stopCellEditing();
				assertEquals("Abşeron", rendered(t, 1, 3));
			}
		});
	}

	/** A format made in the column format dialog, as the designer's "..." gives it. */
	@Test
	public void aFormatFromTheDialogEditsByItsEditFormat() throws Exception {
		// The dialog is built with no parent window, and the test takes its format without editing
		// it.
		TableColumnFormatDialog dlg = new TableColumnFormatDialog((Frame) null, TableColumnFormat.getTableColumnFormatFromString("EDIT,NUMBER,right,4"));
		final SimpleTable t = new SimpleTable();
		addColumn(t, "Count", dlg.getTableColumnFormat());
		t.addRow(1);
		Gui.edt(new Gui.Task() {
			public void run() {
				assertTrue(t.editCellAt(0, 0));
				((JTextComponent) t.getEditorComponent()).replaceSelection("12x345");
				assertFalse(((JTextComponent) t.getEditorComponent()).getText().contains("x"));
				t.getCellEditor().stopCellEditing();
				JLabel shown = (JLabel) t.prepareRenderer(t.getCellRenderer(0, 0), 0, 0);
				// The right alignment of the format must reach the cell's renderer.
				assertEquals(JLabel.RIGHT, shown.getHorizontalAlignment());
			}
		});
	}

	@Test
	public void rowChangesKeepTheColumns() throws Exception {
		SimpleTable t = table();
		final ArrayList events = new ArrayList();
		t.getModel().addTableModelListener(new TableModelListener() {
			public void tableChanged(TableModelEvent e) {
				events.add(e);
			}
		});
		t.addRow(3);
		// Adding three rows fires one event covering rows 0 through 2.
		TableModelEvent e = (TableModelEvent) events.get(0);
		assertEquals(0, e.getFirstRow());
		assertEquals(2, e.getLastRow());
		t.setValueAt("x", 2, 3);
		t.insertRow(0);
		// The value put in row 2 moves to row 3 once a row is inserted at the top.
		assertEquals("x", t.getValueAt(3, 3));
		t.deleteRow(0);
		t.clear();
		t.addRow();
		assertEquals(1, t.getRowCount());
		assertEquals(4, t.getColumnCount());
		assertEquals("Region", t.getColumnName(3));
		// After clear and addRow there is one empty row, and the four columns and their headers
		// are unchanged.
		assertEquals("", t.getValueAt(0, 3));
	}

	@Test
	public void eachColumnFormatParsesBackFromItsString() {
		// The last string has no lookup source, which still writes back as four empty fields.
		String[] formats = { "EDIT,MASKED,99-99", "COMBO,c.txt,name,name,*", "COMBO", "CHECKBOX",
				"LOOKUPEDIT,NUMBER,right,5,c.txt,code,name,code;name", "LOOKUPEDIT,PLAIN,left,-1,none,nocase,,,," };
		for (int i = 0; i < formats.length; i++) {
			TableColumnFormat tcf = TableColumnFormat.getTableColumnFormatFromString(formats[i]);
			assertEquals(formats[i], tcf.toString());
			assertEquals(tcf, TableColumnFormat.getTableColumnFormatFromString(tcf.toString()));
		}
	}
}
