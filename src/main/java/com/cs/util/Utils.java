/*
 * Static helpers for a Swing program: they turn fonts, colors, sizes, points, rectangles and
 * booleans into comma-separated strings and back, read a URL's whole text, resolve file names
 * against a base URL, convert labels between '&'-separated text and a small HTML paragraph, and
 * bring a component's tabs into view. Each ...FromString method splits on commas with
 * StringTokenizer and parses the tokens its ...ToString partner writes. Too few tokens throw
 * NoSuchElementException, and non-numbers throw NumberFormatException.
 */
package com.cs.util;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Point;
import java.awt.Rectangle;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.StringTokenizer;

import javax.swing.JTabbedPane;
import javax.swing.SwingConstants;

public class Utils {

	public static final Object [] EMPTY_OBJECT_ARRAY = new Object[0];

	/**
	 * Expects "family,style,size", e.g. "Dialog,bold,12"; an unknown style word leaves the style
	 * at 0, which is Font.PLAIN.
	 */
	public static Font fontFromString(String fontStr) {
		StringTokenizer st = new StringTokenizer(fontStr,",");
		String family = st.nextToken();
		String style = st.nextToken();
		int size = Integer.parseInt(st.nextToken());
		int intStyle = 0;
		if (style.equals("plain"))
			intStyle = Font.PLAIN;
		else if (style.equals("bold"))
			intStyle = Font.BOLD;
		else if (style.equals("italic"))
			intStyle = Font.ITALIC;
		else if (style.equals("bolditalic"))
			intStyle = Font.BOLD | Font.ITALIC;
		Font font = new Font(family,intStyle,size);
		return font;
	}

	/**
	 * Style words are concatenated, so a bold italic font gives "bolditalic", the word
	 * fontFromString accepts.
	 */
	public static String fontToString(Font font) {
		String style = "";
		if (font.isPlain())
			style += "plain";
		if (font.isBold())
			style += "bold";
		if (font.isItalic())
			style += "italic";
		return font.getFamily() + "," + style + "," + Integer.toString(font.getSize());
	}

	/**
	 * Parses "r,g,b" with each part from 0 to 255, e.g. "255,0,0" for red; alpha is not carried.
	 */
	public static Color colorFromString(String rgb) {
		StringTokenizer st = new StringTokenizer(rgb,",");
		int r = Integer.parseInt(st.nextToken());
		int g = Integer.parseInt(st.nextToken());
		int b = Integer.parseInt(st.nextToken());
		return new Color(r,g,b);
	}

	public static String colorToString(Color c) {
		return "" + c.getRed() + "," + c.getGreen() + "," + c.getBlue();
	}

	public static Dimension dimensionFromString(String str) {
		StringTokenizer st = new StringTokenizer(str,",");
		String width = st.nextToken();
		String height = st.nextToken();
		Dimension d = new Dimension(Integer.parseInt(width),Integer.parseInt(height));
		return d;
	}

	public static String dimensionToString(Dimension d) {
		return ""+d.width + "," + d.height;
	}

	public static Point pointFromString(String str) {
		StringTokenizer st = new StringTokenizer(str,",");
		String x = st.nextToken();
		String y = st.nextToken();
		Point p = new Point(Integer.parseInt(x),Integer.parseInt(y));
		return p;
	}

	public static String pointToString(Point p) {
		return ""+p.x + "," + p.y;
	}

	public static Rectangle rectangleFromString(String bounds) {
		StringTokenizer st = new StringTokenizer(bounds,",");
		int x = Integer.parseInt(st.nextToken());
		int y = Integer.parseInt(st.nextToken());
		int w = Integer.parseInt(st.nextToken());
		int h = Integer.parseInt(st.nextToken());
		return new Rectangle(x,y,w,h);
	}

	public static String rectangleToString(Rectangle r) {
		return ""+r.x + "," + r.y + "," + r.width + "," + r.height;
	}

	/**
	 * Only the exact lowercase "true" yields TRUE; anything else, including "TRUE", yields FALSE.
	 */
	public static Boolean booleanFromString(String b) {
		if (b.equals("true"))
			return Boolean.TRUE;
		return Boolean.FALSE;
	}

	public static String booleanToString(Boolean b) {
		return b.toString();
	}

