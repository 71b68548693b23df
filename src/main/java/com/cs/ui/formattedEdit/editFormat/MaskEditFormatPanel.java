/*
 * Customizer panel with a single text field holding the mask. init copies a MaskEditFormat's mask
 * into the field, and getEditFormat builds a new format through setMask so its parsed mask matches
 * the text.
 */
package com.cs.ui.formattedEdit.editFormat;

import java.awt.Dimension;

import javax.swing.JLabel;
import javax.swing.JTextField;

public class MaskEditFormatPanel extends EditFormatPanel
{
	private static final long serialVersionUID = 1L;
	JLabel jLabel1 = new JLabel();
	JTextField tfMask = new JTextField();

	/**
	 * Constructs a <code>MaskEditFormatPanel</code>.
	 */
	public MaskEditFormatPanel()
	{
		try
		{
			jbInit();
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}
	private void jbInit() throws Exception
	{
		jLabel1.setText("Mask:");
		tfMask.setPreferredSize(new Dimension(100, 21));
		add(jLabel1, null);
		add(tfMask, null);
	}
	public void init(EditFormat ef)
	{
		// Any other format type throws ClassCastException; FormatPanel gives this panel only
		// formats whose name maps to it.
		MaskEditFormat mef = (MaskEditFormat)ef;
		tfMask.setText(mef.mask);
	}
	public EditFormat getEditFormat()
	{
		MaskEditFormat mef = new MaskEditFormat();
		mef.setMask(tfMask.getText());
		return mef;
	}
}
