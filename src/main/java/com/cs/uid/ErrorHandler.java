package com.cs.uid;

import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;

/**
 * Parse errors of a UI definition end the parse with the parser's message; warnings are printed.
 */
public class ErrorHandler implements org.xml.sax.ErrorHandler {

	public void warning(SAXParseException ex) throws SAXException {
		System.err.println("UI definition, line " + ex.getLineNumber() + ": " + ex.getMessage());
	}

	public void error(SAXParseException ex) throws SAXException {
		throw ex;
	}

	public void fatalError(SAXParseException ex) throws SAXException {
		throw ex;
	}
}
