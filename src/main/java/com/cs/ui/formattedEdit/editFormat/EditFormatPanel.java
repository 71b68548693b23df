/*
 * Subclasses load a format into their controls with init and build a format back from those
 * controls with getEditFormat.
 */
package com.cs.ui.formattedEdit.editFormat;

import javax.swing.JComboBox;
import javax.swing.JPanel;

/**
 * Customizer of one edit format, shown by FormatPanel.
 */
public abstract class EditFormatPanel extends JPanel
{
	private static final long serialVersionUID = 1L;

	public abstract void init(EditFormat ef);

	public abstract EditFormat getEditFormat();

	/**
	 * Appends each available alignment item after any items the combo already holds, so calling it
	 * twice lists them twice.
	 */
	protected void fillAlignmentCombo(JComboBox cmb)
	{
		Object[] items = AlignmentItem.getAvaliableAlignmentItems();
		for (int i = 0; i < items.length; i++)
		{
			cmb.addItem(items[i]);
		}
	}
}
