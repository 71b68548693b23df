/*
 * Runs the e-invoice program once for the whole class and drives it through its menus, file
 * choosers, messages and dialogs. run posts a task without waiting, so the test thread can answer
 * what the task opens with Gui.choose, Gui.answer or waitDialog. settle waits until queued events
 * are done. The field helpers read and write a form component's "text" property through a public
 * field of the document's form. All tests share the one running program and the files in the
 * working folder.
 */
package com.cs.ui.vhf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.event.WindowEvent;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.zip.ZipFile;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;

import org.junit.BeforeClass;
import org.junit.Test;

import az.com.cybernet.avis.ebyn.bdp.BTPVersionChanges;

import com.cs.ui.vhf.qeydler.DlgQeydler;
import com.cs.uid.renderer.java.components.ComponentWrapper;

import testutil.Gui;

/**
 * The e-invoice program, started in a working folder holding the files of examples/vhf.
 */
public class VhfTest {

	@BeforeClass
	public static void start() throws Exception {
		// The path is relative to the working folder; if that folder does not exist, listFiles
		// gives null and start ends with a NullPointerException.
		File[] files = new File("../examples/vhf").listFiles();
		for (int i = 0; i < files.length; i++)
			if (files[i].isFile())
				Files.copy(files[i].toPath(), new File(files[i].getName()).toPath(), StandardCopyOption.REPLACE_EXISTING);
		new File("filiallar.xml").delete();
		// main runs once per class, so every test works in the same running program.
		MDIVHF.main(new String[0]);
	}

	static void run(final Runnable r) throws Exception {
		Gui.later(new Gui.Task() {
			public void run() {
				r.run();
			}
		});
	}

	static void settle() throws Exception {
		Gui.edt(new Gui.Task() {
			public void run() {
			}
		});
	}

	static void field(Document doc, final String id, final String text) throws Exception {
		// The form must expose a public field named by id, and that field's value must be a
		// ComponentWrapper.
		final ComponentWrapper cw = (ComponentWrapper) doc.form.getClass().getField(id).get(doc.form);
		Gui.edt(new Gui.Task() {
			public void run() {
				// Setting the text through the wrapper marks the document modified, as the test
				// checks after setting "A-2".
				cw.setPropertyAsText("text", text);
			}
		});
	}

	static String field(Document doc, String id) throws Exception {
		return ((ComponentWrapper) doc.form.getClass().getField(id).get(doc.form)).getPropertyAsText("text");
	}

	/** A new document of the type, saved under the name in its folder. */
	static File newSaved(final String type, String number, String name) throws Exception {
		run(new Runnable() {
			public void run() {
				MDIVHF.getApp().onFileNew(type);
			}
		});
		// Once settled, the active document is the one onFileNew just made.
		settle();
		Document doc = MDIVHF.getMainWnd().getActiveDocument();
		field(doc, "edtNomre", number);
		run(new Runnable() {
			public void run() {
				MDIVHF.getApp().onFileSave();
			}
		});
		File file = new File(MDIVHF.folderOf(type), name);
		// The test answers the save chooser with the file; after settling, the save must have left
		// the document unmodified.
		Gui.choose(new File[] { file });
		settle();
		assertFalse(doc.isModified());
		return file;
	}

