/*
 * Lets a user pick an edit format by name from a combo box and edit its settings in the matching
 * customizer panel, which is swapped into the centre of the inner panel on each selection. Panels
 * are created on first use and kept per name, so switching back shows the earlier settings. init
 * selects an existing format's name and then loads that format into whichever panel the selection
 * produced. getEditFormat asks the current panel to build a new format object.
 */
package com.cs.ui.formattedEdit.editFormat;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.HashMap;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class FormatPanel extends JPanel implements ActionListener
{
	private static final long serialVersionUID = 1L;
	JPanel jPanel1 = new JPanel();
	BorderLayout borderLayout2 = new BorderLayout();
	JPanel jPanel3 = new JPanel();
	FlowLayout flowLayout2 = new FlowLayout();
	JLabel lblFormat = new JLabel();
	JComboBox cmbFormat = new JComboBox();
	EditFormatPanel currPanel = null;
	BorderLayout borderLayout1 = new BorderLayout();
	/**
	 * Holds the customizer panels, keyed by format name.
	 */
	HashMap editFormatPanels = new HashMap();
	/**
	 * Constructs a <code>FormatPanel</code>.
	 */
	public FormatPanel(EditFormat ef)
	{
		try
		{
			// jbInit registers this panel as the combo's listener before fillFormatCombo and init
			// run, so selection changes they cause reach actionPerformed.
			jbInit();
			fillFormatCombo();
			init(ef);
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
		}
	}

	public FormatPanel()
	{
		this(null);
	}

	void jbInit() throws Exception
	{
		this.setLayout(borderLayout1);
		jPanel1.setLayout(borderLayout2);
		jPanel3.setLayout(flowLayout2);
		lblFormat.setText("Format:");
		cmbFormat.addActionListener(this);
		this.add(jPanel1, BorderLayout.CENTER);
		jPanel1.add(jPanel3, BorderLayout.NORTH);
		jPanel3.add(lblFormat, null);
		jPanel3.add(cmbFormat, null);
	}
	public EditFormat getEditFormat()
	{
		if (currPanel==null)
			return null;
		return currPanel.getEditFormat();
	}
	public void init(EditFormat ef)
	{
		// A null format clears the selection, and through actionPerformed that removes the shown
		// panel.
		if (ef==null)
		{
			cmbFormat.setSelectedItem(null);
			return;
		}
		cmbFormat.setSelectedItem(ef.getEditFormatName());
		// This relies on the setSelectedItem call above firing actionPerformed synchronously,
		// which sets currPanel to the panel for this format, or to null when it cannot be made.
		if (currPanel!=null)
			currPanel.init(ef);
	}

	void fillFormatCombo()
	{
		Object[]formats = EditFormat.getAvaliableEditFormatNames();
		if (formats == null)
			return;
		for (int i = 0; i < formats.length; i++)
		{
			cmbFormat.addItem(formats[i]);
		}
	}

	EditFormatPanel getEditFormatPanelInstance(String formatName)
	{
		if (editFormatPanels.containsKey(formatName))
		{
			return (EditFormatPanel)editFormatPanels.get(formatName);
		}
		Class c = EditFormat.getCustomizerClass(formatName);
		EditFormatPanel panel = null;
		try
		{
			// An unknown name gives a null class, so newInstance throws NullPointerException here.
			// It is printed like any other failure, and null is returned without caching, so a
			// later selection tries again.
			panel = (EditFormatPanel)c.newInstance();
		} catch(Exception ex)
		{
			ex.printStackTrace();
		}
		if (panel==null)
			return null;
		editFormatPanels.put(formatName, panel);
		return panel;
	}
	public void actionPerformed(ActionEvent e)
	{
		Object selection = cmbFormat.getSelectedItem();
		// The old panel is removed first, so at most one customizer sits in the centre.
		if (currPanel!=null)
			jPanel1.remove(currPanel);
		if (selection ==null)
		{
			currPanel = null;
			return;
		}
		String formatName = selection.toString();
		EditFormatPanel pnl = getEditFormatPanelInstance(formatName);
		if (pnl!=null)
		{
			jPanel1.add(pnl, BorderLayout.CENTER);
			// After adding to a visible container, validate and repaint are needed for the new
			// panel to be laid out and drawn.
			jPanel1.validate();
			jPanel1.repaint();
			currPanel = pnl;
		}
		else
			currPanel = null;
	}
}
