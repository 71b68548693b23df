package com.cs.ui.formattedEdit.maskField;

/*
 * Element of a mask that decides which characters are accepted
 * and carries a template character.
 */

public interface MaskElement
{
	/**
	 * Implementations return a readable form such as "set(abc)" or "literal('-')".
	 */
	public String toString();
	public boolean match(char chr);
	public void setTemplateChar(char chr);
	public char getTemplateChar();
}
