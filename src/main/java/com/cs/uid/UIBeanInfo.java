/*
 * Holds a UI definition's bean info as three ordered lists (properties, fired events and handled
 * events) and converts them to and from XML elements and a binary stream. The XML write methods
 * append one child element per entry under a given beanInfo element, and the read methods fetch
 * those children by tag name and append new entries. The binary form is three sections in the same
 * fixed order, each an int count followed by that many records, so readBinary must consume exactly
 * what writeBinary produced. Both read paths append to the current lists without clearing them, so
 * reading twice into one instance doubles every entry.
 */
package com.cs.uid;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.ArrayList;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * An UI definition bean info.
 */
public class UIBeanInfo implements IUIBeanInfo {
	/**
	 * Element and attribute names for the XML form.
	 */
	static final String EN_BEANINFO="beanInfo";
	/**
	 * Child element names under beanInfo; each entry becomes one element of its kind.
	 */
	static final String EN_PROP="prop";
	static final String EN_FIRES="fires";
	static final String EN_HANDLES="handles";
	/**
	 * Attribute names; type and mapsTo are optional on prop, while the others are written for
	 * every entry.
	 */
	static final String AN_TYPE="type";
	static final String AN_MAPSTO="mapsTo";
	static final String AN_NAME="name";
	static final String AN_EVENTNAME="eventname";
	static final String AN_HANDLERNAME="handlername";
	
	/**
	 * Insertion order is kept, and the index getters, XML output and binary output all follow it.
	 */
	ArrayList props=new ArrayList();
	ArrayList firedEvents=new ArrayList();
	ArrayList handledEvents=new ArrayList();
	
	/**
	 * No duplicate check: two properties with one name can coexist, and getProperty(String) then
	 * returns the earlier one.
	 */
	public void addProperty(IUIBeanProperty p) {
		props.add(p);
	}

	/**
	 * List removal uses equals; UIBeanProperty does not override it, so for that class only the
	 * same instance is removed.
	 */
	public void removeProperty(IUIBeanProperty p) {
		props.remove(p);
	}

	public int getPropertyCount() {
		return props.size();
	}

	/**
	 * Returns the same value as getFiredEventCount, since both read firedEvents.
	 */
	public int getFiredEventsCount() {
		return firedEvents.size();
	}
	
	public int getHandledEventsCount() {
		return handledEvents.size();
	}
	
	/**
	 * An index outside 0..size-1 makes ArrayList.get throw IndexOutOfBoundsException.
	 */
	public IUIBeanProperty getProperty(int index) {
		return (IUIBeanProperty)props.get(index);
	}

	/**
	 * Linear scan that returns the first match, or null when none matches or when name is null; a
	 * stored property with a null name makes the equals call throw NullPointerException.
	 */
	public IUIBeanProperty getProperty(String name) {
		for(int i=0;i<props.size();i++) {
			IUIBeanProperty p = getProperty(i);
			if(p.getName().equals(name))
				return p;
		}
		return null;
	}
	
	/**
	 * Only creates the property; it is not stored until passed to addProperty, as
	 * readBeanProperties does.
	 */
	public IUIBeanProperty newProperty(String name, String type, String mapsTo) {
		return new UIBeanProperty(name, type, mapsTo);
	}

	public void addFiredEvent(IUIBeanFiredEvent e) {
		firedEvents.add(e);
	}
	
	public void removeFiredEvent(IUIBeanFiredEvent e) {
		firedEvents.remove(e);
	}
	
	public int getFiredEventCount() {
		return firedEvents.size();
	}
	
	public IUIBeanFiredEvent getFiredEvent(int index) {
		return (IUIBeanFiredEvent)firedEvents.get(index);
	}
	
	/**
	 * First entry whose name matches wins; null when there is no match.
	 */
	public IUIBeanFiredEvent getFiredEvent(String name) {
		for(int i=0;i<firedEvents.size();i++) {
			if(((IUIBeanFiredEvent)firedEvents.get(i)).getName().equals(name))
				return (IUIBeanFiredEvent)firedEvents.get(i);
		}
		return null;
	}
	
	public IUIBeanFiredEvent newFiredEvent(String name) {
		return new UIBeanFiredEvent(name);
	}
	
	public int getHandledEventCount() {
		return handledEvents.size();
	}
	
