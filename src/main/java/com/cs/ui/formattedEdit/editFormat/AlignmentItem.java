/*
 * Names the three horizontal text alignments offered when editing a number format. Each pairs a
 * display word with a SwingConstants value; the word is what toString shows in a combo box, and
 * getAlignmentItemFromString turns it back into the shared constant.
 */
package com.cs.ui.formattedEdit.editFormat;

import javax.swing.SwingConstants;

/**
 * used for Number format editing --> alignment of cell display text
 */
public class AlignmentItem
{
	public static final AlignmentItem LEFT = new AlignmentItem("left", SwingConstants.LEFT);
	public static final AlignmentItem CENTER = new AlignmentItem("center", SwingConstants.CENTER);
	public static final AlignmentItem RIGHT = new AlignmentItem("right", SwingConstants.RIGHT);
	/**
	 * This is the order the choices are listed in.
	 */
	public static final Object[] items = new Object[]{LEFT, CENTER, RIGHT};

	String displayName;
	int alignment;
	public AlignmentItem(String name, int alignment)
	{
		displayName = name;
		this.alignment = alignment;
	}
	public static AlignmentItem getAlignmentItemFromString(String value)
	{
		// Matching is exact and case-sensitive, so an unknown word returns null and a null
		// argument throws NullPointerException.
		if (value.equals("left"))
			return LEFT;
		else if (value.equals("center"))
			return CENTER;
		else if (value.equals("right"))
			return RIGHT;
		else
			return null;
	}
	public static Object[] getAvaliableAlignmentItems()
	{
		return items;
	}
	public int getAlignment()
	{
		return alignment;
	}
	public String toString()
	{
		return displayName;
	}
    public boolean equals(Object o)
	{
		if (o==this)
			return true;
		if (!(o instanceof AlignmentItem))
			return false;
		AlignmentItem al = (AlignmentItem)o;
		// Only the SwingConstants value is compared, so new AlignmentItem("Left",
		// SwingConstants.LEFT) equals LEFT.
		if (alignment==al.alignment)
			return true;
		return false;
	}

}
