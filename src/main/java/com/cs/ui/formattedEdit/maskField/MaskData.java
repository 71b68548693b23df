package com.cs.ui.formattedEdit.maskField;

import java.util.ArrayList;

/**
 * A parsed mask: one element per position. A macro character gives the macro's element, any
 * other character a literal shown as itself. "999-999-9999" shows as "###-###-####".
 */
public class MaskData
{
	MaskElement[] elements;
	String template;

	MaskData(MaskElement[] elements)
	{
		this.elements = elements;
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < elements.length; i++)
			sb.append(elements[i].getTemplateChar());
		template = sb.toString();
	}

	public static MaskData parseMask(MaskMacros macros, String mask)
	{
		ArrayList list = new ArrayList();
		for (int i = 0; i < mask.length(); i++)
		{
			char c = mask.charAt(i);
			MaskElement element = macros.getMacro(c);
			if (element == null)
			{
				element = new MaskLiteral(c);
				element.setTemplateChar(c);
			}
			list.add(element);
		}
		return new MaskData((MaskElement[])list.toArray(new MaskElement[list.size()]));
	}

	/**
	 * False outside the pattern.
	 */
	public boolean isLiteral(int pos)
	{
		return pos >= 0 && pos < elements.length && elements[pos] instanceof MaskLiteral;
	}

	public String template()
	{
		return template;
	}

	public char template(int pos)
	{
		return elements[pos].getTemplateChar();
	}

	public int getPatternSize()
	{
		return elements.length;
	}

	public boolean match(int pos, char chr)
	{
		return elements[pos].match(chr);
	}

	/**
	 * Puts the entered characters (the non-literal ones, as MaskDocument.getData gives them) into
	 * the template: "5551234567" gives "555-123-4567". Positions left over keep their template
	 * character.
	 */
	public String format(String data)
	{
		StringBuffer sb = new StringBuffer(template);
		int d = 0;
		for (int i = 0; i < elements.length && d < data.length(); i++)
		{
			if (!isLiteral(i))
				sb.setCharAt(i, data.charAt(d++));
		}
		return sb.toString();
	}
}
