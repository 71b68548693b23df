package com.cs.ui.formattedEdit.editFormat;

import com.cs.ui.formattedEdit.FormattedEdit;

import java.util.StringTokenizer;

import javax.swing.JComponent;

/**
 * Base class for all edit formats for FormattedEdit class
 */
public class EditFormat
{
	/**
	 * Fallback format, a plain one that holds no settings.
	 */
	public final static PlainEditFormat DEFAULT_EDIT_FORMAT = new PlainEditFormat();
	public final static String FORMAT_PLAIN = "PLAIN";
	public final static String FORMAT_MONEY = "MONEY";
	public final static String FORMAT_NUMBER = "NUMBER";
	public final static String FORMAT_MASKED = "MASKED";

	/**
	 * FormatPanel fills its format combo from this array in this order, so PLAIN becomes the first
	 * entry.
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
	static Class plainFormatClass = null;
	static Class moneyFormatClass = null;
	static Class numberFormatClass = null;
	static Class maskFormatClass = null;

	/**
	 * Maps a format name to its class, loaded by name on first request and then kept in a static
	 * field. An unknown name returns null; a null name throws NullPointerException.
	 */
	public static Class getEditFormatClass(String formatName) throws IllegalArgumentException
	{
		if (formatName.equals(FORMAT_PLAIN))
		{
			Class c = plainFormatClass;
			if (c==null)
			{
				try
				{
					c = Class.forName("com.cs.ui.formattedEdit.editFormat.PlainEditFormat");
				} catch (ClassNotFoundException e)
				{
					// Turns the checked exception into an Error, so callers need no catch but a
					// missing class still fails loudly.
					throw new NoClassDefFoundError(e.getMessage());
				}
				plainFormatClass = c;
			}
			return c;
		}

		else if (formatName.equals(FORMAT_MONEY))
		{
			Class c = moneyFormatClass;
			if (c==null)
			{
				try
				{
					c = Class.forName("com.cs.ui.formattedEdit.editFormat.MoneyEditFormat");
				} catch (ClassNotFoundException e)
				{
					throw new NoClassDefFoundError(e.getMessage());
				}
				moneyFormatClass = c;
			}
			return c;
		}

		else if (formatName.equals(FORMAT_NUMBER))
		{
			Class c = numberFormatClass;
			if (c==null)
			{
				try
				{
					c = Class.forName("com.cs.ui.formattedEdit.editFormat.NumberEditFormat");
				} catch (ClassNotFoundException e)
				{
					throw new NoClassDefFoundError(e.getMessage());
				}
				numberFormatClass = c;
			}
			return c;
		}

		else if (formatName.equals(FORMAT_MASKED))
		{
			Class c = maskFormatClass;
			if (c==null)
			{
				try
				{
					c = Class.forName("com.cs.ui.formattedEdit.editFormat.MaskEditFormat");
				} catch (ClassNotFoundException e)
				{
					throw new NoClassDefFoundError(e.getMessage());
				}
				maskFormatClass = c;
			}
			return c;
		}

		else
			return null;
	}

	static Class plainPanelClass = null;
	static Class moneyPanelClass = null;
	static Class numberPanelClass = null;
	static Class maskPanelClass = null;

	/**
	 * Same lookup as getEditFormatClass, but for the panel class that edits each format's
	 * settings.
	 */
	public static Class getCustomizerClass(String formatName)
	{
		if (formatName.equals(FORMAT_PLAIN))
		{
			Class c = plainPanelClass;
			if (c==null)
			{
				try
				{
					c = Class.forName("com.cs.ui.formattedEdit.editFormat.PlainEditFormatPanel");
				} catch (ClassNotFoundException e)
				{
					throw new NoClassDefFoundError(e.getMessage());
				}
				plainPanelClass = c;
			}
			return c;
		}

		else if (formatName.equals(FORMAT_MONEY))
		{
			Class c = moneyPanelClass;
			if (c==null)
			{
				try
				{
					c = Class.forName("com.cs.ui.formattedEdit.editFormat.MoneyEditFormatPanel");
				} catch (ClassNotFoundException e)
				{
					throw new NoClassDefFoundError(e.getMessage());
				}
				moneyPanelClass = c;
			}
			return c;
		}

		else if (formatName.equals(FORMAT_NUMBER))
		{
			Class c = numberPanelClass;
			if (c==null)
			{
				try
				{
					c = Class.forName("com.cs.ui.formattedEdit.editFormat.NumberEditFormatPanel");
				} catch (ClassNotFoundException e)
				{
					throw new NoClassDefFoundError(e.getMessage());
				}
				numberPanelClass = c;
			}
			return c;
		}

		else if (formatName.equals(FORMAT_MASKED))
		{
			Class c = maskPanelClass;
			if (c==null)
			{
				try
				{
					c = Class.forName("com.cs.ui.formattedEdit.editFormat.MaskEditFormatPanel");
				} catch (ClassNotFoundException e)
				{
					throw new NoClassDefFoundError(e.getMessage());
				}
				maskPanelClass = c;
			}
			return c;
		}

		else
			return null;
	}

	/**
	 * Reads the serialized form: a format name, then the fields that the subclass's load reads in
	 * its own order. For example "MONEY,15,2" gives a MoneyEditFormat with precision 15 and scale
	 * 2. An exhausted tokenizer throws NoSuchElementException from nextToken.
	 */
	public static EditFormat getEditFormatFromString(StringTokenizer st) throws IllegalArgumentException
	{
		EditFormat ef = null;
		String formatType = st.nextToken();
		if (formatType==null)
			throw new IllegalArgumentException("EditFormat is illegal");
		Class formatClass = getEditFormatClass(formatType);
		if (formatClass==null)
			throw new IllegalArgumentException("EditFormat is illegal: "+formatType);
		try
		{
			// The class needs an accessible no-arg constructor. Any failure here is printed and
			// null is returned instead of throwing.
			ef = (EditFormat)formatClass.newInstance();
		} catch (Exception ex)
		{
			ex.printStackTrace();
			return null;
		}
		// Hands the remaining tokens to the subclass.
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

	/**
	 * Empty means getText returns zero-length text, so subclasses that override getText also
	 * change this test.
	 */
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
	 * Subclasses return one of the FORMAT_ names. FormatPanel selects its combo entry by this
	 * string.
	 */
	public String getEditFormatName()
	{
		return "NONE";
	}
}
