package com.cs.ui.formattedEdit.maskField;

import com.cs.ui.formattedEdit.BaseDocument;

import java.awt.Toolkit;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;

/**
 * Holds one character per mask position. Inserts and removes replace characters in place rather
 * than shifting them, so the length stays the pattern size.
 */
public class MaskDocument extends BaseDocument {
	private static final long serialVersionUID = 1L;
	MaskData md;

	public MaskDocument(MaskData md) {
		this.md = md;
	}

	public boolean isLiteral(int pos) {
		return md.isLiteral(pos);
	}

	public String template() {
		return md.template();
	}

	public char template(int pos){
		return md.template(pos);
	}

	/**
	 * Empty when every non-literal position still shows its template character; literals are
	 * ignored.
	 */
	public boolean isEmpty() {
		String text = "";
		try {
			text = getText(0, md.getPatternSize());
		} catch(Exception e) {

		}
		char[] chars = text.toCharArray();
		// a document not yet reset to the template holds nothing entered
		if(chars.length < md.getPatternSize())
			return true;
		StringBuffer sb = new StringBuffer();
		int length = md.getPatternSize();
		for(int i = 0; i < length; i++) {
			if(!isLiteral(i))
				if(chars[i] != template(i))
					sb.append(chars[i]);
		}
		if(sb.length() == 0)
			return true;
		return false;
	}

	// Returns the entered non-literal characters, or "" if any position is still unfilled.
	public String getData() {
		String text = "";
		try {
			text = getText(0, md.getPatternSize());
		} catch(Exception e) {
			
		}
		char[] chars = text.toCharArray();
		// a document not yet reset to the template is not filled
		if(chars.length < md.getPatternSize())
			return "";
		StringBuffer sb = new StringBuffer();
		int length = md.getPatternSize();
		for(int i = 0; i < length; i++) {
			if(!isLiteral(i)) {
				if(chars[i] == template(i))
				{
					return "";
				} else {
					sb.append(chars[i]);
				}
			}
		}
		return sb.toString();
	}

	public boolean match(int pos, char chr) {
		return md.match(pos, chr);
	}

	public void insertString(int pos, String text, AttributeSet attr) throws BadLocationException {
		
		int len = text.length();
		if(len == 0)
			return; // Nothing to be done
		if(len > 1) {
			// Notification is paused while the recursive single-character inserts run, so
			// listeners get one fireChanged at the end instead of one per character.
			boolean bFire = isFireChanged();
			setFireChanged(false);
			// We do not add, but replace. Starting at pos, each non-literal
			// position takes the next character of text that matches it;
			// characters that do not match are skipped.
			int i = pos, charIndex = 0;
			char[] chars = text.toCharArray();
			int patternSize = md.getPatternSize();
			// Stops at the end of the pattern, so text longer than the remaining positions is cut
			// off.
			while(i < patternSize && charIndex < len) {
				if(isLiteral(i)) {
					i++;
				} else {
					if(match(i, chars[charIndex])) {
						insertString(i, new String(chars, charIndex, 1), attr);
						i++;
					}
					charIndex++;
				}
			}
			setFireChanged(bFire);
			if(bFire)
				fireChanged();
			return;
		}
		// A single character past the last position is dropped silently.
		if(pos >= md.getPatternSize())
			return;
		if(match(pos, text.charAt(0))) {
			boolean bFire = isFireChanged();
			setFireChanged(false);
			// super is used so this removal does not put the template character back through the
			// overridden remove.
			super.remove(pos, 1);
			super.insertString(pos, text, attr);
			setFireChanged(bFire);
			if(bFire)
				fireChanged();
		} else {
			// A rejected character leaves the document unchanged.
			Toolkit.getDefaultToolkit().beep();
		}
		
	}

	public void remove(int pos, int length) throws BadLocationException {
		// Each position in the range is reset to its template character one by one; the length
		// does not change.
		if(length > 1) {
			boolean bFire = isFireChanged();
			setFireChanged(false);
			for(int i = pos; i < pos + length; i++)
				remove(i, 1);
			setFireChanged(bFire);
			if(bFire)
				fireChanged();
			return;
		} else if(length == 0 && getLength() == 0){
			/* The document is empty, so it is reset to the mask template. */
				String template = template();
				super.insertString(pos, template, null);
				return;
			}
		if(pos == getLength())
		{
			return;			
		}

		// The cleared position shows its template character again.
		String text = "" + template(pos);
		boolean bFire = isFireChanged();
		setFireChanged(false);
		super.remove(pos, 1);
		super.insertString(pos, text, null);
		setFireChanged(bFire);
		if(bFire)
			fireChanged();
	}
}
