/*
 * Customizer panel for NumberEditFormat, with a max-length text field and an alignment combo box.
 * init copies an existing format's values in, and getEditFormat builds a new NumberEditFormat from
 * them.
 */
package com.cs.ui.formattedEdit.editFormat;

import java.awt.Dimension;
import java.awt.FlowLayout;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JTextField;

public class NumberEditFormatPanel extends EditFormatPanel
{
	private static final long serialVersionUID = 1L;
	JLabel jLabel1 = new JLabel();
	JLabel jLabel2 = new JLabel();
	JTextField tfMaxLen = new JTextField();
	FlowLayout flowLayout1 = new FlowLayout();
	JComboBox cmbAlignment = new JComboBox();

	/**
	 * Constructs a <code>NumberEditFormatPanel</code>.
	 */
	public NumberEditFormatPanel()
	{
		try
		{
			jbInit();
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
		}
	}
	void jbInit() throws Exception
	{
		jLabel1.setText("Max Length:");
		this.setLayout(flowLayout1);
		this.setPreferredSize(new Dimension(114, 31));
		this.add(jLabel1, null);
		tfMaxLen.setPreferredSize(new Dimension(30, 21));
		this.add(tfMaxLen, null);
		jLabel2.setText("Alignment:");
		cmbAlignment.setPreferredSize(new Dimension(80, 21));
		this.add(jLabel2, null);
		fillAlignmentCombo(cmbAlignment);
		this.add(cmbAlignment, null);
	}
	public void init(EditFormat ef)
	{
		// Any other format type throws ClassCastException.
		NumberEditFormat nef = (NumberEditFormat)ef;
		tfMaxLen.setText(Integer.toString(nef.maxLen));
		// The combo selects the listed item equal to this alignment, and AlignmentItem equality
		// compares only the SwingConstants value.
		cmbAlignment.setSelectedItem(nef.alignment);
	}
	public EditFormat getEditFormat()
	{
		String tMaxLen = null;
		NumberEditFormat nef = new NumberEditFormat();
		tMaxLen = tfMaxLen.getText();
		// A blank field gives 15, the same as a new NumberEditFormat; text that is not an integer
		// throws NumberFormatException.
		nef.maxLen = (tMaxLen==null || tMaxLen.equals("")) ? 15 : Integer.parseInt(tMaxLen);
		// If nothing is selected, the new format gets a null alignment.
		nef.alignment = (AlignmentItem)cmbAlignment.getSelectedItem();
		return nef;
	}
	
}
