/*
 * A text field base whose setText clears the document and inserts the new text tagged with a
 * marker attribute set, so that a document can tell programmatic text from typed input. Any
 * exception is swallowed, so if the insert fails after the removal, the field is left empty.
 */
package com.cs.ui.formattedEdit;

import java.util.Enumeration;

import javax.swing.JTextField;
import javax.swing.text.AttributeSet;
import javax.swing.text.Document;

public class FormattedEditBase extends JTextField {
	private static final long serialVersionUID = 1L;
	static String SA_NAME = "SETTING_TEXT";
	static String SA_VALUE = "TRUE";

	/**
	 * Answers only for SA_NAME, and its other methods return fixed values, so it serves as a
	 * marker and not as a full attribute set.
	 */
	static AttributeSet SPECIAL_AS = new AttributeSet() {
		public int getAttributeCount() {
			return 1;
		}

		public boolean isDefined(Object attrName) {
			return attrName.equals(SA_NAME);
		}

		public boolean isEqual(AttributeSet attr) {
			return false;
		}

		public AttributeSet copyAttributes() {
			return null;
		}

		public Object getAttribute(Object key) {
			return key.equals(SA_NAME) ? SA_VALUE : null;
		}

		public Enumeration getAttributeNames() {
			return null;
		}

		public boolean containsAttribute(Object name, Object value) {
			return name.equals(SA_NAME);
		}

		public boolean containsAttributes(AttributeSet attributes) {
			return false;
		}

		public AttributeSet getResolveParent() {
			return null;
		}

	};

	public void setText(String t) {
		try {
			Document doc = getDocument();
			doc.remove(0, doc.getLength());
			doc.insertString(0, t, SPECIAL_AS);
		} catch (Exception e) {

		}
	}

}
