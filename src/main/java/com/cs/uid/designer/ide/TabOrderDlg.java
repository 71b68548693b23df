/*
 * Runs a modal dialog listing the model's components so the user can move a contiguous selection
 * up or down and then apply the new order. init builds a tabOrderListModel from the UIModel,
 * selects the first entry and sets the buttons; every finished selection change re-runs
 * enableButtons. The Up and Down handlers pass the selected indices and items to the list model's
 * upListItem or downListItem, then shift the selection one place so it follows the moved items.
 * onOK calls updateComponentsTabOrder on the list model to apply the order.
 */
package com.cs.uid.designer.ide;

import com.borland.jbcl.layout.VerticalFlowLayout;
import com.cs.ui.BaseDialog;
import com.cs.uid.designer.interfaces.UIModel;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public class TabOrderDlg extends BaseDialog implements ListSelectionListener
{
	UIModel model = null;

	JButton btnUp = new JButton();
	JPanel jPanel2 = new JPanel();
	JList lstComponents = new JList();
	JScrollPane jScrollPane1 = new JScrollPane();
	JButton btnDown = new JButton();
	VerticalFlowLayout verticalFlowLayout1 = new VerticalFlowLayout();

	public TabOrderDlg(Frame frame, UIModel model)
	{
		super (frame, "Tab Order", true);
		try
		{
			jbInit();
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
		}
		// Must be set before init, which builds the list model from it; jbInit does not use it.
		this.model = model;
		init();
		setSize(200, 400);
	}

	void jbInit() throws Exception
	{
		jPanel2.setLayout(verticalFlowLayout1);
		btnUp.addActionListener(new ActionListener() { public void actionPerformed(ActionEvent e) { btnUp_actionPerformed(e); } });
		btnUp.setText("Up");
		btnDown.setText("Down");
		btnDown.addActionListener(new ActionListener() { public void actionPerformed(ActionEvent e) { btnDown_actionPerformed(e); } });
		jPanel2.add(btnUp, null);
		jPanel2.add(btnDown, null);
		getContentPane().add(jScrollPane1, BorderLayout.CENTER);
		jScrollPane1.getViewport().add(lstComponents, null);
		lstComponents.addListSelectionListener(this);

		getContentPane().add(jPanel2, BorderLayout.EAST);
	}

	void init()
	{
		tabOrderListModel listModel = new tabOrderListModel(model);
		lstComponents.setModel(listModel);
		// Single-interval mode keeps selected indices contiguous, which the handlers rely on when
		// they move the whole interval by one.
		lstComponents.setSelectionMode(ListSelectionModel.SINGLE_INTERVAL_SELECTION);
		if (listModel.getSize() > 0) lstComponents.setSelectedIndex(0);
		enableButtons();
	}

	void enableButtons()
	{
		int[] selIndices = lstComponents.getSelectedIndices();
		if (selIndices.length == 0)
		{
			btnUp.setEnabled(false);
			btnDown.setEnabled(false);
			return;
		}

		// Example: with 5 items and rows 1 to 2 selected, Up is on (1 > 0) and Down is on (2 < 4);
		// selecting rows 3 to 4 turns Down off.
		btnUp.setEnabled(selIndices[0] > 0);
		btnDown.setEnabled(selIndices[selIndices.length-1] < lstComponents.getModel().getSize() - 1);
	}

	void btnUp_actionPerformed(ActionEvent e)
	{
		int[] selIndices = lstComponents.getSelectedIndices();
		Object[] selItems = lstComponents.getSelectedValues();
		if (selIndices.length == 0) return;

		// The top row cannot move further up.
		if (selIndices[0] < 1) return;
		tabOrderListModel tolm = (tabOrderListModel) lstComponents.getModel();
		tolm.upListItem(selIndices, selItems);
		// Example: a selection of rows 2 to 3 becomes rows 1 to 2.
		lstComponents.setSelectionInterval(selIndices[0] - 1, selIndices[selIndices.length-1] - 1);
		enableButtons();
	}

	void btnDown_actionPerformed(ActionEvent e)
	{
		int[] selIndices = lstComponents.getSelectedIndices();
		Object[] selItems = lstComponents.getSelectedValues();
		tabOrderListModel tolm = (tabOrderListModel) lstComponents.getModel();
		if (selIndices.length < 0) return;

		// Stop when the last selected row is already the bottom row.
		if (selIndices[selIndices.length -1] >= tolm.getSize() -1) return;

		tolm.downListItem(selIndices, selItems);
		lstComponents.setSelectionInterval(selIndices[0] + 1, selIndices[selIndices.length - 1] +  1);
		enableButtons();
	}
	public boolean onOK()
	{
		tabOrderListModel tolm = (tabOrderListModel) lstComponents.getModel();
		tolm.updateComponentsTabOrder();
		return true;
	}
	public void valueChanged(ListSelectionEvent e)
	{
		// Skip the intermediate events fired while a selection is still being dragged.
		if (e.getValueIsAdjusting()) return;
		enableButtons();
	}
}
