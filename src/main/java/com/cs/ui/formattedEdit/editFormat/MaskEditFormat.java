/*
 * Edit format that restricts input to a character mask. setMask stores the mask text and parses it
 * with the shared macros into a MaskData. That MaskData drives the MaskDocument that installFormat
 * puts on the field and also formats cell values. isEmpty and getText cast the field's document to
 * MaskDocument, so installFormat must run on the field first.
 */
package com.cs.ui.formattedEdit.editFormat;

import com.cs.ui.formattedEdit.FormattedEdit;
import com.cs.ui.formattedEdit.maskField.MaskData;
import com.cs.ui.formattedEdit.maskField.MaskDocument;
import com.cs.ui.formattedEdit.maskField.MaskMacros;

import java.util.StringTokenizer;

import javax.swing.SwingConstants;

public class MaskEditFormat extends EditFormat
{
	static MaskMacros macros = new MaskMacros();
	static {
		// In a mask, '9' stands for a character matching [0-9] and 'A' for one matching [a-zA-Z];
		// these macros are shared by every instance.
		macros.addMacro('9', "[0-9]", '#');
		macros.addMacro('A', "[a-zA-Z]", '_');
	}
	String mask = "";
	/**
	 * This is the parsed form of mask. Only setMask assigns it, so a new instance has none until
	 * setMask or load runs.
	 */
	MaskData md;

	/**
	 * The mask is the next comma-delimited token, so a mask containing a comma would be cut at
	 * that comma when loaded from toString's output. An empty mask leaves no token.
	 */
	public void load(StringTokenizer st)
	{
		setMask(st.hasMoreTokens() ? st.nextToken() : "");
	}
	public String toString()
	{
		return "MASKED,"+mask;
	}
	public String getEditFormatName()
	{
		return EditFormat.FORMAT_MASKED;
	}
    public boolean equals(Object o)
	{
		if (o==this)
			return true;
		if (!(o instanceof MaskEditFormat))
			return false;
		MaskEditFormat mef = (MaskEditFormat)o;
		return mask.equals(mef.mask);
	}
    public void installFormat(FormattedEdit fe)
	{
		fe.setHorizontalAlignment(SwingConstants.LEFT);
		MaskDocument doc = new MaskDocument(md);
		doc.addDocumentListener(fe);
		fe.addFocusListener(fe);
		fe.addKeyListener(fe);
		// The document is replaced only after the listeners are attached to it, and setText("")
		// then clears the field through the new document.
		fe.setDocument(doc);
		fe.setText("");
	}
    public boolean isValid(FormattedEdit fe)
	{
		// isValid and isFilled both hold as soon as the document yields any data at all.
		if (getText(fe).length()!=0)
			return true;
		else
			return false;
	}

	public boolean isEmpty(FormattedEdit fe)
	{
		MaskDocument doc = (MaskDocument)fe.getDocument();
		return doc.isEmpty();
	}

    public boolean isFilled(FormattedEdit fe)
	{
		if (getText(fe).length()!=0)
			return true;
		else
			return false;
	}

    public String getText(FormattedEdit fe)
	{
		MaskDocument doc = (MaskDocument)fe.getDocument();
		return doc.getData();
	}

    public Object formatCellValue(Object value)
	{
		if (value ==null)
			return "";
		// Cell values are shaped by the same parsed mask the field uses, after toString.
		return md.format(value.toString());
	}

    public String getMask()
	{
		return mask;
	}

    public void setMask(String mask)
	{
		this.mask = mask;
		md = MaskData.parseMask(macros, mask);
	}

}
