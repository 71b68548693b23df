/*
 * Combines two mask elements into one that accepts a character when both accept it (AND) or when
 * either does (OR). Nesting conditions builds larger rules.
 */
package com.cs.ui.formattedEdit.maskField;

public class MaskCondition
implements MaskElement
{
	/**
	 * These are the values for the and flag: true joins the two sides with AND, false with OR.
	 */
	public static final boolean AND = true, OR = false;
	protected boolean and;
	protected MaskElement left;
	protected MaskElement right;
	protected char templateChar;
	public MaskCondition(boolean and, MaskElement left, MaskElement right)
	{
		this.and = and;
		this.left = left;
		this.right = right;
	}
	public String toString()
	{
		return "rule(" + left.toString() + (and?" and ":" or ") + right.toString() + ")";
	}
	/**
	 * Evaluation short-circuits: with AND a failing left side skips the right, and with OR a
	 * matching left side skips it.
	 */
	public boolean match(char chr)
	{
		if(and) {
		if(left.match(chr) && right.match(chr))
			return true;
		} else {
			if(left.match(chr) || right.match(chr))
				return true;
		}
		return false;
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
