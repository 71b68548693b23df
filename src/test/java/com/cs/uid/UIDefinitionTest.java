/*
 * Reads a UI definition XML into an IUIDefinition model and checks that it survives every form the
 * model can take. The model is written out and read back, converted to the binary form by
 * UIBeanInfo.main, and read with a DOCTYPE. A malformed file is reported. The XML holds nested
 * parts, style properties, handlers, a script, imports and bean info. dump flattens a model to
 * text, so two models compare with a single assertEquals.
 */
package com.cs.uid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class UIDefinitionTest {
	@Rule
	public TemporaryFolder dir = new TemporaryFolder();

	/**
	 * The sample covers escaped characters in property text, an empty property, a script whose
	 * "]]>" is carried by splitting it over two CDATA sections, two imports, and a bean property
	 * without type or mapsTo.
	 */
	static final String SAMPLE = "<?xml version=\"1.0\" encoding=\"utf-8\"?>\n"
			+ "<ui xmlns=\"http://ns.uidefinition.example\"><interface><structure>"
			+ "<part id=\"this\" class=\"Dialog\"><part id=\"pnl\" class=\"Panel\"><part id=\"lbl\" class=\"Label\"/></part>"
			+ "<part id=\"btnOk\" class=\"Button\"/><part id=\"sub\" class=\"bean:sub.xml\"/></part></structure>"
			+ "<style><properties for=\"this\"><property name=\"title\">Giriş &amp; çıxış</property><property name=\"size\">300,120</property></properties>"
			+ "<properties for=\"lbl\"><property name=\"text\">a&amp;b &lt;c&gt;</property><property name=\"tooltip\"/></properties>"
			+ "<properties for=\"btnOk\"><property name=\"bounds\">200,50,80,24</property></properties></style>"
			+ "<behavior><handlers for=\"btnOk\"><handler name=\"clicked\">btnOk_clicked</handler></handlers>"
			+ "<handlers for=\"this\"><handler name=\"init\">onInit</handler></handlers>"
			+ "<script><![CDATA[function btnOk_clicked(e) { if (a < b && c]]]]><![CDATA[> 0) lbl.text = \"ok\"; }]]></script>"
			+ "<import>common.js</import><import>more.js</import></behavior></interface>"
			+ "<beanInfo><prop name=\"userName\" type=\"string\" mapsTo=\"lbl.text\"/><prop name=\"free\"/>"
			+ "<fires name=\"loggedIn\"/><handles eventname=\"init\" handlername=\"onInit\"/></beanInfo></ui>";

	/** The whole model as text, to compare two models. */
	static String dump(IUIDefinition uid) {
		StringBuffer sb = new StringBuffer();
		IUIInterface intf = uid.getInterface();
		dump(intf.getRoot(), sb, "");
		sb.append("script=" + intf.getBehaviorScript() + "\nimports=" + intf.getImports() + "\n");
		IUIBeanInfo bi = uid.getBeanInfo();
		for (int i = 0; i < bi.getPropertyCount(); i++)
			sb.append("prop " + bi.getProperty(i).getName() + " " + bi.getProperty(i).getType() + " " + bi.getProperty(i).getMapsTo() + "\n");
		for (int i = 0; i < bi.getFiredEventCount(); i++)
			sb.append("fires " + bi.getFiredEvent(i).getName() + "\n");
		for (int i = 0; i < bi.getHandledEventCount(); i++)
			sb.append("handles " + bi.getHandledEvent(i).getEventName() + " " + bi.getHandledEvent(i).getHandlerName() + "\n");
		return sb.toString();
	}

	/**
	 * Walks the parts depth-first: a child is indented two more spaces, and its properties and
	 * handlers one space under its own line.
	 */
	static void dump(IUIComponent c, StringBuffer sb, String indent) {
		sb.append(indent + c.getID() + ":" + c.getClazz() + "\n");
		for (int i = 0; i < c.getProperties().getPropertyCount(); i++)
			sb.append(indent + " " + c.getProperties().getProperty(i).getName() + "=" + c.getProperties().getProperty(i).getValue() + "\n");
		for (int i = 0; i < c.getHandlers().getHandlerCount(); i++)
			sb.append(indent + " on " + c.getHandlers().getHandler(i).getEventName() + "->" + c.getHandlers().getHandler(i).getHandlerName() + "\n");
		for (int i = 0; i < c.getChildCount(); i++)
			dump(c.getChild(i), sb, indent + "  ");
	}

	File file(String name, String content) throws Exception {
		File f = new File(dir.getRoot(), name);
		FileOutputStream os = new FileOutputStream(f);
		os.write(content.getBytes("UTF-8"));
		os.close();
		return f;
	}

	@Test
	public void readsAndWritesBackTheSameModel() throws Exception {
		IUIDefinition uid = UIDefinition.fromURL(file("form.xml", SAMPLE).toURI().toString());
		IUIComponent lbl = uid.getInterface().getRoot().getChild("lbl");
		assertEquals("Label", lbl.getClazz());
		// Entities are decoded in property values, and an empty property element gives null rather
		// than "".
		assertEquals("a&b <c>", lbl.getProperties().getProperty("text").getValue());
		assertNull(lbl.getProperties().getProperty("tooltip").getValue());
		// The two CDATA sections join into one script containing the literal "]]>".
		assertEquals("function btnOk_clicked(e) { if (a < b && c]]> 0) lbl.text = \"ok\"; }", uid.getInterface().getBehaviorScript());
		assertEquals("[common.js, more.js]", uid.getInterface().getImports().toString());
		// Bean property 1, "free", has no mapsTo attribute, so it gives null.
		assertNull(uid.getBeanInfo().getProperty(1).getMapsTo());
		String model = dump(uid);

		ByteArrayOutputStream out = new ByteArrayOutputStream();
		uid.write(out);
		// The written text must start with the declaration in exactly this form, including the
		// lowercase "utf-8".
		assertTrue(out.toString("UTF-8").startsWith("<?xml version=\"1.0\" encoding=\"utf-8\"?>"));
		IUIDefinition again = UIDefinition.newUID();
		// Read into a fresh empty definition, the written bytes must give the same dump as the
		// original.
		again.read(new ByteArrayInputStream(out.toByteArray()));
		assertEquals(model, dump(again));
	}

	@Test
	public void binaryFormRoundTripsThroughUIBeanInfoMain() throws Exception {
		// The sample is written as eThkFrame.xml in the system temp folder, and binary_uid2.txt is
		// read from there after main, which takes no arguments, returns.
		File temp = new File(System.getProperty("java.io.tmpdir"));
		File in = new File(temp, "eThkFrame.xml");
		FileOutputStream os = new FileOutputStream(in);
		os.write(SAMPLE.getBytes("UTF-8"));
		os.close();
		UIBeanInfo.main(new String[0]);
		// fromURL must also read the binary output, which is compared against the text form.
		IUIDefinition back = UIDefinition.fromURL(new File(temp, "binary_uid2.txt").toURI().toString());
		assertEquals(dump(UIDefinition.fromURL(in.toURI().toString())), dump(back));
	}

	@Test
	public void aFormWithADoctypeReadsWithTheBundledGrammar() throws Exception {
		// The DTD named is not written beside the file, so reading must find the grammar
		// elsewhere.
		String withDoctype = SAMPLE.replace("<ui ", "<!DOCTYPE ui SYSTEM \"CSUIDL.dtd\"><ui ");
		IUIDefinition uid = UIDefinition.fromURL(file("dt.xml", withDoctype).toURI().toString());
		assertEquals("this", uid.getInterface().getRoot().getID());
	}

	@Test
	public void aMalformedFileGivesTheParsersMessage() throws Exception {
		try {
			// The interface element is never closed; the exception's message must name it.
			UIDefinition.fromURL(file("bad.xml", "<ui><interface></ui>").toURI().toString());
			fail("a malformed file was read");
		} catch (Exception ex) {
			assertTrue(ex.getMessage(), ex.getMessage().contains("interface"));
		}
	}
}
