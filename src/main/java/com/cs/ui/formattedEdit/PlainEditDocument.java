/*
 * A document that drops inserted characters which the ConstraintItem does not allow, optionally
 * uppercases the rest, and cuts the insertion to fit limit, where -1 means no limit.
 */
package com.cs.ui.formattedEdit;

import com.cs.ui.formattedEdit.editFormat.ConstraintItem;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;

public class PlainEditDocument extends BaseDocument {
	private static final long serialVersionUID = 1L;
	int limit = -1;
	ConstraintItem type = ConstraintItem.NONE;
	boolean uppercase = false;

	public int getLimit() {
		return limit;
	}

	public void setLimit(int limit) {
		this.limit = limit;
		// Lowering the limit below the current length trims the tail, and errors from that removal
		// are ignored.
		if (this.limit != -1 && this.limit < getLength()) {
			try {
				super.remove(this.limit, getLength() - this.limit);
			} catch (Exception e) {
			}
		}
	}

	public void setConstraint(ConstraintItem type) {
		this.type = type;
	}

	public void insertString(int offs, String insertion, AttributeSet attrs)
	        throws BadLocationException {
		char[] chars = insertion.toCharArray();
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < chars.length; ++i) {
			if (type == ConstraintItem.ALPHABETIC
			        && !Character.isLetter(chars[i])) {
				continue;
			} else if (type == ConstraintItem.ALPHANUMERIC
			        && !Character.isLetterOrDigit(chars[i])) {
				continue;
			}
			sb.append(chars[i]);
		}
		insertion = sb.toString();

		// Uppercasing runs after filtering and before the limit check, so the limit counts the
		// final characters.
		if (uppercase) {
			insertion = insertion.toUpperCase();
		}
		// parse limit
		if (limit == -1) {
			// continue
		} else if (insertion.length() + getLength() > limit) {
			// With limit 5 and length 3, inserting "abcd" keeps "ab"; when no room is left, the
			// insert is skipped.
			insertion = insertion.substring(0, limit - getLength());
			if (insertion.length() == 0) {
				return;
			}
		}
		super.insertString(offs, insertion, attrs);
	}

	/**
	 * Returns true only when the length equals the limit exactly.
	 */
	protected boolean isLimitReached() {
		if (limit == -1) {
			return false;
		} else if (limit == getLength()) {
			return true;
		} else {
			return false;
		}
	}

	public void setUppercase(boolean uppercase) {
		this.uppercase = uppercase;
	}

}
