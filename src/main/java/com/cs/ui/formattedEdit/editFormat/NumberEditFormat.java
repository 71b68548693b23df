/*
 * Edit format for whole numbers, with a maximum length and an alignment. It serialises as
 * "NUMBER,alignment,maxLen", for example "NUMBER,right,10", and load reads the alignment word and
 * then the length in that order. setText and formatCellValue both cut off everything from the
 * first '.', so "12.75" becomes "12" without rounding.
 */
package com.cs.ui.formattedEdit.editFormat;

import com.cs.ui.formattedEdit.FormattedEdit;
import com.cs.ui.formattedEdit.NumberDocument;

import java.util.StringTokenizer;

import javax.swing.JComponent;
import javax.swing.JLabel;

public class NumberEditFormat extends EditFormat
{
	int maxLen = 15;
	AlignmentItem alignment = AlignmentItem.LEFT;

	public void load(StringTokenizer st)
	{
		String sAlignment = st.nextToken();
		// An unknown alignment word stores null here.
		alignment = AlignmentItem.getAlignmentItemFromString(sAlignment);
		maxLen = Integer.parseInt(st.nextToken());
	}
	public String toString()
	{
		return "NUMBER,"+alignment.toString()+','+Integer.toString(maxLen);
	}
	public boolean equals(Object o)
	{
		if (!(o instanceof NumberEditFormat))
			return false;
		NumberEditFormat nef = (NumberEditFormat)o;
		// Alignments are compared by their SwingConstants value through AlignmentItem.equals.
		if (maxLen == nef.maxLen && alignment.equals(nef.alignment))
			return true;
		return false;
	}
    public void installFormat(FormattedEdit fe)
	{
		// The same maxLen bounds the document and decides isFilled.
		fe.setDocument(new NumberDocument(maxLen, false));
		fe.setHorizontalAlignment(alignment.getAlignment());
	}
    public boolean isFilled(FormattedEdit fe)
	{
		String text = getText(fe);
		// Filled means exactly maxLen characters: with maxLen 3, "123" is filled and "12" is not.
		if (text.length() == maxLen)
			return true;
		else
			return false;
	}
    public void setText(FormattedEdit fe, String text)
	{
		// drop the fractional part
		if (text.indexOf('.') != -1)
			text = text.substring(0, text.indexOf('.'));
		super.setText(fe, text);
	}
    /**
     * The renderer must be a JLabel; it gets the same SwingConstants value the field was given.
     */
    public void adjustCellRenderer(JComponent c)
	{
		((JLabel)c).setHorizontalAlignment(alignment.getAlignment());
	}
    public Object formatCellValue(Object value)
	{
		if (value==null)
			return "";
		String t = value.toString();
		if (t.indexOf('.')!=-1)
			t = t.substring(0, t.indexOf('.'));
		return t;
	}
	public AlignmentItem getAlignment()
	{
		return alignment;
	}
	public void setAlignment(AlignmentItem alignment)
	{
		this.alignment = alignment;
	}
	public int getMaxLen()
	{
		return maxLen;
	}
	public void setMaxLen(int maxLen)
	{
		this.maxLen = maxLen;
	}
    public String getEditFormatName()
	{
		return EditFormat.FORMAT_NUMBER;
	}

}
