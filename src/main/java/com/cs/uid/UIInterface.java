/*
 * Converts the interface part of a UI definition between a component tree, a DOM element and a
 * compact binary stream. The XML form spreads each component over three sections: structure holds
 * the nested parts, while style and behavior hold each part's properties and handlers keyed by the
 * part's id. Reading therefore needs the tree before the other two sections. The binary form
 * writes each component's properties, handlers and children together, depth first, and readBinary
 * must consume fields in exactly the order writeBinary produces them.
 */
package com.cs.uid;

import com.cs.util.XMLUtils;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.util.ArrayList;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * The interface part of an UI definition. Its XML form:
 * <pre>
 * &lt;interface&gt;
 *   &lt;structure&gt;&lt;part id="this" class="Dialog"&gt;&lt;part id="btnOk" class="Button"/&gt;&lt;/part&gt;&lt;/structure&gt;
 *   &lt;style&gt;&lt;properties for="btnOk"&gt;&lt;property name="text"&gt;OK&lt;/property&gt;&lt;/properties&gt;&lt;/style&gt;
 *   &lt;behavior&gt;
 *     &lt;handlers for="btnOk"&gt;&lt;handler name="clicked"&gt;btnOk_clicked&lt;/handler&gt;&lt;/handlers&gt;
 *     &lt;script&gt;&lt;![CDATA[function btnOk_clicked(e) {...}]]&gt;&lt;/script&gt;
 *     &lt;import&gt;common.js&lt;/import&gt;
 *   &lt;/behavior&gt;
 * &lt;/interface&gt;
 * </pre>
 */
public class UIInterface implements IUIInterface {
	/**
	 * null when the definition has no structure part; the style and behavior sections then cannot
	 * be read, because their parts are looked up under this root.
	 */
	IUIComponent root;
	String behaviorScript;
	/**
	 * File names as Strings. null and an empty list stay distinct in the binary form, but both
	 * write no import element in XML.
	 */
	ArrayList imports;

	public UIInterface() {
	}

	/**
	 * The direct children of parent with that name; null when there are none.
	 */
	public static NodeList getElementsByTagName(Element parent, String name) {
		return XMLUtils.getElementsByTagName(parent, name);
	}

	/**
	 * The attribute's value; null when the attribute is absent.
	 */
	public static String getAttr(Node n, String name) {
		Node a = n.getAttributes().getNamedItem(name);
		return a == null ? null : a.getNodeValue();
	}

	/**
	 * Only the first child of that name counts, which is why only the first structure, root part,
	 * behavior and script element are read.
	 */
	static Element first(Element parent, String name) {
		NodeList nl = getElementsByTagName(parent, name);
		return nl == null ? null : (Element) nl.item(0);
	}

	/**
	 * The element's text; null when it has none.
	 */
	static String text(Node n) {
		// An element with no child nodes, such as a property written without a value, reads as
		// null rather than as an empty string.
		return n.getFirstChild() == null ? null : n.getTextContent();
	}

	public IUIComponent getRoot() {
		return root;
	}

	public void setRoot(IUIComponent root) {
		this.root = root;
	}

	public IUIComponent newComponent() {
		return new UIComponent();
	}

	public String getBehaviorScript() {
		return behaviorScript;
	}

	public void setBehaviorScript(String script) {
		behaviorScript = script;
	}

	public ArrayList getImports() {
		return imports;
	}

	public void setImports(ArrayList imports) {
		this.imports = imports;
	}

