/*
 * Checks XMLUtils on in-memory UTF-8 XML: reading a child value by index, counting elements by
 * tag, and validating against a DTD given as its own stream under a system id.
 */
package com.cs.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.io.ByteArrayInputStream;
import java.io.InputStream;

import org.junit.Test;
import org.w3c.dom.Document;
import org.xml.sax.SAXException;

public class XMLUtilsTest {
	static final String GRAMMAR = "<!ELEMENT a (b+)><!ELEMENT b (#PCDATA)>";

	static InputStream stream(String s) throws Exception {
		return new ByteArrayInputStream(s.getBytes("UTF-8"));
	}

	/**
	 * The DOCTYPE names a.dtd, and the same id is passed with the GRAMMAR stream for the parser to
	 * use.
	 */
	static Document validate(String body) throws Exception {
		return XMLUtils.readValidDocument(stream("<!DOCTYPE a SYSTEM \"a.dtd\">" + body), "a.dtd", stream(GRAMMAR));
	}

	@Test
	public void readsChildValues() throws Exception {
		Document d = XMLUtils.readDocument(stream("<a><b>one</b><c/><b>two</b></a>"));
		// Children are b, c, b at 0, 1, 2, so index 2 gives two.
		assertEquals("two", XMLUtils.getChildNodeValue(d.getDocumentElement(), 2));
		assertEquals(2, XMLUtils.getElementsByTagName(d.getDocumentElement(), "b").getLength());
	}

	@Test
	public void validatesAgainstTheGivenGrammar() throws Exception {
		assertEquals("a", validate("<a><b>x</b></a>").getDocumentElement().getNodeName());
		try {
			// c is undeclared and a needs at least one b, so validation must throw SAXException.
			validate("<a><c/></a>");
			fail("an invalid document was accepted");
		} catch (SAXException expected) {
		}
	}
}
