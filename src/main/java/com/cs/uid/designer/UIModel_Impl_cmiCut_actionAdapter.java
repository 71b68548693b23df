/*
 * Forwards every action event it receives to cmiCut_actionPerformed on the UIModel_Impl passed to
 * its constructor.
 */
package com.cs.uid.designer;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class UIModel_Impl_cmiCut_actionAdapter implements ActionListener
{
	UIModel_Impl adaptee;

	UIModel_Impl_cmiCut_actionAdapter(UIModel_Impl adaptee)
	{
		this.adaptee = adaptee;
	}
	public void actionPerformed(ActionEvent e)
	{
		adaptee.cmiCut_actionPerformed(e);
	}
}
