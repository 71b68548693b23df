package com.cs.ui.formattedEdit.maskField;

import com.cs.ui.formattedEdit.FormattedEdit;
import com.cs.ui.formattedEdit.editFormat.MaskEditFormat;

/**
 * A masked text field: a FormattedEdit with a MaskEditFormat, so its document is a MaskDocument.
 */
public class JMaskField extends FormattedEdit
{
	private static final long serialVersionUID = 1L;

	public JMaskField(String mask)
	{
		MaskEditFormat format = new MaskEditFormat();
		format.setMask(mask);
		setFormat(format);
	}
}
