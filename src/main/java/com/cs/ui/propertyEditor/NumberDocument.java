/*
 * Filters text inserted into a Swing document: a single inserted character is kept only if it is a
 * digit or a minus, and a minus is never placed mid-text but adds or removes a leading sign.
 * Strings longer than one character, such as pasted text, pass through unchecked.
 */
package com.cs.ui.propertyEditor;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

public class NumberDocument extends PlainDocument {

	private static final long serialVersionUID = 1L;

	@Override
	public void insertString(int offs, String str, AttributeSet atts) throws BadLocationException {

		// A null insertion is ignored without changing the document.
		if (str == null) {
			return;
		}

		if (str.length() == 1) {
			if ((str.charAt(0) != '-') && (!Character.isDigit(str.charAt(0)))) {
				return;
			}
			// A typed '-' toggles the sign at the start of the text
			if (str.charAt(0) == '-') {
				// The first character decides the case: a leading minus is removed, otherwise a
				// minus is inserted at offset 0 whatever the caret position.
				String text = super.getText(0, 1);
				if (text.charAt(0) == '-') {
					super.remove(0, 1);
					return;
				} else {
					str = "-";
					offs = 0;
				}
			}
		}
		super.insertString(offs, str, atts);
	}
}
