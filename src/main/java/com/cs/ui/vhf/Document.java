package com.cs.ui.vhf;

import com.cs.ui.mdi.DocTemplate;
import com.cs.ui.mdi.MDIResource;
import com.cs.uid.DOMWriter;
import com.cs.uid.renderer.java.components.BeanWrapper;
import com.cs.uid.renderer.java.components.ComponentWrapper;
import com.cs.uid.renderer.java.components.LabelWrapper;
import com.cs.uid.renderer.java.runtime.IUIEventListener;
import com.cs.uid.renderer.java.runtime.UIRunTimeEvent;
import com.cs.util.XMLUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.lang.reflect.Field;
import java.util.ArrayList;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * An invoice document of one type (VHF_1 Faktura, VHF_EVEZ_1 Əvəzləşdirmə). It is edited in the
 * type's form (the UID <type>.xml of the working folder) and saved as XML: the root element is
 * the type, and each control with a text is a field,
 * &lt;VHF_1&gt;&lt;field name="edtNomre"&gt;12&lt;/field&gt;...&lt;/VHF_1&gt;.
 */
public class Document {
	/**
	 * The documents have no menu bar of their own.
	 */
	static final DocTemplate TEMPLATE = new DocTemplate(new MDIResource(), Document.class, ChildWnd.class);
	static final String[] EDIT_EVENTS = { "updated", "stateChanged", "selChanged" };

	DocTemplate template = TEMPLATE;
	String type;
	String path = null;
	String title;
	boolean bModified = false;
	BeanWrapper form;
	ChildWnd frame;

	/**
	 * Makes the form of the type; its edits mark the document modified.
	 */
	Document(String type, String title) throws Exception {
		this.type = type;
		this.title = title;
		form = ComponentWrapper.newBean(new File("").getAbsolutePath() + File.separator + type + ".xml");
		IUIEventListener edited = new IUIEventListener() {
			public void onEvent(UIRunTimeEvent e) {
				setModified(true);
			}
		};
		ArrayList controls = getControls();
		for (int i = 0; i < controls.size(); i++)
			for (int j = 0; j < EDIT_EVENTS.length; j++)
				((ComponentWrapper) controls.get(i)).addUIEventListener(EDIT_EVENTS[j], edited);
	}

	/**
	 * The controls of the form that have a text the user enters: not the labels.
	 */
	ArrayList getControls() throws Exception {
		ArrayList controls = new ArrayList();
		Field[] fields = form.getClass().getFields();
		for (int i = 0; i < fields.length; i++) {
			Object o = fields[i].get(form);
			if (o instanceof ComponentWrapper && !(o instanceof LabelWrapper) && ((ComponentWrapper) o).hasProperty("text"))
				controls.add(o);
		}
		return controls;
	}

	public String getTitle() {
		return title;
	}

	public boolean isModified() {
		return bModified;
	}

	public void setModified(boolean b) {
		bModified = b;
	}

	void read(File file) throws Exception {
		InputStream is = new FileInputStream(file);
		try {
			Element root = XMLUtils.readDocument(is).getDocumentElement();
			NodeList fields = XMLUtils.getElementsByTagName(root, "field");
			for (int i = 0; fields != null && i < fields.getLength(); i++) {
				Element field = (Element) fields.item(i);
				Field f = form.getClass().getField(field.getAttribute("name"));
				((ComponentWrapper) f.get(form)).setPropertyAsText("text", field.getTextContent());
			}
		} finally {
			is.close();
		}
		setPath(file.getPath());
	}

	void write(File file) throws Exception {
		org.w3c.dom.Document xml = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
		Element root = xml.createElement(type);
		xml.appendChild(root);
		ArrayList controls = getControls();
		for (int i = 0; i < controls.size(); i++) {
			ComponentWrapper cw = (ComponentWrapper) controls.get(i);
			Element field = xml.createElement("field");
			field.setAttribute("name", cw.getName());
			field.appendChild(xml.createTextNode(cw.getPropertyAsText("text")));
			root.appendChild(field);
		}
		PrintWriter out = new PrintWriter(new OutputStreamWriter(new FileOutputStream(file), "UTF-8"));
		out.println("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");
		new DOMWriter(out, true).print(xml, "");
		out.close();
		setPath(file.getPath());
	}

	void setPath(String path) {
		this.path = path;
		title = new File(path).getName();
		if (frame != null)
			frame.setTitle(title);
		setModified(false);
	}
}
