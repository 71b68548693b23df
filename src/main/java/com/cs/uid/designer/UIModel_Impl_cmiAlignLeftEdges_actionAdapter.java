/*
 * Routes each ActionEvent to cmiAlignLeftEdges_actionPerformed on the UIModel_Impl given at
 * construction, making that model the command's handler.
 */
package com.cs.uid.designer;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class UIModel_Impl_cmiAlignLeftEdges_actionAdapter
	implements ActionListener
{

	UIModel_Impl_cmiAlignLeftEdges_actionAdapter(UIModel_Impl adaptee)
	{
		this.adaptee = adaptee;
	}

	public void actionPerformed(ActionEvent e)
	{
		adaptee.cmiAlignLeftEdges_actionPerformed(e);
	}

	UIModel_Impl adaptee;
}
