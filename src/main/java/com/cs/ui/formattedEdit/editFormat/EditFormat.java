/*
 * Base of the edit formats that control how a FormattedEdit accepts, reads and shows text, with
 * plain behaviour as the default. Formats travel as comma-separated strings: the first token names
 * the format, getEditFormatClass turns that name into a class that is instantiated, and the new
 * object's load reads its own remaining tokens. getCustomizerClass maps the same names to the
 * panels FormatPanel shows for editing each format. Subclasses override the FormattedEdit hooks,
 * and isEmpty goes through getText, so an overridden getText changes what counts as empty.
 */
package com.cs.ui.formattedEdit.editFormat;

import com.cs.ui.formattedEdit.FormattedEdit;

import java.util.StringTokenizer;

import javax.swing.JComponent;

/**
 * Base class for all edit formats for FormattedEdit class
 */
public class EditFormat
{
	public final static PlainEditFormat DEFAULT_EDIT_FORMAT = new PlainEditFormat();
	public final static String FORMAT_PLAIN = "PLAIN";
	public final static String FORMAT_MONEY = "MONEY";
	public final static String FORMAT_NUMBER = "NUMBER";
	public final static String FORMAT_MASKED = "MASKED";

	/**
	 * These are the same four names, in the same order, that FormatPanel lists in its combo box.
	 */
	public final static Object[] avaliableEditFormatNames = new Object[]{
			FORMAT_PLAIN, FORMAT_MONEY, FORMAT_NUMBER, FORMAT_MASKED};

	public EditFormat()
	{
	}
	public static Object[] getAvaliableEditFormatNames()
	{
		return avaliableEditFormatNames;
	}

	/**
	 * Maps a format name to its class. An unknown name returns null; a null name throws
	 * NullPointerException.
	 */
	public static Class getEditFormatClass(String formatName) throws IllegalArgumentException
	{
		if (formatName.equals(FORMAT_PLAIN))
			return PlainEditFormat.class;

		else if (formatName.equals(FORMAT_MONEY))
			return MoneyEditFormat.class;

		else if (formatName.equals(FORMAT_NUMBER))
			return NumberEditFormat.class;

		else if (formatName.equals(FORMAT_MASKED))
			return MaskEditFormat.class;

		else
			return null;
	}

	/**
	 * An unknown name returns null and a null name throws NullPointerException; FormatPanel relies
	 * on that null.
	 */
	public static Class getCustomizerClass(String formatName)
	{
		if (formatName.equals(FORMAT_PLAIN))
			return PlainEditFormatPanel.class;

		else if (formatName.equals(FORMAT_MONEY))
			return MoneyEditFormatPanel.class;

		else if (formatName.equals(FORMAT_NUMBER))
			return NumberEditFormatPanel.class;

		else if (formatName.equals(FORMAT_MASKED))
			return MaskEditFormatPanel.class;

		else
			return null;
	}

	public static EditFormat getEditFormatFromString(StringTokenizer st) throws IllegalArgumentException
	{
		EditFormat ef = null;
		// This reads the format name up to the first comma; for "MONEY,15,2" it is "MONEY", which
		// leaves "15" and "2" for load.
		String formatType = st.nextToken();
		if (formatType==null)
			throw new IllegalArgumentException("EditFormat is illegal");
		Class formatClass = getEditFormatClass(formatType);
		if (formatClass==null)
			throw new IllegalArgumentException("EditFormat is illegal: "+formatType);
		try
		{
			// The class needs a public no-argument constructor; any failure here is printed and
			// yields null instead of an exception.
			ef = (EditFormat)formatClass.newInstance();
		} catch (Exception ex)
		{
			ex.printStackTrace();
			return null;
		}
		// load must consume only its own parameter tokens, since the tokenizer is already past the
		// name.
		ef.load(st);
		return ef;
	}

	public static EditFormat getEditFormatFromString(String s) throws IllegalArgumentException
	{
		StringTokenizer st = new StringTokenizer(s, ",");
		return getEditFormatFromString(st);
	}

	public void load(StringTokenizer st)
	{
		// do nothing
	}
	public void installFormat(FormattedEdit fe)
	{
		// default implementation (plain)
	}

	public boolean isValid(FormattedEdit fe)
	{
		//default implementation (plain)
		return true;
	}

	public boolean isEmpty(FormattedEdit fe)
	{
		//default implementation (plain)
		if (getText(fe).length() == 0)
			return true;
		else
			return false;
	}

	public boolean isFilled(FormattedEdit fe)
	{
		//default implementation (plain)
		return false;
	}

	/**
	 * The default setText and getText go straight to FormattedEdit's unformatted text access.
	 */
	public void setText(FormattedEdit fe, String text)
	{
		//default implementation (plain)
		fe.setTextNormal(text);
	}

	public String getText(FormattedEdit fe)
	{
		//default implementation (plain)
		return fe.getTextNormal();
	}
	public void adjustCellRenderer(JComponent c)
	{
		//default implementation (plain)
		// do nothing
	}
	public Object formatCellValue(Object value)
	{
		//default implementation (plain)
		return value;
	}
	/**
	 * Subclasses override this with one of the FORMAT_ names; "NONE" is not among them, so
	 * getEditFormatClass would return null for it.
	 */
	public String getEditFormatName()
	{
		return "NONE";
	}
}
