/*
 * Accepts characters listed in set, or, when negate is true, every character not listed. With set
 * "abc", 'b' matches; negated, 'b' fails and 'x' matches. An empty set matches nothing, or
 * everything when negated.
 */
package com.cs.ui.formattedEdit.maskField;

public class MaskSet
implements MaskElement
{
	protected boolean negate;
	protected String set;
	protected char templateChar;
	public MaskSet(boolean negate, String set)
	{
		this.negate = negate;
		this.set = set;
	}
	public String toString()
	{
		return (negate?"not(":"set(") + set + ")";
	}
	public boolean match(char chr)
	{
		boolean member = set.indexOf(chr) > -1;
		if(negate)
			return !member;
		return member;
	}
	public void setTemplateChar(char chr)
	{
		templateChar = chr;
	}
	public char getTemplateChar()
	{
		return templateChar;
	}
}
