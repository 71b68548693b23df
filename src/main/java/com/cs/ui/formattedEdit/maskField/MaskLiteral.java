/*
 * Accepts exactly one fixed character: MaskLiteral('-') matches '-' and rejects every other
 * character. The template character is set separately.
 */
package com.cs.ui.formattedEdit.maskField;

public class MaskLiteral implements MaskElement {
	protected char chr;
	protected char templateChar;

	public MaskLiteral(char chr) {
		this.chr = chr;
	}

	public String toString() {
		return "literal('" + chr + "')";
	}

	public boolean match(char chr) {
		if (this.chr == chr)
			return true;
		return false;
	}

	public void setTemplateChar(char chr) {
		templateChar = chr;
	}

	public char getTemplateChar() {
		return templateChar;
	}
}
