package com.cs.ui.formattedEdit.maskField;

import java.util.Hashtable;

/**
 * The characters that stand for a class of characters in a mask, e.g. '9' for "[0-9]" shown as
 * '#'.
 */
public class MaskMacros
{
	Hashtable macros = new Hashtable();

	public void addMacro(char macro, String charClassExpr, char templateChar)
	{
		MaskElement element = parseSet(charClassExpr);
		element.setTemplateChar(templateChar);
		macros.put(Character.valueOf(macro), element);
	}

	MaskElement getMacro(char macro)
	{
		return (MaskElement)macros.get(Character.valueOf(macro));
	}

	/**
	 * Reads "[0-9]", "[a-zA-Z]" or "[^-]". MaskSet matches with indexOf, so each range is written
	 * out: "[a-c]" gives the set "abc".
	 */
	static MaskSet parseSet(String expr)
	{
		int start = 0, end = expr.length();
		if (expr.startsWith("[") && expr.endsWith("]"))
		{
			start = 1;
			end--;
		}
		boolean negate = start < end && expr.charAt(start) == '^';
		if (negate)
			start++;
		StringBuffer set = new StringBuffer();
		for (int i = start; i < end; i++)
		{
			char c = expr.charAt(i);
			if (i + 2 < end && expr.charAt(i + 1) == '-')
			{
				for (char r = c; r <= expr.charAt(i + 2); r++)
					set.append(r);
				i += 2;
			}
			else
				set.append(c);
		}
		return new MaskSet(negate, set.toString());
	}
}
