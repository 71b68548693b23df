/*
 * Reads a small UI definition and checks the HTML that UID2HTML makes from it, both called
 * directly and through the viewer application started by its main method. FORM nests a panel and a
 * tab panel of two pages and gives most parts bounds and text. lblTwo has no bounds and lblEmpty
 * has no properties at all. The checks count fixed substrings of the output, so they depend on the
 * exact markup and style order the renderer writes.
 */
package com.cs.uid.renderer.html;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Window;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.file.Files;

import javax.swing.JFrame;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;

import org.junit.Test;

import com.cs.uid.IUIDefinition;
import com.cs.uid.UIDefinition;

import testutil.Gui;

public class UID2HTMLTest {
	/**
	 * lblName's text holds an escaped ampersand that must stay escaped in the HTML; the bytes are
	 * encoded as UTF-8 so the non-ASCII page header reaches the parser intact.
	 */
	static final String FORM = "<ui><interface><structure><part id=\"this\" class=\"Dialog\">"
			+ "<part id=\"pnl\" class=\"Panel\"><part id=\"lblName\" class=\"Label\"/><part id=\"edtName\" class=\"Edit\"/></part>"
			+ "<part id=\"btnOk\" class=\"Button\"/>"
			+ "<part id=\"tabs\" class=\"TabPanel\"><part id=\"page1\" class=\"TabPage\"><part id=\"lblOne\" class=\"Label\"/></part>"
			+ "<part id=\"page2\" class=\"TabPage\"><part id=\"lblTwo\" class=\"Label\"/><part id=\"lblEmpty\" class=\"Label\"/></part></part>"
			+ "</part></structure><style>"
			+ "<properties for=\"pnl\"><property name=\"bounds\">10,10,200,60</property></properties>"
			+ "<properties for=\"lblName\"><property name=\"bounds\">5,5,80,20</property><property name=\"text\">Ad &amp; soyad</property></properties>"
			+ "<properties for=\"edtName\"><property name=\"bounds\">90,5,100,20</property></properties>"
			+ "<properties for=\"btnOk\"><property name=\"bounds\">220,10,80,24</property><property name=\"text\">OK</property></properties>"
			+ "<properties for=\"tabs\"><property name=\"bounds\">10,80,300,150</property></properties>"
			+ "<properties for=\"page1\"><property name=\"header\">Bir</property></properties>"
			+ "<properties for=\"page2\"><property name=\"header\">İki</property></properties>"
			+ "<properties for=\"lblOne\"><property name=\"bounds\">1,2,30,40</property><property name=\"text\">First page</property></properties>"
			+ "<properties for=\"lblTwo\"><property name=\"text\">Second page</property></properties>"
			+ "</style></interface></ui>";

	/**
	 * The search restarts one past each hit, so overlapping occurrences count too; for example
	 * "aaa" holds "aa" twice.
	 */
	static int count(String s, String part) {
		int n = 0;
		for (int i = s.indexOf(part); i != -1; i = s.indexOf(part, i + 1))
			n++;
		return n;
	}

	@Test
	public void eachControlStandsOnceAtItsBoundsWithItsText() throws Exception {
		IUIDefinition uid = UIDefinition.newUID();
		uid.read(new ByteArrayInputStream(FORM.getBytes("UTF-8")));
		// A count of exactly one catches a control written twice as well as one left out.
		String html = UID2HTML.getHTMLFromUID(uid);
		assertTrue(html.startsWith("<HTML><BODY><SPAN>"));
		assertEquals(1, count(html, "Ad &amp; soyad"));
		assertEquals(1, count(html, "id='edtName'"));
		assertEquals(1, count(html, "value='OK'"));
		assertEquals(1, count(html, "First page"));
		assertEquals(1, count(html, "Second page"));
		// Neither lblTwo, which has no bounds, nor lblEmpty, which has no properties, may bring
		// the word null into the output.
		assertFalse(html.contains("null"));
		// Bounds x,y,w,h are written as LEFT, WIDTH, TOP and HEIGHT in pixels, in that order; the
		// tab panel at 10,80,300,150 opens two SPANs before the first page's label at LEFT 1px.
		assertEquals(1, count(html, "LEFT: 5px; WIDTH: 80px; POSITION: absolute; TOP: 5px; HEIGHT: 20px\">Ad"));
		assertEquals(1, count(html, "LEFT: 10px; WIDTH: 300px; POSITION: absolute; TOP: 80px; HEIGHT: 150px\"><SPAN><SPAN style=\"LEFT: 1px"));
	}

	/** The viewer started as the README starts it: "load UI" shows the form's HTML. */
	@Test
	public void theViewerShowsTheHtmlOfTheForm() throws Exception {
		File form = new File("viewer.xml");
		Files.write(form.toPath(), FORM.getBytes("UTF-8"));
		// The form's location reaches the viewer as a file URI in the appURL system property, set
		// before main runs.
		System.setProperty("appURL", form.toURI().toString());
		Gui.edt(new Gui.Task() {
			public void run() {
				UIRendererApplet.main(new String[0]);
			}
		});
		// The viewer's window is found among all open windows by its title; if several match, the
		// last one is kept.
		JFrame frame = null;
		Window[] windows = Window.getWindows();
		for (int i = 0; i < windows.length; i++)
			if (windows[i] instanceof JFrame && "Applet Frame".equals(((JFrame) windows[i]).getTitle()))
				frame = (JFrame) windows[i];
		final JFrame viewer = frame;
		Gui.edt(new Gui.Task() {
			public void run() {
				Gui.button(viewer, "load UI").doClick();
			}
		});
		JTabbedPane tabs = (JTabbedPane) Gui.find(viewer, JTabbedPane.class, null);
		// The HTML is read from the text area on the tab titled UI.
		String html = ((JTextArea) Gui.find(tabs.getComponentAt(tabs.indexOfTab("UI")), JTextArea.class, null)).getText();
		assertEquals(1, count(html, "First page"));
	}
}