	/**
	 * The structure is read first because forComponent resolves the for ids of the later sections
	 * under the new root. Every style element is read, but only the first behavior. Each property
	 * and handler is built by its component's own collection and then added to it.
	 */
	public void read(Element intf) throws Exception {
		Element structure = first(intf, "structure");
		Element part = structure == null ? null : first(structure, "part");
		root = part == null ? null : readPart(part);
		NodeList styles = getElementsByTagName(intf, "style");
		for (int s = 0; styles != null && s < styles.getLength(); s++) {
			NodeList propertiesList = getElementsByTagName((Element) styles.item(s), "properties");
			for (int i = 0; propertiesList != null && i < propertiesList.getLength(); i++) {
				Element properties = (Element) propertiesList.item(i);
				IUIComponent c = forComponent(properties);
				NodeList propertyList = getElementsByTagName(properties, "property");
				for (int j = 0; propertyList != null && j < propertyList.getLength(); j++) {
					IUIProperty p = c.getProperties().newProperty();
					p.setName(getAttr(propertyList.item(j), "name"));
					p.setValue(text(propertyList.item(j)));
					c.getProperties().add(p);
				}
			}
		}
		Element behavior = first(intf, "behavior");
		// Without a behavior element the method returns here, so behaviorScript and imports keep
		// the values they had before the call.
		if (behavior == null)
			return;
		NodeList handlersList = getElementsByTagName(behavior, "handlers");
		for (int i = 0; handlersList != null && i < handlersList.getLength(); i++) {
			Element handlers = (Element) handlersList.item(i);
			IUIComponent c = forComponent(handlers);
			NodeList handlerList = getElementsByTagName(handlers, "handler");
			for (int j = 0; handlerList != null && j < handlerList.getLength(); j++) {
				IUIHandler h = c.getHandlers().newHandler();
				h.setEventName(getAttr(handlerList.item(j), "name"));
				h.setHandlerName(text(handlerList.item(j)));
				c.getHandlers().add(h);
			}
		}
		Element script = first(behavior, "script");
		behaviorScript = script == null ? null : text(script);
		NodeList importList = getElementsByTagName(behavior, "import");
		// Cleared first so that a behavior without import elements leaves null, not an empty list;
		// the list is made only on the first import.
		imports = null;
		for (int i = 0; importList != null && i < importList.getLength(); i++) {
			if (imports == null)
				imports = new ArrayList();
			imports.add(text(importList.item(i)));
		}
	}

	/**
	 * Resolves the for attribute of a properties or handlers element through root.getChild. An id
	 * that no component has, or an absent root, throws with the element's name and id in the
	 * message, for example <handlers for="btnX">.
	 */
	IUIComponent forComponent(Element e) throws Exception {
		String id = getAttr(e, "for");
		IUIComponent c = root == null ? null : root.getChild(id);
		if (c == null)
			throw new Exception("<" + e.getNodeName() + " for=\"" + id + "\">: no part has that id");
		return c;
	}

	/**
	 * Builds the tree depth first: id and class come from the attributes, then there is one child
	 * per direct part element, in document order. Properties and handlers are added afterwards by
	 * read.
	 */
	IUIComponent readPart(Element part) {
		IUIComponent c = newComponent();
		c.setID(getAttr(part, "id"));
		c.setClazz(getAttr(part, "class"));
		NodeList parts = getElementsByTagName(part, "part");
		for (int i = 0; parts != null && i < parts.getLength(); i++)
			c.add(readPart((Element) parts.item(i)));
		return c;
	}

	/**
	 * Always appends structure, style and behavior, in that order, even when they are empty.
	 * writePart fills style and behavior as it walks the tree, so a parent's entries precede its
	 * children's. The script goes into a CDATA section so that characters such as < need no
	 * escaping, and one import element per entry follows it.
	 */
	public void write(Element intf) throws Exception {
		Document doc = intf.getOwnerDocument();
		Element structure = doc.createElement("structure");
		Element style = doc.createElement("style");
		Element behavior = doc.createElement("behavior");
		intf.appendChild(structure);
		intf.appendChild(style);
		intf.appendChild(behavior);
		if (root != null)
			structure.appendChild(writePart(doc, root, style, behavior));
		if (behaviorScript != null) {
			Element script = doc.createElement("script");
			script.appendChild(doc.createCDATASection(behaviorScript));
			behavior.appendChild(script);
		}
		for (int i = 0; imports != null && i < imports.size(); i++) {
			Element imp = doc.createElement("import");
			imp.appendChild(doc.createTextNode((String) imports.get(i)));
			behavior.appendChild(imp);
		}
	}

	/**
	 * Writes the part, and its properties and handlers into style and behavior.
	 */
	Element writePart(Document doc, IUIComponent c, Element style, Element behavior) {
		// id is always written, class only when it is set. A properties or handlers element
		// appears only for a component that has at least one. A null property value becomes an
		// element with no text, which text() reads back as null.
		Element part = doc.createElement("part");
		part.setAttribute("id", c.getID());
		if (c.getClazz() != null)
			part.setAttribute("class", c.getClazz());
		IUIProperties props = c.getProperties();
		if (props.getPropertyCount() > 0) {
			Element properties = doc.createElement("properties");
			properties.setAttribute("for", c.getID());
			for (int i = 0; i < props.getPropertyCount(); i++) {
				Element property = doc.createElement("property");
				property.setAttribute("name", props.getProperty(i).getName());
				if (props.getProperty(i).getValue() != null)
					property.appendChild(doc.createTextNode(props.getProperty(i).getValue()));
				properties.appendChild(property);
			}
			style.appendChild(properties);
		}
		IUIHandlers hs = c.getHandlers();
		if (hs.getHandlerCount() > 0) {
			Element handlers = doc.createElement("handlers");
			handlers.setAttribute("for", c.getID());
			for (int i = 0; i < hs.getHandlerCount(); i++) {
				Element handler = doc.createElement("handler");
				handler.setAttribute("name", hs.getHandler(i).getEventName());
				handler.appendChild(doc.createTextNode(hs.getHandler(i).getHandlerName()));
				handlers.appendChild(handler);
			}
			behavior.appendChild(handlers);
		}
		for (int i = 0; i < c.getChildCount(); i++)
			part.appendChild(writePart(doc, c.getChild(i), style, behavior));
		return part;
	}

