/*
 * Builds forms from XML descriptions written into a temporary folder and checks, through the
 * wrappers ComponentWrapper makes, that styles, lookups, tab order, tab pages, imports and script
 * handlers take effect in Swing. Forms are shown and clicked on the event thread through Gui.edt;
 * clicks that open a message box go through Gui.later so Gui.answer can close it from the test
 * thread. Named parts are reached by reflection on public fields of the generated wrapper class.
 * The pages form is recorded in shown so the @After method disposes it even when an assertion
 * fails.
 */
package com.cs.uid.renderer.java.runtime;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.awt.Rectangle;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStreamReader;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.cs.uid.renderer.java.components.BeanWrapper;
import com.cs.uid.renderer.java.components.ComponentWrapper;
import com.cs.uid.renderer.java.components.DialogWrapper;
import com.cs.uid.renderer.java.components.FrameWrapper;
import com.cs.uid.renderer.java.components.RadioButtonWrapper;
import com.cs.uid.renderer.java.components.RadioGroupWrapper;
import com.cs.uid.renderer.java.components.TableWrapper;

import testutil.Gui;

public class FormRuntimeTest {
	@Rule
	public TemporaryFolder dir = new TemporaryFolder();

	/**
	 * Writes content as UTF-8 under the temporary root, replacing any file of that name; the forms
	 * name c.txt and common.js bare, and these files sit beside the form file.
	 */
	File file(String name, String content) throws Exception {
		File f = new File(dir.getRoot(), name);
		FileOutputStream os = new FileOutputStream(f);
		os.write(content.getBytes("UTF-8"));
		os.close();
		return f;
	}

	/**
	 * Puts parts inside a root part with id this of the given class, and the style and behavior
	 * fragments into their sections; an empty string gives an empty section.
	 */
	static String form(String rootClass, String parts, String style, String behavior) {
		return "<ui><interface><structure><part id=\"this\" class=\"" + rootClass + "\">" + parts + "</part></structure><style>"
				+ style + "</style><behavior>" + behavior + "</behavior></interface></ui>";
	}

	/**
	 * Both buttons share tabOrder 1, which a test checks drops neither control. go counts clicks
	 * in a script variable, writes lblOut and passes count to setModalResult; bad calls a name the
	 * script never defines. The lookup names c.txt, which each test writes before making this
	 * form.
	 */
	static final String DIALOG = form("Dialog",
			"<part id=\"lblOut\" class=\"Label\"/><part id=\"cmbCity\" class=\"Combo\"/><part id=\"btnGo\" class=\"Button\"/><part id=\"btnBad\" class=\"Button\"/>",
			"<properties for=\"this\"><property name=\"title\">Sınaq</property><property name=\"size\">300,200</property></properties>"
					+ "<properties for=\"lblOut\"><property name=\"bounds\">10,10,200,20</property><property name=\"text\">before</property></properties>"
					+ "<properties for=\"cmbCity\"><property name=\"bounds\">10,40,150,22</property><property name=\"lookupDataSource\">c.txt,name,name,*</property></properties>"
					+ "<properties for=\"btnGo\"><property name=\"bounds\">10,70,80,24</property><property name=\"text\">Go</property><property name=\"tabOrder\">1</property></properties>"
					+ "<properties for=\"btnBad\"><property name=\"bounds\">100,70,80,24</property><property name=\"text\">Bad</property><property name=\"tabOrder\">1</property></properties>",
			"<handlers for=\"btnGo\"><handler name=\"clicked\">go</handler></handlers>"
					+ "<handlers for=\"btnBad\"><handler name=\"clicked\">bad</handler></handlers>"
					+ "<script><![CDATA[ var count = 0; function go(e) { count++; lblOut.text = 'clicked ' + count + ' ' + e.getName(); setModalResult(count); }"
					+ " function bad(e) { noSuchThing.call(); } ]]></script><import>common.js</import>");

	/**
	 * Gui.edt waits for doClick on the event thread, so the handler has finished when click
	 * returns; a handler that opens a modal box would block it.
	 */
	void click(final ComponentWrapper button) throws Exception {
		Gui.edt(new Gui.Task() {
			public void run() {
				((JButton) button.getComponent()).doClick();
			}
		});
	}