	@Test
	public void documentsAreSavedInTheirFoldersAndOpenBack() throws Exception {
		File faktura = newSaved(MDIVHF.FAKTURA, "A-1", "f1.xml");
		// Saved under "e1" with no extension; the check below finds it as e1.xml in the
		// evezleshdirmeler folder.
		File evez = newSaved(MDIVHF.EVEZLESHDIRME, "E-1", "e1");
		assertTrue(new String(Files.readAllBytes(faktura.toPath()), "UTF-8").indexOf("<VHF_1>") > 0);
		assertTrue(new File(MDIVHF.evezleshdirmelerDir, "e1.xml").isFile());
		// The faktura folder must also hold a paketler subfolder, which the packing test writes
		// into.
		assertTrue(new File(MDIVHF.fakturalarDir, "paketler").isDirectory());

		run(new Runnable() {
			public void run() {
				MDIVHF.getApp().onFileOpen();
			}
		});
		Gui.choose(new File[] { faktura });
		settle();
		Document opened = MDIVHF.getMainWnd().getActiveDocument();
		assertEquals("A-1", field(opened, "edtNomre"));
		// An opened document is titled by its file name.
		assertEquals("f1.xml", opened.getTitle());

		// Save As writes a new file and leaves the old one
		run(new Runnable() {
			public void run() {
				MDIVHF.getMainWnd().miFaylQeydEtFerqli.doClick();
			}
		});
		File copy = new File(MDIVHF.fakturalarDir, "f2.xml");
		// Any f2.xml left from an earlier run is removed, so the check that it exists proves this
		// Save As wrote it.
		copy.delete();
		Gui.choose(new File[] { copy });
		settle();
		assertTrue(copy.isFile() && faktura.isFile());
		assertEquals("f2.xml", opened.getTitle());

		field(opened, "edtNomre", "A-2");
		assertTrue(opened.isModified());
		run(new Runnable() {
			public void run() {
				MDIVHF.getApp().onFileClose();
			}
		});
		// Closing a modified document asks first; Cancel leaves it open and active.
		Gui.answer(Integer.valueOf(JOptionPane.CANCEL_OPTION));
		settle();
		assertTrue(opened == MDIVHF.getMainWnd().getActiveDocument());
		// the window's close box asks too, and Cancel keeps the program
		Gui.later(new Gui.Task() {
			public void run() {
				MDIVHF.getMainWnd().dispatchEvent(new WindowEvent(MDIVHF.getMainWnd(), WindowEvent.WINDOW_CLOSING));
			}
		});
		Gui.answer(Integer.valueOf(JOptionPane.CANCEL_OPTION));
		settle();
		assertTrue(MDIVHF.getMainWnd().isDisplayable());
		run(new Runnable() {
			public void run() {
				MDIVHF.getApp().onFileClose();
			}
		});
		// No closes the document without saving the A-2 change.
		Gui.answer(Integer.valueOf(JOptionPane.NO_OPTION));
		settle();
		assertTrue(opened.frame.isClosed());

		File other = new File("license.txt");
		run(new Runnable() {
			public void run() {
				MDIVHF.getApp().onFileOpen();
			}
		});
		Gui.choose(new File[] { other });
		// A file that is not a VHF file is refused with this message.
		assertEquals("Seçdiyiniz fayl VHF faylı deyil.", Gui.answer());
		assertTrue(evez.getName().equals("e1"));
	}

	@Test
	public void twoFakturasArePackedAndOtherFilesRefused() throws Exception {
		File a = newSaved(MDIVHF.FAKTURA, "P-1", "p1.xml");
		File b = newSaved(MDIVHF.FAKTURA, "P-2", "p2.xml");
		// Saved as an evezleshdirme, so the package dialog must refuse it as not a faktura.
		File e = newSaved(MDIVHF.EVEZLESHDIRME, "P-3", "p3.xml");
		run(new Runnable() {
			public void run() {
				MDIVHF.getApp().onFilePaketle();
			}
		});
		final JDialog dlg = Gui.waitDialog(VHFPaketleDlg.class);
		// Packing with no files added gives a message instead of a chooser.
		click(dlg, "Paketlə...");
		assertEquals("Ən azı bir fayl əlavə edilməlidir", Gui.answer());
		click(dlg, "Paket faylı əlavə et...");
		Gui.choose(new File[] { e });
		assertEquals("Seçdiyiniz fayl 'Faktura' faylı deyil.", Gui.answer());
		click(dlg, "Paket faylı əlavə et...");
		// Both fakturas are picked in one choice and give two rows.
		Gui.choose(new File[] { a, b });
		settle();
		assertEquals(2, ((JTable) Gui.find(dlg, JTable.class, null)).getRowCount());
		click(dlg, "Paketlə...");
		File zip = new File(new File(MDIVHF.fakturalarDir, "paketler"), "test.zip");
		Gui.choose(new File[] { zip });
		assertEquals("Paket faylı " + zip.getAbsolutePath() + " yaradıldı.", Gui.answer());
		ZipFile z = new ZipFile(zip);
		ArrayList names = new ArrayList();
		for (Enumeration en = z.entries(); en.hasMoreElements();)
			names.add(en.nextElement().toString());
		z.close();
		// The zip holds the manifest entry first, then the files in the order they were added.
		assertEquals("[vhf-inf/vhf.mf, p1.xml, p2.xml]", names.toString());
		Gui.edt(new Gui.Task() {
			public void run() {
				dlg.dispose();
			}
		});
	}

