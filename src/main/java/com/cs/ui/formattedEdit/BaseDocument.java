package com.cs.ui.formattedEdit;

import javax.swing.event.DocumentEvent;
import javax.swing.text.PlainDocument;

/**
 * Plain document with a fire-changed flag. The flag does not stop the insert and remove events;
 * listeners consult it to skip their own notifications while a document makes several edits, and
 * fireChanged then reports the whole change once.
 */
public class BaseDocument extends PlainDocument {
	private static final long serialVersionUID = 1L;
	boolean bFireChanged = true;

	public boolean isFireChanged() {
		return bFireChanged;
	}

	public void setFireChanged(boolean bFireChanged) {
		this.bFireChanged = bFireChanged;
	}

	/**
	 * Sends the document listeners one CHANGE event covering the whole text.
	 */
	public void fireChanged() {
		fireChangedUpdate(new DefaultDocumentEvent(0, getLength(), DocumentEvent.EventType.CHANGE));
	}
}