	@Test
	public void aDialogShowsItsControlsAndRunsItsHandlers() throws Exception {
		// A header line plus two rows, so the combo is expected to hold 2 items.
		file("c.txt", "code;name\n1;Bakı\n2;Gəncə\n");
		file("common.js", "var fromImport = 'imported';\n");
		final DialogWrapper dw = ComponentWrapper.newDialog(file("dlg.xml", DIALOG).getPath());
		Gui.edt(new Gui.Task() {
			public void run() {
				dw._show(null);
			}
		});
		try {
			JDialog d = (JDialog) dw.getComponent();
			assertEquals("Sınaq", d.getTitle());
			// Parts are public fields of the generated dialog class, so reflection reaches them by
			// id.
			ComponentWrapper lbl = (ComponentWrapper) dw.getClass().getField("lblOut").get(dw);
			assertEquals(new Rectangle(10, 10, 200, 20), ((JLabel) lbl.getComponent()).getBounds());
			ComponentWrapper cmb = (ComponentWrapper) dw.getClass().getField("cmbCity").get(dw);
			assertEquals(2, ((JComboBox) cmb.getComponent()).getItemCount());
			assertEquals("imported", dw.executeScript("fromImport"));
			ComponentWrapper go = (ComponentWrapper) dw.getClass().getField("btnGo").get(dw);
			click(go);
			click(go);
			// Trace: the first click makes count 1, the second 2, and e.getName() gives clicked,
			// so the label reads clicked 2 clicked.
			assertEquals("clicked 2 clicked", lbl.getPropertyAsText("text"));
			// a name the form's scope lacks is the form wrapper's
			assertEquals(2, dw.getModalResult());
			// both buttons have tab order 1: neither is lost
			assertEquals(2, dw.getFocusControlPolicy().list.size());
		} finally {
			((JDialog) dw.getComponent()).dispose();
		}
	}

	/**
	 * One Edit's style: x 10, the given y, 100 wide and 22 high, plus its tab order.
	 */
	static String edit(String id, int y, int tabOrder) {
		return "<properties for=\"" + id + "\"><property name=\"bounds\">10," + y + ",100,22</property><property name=\"tabOrder\">" + tabOrder + "</property></properties>";
	}

	/**
	 * Tab orders A 1, B 3, C 2 give the focus order A, C, B rather than the declared A, B, C. fix
	 * turns every comma in edtA's text into a dot through a global RegExp.
	 */
	static final String PAGES = form("Dialog",
			"<part id=\"edtA\" class=\"Edit\"/><part id=\"edtB\" class=\"Edit\"/><part id=\"edtC\" class=\"Edit\"/><part id=\"btnFix\" class=\"Button\"/>"
					+ "<part id=\"tabs\" class=\"TabPanel\"><part id=\"page1\" class=\"TabPage\"><part id=\"lblOne\" class=\"Label\"/></part>"
					+ "<part id=\"page2\" class=\"TabPage\"><part id=\"lblTwo\" class=\"Label\"/></part></part>",
			"<properties for=\"this\"><property name=\"size\">300,250</property></properties>" + edit("edtA", 10, 1) + edit("edtB", 40, 3) + edit("edtC", 70, 2)
					+ "<properties for=\"btnFix\"><property name=\"bounds\">120,10,80,24</property></properties>"
					+ "<properties for=\"tabs\"><property name=\"bounds\">10,100,200,100</property></properties>",
			"<handlers for=\"btnFix\"><handler name=\"clicked\">fix</handler></handlers>"
					+ "<script><![CDATA[ function fix(e) { edtA.text = String(edtA.text).replace(new RegExp(',', 'g'), '.'); } ]]></script>");

	/**
	 * The dialog showPages last opened; stays null when a test never calls showPages, which close
	 * checks.
	 */
	DialogWrapper shown;

	@After
	public void close() {
		if (shown != null)
			((JDialog) shown.getComponent()).dispose();
	}

	/**
	 * Each call rewrites pages.xml and replaces shown, so only the last dialog is disposed; tests
	 * call it once.
	 */
	DialogWrapper showPages() throws Exception {
		final DialogWrapper dw = ComponentWrapper.newDialog(file("pages.xml", PAGES).getPath());
		shown = dw;
		Gui.edt(new Gui.Task() {
			public void run() {
				dw._show(null);
			}
		});
		return dw;
	}

