/*
 * A text field whose content is read and written through an EditFormat, which installs its own
 * document. With a masked document, the field also keeps the caret off literal positions.
 * keyPressed records whether Backspace or Delete was pressed, and insertUpdate, which runs for the
 * resulting insert, uses that flag to pick the caret direction. Focus loss saves the caret so that
 * focus gain can restore it.
 */
package com.cs.ui.formattedEdit;

import com.cs.ui.formattedEdit.editFormat.EditFormat;
import com.cs.ui.formattedEdit.maskField.MaskDocument;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.KeyStroke;
import javax.swing.UIManager;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;

public class FormattedEdit extends FormattedEditBase implements
		DocumentListener, KeyListener, FocusListener {
	
	private static final long serialVersionUID = 1L;
	
	/**
	 * Holds the caret saved on focus loss, and stays -1 until then, so the first focus gain goes
	 * to the first non-literal position.
	 */
	protected int pos = -1;
	EditFormat format;

	private int tabOrder = 0;

	public FormattedEdit() {
		setFormat(EditFormat.DEFAULT_EDIT_FORMAT);
		setPreferredSize(new Dimension(120, 21));
		addFocusListener(this);
		addKeyListener(this);

	}

	public EditFormat getFormat() {
		return this.format;
	}

	public void setFont(Font font) {
		super.setFont(font);
	}

	public Font getFont() {
		return super.getFont();
	}

	public void setForeground(Color color) {
		super.setForeground(color);
	}

	public void setBackground(Color color) {
		super.setBackground(color);
	}

	public Color getBackground() {
		return super.getBackground();
	}

	public Color getForeground() {
		return super.getForeground();
	}

	public void setReadOnly(boolean newReadOnly) {
		super.setEditable(!newReadOnly);
	}

	public boolean isReadOnly() {
		return !super.isEditable();
	}

	public void setTabOrder(int tabOrder) {
		this.tabOrder = tabOrder;
	}

	public int getTabOrder() {
		return this.tabOrder;
	}

	public void setTextNormal(String text) {
		// The document's notifications are held back during the replace so that listeners see one
		// change instead of a removal plus an insertion.
		BaseDocument doc = getDoc();
		boolean bFire = doc.isFireChanged();
		doc.setFireChanged(false);
		super.setText(text);
		doc.setFireChanged(bFire);
		if (bFire) {
			doc.fireChanged();
		}
		if (text.length() == 0) {
			pos = 0;
			setCaretPosition(0);
		}
	}

	public void setText(String text) {
		if (text == null) {
			text = "";
		}
		if (getFormat() == null) {
			super.setText(text);
		} else {
			getFormat().setText(this, text);
		}
	}

	public String getTextNormal() {
		return super.getText();
	}

	public String getText() {
		if (getFormat() == null) {
			return getTextNormal();
		} else {
			return getFormat().getText(this);
		}
	}

	public BaseDocument getDoc() {
		return (BaseDocument) getDocument();
	}

	public void setFormat(EditFormat format) {
		// The old document is read before installFormat, which may swap it, so that the listener
		// can be moved below.
		Document oldDoc = getDocument();
		if (format == null) {
			return;
		}
		if (this.format == format) {
			return;
		}
		String text = null;
		// Text is read through the outgoing format and then written back through the new one; on
		// the first call there is no format, so nothing is carried over.
		if (this.format != null) {
			text = getText();
		}
		this.format = format;
		format.installFormat(this);
		Document doc = getDocument();
		if (text != null) {
			setText(text);
		}
		if (oldDoc != doc) {
			if (oldDoc != null) {
				oldDoc.removeDocumentListener(this);
			}
			doc.addDocumentListener(this);
		}
	}

	boolean isMasked() {
		return (getDocument() instanceof MaskDocument);
	}

	/**
	 * Skips literal positions starting at pos, then clamps to the document length; if positions 2
	 * and 3 are literals, adjustCaretForward(2) puts the caret at 4.
	 */
	private void adjustCaretForward(int pos) {
		Document doc = getDocument();
		while (isLiteral(pos)) {
			pos++;
		}
		if (pos > doc.getLength()) {
			pos = doc.getLength();
		}
		setCaretPosition(pos);
	}

	private void adjustCaretBackward(int pos) {
		// Steps left while the character before pos is a literal. Reaching 0 hands off to
		// adjustCaretForward(0), so the caret lands on the first editable position and not before
		// a leading literal.
		while (isLiteral(pos - 1)) {
			pos--;
		}
		if (pos <= 0) {
			adjustCaretForward(0);
		} else {
			setCaretPosition(pos);
		}

	}

	private boolean isLiteral(int pos) {
		if (!isMasked()) {
			return false;
		}
		MaskDocument doc = (MaskDocument) getDocument();
		return doc.isLiteral(pos);
	}

	public void focusLost(FocusEvent event) {
		if (!isMasked()) {
			return;
		}
		pos = getCaretPosition();

	}

	public void focusGained(FocusEvent event) {
		if (!isMasked()) {
			return;
		}
		if (pos < 0) {
			adjustCaretForward(0);
		} else {
			setCaretPosition(pos);
		}

	}

	public void keyTyped(KeyEvent event) {
	}

	public void keyReleased(KeyEvent event) {
	}

	protected boolean bspace, delete;

	public void keyPressed(KeyEvent event) {
		bspace = event.getKeyCode() == KeyEvent.VK_BACK_SPACE;
		delete = event.getKeyCode() == KeyEvent.VK_DELETE;
	}

	public void changedUpdate(DocumentEvent event) {
	}

	public void removeUpdate(DocumentEvent event) {
	}

	public void insertUpdate(DocumentEvent event) {
		if (!isMasked()) {
			return;
		}
		// After a normal insert at offset n, the caret goes past n+1 and any literals that follow;
		// Backspace moves it back over literals, and Delete leaves it at n.
		int pos = event.getOffset();
		if (bspace) {
			adjustCaretBackward(pos);
		} else if (delete) {
			setCaretPosition(pos);
		} else {
			adjustCaretForward(pos + 1);
		}
	}

	public boolean isValid() {
		try {
			// Any exception, including the one from a missing format, counts as valid.
			return getFormat().isValid(this);
		} catch (Exception e) {
			return true;
		}
	}

	public boolean isEmpty() {
		return getFormat().isEmpty(this);
	}

	public boolean isFilled() {
		return getFormat().isFilled(this);
	}

	/**
	 * Runs the inherited binding handling without the arrow-key checks below.
	 */
	public boolean processKeyBinding2(KeyStroke ks, KeyEvent e, int condition,
			boolean pressed) {
		return super.processKeyBinding(ks, e, condition, pressed);
	}

	protected boolean processKeyBinding(KeyStroke ks, KeyEvent e,
			int condition, boolean pressed) {
		// Left at position 0, Right at the end of the raw document text, or either arrow on a
		// read-only field returns false, which leaves the key unconsumed.
		if (e.getKeyCode() == KeyEvent.VK_LEFT) {
			if (this.isReadOnly() || this.getCaretPosition() == 0)
				return false;
		} else if (e.getKeyCode() == KeyEvent.VK_RIGHT) {
			if (this.isReadOnly()
					|| this.getCaretPosition() == super.getText().length())
				return false;
		}
		return super.processKeyBinding(ks, e, condition, pressed);
	}

	public void replaceSelection(String content) {
		BaseDocument doc = getDoc();
		if (doc != null) {
			try {
				int start = getSelectionStart();
				int end = getSelectionEnd();
				boolean bFire = doc.isFireChanged();
				doc.setFireChanged(false);
				// Null or empty content only removes the selection.
				if (start != end) {
					doc.remove(start, end - start);
				}
				if (content != null && content.length() > 0) {
					doc.insertString(start, content, null);
				}
				doc.setFireChanged(bFire);
				if (bFire) {
					doc.fireChanged();
				}
			} catch (BadLocationException e) {
				UIManager.getLookAndFeel().provideErrorFeedback(this);
			}
		}
	}
}