	/**
	 * Factory only; call addHandledEvent to store the result.
	 */
	public IUIBeanHandledEvent newHandledEvent(String eventName, String handlerName) {
		return new UIBeanHandledEvent(eventName, handlerName);
	}
	
	public void addHandledEvent(IUIBeanHandledEvent e) {
		handledEvents.add(e);
	}

	public void removeHandledEvent(IUIBeanHandledEvent e) {
		handledEvents.remove(e);
	}

	public IUIBeanHandledEvent getHandledEvent(int index) {
		return (IUIBeanHandledEvent)handledEvents.get(index);
	}
	
	/**
	 * Matches on the event name only, not the handler name, so the first handler registered for an
	 * event is returned.
	 */
	public IUIBeanHandledEvent getHandledEvent(String eventName) {
		for(int i=0;i<handledEvents.size();i++) {
			if(((IUIBeanHandledEvent)handledEvents.get(i)).getEventName().equals(eventName))
				return (IUIBeanHandledEvent)handledEvents.get(i);
		}
		return null;
	}

	/**
	 * A null element writes nothing. Properties, then fired events, then handled events are
	 * appended, so every prop child comes before any fires child.
	 */
	public void write(Element beanInfo) throws Exception {
		if(beanInfo == null) return;
		Document doc = beanInfo.getOwnerDocument();
		writeBeanProperties(doc,beanInfo);
		writeBeanFiredEvents(doc,beanInfo);
		writeBeanHandledEvents(doc,beanInfo);
	}

	void writeBeanProperties(Document doc,Element beanInfo) {
		for(int i=0;i<getPropertyCount();i++) {
			Element prop = doc.createElement(EN_PROP);
			IUIBeanProperty p = getProperty(i);
			prop.setAttribute(AN_NAME,p.getName());
			// Null type or mapsTo leaves the attribute out instead of writing an empty value.
			if(p.getType()!=null)
				prop.setAttribute(AN_TYPE,p.getType());
			if(p.getMapsTo()!=null)
				prop.setAttribute(AN_MAPSTO,p.getMapsTo());
			beanInfo.appendChild(prop);
		}
	}

	void writeBeanFiredEvents(Document doc,Element beanInfo) {
		for(int i=0;i<getFiredEventCount();i++) {
			Element fires = doc.createElement(EN_FIRES);
			IUIBeanFiredEvent e = getFiredEvent(i);
			fires.setAttribute(AN_NAME,e.getName());
			beanInfo.appendChild(fires);
		}
	}
	
	void writeBeanHandledEvents(Document doc,Element beanInfo) {
		for(int i=0;i<getHandledEventCount();i++) {
			Element handles = doc.createElement(EN_HANDLES);
			IUIBeanHandledEvent e = getHandledEvent(i);
			// Both attributes are set for every entry, with no null check.
			handles.setAttribute(AN_EVENTNAME,e.getEventName());
			handles.setAttribute(AN_HANDLERNAME,e.getHandlerName());
			beanInfo.appendChild(handles);
		}
	}

	/**
	 * Reads the three kinds in the same order write produces them and appends to whatever is
	 * already stored.
	 */
	public void read(Element e) throws Exception {
		readBeanProperties(e);
		readBeanFiredEvents(e);
		readBeanHandledEvents(e);
	}

	public void readBeanProperties(Element e) throws Exception {
		NodeList propNodes = UIInterface.getElementsByTagName(e,EN_PROP);
		// The lookup helper may return null, which is treated as having no entries.
		if(propNodes==null) return;
		for(int i=0;i<propNodes.getLength();i++) {
			Node prop = propNodes.item(i);
			String name = UIInterface.getAttr(prop,AN_NAME);
			String type = UIInterface.getAttr(prop,AN_TYPE);
			String mapsTo = UIInterface.getAttr(prop,AN_MAPSTO);
			addProperty(newProperty(name,type,mapsTo));
		}
	}
	
	public void readBeanFiredEvents(Element e ) throws Exception {
		NodeList eventNodes = UIInterface.getElementsByTagName(e,EN_FIRES);
		if(eventNodes==null) return;
		for(int i=0;i<eventNodes.getLength();i++) {
			Node event = eventNodes.item(i);
			String name = UIInterface.getAttr(event,AN_NAME);
			addFiredEvent(newFiredEvent(name));
		}
	}
	
