package com.cs.uid;

import java.io.PrintWriter;

import org.w3c.dom.Attr;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

/**
 * Writes a DOM tree as XML text, without an XML declaration, and flushes the writer at the end.
 * With pretty, an element whose children are all elements puts each child on its own indented
 * line; text is written as it is.
 */
public class DOMWriter {
	PrintWriter out;
	boolean pretty;

	public DOMWriter(PrintWriter out, boolean pretty) {
		this.out = out;
		this.pretty = pretty;
	}

	public void print(Node node, String indent) {
		write(node, indent);
		out.flush();
	}

	void write(Node node, String indent) {
		switch (node.getNodeType()) {
		case Node.DOCUMENT_NODE:
			for (Node n = node.getFirstChild(); n != null; n = n.getNextSibling()) {
				write(n, indent);
				if (pretty)
					out.println();
			}
			break;
		case Node.ELEMENT_NODE:
			out.print("<" + node.getNodeName());
			NamedNodeMap attrs = node.getAttributes();
			for (int i = 0; i < attrs.getLength(); i++) {
				Attr a = (Attr) attrs.item(i);
				out.print(" " + a.getName() + "=\"" + escape(a.getValue(), true) + "\"");
			}
			if (node.getFirstChild() == null) {
				out.print("/>");
				break;
			}
			out.print(">");
			boolean block = pretty && elementsOnly(node);
			for (Node n = node.getFirstChild(); n != null; n = n.getNextSibling()) {
				if (block) {
					out.println();
					out.print(indent + "  ");
				}
				write(n, indent + "  ");
			}
			if (block) {
				out.println();
				out.print(indent);
			}
			out.print("</" + node.getNodeName() + ">");
			break;
		case Node.TEXT_NODE:
			out.print(escape(node.getNodeValue(), false));
			break;
		case Node.CDATA_SECTION_NODE:
			// "]]>" would end the section early, so it is split over two sections
			out.print("<![CDATA[" + node.getNodeValue().replace("]]>", "]]]]><![CDATA[>") + "]]>");
			break;
		case Node.COMMENT_NODE:
			out.print("<!--" + node.getNodeValue() + "-->");
			break;
		case Node.PROCESSING_INSTRUCTION_NODE:
			out.print("<?" + node.getNodeName() + " " + node.getNodeValue() + "?>");
			break;
		default:
			break;
		}
	}

	static boolean elementsOnly(Node node) {
		for (Node n = node.getFirstChild(); n != null; n = n.getNextSibling())
			if (n.getNodeType() != Node.ELEMENT_NODE)
				return false;
		return true;
	}

	static String escape(String s, boolean attribute) {
		StringBuffer sb = new StringBuffer(s.length());
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			if (c == '&')
				sb.append("&amp;");
			else if (c == '<')
				sb.append("&lt;");
			else if (c == '>')
				sb.append("&gt;");
			else if (attribute && c == '"')
				sb.append("&quot;");
			else if (attribute && c == '\n')
				sb.append("&#10;");
			else if (c == '\r')
				sb.append("&#13;");
			else
				sb.append(c);
		}
		return sb.toString();
	}
}
