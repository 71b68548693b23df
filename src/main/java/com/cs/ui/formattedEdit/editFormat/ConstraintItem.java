/*
 * Names three input constraints as shared constants; each display word is both the toString text
 * and the key getConstraintItemFromString maps back to the constant.
 */
package com.cs.ui.formattedEdit.editFormat;

public class ConstraintItem
{
	public static final ConstraintItem ALPHABETIC = new ConstraintItem("alphabetic");
	public static final ConstraintItem ALPHANUMERIC = new ConstraintItem("alphanumeric");
	public static final ConstraintItem NONE = new ConstraintItem("none");
	/**
	 * NONE comes first, so it leads any list built from this array.
	 */
	public static final Object[] items = new Object[]{NONE, ALPHANUMERIC, ALPHABETIC};

	String displayName;
	public ConstraintItem(String name)
	{
		displayName = name;
	}
	public static ConstraintItem getConstraintItemFromString(String value)
	{
		// Matching is exact and case-sensitive; an unknown word gives null and a null argument
		// throws NullPointerException.
		if (value.equals("alphabetic"))
			return ALPHABETIC;
		else if (value.equals("alphanumeric"))
			return ALPHANUMERIC;
		else if (value.equals("none"))
			return NONE;
		return null;
	}
	public static Object[] getAvaliableConstraintItems()
	{
		return items;
	}
	public String toString()
	{
		return displayName;
	}
    public boolean equals(Object o)
	{
		if (o==this)
			return true;
		if (!(o instanceof ConstraintItem))
			return false;
		ConstraintItem al = (ConstraintItem)o;
		// Equality is by display word, so any ConstraintItem built with "none" equals NONE.
		return displayName.equals(al.displayName);
	}

}
