/*
 * Supplies a SAX EntityResolver for UI definition parsing that answers every external entity
 * lookup with the CSUIDL.xsd.properties resource. That resource is loaded relative to
 * UIDefinition's package. The class also keeps an embedded DTD for the ui document, which a static
 * initializer encodes once as UTF-8 into a shared in-memory stream that resolveEntity rewinds on
 * each call.
 */
package com.cs.uid;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;

import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * An UI definition entity resolver.
 * 
 * Resolves every external entity to the bundled CSUIDL.xsd.properties resource.
 */
class UIDEntityResolver implements EntityResolver {
	/**
	 * The declarations are joined with no separators, so each piece must close its own declaration
	 * or be continued by the next; a multi-attribute ATTLIST runs over several pieces.
	 */
	static final String csul_dtd = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>"
			+ "<!ELEMENT ui (head?, interface, beanInfo?) >"
			+ "<!ELEMENT head ANY >"
			+ "<!ELEMENT interface (structure|style|behavior)*>"
			+ "<!ELEMENT structure (part*)>"
			+ "<!ATTLIST structure id NMTOKEN #IMPLIED>"
			+ "<!ELEMENT part (part*)>"
			+ "<!ATTLIST part id NMTOKEN #REQUIRED"
			+ "               class CDATA #IMPLIED>"
			+ "<!ELEMENT style (properties*)>"
			+ "<!ATTLIST style id NMTOKEN #IMPLIED>"
			+ "<!ELEMENT properties (property*)>"
			+ "<!ATTLIST properties for NMTOKEN #REQUIRED>"
			+ "<!ELEMENT property (#PCDATA|property|call)*>"
			+ "<!ATTLIST property name        NMTOKEN                    #IMPLIED" +
					"\t\t\t\t\t    part          NMTOKEN                    #IMPLIED>"
			+ "<!ELEMENT behavior (handlers*, script?, import*)>"
			+ "<!ELEMENT script (#PCDATA)>"
			+ "<!ELEMENT import (#PCDATA)>"
			+ "<!ELEMENT handlers (handler*)>"
			+ "<!ATTLIST handlers for NMTOKEN #REQUIRED>"
			+ "<!ELEMENT handler (#PCDATA)>"
			+ "<!ATTLIST handler name NMTOKEN #REQUIRED>"
			+ "<!ELEMENT condition (event|property)>"
			+ "<!ELEMENT event EMPTY>"
			+ "<!ATTLIST event name NMTOKEN #REQUIRED>"
			+ "<!ELEMENT action (#PCDATA|property|call)* >"
			+ "<!ELEMENT call (param*)>"
			+ "<!ATTLIST call name           NMTOKEN  #IMPLIED>"
			+ "<!ELEMENT param (#PCDATA|property|call)*>"
			+ "<!ATTLIST param name NMTOKEN #IMPLIED>"
			+ "<!ELEMENT beanInfo (prop*, fires*, handles*)>"
			+ "<!ELEMENT prop EMPTY>"
			+ "<!ATTLIST prop name NMTOKEN #REQUIRED"
			+ "               type NMTOKEN #IMPLIED"
			+ "               mapsTo NMTOKEN #IMPLIED>"
			+ "<!ELEMENT fires EMPTY>"
			+ "<!ATTLIST fires name NMTOKEN #REQUIRED>"
			+ "<!ELEMENT handles EMPTY>"
			+ "<!ATTLIST handles eventname NMTOKEN #REQUIRED"
			+ "               handlername NMTOKEN #REQUIRED>";

	static final InputSource inputSrc = null;

	/**
	 * Created once when the class loads and shared by every resolver instance.
	 */
	static InputStream dtdStream = null;

	static {
		// Keep the DTD as an in-memory stream
		try {
			// Every Java platform supports UTF-8, so this catch does not run.
			dtdStream = new ByteArrayInputStream(csul_dtd.getBytes("UTF-8"));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
	}

	/**
	 * publicId and systemId are ignored: every external entity resolves to the
	 * CSUIDL.xsd.properties resource found beside UIDefinition.
	 */
	public InputSource resolveEntity(String publicId, String systemId)
			throws SAXException, IOException {
		// With no mark ever set, reset rewinds the byte stream to its first byte, so it is ready
		// to be read from the start.
		dtdStream.reset();
		// getResourceAsStream looks the name up beside UIDefinition's package and returns null
		// when the resource is absent, which the InputSource then wraps.
		return new InputSource(UIDefinition.class.getResourceAsStream("CSUIDL.xsd.properties"));
	}
}
