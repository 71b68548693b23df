/*
 * Holds the settings of a plain text field: alignment, maximum length, character constraint and
 * uppercase flag. load reads them from a tokenizer, and toString writes them back comma-separated
 * in the same order after a leading PLAIN. installFormat applies them to a FormattedEdit by
 * building a PlainEditDocument with the limit, constraint and case, then setting the field's
 * horizontal alignment. adjustCellRenderer applies only the alignment to a table cell label.
 */
package com.cs.ui.formattedEdit.editFormat;

import com.cs.ui.formattedEdit.FormattedEdit;
import com.cs.ui.formattedEdit.PlainEditDocument;

import java.util.StringTokenizer;

import javax.swing.JComponent;
import javax.swing.JLabel;

/**
 * Format for plain input fields.
 * 
 */
public class PlainEditFormat extends EditFormat {
    /**
     * -1 is the unset value, and isFilled never reports a field as filled while it holds.
     */
    int maxLen = -1;

    AlignmentItem alignment = AlignmentItem.LEFT;

    ConstraintItem constraint = ConstraintItem.NONE;

    boolean uppercase = false;

    public PlainEditFormat() {
    }

    /**
     * Expects the tokenizer to already be past the PLAIN name, then reads alignment, length,
     * constraint and case in the order toString writes them. A missing token throws
     * NoSuchElementException, and a non-numeric length throws NumberFormatException. Any case word
     * other than uppercase, such as nocase, turns uppercase off.
     */
    @Override
    public void load(StringTokenizer st) {
        String sAlignment = st.nextToken();

        alignment = AlignmentItem.getAlignmentItemFromString(sAlignment);

        maxLen = Integer.parseInt(st.nextToken());

        String sConstraint = st.nextToken();

        constraint = ConstraintItem.getConstraintItemFromString(sConstraint);

        String sUppercase = st.nextToken();

        uppercase = sUppercase.equals("uppercase");
    }

    /**
     * With maxLen 10 and uppercase off, the result reads PLAIN,<alignment>,10,<constraint>,nocase.
     */
    public String toString() {
        String uppercaseString = uppercase ? "uppercase" : "nocase";

        return "PLAIN," + alignment + ","
                + maxLen + "," + constraint + ","
                + uppercaseString;
    }

    @Override
    public String getEditFormatName() {
        return "PLAIN";
    }

    public boolean equals(Object o) {
        if (o instanceof PlainEditFormat == false) {
            return false;
        }

        PlainEditFormat pef = (PlainEditFormat) o;

        if (maxLen == pef.maxLen && alignment.equals(pef.alignment)
                && constraint.equals(pef.constraint)
                && uppercase == pef.uppercase) {
            return true;
        }

        return false;
    }

    /**
     * A new document is built on each call, so every field gets its own document carrying the
     * current settings.
     */
    public void installFormat(FormattedEdit fe) {
        PlainEditDocument ped = new PlainEditDocument();

        ped.setLimit(maxLen);
        ped.setConstraint(constraint);
        ped.setUppercase(uppercase);

        fe.setDocument(ped);
        fe.setHorizontalAlignment(alignment.getAlignment());
    }

    /**
     * Only an exact length match counts: with maxLen 10, a text of 10 characters gives true and
     * one of 9 gives false.
     */
    public boolean isFilled(FormattedEdit fe) {
        if (maxLen == -1) {
            return false;
        }

        if (fe.getText().length() == maxLen) {
            return true;
        }
        return false;
    }

    /**
     * The cast requires the renderer component to be a JLabel; any other component throws
     * ClassCastException.
     */
    public void adjustCellRenderer(JComponent c) {
        ((JLabel) c).setHorizontalAlignment(alignment.getAlignment());
    }

    public Object formatCellValue(Object value) {
        return value;
    }

    public AlignmentItem getAlignment() {
        return alignment;
    }

    public void setAlignment(AlignmentItem alignment) {
        this.alignment = alignment;
    }

    public int getMaxLen() {
        return maxLen;
    }

    public void setMaxLen(int maxLen) {
        this.maxLen = maxLen;
    }

    public ConstraintItem getConstraint() {
        return constraint;
    }

    public void setConstraint(ConstraintItem constraint) {
        this.constraint = constraint;
    }

    public boolean isUppercase() {
        return uppercase;
    }

    public void setUppercase(boolean uppercase) {
        this.uppercase = uppercase;
    }

}
