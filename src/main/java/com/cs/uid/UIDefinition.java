/*
 * Pairs an interface description with its bean info and moves both to and from XML or a binary
 * stream. XML reading parses the stream with a shared entity resolver and error handler, then
 * hands the first interface element and the first beanInfo element to their owners. XML writing
 * builds a new document with a ui root, and binary reading and writing handle the interface first
 * and the bean info second.
 */
package com.cs.uid;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.URL;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * An UI definition.
 */
public class UIDefinition implements IUIDefinition {

	static final UIDEntityResolver resolver = new UIDEntityResolver();

	static final ErrorHandler errorhandler = new ErrorHandler();

	UIBeanInfo bi = new UIBeanInfo();

	UIInterface intf = new UIInterface();

	public static IUIDefinition newUID() {
		return new UIDefinition();
	}

	/**
	 * The stream is closed in finally even when parsing fails; a failure while closing is printed
	 * rather than thrown.
	 */
	public static IUIDefinition fromURL(String ui_url) throws Exception {
		InputStream is = null;
		try {
			URL url = new URL(ui_url);
			IUIDefinition uid = newUID();
			uid.read(is = url.openStream());
			return uid;
		} finally {
			if (is != null) {
				try {
					is.close();
				} catch (Exception ex) {
					ex.printStackTrace();
				}
			}
		}
	}

	public static Document getDocument(InputStream in) throws Exception {
		// 1. Let's create the DocumentBuilderFactory for the parser
		DocumentBuilderFactory docBuilderFactory = DocumentBuilderFactory
				.newInstance();
		// Configure the factory for the document configuration
		// Don't need any validation
		docBuilderFactory.setValidating(false);
		// Need namespace awareness
		docBuilderFactory.setNamespaceAware(true);
		// Keep comments in the Document
		docBuilderFactory.setIgnoringComments(false);
		// We don't need empty nodes for "strict-mixed-typed"
		// contents
		docBuilderFactory.setIgnoringElementContentWhitespace(true);

		// 2. Now the DocumentBuilder which provides a mean to
		// decode the incoming XML stream
		DocumentBuilder docBuilder = docBuilderFactory.newDocumentBuilder();
		// The same static handler and resolver are shared by every parse.
		docBuilder.setErrorHandler(errorhandler);
		docBuilder.setEntityResolver(resolver);

		// 3. Let's build the Document
		Document doc = docBuilder.parse(in);
		return doc;
	}

	/**
	 * Writes the XML declaration by hand, then lets DOMWriter print the tree below it.
	 */
	static void write(Document doc, OutputStream os) throws Exception {
		OutputStreamWriter osw = new OutputStreamWriter(os, "utf-8");
		PrintWriter pw = new PrintWriter(osw);
		pw
				.println("<?xml version=\"1.0\" encoding=\"utf-8\"?>");
		DOMWriter writer = new DOMWriter(pw,true);
		writer.print(doc,"");
	}

	public IUIBeanInfo getBeanInfo() {
		return bi;
	}

	public IUIInterface getInterface() {
		return intf;
	}

	/**
	 * The order must mirror writeBinary, because neither section records its own length.
	 */
	public void readBinary(DataInputStream is) throws Exception {
		intf.readBinary(is);
		bi.readBinary(is);
	}

	public void writeBinary(DataOutputStream os) throws Exception {
		intf.writeBinary(os);
		bi.writeBinary(os);
	}

	public void read(InputStream is) throws Exception {
		Document doc = getDocument(is);
		Element ui = doc.getDocumentElement();
		// Only the first interface element is used.
		NodeList interfaces = UIInterface.getElementsByTagName(ui,"interface");
		Node _interface = interfaces.item(0);
		intf.read((Element)_interface);
		NodeList beanInfos = UIInterface.getElementsByTagName(ui,UIBeanInfo.EN_BEANINFO);
		// Only the first beanInfo element is read, and only when the lookup returns a list.
		if (beanInfos != null)
			bi.read((Element) beanInfos.item(0));
	}

	public void write(OutputStream os) throws Exception {
		DocumentBuilderFactory docBuilderFactory = DocumentBuilderFactory
		.newInstance();
		DocumentBuilder docBuilder = docBuilderFactory.newDocumentBuilder();
		Document doc = docBuilder.newDocument();
		Element ui = doc.createElement("ui");
		// The namespace and schema location are written as plain attributes on the root.
		ui.setAttribute("xmlns","http://ns.uidefinition.example");
		ui.setAttribute("xmlns:xsi","http://www.w3.org/2001/XMLSchema-instance");
		ui.setAttribute("xsi:schemaLocation","http://ns.uidefinition.example CSUIDL.xsd");
		doc.appendChild(ui);
		Element _interface = doc.createElement("interface");
		ui.appendChild(_interface);
		intf.write(_interface);
		// The beanInfo element is written only when at least one list is non-empty. For example,
		// zero properties, zero fired events and zero handled events produce just the ui and
		// interface elements.
		if(bi.getPropertyCount()>0 || bi.getFiredEventCount()>0 ||
		   bi.getHandledEventCount()>0) {
			Element beanInfo = doc.createElement(UIBeanInfo.EN_BEANINFO);
			ui.appendChild(beanInfo);
			bi.write(beanInfo);
		}
		write(doc,os);
	}
}
