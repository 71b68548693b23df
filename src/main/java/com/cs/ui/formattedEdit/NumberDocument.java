package com.cs.ui.formattedEdit;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;

/**
 * Numeric document. precision caps the integer digits and scale caps the fraction digits. With
 * scale 0, no decimal character is accepted.
 */
public class NumberDocument extends BaseDocument {

	private static final long serialVersionUID = 1L;
	int precision;
	int scale;
	static char DECIMAL_CHAR = '.';
	static char DECIMAL_GROUPING_CHAR = ',';
	
	boolean bDecimalGrouping = false;;
	
	static {
		
		// Read once at class load. Only the first character of each property is used.
		String val = System
		        .getProperty("com.cs.ui.formattedEdit.decimalChar");
		if (val != null) {
			DECIMAL_CHAR = val.charAt(0);
		}
		val = System.getProperty(
		        "com.cs.ui.formattedEdit.decimalGroupingChar");
		if (val != null) {
			DECIMAL_GROUPING_CHAR = val.charAt(0);
		}
	}

	public NumberDocument(int precision, boolean bDecimalGrouping) {
		this.precision = precision;
		this.bDecimalGrouping = bDecimalGrouping;
	}

	public NumberDocument(int precision, int scale, boolean bDecimalGrouping) {
		this.precision = precision;
		this.scale = scale;
		this.bDecimalGrouping = bDecimalGrouping;
	}	

	/**
	 * Strips leading zeros, but keeps one before a decimal point. "007" gives "7", "000" and ""
	 * give "0", and "00.5" gives "0.5".
	 */
	public static String soldaki_sifirlari_at(String x){
		int i;
		for(i=0;i<x.length();i++){
			if(x.charAt(i)!='0') break;
		}
		
		if(i==x.length())
			return "0";
			
		if(x.charAt(i)=='.' && i!=0) i--;
		
		return x.substring(i);
	}
	
	/**
	 * Input uses '.' as the decimal point. Output uses DECIMAL_GROUPING_CHAR every three integer
	 * digits and DECIMAL_CHAR. With the defaults, "-1234567.89" gives "-1,234,567.89". A leading
	 * '.' gains a zero: ".5" gives "0.5".
	 */
	public static String format(String number) {
		
		if(number.equals("") || number.equals("0"))
			return number;
		
		int dot = number.indexOf('.');
		if (dot == 0) {
			number = "0" + number;
			dot = 1;
		}
		String decimal = null;
		if (dot != -1) {
			decimal = number.substring(dot + 1);
			number = number.substring(0, dot);
		}
		// this is safe on no-fraction format, as in the other case we have
		// "xxx." on dot != -1
		boolean bNegatif = false;
		if (number.charAt(0) == '-') {
			bNegatif = true;
			number = number.substring(1);
		}
				
		number = soldaki_sifirlari_at(number);		
		
		StringBuffer sb = new StringBuffer(number);
		int l = number.length();
		while (l > 3) {
			sb.insert(l - 3, DECIMAL_GROUPING_CHAR);
			l -= 3;
		}
		if (decimal != null) {
			sb.append(DECIMAL_CHAR);
			sb.append(decimal);
		}
		if(bNegatif)
			sb.insert(0, '-');
		
		return sb.toString();
	}

	/**
	 * Drops grouping characters and maps DECIMAL_CHAR to '.'. If both characters are the same, it
	 * is dropped. With the defaults and bRemoveDotAtEnd, "1,234." gives "1234".
	 */
	public static String remove_format(String l, boolean bRemoveDotAtEnd) {
		int i = 0, j = 0;
		char[] chars = l.toCharArray();
		char[] res = new char[chars.length];
		while (i < chars.length) {
			if (chars[i] == DECIMAL_GROUPING_CHAR) {
				// don't copy
			} else if (chars[i] == DECIMAL_CHAR) {
				res[j++] = '.';
			} else {
				res[j++] = chars[i];
			}
			i++;
		}
		if (bRemoveDotAtEnd && j > 0 && res[j - 1] == '.') {
			j--;
		}
		return new String(res, 0, j);
	}

	public void remove(int offs, int len) throws BadLocationException {
		if (len == 0) {
			// can safely do this, because no event is gonna be fired, as
			// nothing
			// will change
			return;
		}

		// A removal that joins the fraction to more integer digits than precision is refused.
		String rest = remove_format(getText(0, offs) + getText(offs + len, getLength() - offs - len), false);
		if (rest.indexOf('.') == -1 && rest.length() > precision) {
			return;
		}
		boolean bFire = isFireChanged();
		setFireChanged(false);
		super.remove(offs, len);
		// Regroups the whole text after the removal so separators stay every three digits.
		if (bDecimalGrouping) {
			String text = getText(0, getLength());
			replaceChanged(text, format(remove_format(text, false)));
		}
		setFireChanged(bFire);
		if (bFire) {
			fireChanged();
		}
	}

	/**
	 * Accepts digits and one decimal character, but not as the first character. A character that
	 * pushes integer digits past precision or fraction digits past scale is dropped. With
	 * precision 3, "12345" gives "123". The characters go in at offs: in "1,500", "2" typed after
	 * the "1" gives "12,500".
	 */
	public void insertString(int offs, String insertion, AttributeSet attrs)
	        throws BadLocationException {
		int l = getLength();
		String formatted = getText(0, l);
		String text = remove_format(formatted, false);
		// offs counted without the grouping characters before it
		int at = remove_format(formatted.substring(0, offs), false).length();
		
		String res = text;
		char c;
		char dc;
		// Text from setText always uses '.' as the decimal point, whatever DECIMAL_CHAR is.
		if (attrs != null && attrs.isDefined(FormattedEditBase.SA_NAME)) {
		    dc = '.';
		}else{
		    dc = DECIMAL_CHAR;
		}
		for (int i = 0; i < insertion.length(); ++i) {
			c = insertion.charAt(i);
			if (Character.isDigit(c) || (scale != 0 && c == dc)) {
				if (c == dc) {
					if(at == 0 || res.indexOf('.') != -1){
						continue;
					}
					c = '.';	
					
				}
				String before = res;
				res = res.substring(0, at) + c + res.substring(at);
				int p = 0, s = 0, in;
				if ((in = res.indexOf('.')) != -1) {
					p = in;
					s = res.length() - (in + 1);
				} else {
					p = res.length();
				}
				if (p > precision || s > scale) {
					res = before;
				} else {
					at++;
				}
			}
		}
		// Nothing accepted: the text is left as is and no change is fired.
		if (res.equals(text)) {
			return;
		}
		boolean bFire = isFireChanged();
		setFireChanged(false);
		if (bDecimalGrouping) {
			res = format(res);
		}
		// The content is replaced under a single change notification.
		replaceChanged(formatted, res);
		setFireChanged(bFire);
		if (bFire) {
			fireChanged();
		}
	}

	/**
	 * Replaces only the part between the common start and the common end of the two texts, so
	 * the caret stays next to the typed or removed character.
	 */
	void replaceChanged(String oldText, String newText) throws BadLocationException {
		int start = 0;
		int max = Math.min(oldText.length(), newText.length());
		while (start < max && oldText.charAt(start) == newText.charAt(start))
			start++;
		int end = 0;
		while (end < max - start
		        && oldText.charAt(oldText.length() - 1 - end) == newText.charAt(newText.length() - 1 - end))
			end++;
		super.remove(start, oldText.length() - end - start);
		super.insertString(start, newText.substring(start, newText.length() - end), null);
	}
}