	/**
	 * The Swing component behind the part with that id.
	 */
	java.awt.Component part(DialogWrapper dw, String id) throws Exception {
		return (java.awt.Component) ((ComponentWrapper) dw.getClass().getField(id).get(dw)).getComponent();
	}

	@Test
	public void aScriptUsesRegularExpressions() throws Exception {
		DialogWrapper dw = showPages();
		ComponentWrapper a = (ComponentWrapper) dw.getClass().getField("edtA").get(dw);
		// Two commas, both of which must become dots to give 1.5.7.
		a.setPropertyAsText("text", "1,5,7");
		final ComponentWrapper fix = (ComponentWrapper) dw.getClass().getField("btnFix").get(dw);
		// later: a failing handler opens a message box
		Gui.later(new Gui.Task() {
			public void run() {
				((JButton) fix.getComponent()).doClick();
			}
		});
		// An empty task queued after the click waits until the click has run, so the text is read
		// after the handler.
		Gui.edt(new Gui.Task() {
			public void run() {
			}
		});
		assertEquals("1.5.7", a.getPropertyAsText("text"));
	}

	@Test
	public void aDialogFollowsTheTabOrder() throws Exception {
		DialogWrapper dw = showPages();
		JDialog d = (JDialog) dw.getComponent();
		java.awt.FocusTraversalPolicy order = d.getFocusTraversalPolicy();
		// By tab order edtA (1) is followed by edtC (2), and edtC by edtB (3).
		assertSame(part(dw, "edtC"), order.getComponentAfter(d, part(dw, "edtA")));
		assertSame(part(dw, "edtB"), order.getComponentAfter(d, part(dw, "edtC")));
	}

	@Test
	public void everyTabPageShowsItsControl() throws Exception {
		DialogWrapper dw = showPages();
		// The width check keeps two zero sizes from passing the equality.
		assertEquals(part(dw, "page1").getSize(), part(dw, "lblOne").getSize());
		assertTrue(part(dw, "lblOne").getWidth() > 0);
	}

	@Test
	public void aScriptErrorIsReported() throws Exception {
		// Only the header line, so this form's combo gets no rows; common.js is empty but present
		// for the import.
		file("c.txt", "code;name\n");
		file("common.js", "");
		// A file URI instead of a plain path, so newDialog takes both kinds of location.
		DialogWrapper dw = ComponentWrapper.newDialog(file("dlgerr.xml", DIALOG).toURI().toString());
		final ComponentWrapper bad = (ComponentWrapper) dw.getClass().getField("btnBad").get(dw);
		// bad's call to noSuchThing fails and a message box opens; Gui.later leaves the test
		// thread free so Gui.answer finds that box, closes it with OK and returns its text.
		Gui.later(new Gui.Task() {
			public void run() {
				((JButton) bad.getComponent()).doClick();
			}
		});
		assertTrue(Gui.answer().contains("noSuchThing"));
		// a missing import stops the form from being made
		try {
			ComponentWrapper.newDialog(file("noimport.xml", form("Dialog", "", "", "<import>missing.js</import>")).getPath());
			fail("made without its import");
		} catch (Exception expected) {
		}
	}

	/** What a script asks of a radio group and a table reaches their controls. */
	@Test
	public void aRadioGroupAndATableFollowTheirScriptCalls() throws Exception {
		// Only the first button carries value a; the second has none set.
		RadioGroupWrapper group = new RadioGroupWrapper();
		RadioButtonWrapper a = new RadioButtonWrapper();
		a.setValue("a");
		group.addControl(a);
		group.addControl(new RadioButtonWrapper());
		group.setValue("a");
		assertTrue(a.isSelected());
		// a value no button carries clears the group
		group.setValue("none");
		assertFalse(a.isSelected());
		assertEquals("", group.getValue());
		// insertRow(0, 3) on an empty table is expected to add three rows.
		TableWrapper table = new TableWrapper();
		table.insertRow(0, 3);
		assertEquals(3, table.getRowCount());
	}

