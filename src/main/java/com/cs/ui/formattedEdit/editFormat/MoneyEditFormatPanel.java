/*
 * Customizer panel for MoneyEditFormat, with two stacked rows: a text field for precision and one
 * for scale. init shows an existing format's values, and getEditFormat builds a fresh
 * MoneyEditFormat from the fields.
 */
package com.cs.ui.formattedEdit.editFormat;

import com.borland.jbcl.layout.VerticalFlowLayout;
import com.cs.ui.formattedEdit.NumberDocument;

import java.awt.Dimension;
import java.awt.FlowLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class MoneyEditFormatPanel extends EditFormatPanel
{
	private static final long serialVersionUID = 1L;
	JPanel jPanel1 = new JPanel();
	FlowLayout flowLayout2 = new FlowLayout();
	JTextField tfPrecision = new JTextField();
	JLabel jLabel1 = new JLabel();
	VerticalFlowLayout verticalFlowLayout1 = new VerticalFlowLayout();
	JPanel jPanel2 = new JPanel();
	JLabel jLabel2 = new JLabel();
	JTextField tfScale = new JTextField();

	/**
	 * Constructs a <code>MoneyEditFormatPanel</code>.
	 */
	public MoneyEditFormatPanel()
	{
		try
		{
			jbInit();
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
		}
		// The documents are replaced after jbInit, so both fields use NumberDocument(2, false),
		// the constructor NumberEditFormat uses for its length limit, here with 2.
		tfPrecision.setDocument(new NumberDocument(2, false));
		tfScale.setDocument(new NumberDocument(2, false));
	}
	void jbInit() throws Exception
	{
		this.setLayout(verticalFlowLayout1);
		this.setPreferredSize(new Dimension(114, 31));
		jPanel1.setLayout(flowLayout2);
		tfPrecision.setPreferredSize(new Dimension(30, 21));
		jLabel1.setText("Precision:");
		jLabel2.setPreferredSize(new Dimension(57, 17));
		jLabel2.setText("Scale:");
		tfScale.setPreferredSize(new Dimension(30, 21));
		this.add(jPanel1, null);
		jPanel1.add(jLabel1, null);
		jPanel1.add(tfPrecision, null);
		this.add(jPanel2, null);
		jPanel2.add(jLabel2, null);
		jPanel2.add(tfScale, null);
	}
	public void init(EditFormat ef)
	{
		// Any other format type throws ClassCastException.
		MoneyEditFormat mef = (MoneyEditFormat)ef;
		tfPrecision.setText(Integer.toString(mef.precision));
		tfScale.setText(Integer.toString(mef.scale));
	}
	public EditFormat getEditFormat()
	{
		String tPrecision = null;
		String tScale = null;
		MoneyEditFormat mef = new MoneyEditFormat();
		tPrecision = tfPrecision.getText();
		tScale = tfScale.getText();
		// A blank precision gives 15 and a blank scale gives 0, the same values a new
		// MoneyEditFormat starts with. Text that is not an integer throws NumberFormatException.
		// For example, "10" and "" give MONEY,10,0.
		mef.precision = (tPrecision==null || tPrecision.equals("")) ? 15 : Integer.parseInt(tPrecision);
		mef.scale = (tScale==null || tScale.equals("")) ? 0 : Integer.parseInt(tScale);
		return mef;
	}
}