	/**
	 * The layout must mirror writeBinary.
	 */
	public void readBinary(DataInputStream is) throws Exception {
		// A leading flag tells whether a root follows; readComponent then takes the tree in the
		// order writeComponent gave it.
		root = is.readBoolean() ? readComponent(is) : null;
		behaviorScript = readString(is);
		int count = is.readInt();
		// A count of -1 restores null imports and 0 an empty list, so the binary form keeps a
		// difference that the XML form loses.
		imports = count < 0 ? null : new ArrayList();
		for (int i = 0; i < count; i++)
			imports.add(readString(is));
	}

	/**
	 * Per component: id, class, a count then name and value pairs, a count then event and handler
	 * names, and a count then each child read recursively.
	 */
	IUIComponent readComponent(DataInputStream is) throws Exception {
		IUIComponent c = newComponent();
		c.setID(readString(is));
		c.setClazz(readString(is));
		int count = is.readInt();
		for (int i = 0; i < count; i++) {
			IUIProperty p = c.getProperties().newProperty();
			p.setName(readString(is));
			p.setValue(readString(is));
			c.getProperties().add(p);
		}
		count = is.readInt();
		for (int i = 0; i < count; i++) {
			IUIHandler h = c.getHandlers().newHandler();
			h.setEventName(readString(is));
			h.setHandlerName(readString(is));
			c.getHandlers().add(h);
		}
		count = is.readInt();
		for (int i = 0; i < count; i++)
			c.add(readComponent(is));
		return c;
	}

	/**
	 * The root (a flag, then the tree), the script, and the imports (-1 for none).
	 */
	public void writeBinary(DataOutputStream os) throws Exception {
		os.writeBoolean(root != null);
		if (root != null)
			writeComponent(os, root);
		writeString(os, behaviorScript);
		// Example: imports ["a.js"] writes the int 1 and then a.js in writeString's layout; null
		// imports write only -1 and no strings.
		os.writeInt(imports == null ? -1 : imports.size());
		for (int i = 0; imports != null && i < imports.size(); i++)
			writeString(os, (String) imports.get(i));
	}

	/**
	 * Writes fields in exactly the order readComponent reads them, so a change to either method
	 * needs the same change in the other.
	 */
	void writeComponent(DataOutputStream os, IUIComponent c) throws Exception {
		writeString(os, c.getID());
		writeString(os, c.getClazz());
		IUIProperties props = c.getProperties();
		os.writeInt(props.getPropertyCount());
		for (int i = 0; i < props.getPropertyCount(); i++) {
			writeString(os, props.getProperty(i).getName());
			writeString(os, props.getProperty(i).getValue());
		}
		IUIHandlers hs = c.getHandlers();
		os.writeInt(hs.getHandlerCount());
		for (int i = 0; i < hs.getHandlerCount(); i++) {
			writeString(os, hs.getHandler(i).getEventName());
			writeString(os, hs.getHandler(i).getHandlerName());
		}
		os.writeInt(c.getChildCount());
		for (int i = 0; i < c.getChildCount(); i++)
			writeComponent(os, c.getChild(i));
	}

	/**
	 * A null flag, then the UTF-8 bytes with their length: writeUTF stops at 64 KB, which a
	 * script may pass.
	 */
	static void writeString(DataOutputStream os, String s) throws Exception {
		os.writeBoolean(s != null);
		if (s == null)
			return;
		// Example: null writes one false byte; "" writes true and the int 0; "é" writes true, the
		// int 2 and its two UTF-8 bytes. Null and empty strings therefore stay apart.
		byte[] b = s.getBytes("UTF-8");
		os.writeInt(b.length);
		os.write(b);
	}

	static String readString(DataInputStream is) throws Exception {
		if (!is.readBoolean())
			return null;
		// The length that is read sizes the buffer, and readFully blocks until the buffer is full
		// or throws EOFException when the stream ends first.
		byte[] b = new byte[is.readInt()];
		is.readFully(b);
		return new String(b, "UTF-8");
	}
}
