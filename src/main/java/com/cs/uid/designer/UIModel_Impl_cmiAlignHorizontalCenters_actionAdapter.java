/*
 * Routes each ActionEvent to cmiAlignHorizontalCenters_actionPerformed on the UIModel_Impl given
 * at construction, making that model the command's handler.
 */
package com.cs.uid.designer;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class UIModel_Impl_cmiAlignHorizontalCenters_actionAdapter
	implements ActionListener
{

	UIModel_Impl_cmiAlignHorizontalCenters_actionAdapter(UIModel_Impl adaptee)
	{
		this.adaptee = adaptee;
	}

	public void actionPerformed(ActionEvent e)
	{
		adaptee.cmiAlignHorizontalCenters_actionPerformed(e);
	}

	UIModel_Impl adaptee;
}
