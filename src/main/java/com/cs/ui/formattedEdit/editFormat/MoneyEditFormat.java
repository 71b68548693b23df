/*
 * Edit format for money amounts, with a precision and a scale. It serialises as
 * "MONEY,precision,scale", and load reads the two numbers back in that order, throwing if one is
 * missing or not an integer. installFormat gives the field a NumberDocument built from both values
 * and right-aligns it. getText strips the document's formatting with remove_format, and isFilled
 * and the inherited isEmpty measure that stripped text.
 */
package com.cs.ui.formattedEdit.editFormat;

import com.cs.ui.formattedEdit.FormattedEdit;
import com.cs.ui.formattedEdit.NumberDocument;

import java.util.StringTokenizer;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.SwingConstants;

public class MoneyEditFormat extends EditFormat
{
	/**
	 * Precision starts at 15 and scale at the int default 0.
	 */
	int precision = 15;
	int scale;

	public void load(StringTokenizer st)
	{
		precision = Integer.parseInt(st.nextToken());
		scale = Integer.parseInt(st.nextToken());
	}
	public String toString()
	{
		return "MONEY,"+Integer.toString(precision)+','+Integer.toString(scale);
	}
	public String getEditFormatName()
	{
		return EditFormat.FORMAT_MONEY;
	}
	/**
	 * Equality compares only precision and scale.
	 */
	public boolean equals(Object o)
	{
		if (!(o instanceof MoneyEditFormat))
			return false;
		MoneyEditFormat mef = (MoneyEditFormat)o;
		if (precision == mef.precision && scale==mef.scale)
			return true;
		return false;
	}
    public void installFormat(FormattedEdit fe)
	{
		fe.setDocument(new NumberDocument(precision, scale, true));
		fe.setHorizontalAlignment(SwingConstants.RIGHT);
	}
    public boolean isFilled(FormattedEdit fe)
	{
		String text = getText(fe);
		// The filled length is precision digits, plus the scale digits and the point when a point
		// is present. With precision 5 and scale 2, "12345" and "12345.67" (8 = 5+2+1) are both
		// filled, but "1234.5" is not.
		int maxLen = precision;
		if (text.indexOf('.')!=-1)
			maxLen += scale +1;
		if (text.length() == maxLen)
			return true;
		else
			return false;
	}

    public void setText(FormattedEdit fe, String text)
	{
		super.setText(fe, text);
	}

    public String getText(FormattedEdit fe)
	{
		String text = super.getText(fe);
		return NumberDocument.remove_format(text, true);
	}

    /**
     * The renderer must be a JLabel, or the cast throws ClassCastException.
     */
    public void adjustCellRenderer(JComponent c)
	{
		((JLabel)c).setHorizontalAlignment(SwingConstants.RIGHT);
	}
    public Object formatCellValue(Object value)
	{
		if (value==null)
			return "";
		String t = value.toString();
		return NumberDocument.format(t);
	}
	public int getPrecision()
	{
		return precision;
	}
	public void setPrecision(int precision)
	{
		this.precision = precision;
	}
	public void setScale(int scale)
	{
		this.scale = scale;
	}
	public int getScale()
	{
		return scale;
	}

}