	@Test
	public void aChangedFormIsMadeAgain() throws Exception {
		// The first FrameWrapper's class is the one UIBeanClassCache holds for the path; once the
		// file changes and its time moves on, a new class must carry the new label text.
		File f = file("changing.xml", form("Frame", "<part id=\"lbl\" class=\"Label\"/>", "<properties for=\"lbl\"><property name=\"text\">one</property></properties>", ""));
		FrameWrapper first = ComponentWrapper.newFrame(f.getPath());
		assertEquals("one", ((ComponentWrapper) first.getClass().getField("lbl").get(first)).getPropertyAsText("text"));
		assertSame(first.getClass(), UIBeanClassCache.getClass(f.getPath()));
		long before = f.lastModified();
		file("changing.xml", form("Frame", "<part id=\"lbl\" class=\"Label\"/>", "<properties for=\"lbl\"><property name=\"text\">two</property></properties>", ""));
		// Two seconds past the old time, since a rewrite within the same second can leave
		// lastModified unchanged on file systems with coarse timestamps.
		f.setLastModified(before + 2000);
		FrameWrapper second = ComponentWrapper.newFrame(f.getPath());
		assertEquals("two", ((ComponentWrapper) second.getClass().getField("lbl").get(second)).getPropertyAsText("text"));
		assertTrue(second.getComponent() instanceof JFrame);
	}

	/** BeanGenerator.main compiles a form; its class, started on its own, builds the form and runs its script. */
	@Test
	public void aGeneratedClassStartsOnItsOwn() throws Exception {
		// BeanGenerator.main takes the form and an output folder; the class is then loaded from
		// out/classes as uidbeans.alone, after the file name.
		File out = dir.newFolder("forms");
		File uid = file("alone.xml", form("Frame", "<part id=\"lbl\" class=\"Label\"/>",
				"<properties for=\"lbl\"><property name=\"text\">on its own</property></properties>",
				"<script><![CDATA[ System.out.println('started ' + lbl.text); ]]></script>"));
		BeanGenerator.main(new String[] { uid.getPath(), out.getPath() });
		// A new JVM with the test class path plus out/classes; stderr is merged into stdout, so
		// the first line read is the first thing the process prints.
		Process p = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/java").getPath(), "-cp",
				System.getProperty("java.class.path") + File.pathSeparator + new File(out, "classes"), "uidbeans.alone").redirectErrorStream(true).start();
		try {
			assertEquals("started on its own", new BufferedReader(new InputStreamReader(p.getInputStream())).readLine());
		} finally {
			// Ends the child process whether or not the assertion passed.
			p.destroy();
		}
	}

	@Test
	public void aBeanMapsItsPropertiesAndFiresItsEvents() throws Exception {
		// Declares userName mapped to edt.text, an int age, an untyped free, the fired event
		// loggedIn and an init handler onInit that counts its calls.
		file("sub.xml", "<ui><interface><structure><part id=\"this\" class=\"Bean\"><part id=\"edt\" class=\"Edit\"/></part></structure>"
				+ "<behavior><script><![CDATA[ var inits = 0; function onInit(e) { inits++; } ]]></script></behavior></interface>"
				+ "<beanInfo><prop name=\"userName\" type=\"string\" mapsTo=\"edt.text\"/><prop name=\"age\" type=\"int\"/><prop name=\"free\"/>"
				+ "<fires name=\"loggedIn\"/><handles eventname=\"init\" handlername=\"onInit\"/></beanInfo></ui>");
		File outer = file("outer.xml", form("Frame", "<part id=\"inner\" class=\"bean:sub.xml\"/>", "", ""));
		FrameWrapper fw = ComponentWrapper.newFrame(outer.getPath());
		BeanWrapper bean = (BeanWrapper) fw.getClass().getField("inner").get(fw);
		// Setting userName is expected to reach the mapped edt text.
		bean.setProperty("userName", "Aynur");
		assertEquals("Aynur", ((ComponentWrapper) bean.getClass().getField("edt").get(bean)).getPropertyAsText("text"));
		// age is typed int, so the text 31 comes back as Integer 31.
		bean.setPropertyAsText("age", "31");
		assertEquals(Integer.valueOf(31), bean.getProperty("age"));
		// The script's number may come back as any Number, so it is compared as a double: one init
		// ran onInit once.
		assertEquals(1.0, ((Number) bean.executeScript("inits")).doubleValue(), 0);
		assertEquals("loggedIn", bean.getBeanEvents()[0]);
		// A one-element array lets the anonymous listener change a count the test reads.
		final int[] heard = new int[1];
		bean.addUIEventListener("loggedIn", new IUIEventListener() {
			public void onEvent(UIRunTimeEvent e) {
				heard[0]++;
			}
		});
		bean.fireUserEvent("loggedIn");
		assertEquals(1, heard[0]);
	}
}