	static void click(final JDialog dlg, final String button) {
		Gui.later(new Gui.Task() {
			public void run() {
				Gui.button(dlg, button).doClick();
			}
		});
	}

	@Test
	public void branchesAreAddedKeptAndRemoved() throws Exception {
		// Each step opens the dialog afresh, so rows can reach the next step only through what
		// "Qeyd et" saved. Step 0 adds a branch, step 1 finds it and deletes it, and step 2 finds
		// none.
		for (int step = 0; step < 3; step++) {
			run(new Runnable() {
				public void run() {
					// The dialog appears from its constructor, so it is built in a posted task and
					// then found with waitDialog.
					new DlgQeydler(MDIVHF.getMainWnd());
				}
			});
			final DlgQeydler dlg = (DlgQeydler) Gui.waitDialog(DlgQeydler.class);
			final int s = step;
			Gui.edt(new Gui.Task() {
				public void run() {
					JTable table = (JTable) Gui.find(dlg, JTable.class, null);
					javax.swing.table.TableModel model = table.getModel();
					if (s == 0) {
						Gui.button(dlg, "Əlavə et").doClick();
						model.setValueAt("7", 0, 0);
						model.setValueAt("Mərkəz", 0, 1);
						model.setValueAt("Bakı", 0, 2);
					} else if (s == 1) {
						assertEquals(1, model.getRowCount());
						assertEquals("Mərkəz", model.getValueAt(0, 1));
						table.setRowSelectionInterval(0, 0);
						Gui.button(dlg, "Sil").doClick();
					} else
						assertEquals(0, model.getRowCount());
					Gui.button(dlg, "Qeyd et").doClick();
					Gui.button(dlg, "Bağla").doClick();
				}
			});
			settle();
		}
	}

	/** The taxpayer given in its dialog is shown when the dialog opens again. */
	@Test
	public void theTaxpayerIsKept() throws Exception {
		// Starting with no saved taxpayer means the second opening can only show what the first
		// opening entered.
		new File("mukellef.properties").delete();
		final String[] shown = new String[2];
		for (int step = 0; step < 2; step++) {
			Gui.later(new Gui.Task() {
				public void run() {
					MDIVHF.getMainWnd().miQeydlerOdeyici.doClick();
				}
			});
			final JDialog dlg = Gui.waitDialog(JDialog.class);
			final int s = step;
			Gui.edt(new Gui.Task() {
				public void run() {
					JTextField voen = (JTextField) Gui.find(dlg, JTextField.class, null);
					// The name field is found by its place, index 3 in the same container as the
					// first text field, so a layout change would break this lookup.
					JTextField name = (JTextField) voen.getParent().getComponent(3);
					if (s == 0) {
						voen.setText("1402345671");
						name.setText("Test MMC");
					}
					// Overwritten on each step, so after the loop these hold what the second
					// opening showed.
					shown[0] = voen.getText();
					shown[1] = name.getText();
					Gui.button(dlg, "Bağla").doClick();
				}
			});
			settle();
		}
		assertEquals("1402345671", shown[0]);
		assertEquals("Test MMC", shown[1]);
	}

	@Test
	public void helpShowsTheVersionAndTheNews() throws Exception {
		Gui.later(new Gui.Task() {
			public void run() {
				MDIVHF.getMainWnd().miKomekVersiya.doClick();
			}
		});
		assertEquals("Proqramın versiyası - 1.0", Gui.answer());
		Gui.later(new Gui.Task() {
			public void run() {
				MDIVHF.getMainWnd().miKomekYenilikler.doClick();
			}
		});
		final JDialog news = Gui.waitDialog(BTPVersionChanges.class);
		String text = ((JTextArea) Gui.find(news, JTextArea.class, null)).getText();
		Gui.edt(new Gui.Task() {
			public void run() {
				news.dispose();
			}
		});
		// The news dialog must show the whole of license.txt, read as UTF-8.
		assertEquals(new String(Files.readAllBytes(new File("license.txt").toPath()), "UTF-8"), text);
	}
}
