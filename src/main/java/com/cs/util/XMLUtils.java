/*
 * Parses XML into DOM documents and walks them by element name. readDocument parses without
 * validation, while both readValidDocument variants validate and supply the schema for one system
 * id through an entity resolver. The lookup helpers search direct children only, and the
 * dotted-path variants chain those lookups one level per name. getNodeValue supplies the text that
 * both getChildNodeValue methods return.
 */
package com.cs.util;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.StringTokenizer;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.Text;
import org.xml.sax.EntityResolver;
import org.xml.sax.ErrorHandler;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;

public class XMLUtils {
	
   /**
    * Comments are kept as nodes; external general and parameter entities are switched off, the
    * latter only in this reader.
    */
   public static Document readDocument(InputStream is) throws Exception {
      DocumentBuilderFactory docBuilderFactory = DocumentBuilderFactory.newInstance();
      docBuilderFactory.setValidating(false);
	  docBuilderFactory.setNamespaceAware(true);
	  docBuilderFactory.setIgnoringComments(false);
	  docBuilderFactory.setIgnoringElementContentWhitespace(true);
	  docBuilderFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
	  docBuilderFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);

      DocumentBuilder docBuilder = docBuilderFactory.newDocumentBuilder();
      Document doc = docBuilder.parse(is);
      return doc;
   }
   
   /**
    * The leading "/" makes the name absolute, so it is looked up from the classpath root rather
    * than this class's package; a missing resource gives null.
    */
   public static InputStream resourceStream(String resourceName) throws Exception {
	   return XMLUtils.class.getResourceAsStream("/" + resourceName);
   }

   /**
    * Throws when the resource is missing and closes the stream after parsing, ignoring close
    * errors.
    */
   public static Document readDocumentFromResource(String resourceName) throws Exception {
	   InputStream is = null;
	   try {
		   is = resourceStream(resourceName);
		   if (is == null)
			   throw new Exception("XML resource not found: " + resourceName);
		   return readDocument(is);
	   }
	   finally {
		   if (is != null) {
			   try {
				 is.close();
			   }
			   catch (IOException ex) {
			   }
		   }
	   }
   }

   /**
    * Errors and fatal errors abort parsing with a SAXException wrapping the parse exception, while
    * warnings are ignored. Any system id not ending in systemID gets null from the resolver, which
    * leaves the parser to load it its usual way.
    */
   public static Document readValidDocument(InputStream is,final String systemID,final String schemaFileName) throws Exception {
      DocumentBuilderFactory docBuilderFactory = DocumentBuilderFactory.newInstance();
      docBuilderFactory.setValidating(true);
	  docBuilderFactory.setNamespaceAware(true);
	  docBuilderFactory.setIgnoringComments(false);
	  docBuilderFactory.setIgnoringElementContentWhitespace(true);
	  docBuilderFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);

      DocumentBuilder docBuilder = docBuilderFactory.newDocumentBuilder();
      // the document type named by systemID is read from schemaFileName
      docBuilder.setEntityResolver(new EntityResolver() {
	   public InputSource resolveEntity (String publicId, String systemId) throws IOException {
		   System.out.println("publicId=" + publicId + ",systemId=" + systemId);
		   // Matching is by suffix, so a full URL or path ending in systemID also matches.
		   if (systemId.endsWith(systemID))
   		       return new InputSource(new FileInputStream(schemaFileName));
		   return null;
	   }
	   } );
      docBuilder.setErrorHandler(new ErrorHandler() {
	   public void error(SAXParseException ex) throws SAXException {
		   throw new SAXException (ex);
	   }
	   public void fatalError(SAXParseException ex) throws SAXException {
		   throw new SAXException (ex);
	   }
	   public void warning(SAXParseException ex) throws SAXException {
	   }
	   } );
      Document doc = docBuilder.parse(is);
      return doc;
   }
   
   /**
    * Same parser setup and error handling as the file-name variant, but the schema is read from
    * the given stream instead of a file.
    */
   public static Document readValidDocument(InputStream is,final String systemID,final InputStream schemaStream) throws Exception {
      DocumentBuilderFactory docBuilderFactory = DocumentBuilderFactory.newInstance();
      docBuilderFactory.setValidating(true);
	  docBuilderFactory.setNamespaceAware(true);
	  docBuilderFactory.setIgnoringComments(false);
	  docBuilderFactory.setIgnoringElementContentWhitespace(true);
	  docBuilderFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);

      DocumentBuilder docBuilder = docBuilderFactory.newDocumentBuilder();
      // the document type named by systemID is read from schemaStream
      docBuilder.setEntityResolver(new EntityResolver() {
	   public InputSource resolveEntity (String publicId, String systemId) throws IOException {
		   System.out.println("publicId=" + publicId + ",systemId=" + systemId);
		   if (systemId.endsWith(systemID))
   		       return new InputSource(schemaStream);
		   return null;
	   }
	   } );
      docBuilder.setErrorHandler(new ErrorHandler() {
	   public void error(SAXParseException ex) throws SAXException {
		   throw new SAXException (ex);
	   }
	   public void fatalError(SAXParseException ex) throws SAXException {
		   throw new SAXException (ex);
	   }
	   public void warning(SAXParseException ex) throws SAXException {
	   }
	   } );
      Document doc = docBuilder.parse(is);
      return doc;
   }
   
   /**
    * Follows a dotted path such as "a.b.c": each name is looked up among the direct children of
    * the first match at the previous level, and the list holds every match of the last name. Null
    * comes back as soon as a name matches nothing.
    */
   public static NodeList getElementsByTagName2(Element e,String name) {
	   NodeList nl = null;
       StringTokenizer st = new StringTokenizer(name,".");
       while (st.hasMoreTokens()) {
		   String name2 = st.nextToken();
		   nl = getElementsByTagName(e,name2);
		   if (nl == null)
			   return null;
		   e = (Element)nl.item(0);
       }
       return nl;
   }

   /**
    * Single-node form of the dotted lookup: "a.b" returns the first <b> child of the first <a>
    * child of n, or null if any step matches nothing.
    */
   public static Node getElementByTagName2(Node n,String name) {
	   Node n1 = null;
       StringTokenizer st = new StringTokenizer(name,".");
       while (st.hasMoreTokens()) {
		   String name2 = st.nextToken();
		   n1 = getElementByTagName(n,name2);
		   if (n1 == null)
			   return null;
		   n = n1;
       }
       return n1;
   }

   /**
    * Compares getNodeName, so a prefixed element must be named with its prefix, e.g. "x:item". The
    * list is created on the first match, so no match returns null rather than an empty list.
    */
   public static NodeList getElementsByTagName(Element e,String name) {
	  NodeList_Impl nl = null;
      for (Node n = e.getFirstChild();n != null;n = n.getNextSibling()) {
		  if (!n.getNodeName().equals(name))
			  continue;
		  if (nl == null)
			  nl = new NodeList_Impl();
		  nl.add(n);
      }
      return nl;
    }

   public static Node getElementByTagName(Node n,String name) {
      for (n = n.getFirstChild();n != null;n = n.getNextSibling()) {
		  if (!n.getNodeName().equals(name))
			  continue;
		  return n;
      }
      // Reached only when no child matched, and the loop has then left n null.
      return n;
    }

    /**
     * Only element children are compared; the first one named name supplies its text through
     * getNodeValue, otherwise the result is null.
     */
    public static String getChildNodeValue(Node n,String name) {
      NodeList list = n.getChildNodes();
      for (int i = 0,count = list.getLength();i < count;i++) {
		  Node n2 = list.item(i);
		  if (n2.getNodeType() != Node.ELEMENT_NODE)
			  continue;
		  if (n2.getNodeName().equals(name))
			  return getNodeValue(n2);
      }
      return null;
    }

   public static String getAttributeValue(Node n,String name) {
	   if (n instanceof Element) {
		   // DOM returns an empty string, not null, for a missing attribute on an element.
		   return ((Element)n).getAttribute(name);
	   }
	   return null;
   }

   /**
    * Text and attribute nodes carry their own value; an element has none, so only a first child
    * that is text or CDATA is used: <a>x<!--c-->y</a> gives "x" and <a><b/></a> gives null.
    */
   public static String getNodeValue(Node n) {
      if (n.getNodeValue() != null)
		  return n.getNodeValue();
      if (n.getFirstChild() instanceof Text)
		  return ((Text)n.getFirstChild()).getNodeValue();
      return null;
    }

    /**
     * index counts element children only: with children text, <a>, text, <b>, index 1 selects <b>,
     * and an index past the last element returns null.
     */
    public static String getChildNodeValue(Node n,int index) {
      NodeList list = n.getChildNodes();
      int elementIndex = 0;
      for (int i = 0,count = list.getLength();i < count;i++) {
		  Node n2 = list.item(i);
		  if (n2.getNodeType() != Node.ELEMENT_NODE)
			  continue;
          if (elementIndex == index)
          {
			  return getNodeValue(n2);
          }
          else
            elementIndex++;
      }
      return null;
    }

	/**
	 * Validates a local file, answering the system id with the classpath resource of the same
	 * name.
	 */
	public static void main(String[] args) throws Exception {
		FileInputStream fis = new FileInputStream("c:\\temp\\t.xml");
		readValidDocument(fis,"basvuru.xsd",resourceStream("basvuru.xsd"));
	}
}
