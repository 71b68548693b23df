/*
 * Forwards every action event it receives to cmiDelete_actionPerformed on the UIModel_Impl passed
 * to its constructor.
 */
package com.cs.uid.designer;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class UIModel_Impl_cmiDelete_actionAdapter implements ActionListener
{
	UIModel_Impl adaptee;

	UIModel_Impl_cmiDelete_actionAdapter(UIModel_Impl adaptee)
	{
		this.adaptee = adaptee;
	}
	public void actionPerformed(ActionEvent e)
	{
		adaptee.cmiDelete_actionPerformed(e);
	}
}
