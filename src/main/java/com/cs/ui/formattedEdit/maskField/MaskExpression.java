/*
 * Wraps a single mask element, delegating match to it. The template character is stored on the
 * wrapper, separate from the wrapped element's.
 */
package com.cs.ui.formattedEdit.maskField;

public class MaskExpression
implements MaskElement
{
	protected MaskElement element;
	protected char templateChar;
	public MaskExpression(MaskElement element)
	{
		this.element = element;
	}
	public String toString()
	{
		return "expression(" + element.toString() + ")";
	}
	public boolean match(char chr)
	{
		return element.match(chr);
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