	/**
	 * Reads in chunks of up to 8096 chars, decoding with the platform default charset; a failure
	 * is printed and rethrown, and the stream is closed either way.
	 */
	public static String getSourceFromURL(String url) throws Exception {
		InputStream is = null;
		try {
			int count = 0;
			char[] buffer = new char[8096];
			Reader rdr = null;
			String line = null;
			StringBuffer source = new StringBuffer();
			is = new URL(url).openStream();
			rdr = new InputStreamReader(is);
			while ((count = rdr.read(buffer)) > 0) {
				source.append(buffer,0,count);
			}
			return source.toString();
		}
		catch (Exception ex) {
			ex.printStackTrace();
			throw ex;
		}
		finally {
			if (is != null) {
				try {
					is.close();
				}
				catch (Exception ex2) {
				}
			}
		}
	}

	/**
	 * Scans from the end; when c is absent the loop runs i down to -1, which is returned.
	 */
	public static int lastIndexOf(String s, char c) {
		char [] chars = s.toCharArray();
		int i = s.length() - 1;
		for (;i >= 0;i--)
			if (chars[i] == c)
				break;
		return i;
	}

	public static URL resolveRelativeURL(URL currURL,String fileName) {
		URL newURL = null;
		// Backslashes become slashes so Windows-style paths resolve like URL paths.
		fileName = fileName.replace('\\','/');
		try {
			// A colon may mark a protocol or a drive letter; "C:/dir/a.xml" is not a valid URL, so
			// it becomes "/C:/dir/a.xml", an absolute path under currURL's protocol.
			if (fileName.indexOf(":") != -1) {
				try {
					// test if fileName contains a protocol
					new URL(fileName);
				}
				catch (MalformedURLException ex) {
					// no protocol in fileName, add the leading /
					fileName = "/" + fileName;
				}
			}
			URL dsURL = new URL(currURL,fileName);
			return dsURL;
		}
		catch (Exception ex) {
			ex.printStackTrace();
		}
		// Reached after a resolution error has been printed.
		return null;
	}

public static String b2html(String s) {
	return b2html(s,SwingConstants.LEFT);
}

// each '&' in s becomes a line break in the html text
public static String b2html(String s,int align) {
	if (s.indexOf("&") == -1) // no need to convert
		return s;
	StringTokenizer st = new StringTokenizer(s,"&");
	StringBuffer sb = new StringBuffer(s.length() * 2);
	sb.append("<html><p align=");
	// Any align value other than LEFT or CENTER gives right alignment.
	if (align == SwingConstants.LEFT)
		sb.append("left");
	else if (align == SwingConstants.CENTER)
		sb.append("center");
	else
		sb.append("right");
	sb.append(">");
	// StringTokenizer skips adjacent delimiters, so "a&&b" yields a single <br> and empty segments
	// vanish.
	while (st.hasMoreTokens()) {
		sb.append(st.nextToken());
		if (st.hasMoreTokens())
			sb.append("<br>");
	}
	sb.append("</p></html>");
	return sb.toString();
}

/**
 * Undoes b2html by position: the prefix is 15 characters, and charAt(19) is '>' after "left", 't'
 * inside "right" and 'e' inside "center", so the content starts at 20, 21 or 22.
 */
public static String html2b(String s) {
	// bad implementation, don't change <> to &
	if (!s.startsWith("<html><p align=")) // no need to convert
		return s;
	char c = s.charAt(19);
	int i;
	if (c == '>') // LEFT
		i = 20;
	else if (c == 't') // RIGHT
		i = 21;
	else // CENTER
		i = 22;
	s = s.substring(i);
	StringBuffer sb = new StringBuffer(s.length());
	// Each <br> turns back into '&'; the closing tags are cut off after the loop.
	while ((i = s.indexOf("<br>")) != -1) {
		sb.append(s.substring(0,i));
		sb.append("&");
		s = s.substring(i+4);
	}
	if ((i = s.indexOf("</p></html")) != -1) {
		s = s.substring(0,i);
	}
	sb.append(s);
	return sb.toString();
}

/**
 * Walks every ancestor up to the root and, at each JTabbedPane, selects the child on the path, so
 * nested tabs all open to show c.
 */
public static void selectParentTab(Component c) {
	while (c.getParent() != null) {
		if (c.getParent() instanceof JTabbedPane) {
			((JTabbedPane)c.getParent()).setSelectedComponent(c);
		}
		c = c.getParent();
	}
}

/**
 * Prints a sample label, its centered HTML form and the left-aligned round trip, which gives the
 * original string back.
 */
public static void main(String [] args) {
	String s = "Matrah&(KDV siz)&(Bin TL)";
	System.out.println("s = '" + s + "'");
	System.out.println("b2html(s) = " + b2html(s,SwingConstants.CENTER));
	System.out.println("html2b(b2html(s)) = '" + html2b(b2html(s)) + "'");
}

}
