package com.cs.uid.renderer.java.runtime;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.Rectangle;
import java.io.File;
import java.io.FileOutputStream;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.cs.uid.renderer.java.components.BeanWrapper;
import com.cs.uid.renderer.java.components.ComponentWrapper;
import com.cs.uid.renderer.java.components.DialogWrapper;
import com.cs.uid.renderer.java.components.FrameWrapper;

import testutil.Gui;

public class FormRuntimeTest {
	@Rule
	public TemporaryFolder dir = new TemporaryFolder();

	File file(String name, String content) throws Exception {
		File f = new File(dir.getRoot(), name);
		FileOutputStream os = new FileOutputStream(f);
		os.write(content.getBytes("UTF-8"));
		os.close();
		return f;
	}

	static String form(String rootClass, String parts, String style, String behavior) {
		return "<ui><interface><structure><part id=\"this\" class=\"" + rootClass + "\">" + parts + "</part></structure><style>"
				+ style + "</style><behavior>" + behavior + "</behavior></interface></ui>";
	}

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

	void click(final ComponentWrapper button) throws Exception {
		Gui.edt(new Gui.Task() {
			public void run() {
				((JButton) button.getComponent()).doClick();
			}
		});
	}

	@Test
	public void aDialogShowsItsControlsAndRunsItsHandlers() throws Exception {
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
			ComponentWrapper lbl = (ComponentWrapper) dw.getClass().getField("lblOut").get(dw);
			assertEquals(new Rectangle(10, 10, 200, 20), ((JLabel) lbl.getComponent()).getBounds());
			ComponentWrapper cmb = (ComponentWrapper) dw.getClass().getField("cmbCity").get(dw);
			assertEquals(2, ((JComboBox) cmb.getComponent()).getItemCount());
			assertEquals("imported", dw.executeScript("fromImport"));
			ComponentWrapper go = (ComponentWrapper) dw.getClass().getField("btnGo").get(dw);
			click(go);
			click(go);
			assertEquals("clicked 2 clicked", lbl.getPropertyAsText("text"));
			// a name the form's scope lacks is the form wrapper's
			assertEquals(2, dw.getModalResult());
			// both buttons have tab order 1: neither is lost
			assertEquals(2, dw.getFocusControlPolicy().list.size());
		} finally {
			((JDialog) dw.getComponent()).dispose();
		}
	}

	@Test
	public void aScriptErrorIsReported() throws Exception {
		file("c.txt", "code;name\n");
		file("common.js", "");
		DialogWrapper dw = ComponentWrapper.newDialog(file("dlgerr.xml", DIALOG).toURI().toString());
		final ComponentWrapper bad = (ComponentWrapper) dw.getClass().getField("btnBad").get(dw);
		Gui.later(new Gui.Task() {
			public void run() {
				((JButton) bad.getComponent()).doClick();
			}
		});
		assertTrue(Gui.answer().contains("noSuchThing"));
	}

	@Test
	public void aChangedFormIsMadeAgain() throws Exception {
		File f = file("changing.xml", form("Frame", "<part id=\"lbl\" class=\"Label\"/>", "<properties for=\"lbl\"><property name=\"text\">one</property></properties>", ""));
		FrameWrapper first = ComponentWrapper.newFrame(f.getPath());
		assertEquals("one", ((ComponentWrapper) first.getClass().getField("lbl").get(first)).getPropertyAsText("text"));
		assertSame(first.getClass(), UIBeanClassCache.getClass(f.getPath()));
		long before = f.lastModified();
		file("changing.xml", form("Frame", "<part id=\"lbl\" class=\"Label\"/>", "<properties for=\"lbl\"><property name=\"text\">two</property></properties>", ""));
		f.setLastModified(before + 2000);
		FrameWrapper second = ComponentWrapper.newFrame(f.getPath());
		assertEquals("two", ((ComponentWrapper) second.getClass().getField("lbl").get(second)).getPropertyAsText("text"));
		assertTrue(second.getComponent() instanceof JFrame);
	}

	@Test
	public void aBeanMapsItsPropertiesAndFiresItsEvents() throws Exception {
		file("sub.xml", "<ui><interface><structure><part id=\"this\" class=\"Bean\"><part id=\"edt\" class=\"Edit\"/></part></structure>"
				+ "<behavior><script><![CDATA[ var inits = 0; function onInit(e) { inits++; } ]]></script></behavior></interface>"
				+ "<beanInfo><prop name=\"userName\" type=\"string\" mapsTo=\"edt.text\"/><prop name=\"age\" type=\"int\"/><prop name=\"free\"/>"
				+ "<fires name=\"loggedIn\"/><handles eventname=\"init\" handlername=\"onInit\"/></beanInfo></ui>");
		File outer = file("outer.xml", form("Frame", "<part id=\"inner\" class=\"bean:sub.xml\"/>", "", ""));
		FrameWrapper fw = ComponentWrapper.newFrame(outer.getPath());
		BeanWrapper bean = (BeanWrapper) fw.getClass().getField("inner").get(fw);
		bean.setProperty("userName", "Aynur");
		assertEquals("Aynur", ((ComponentWrapper) bean.getClass().getField("edt").get(bean)).getPropertyAsText("text"));
		bean.setPropertyAsText("age", "31");
		assertEquals(Integer.valueOf(31), bean.getProperty("age"));
		assertEquals(1.0, ((Number) bean.executeScript("inits")).doubleValue(), 0);
		assertEquals("loggedIn", bean.getBeanEvents()[0]);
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
