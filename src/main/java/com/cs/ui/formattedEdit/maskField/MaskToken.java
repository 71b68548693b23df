/*
 * A piece of mask text together with its position. The equals overloads take a char or a String,
 * not Object, so they do not replace Object.equals. "#" equals '#', but a two-character text such
 * as "##" never equals any char.
 */
package com.cs.ui.formattedEdit.maskField;

public class MaskToken
{
	protected int pos;
	protected String text;

	public MaskToken(int pos, String text)
	{
		this.pos = pos;
		this.text = text;
	}

	public boolean equals(char chr)
	{
		if(text.length() == 1) {
			if(chr == text.charAt(0))
				return true;
			return false;
		}
		return false;
	}
	public boolean equals(String test)
	{
		return text.equals(test);
	}
	public String toString()
	{
		return "token(" + pos + "," + '"' + text + '"' + ")";
	}
}