	public void readBeanHandledEvents(Element e ) throws Exception {
		NodeList eventNodes = UIInterface.getElementsByTagName(e,EN_HANDLES);
		if(eventNodes==null) return;
		for(int i=0;i<eventNodes.getLength();i++) {
			Node event = eventNodes.item(i);
			String eventname = UIInterface.getAttr(event,AN_EVENTNAME);
			String handlername = UIInterface.getAttr(event,AN_HANDLERNAME);
			addHandledEvent(newHandledEvent(eventname,handlername));
		}
	}
	
	/**
	 * The layout must mirror writeBinary. Properties, fired events and handled events each come as
	 * a count int followed by the strings of each entry (type and mapsTo with a null flag).
	 */
	public void readBinary(DataInputStream is) throws Exception {
		// Fills the lists directly rather than through the add methods; a zero or negative count
		// skips the loop.
		int count = is.readInt();
		for(int i=0;i<count;i++) {
			// The name uses plain readUTF with no null flag, while type and mapsTo go through
			// readString to match writeString.
			String name = is.readUTF();
			String type = UIInterface.readString(is);
			String mapsTo = UIInterface.readString(is);
			props.add(new UIBeanProperty(name,type,mapsTo));
		}
		// Fired events section: a count, then one UTF name each.
		count = is.readInt();
		for(int i=0;i<count;i++) {
			String name = is.readUTF();
			firedEvents.add(new UIBeanFiredEvent(name));
		}
		// Handled events section: a count, then event name and handler name per entry.
		count = is.readInt();
		for(int i=0;i<count;i++) {
			String eventName = is.readUTF();
			String handlerName = is.readUTF();
			handledEvents.add(new UIBeanHandledEvent(eventName,
					handlerName));
		}
	}

	/**
	 * Each count is an int, as in UIInterface. Each property writes name, type and mapsTo, in the
	 * order readBinary expects; type and mapsTo may be null.
	 */
	public void writeBinary(DataOutputStream os) throws Exception {
		// For example, with two properties, no fired events and one handled event the stream is
		// int 2, two property records, int 0, int 1, then two UTF strings.
		int count = props.size();
		os.writeInt(count);
		for(int i=0;i<count;i++) {
			IUIBeanProperty p = getProperty(i);
			// writeUTF throws NullPointerException for a null name and UTFDataFormatException if
			// the encoded string exceeds 65535 bytes.
			os.writeUTF(p.getName());
			// type and mapsTo may be absent
			UIInterface.writeString(os, p.getType());
			UIInterface.writeString(os, p.getMapsTo());
		}
		count = firedEvents.size();
		os.writeInt(count);
		for(int i=0;i<count;i++) {
			IUIBeanFiredEvent e = getFiredEvent(i);
			// Fired event names are written with no null flag, so each must be non-null.
			os.writeUTF(e.getName());
		}
		count = handledEvents.size();
		os.writeInt(count);
		for(int i=0;i<count;i++) {
			IUIBeanHandledEvent e = getHandledEvent(i);
			// Event name first, then handler name, matching the read order.
			os.writeUTF(e.getEventName());
			os.writeUTF(e.getHandlerName());
		}
	}
	
	// Test read - write
	public static void main(String[] args) throws Exception {
		
		// Round trip: parse XML, write binary, read it into a fresh definition, then write XML
		// again for comparison.
		// The files are in the platform's temporary folder.
		String temp = System.getProperty("java.io.tmpdir");
		// The file path is turned into a file URI because fromURL expects a URL string.
		UIDefinition d = (UIDefinition)UIDefinition.fromURL(new File(temp, "eThkFrame.xml").toURI().toString());
		
		try {
			DataOutputStream dos = new DataOutputStream(
					new FileOutputStream(new File(temp, "binary_uid.txt")));
			d.writeBinary(dos);
			dos.close();
			DataInputStream dis = new DataInputStream(new FileInputStream(new File(temp, "binary_uid.txt")));
			// A fresh definition is used so the binary read does not append to the entries parsed
			// from XML.
			d = new UIDefinition();
			d.readBinary(dis);
			dis.close();
			dos = new DataOutputStream(
					new FileOutputStream(new File(temp, "binary_uid2.txt")));
			// The second file holds XML, written by UIDefinition.write, not binary data.
			d.write(dos);
			dos.close();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
}
