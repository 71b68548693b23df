/*
 * Forwards every action event it receives to cmiMakeSameHeight_actionPerformed on the UIModel_Impl
 * given to its constructor, unchanged.
 */
package com.cs.uid.designer;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class UIModel_Impl_cmiMakeSameHeight_actionAdapter implements ActionListener
{
	UIModel_Impl adaptee;

	UIModel_Impl_cmiMakeSameHeight_actionAdapter(UIModel_Impl adaptee)
	{
		this.adaptee = adaptee;
	}
	public void actionPerformed(ActionEvent e)
	{
		adaptee.cmiMakeSameHeight_actionPerformed(e);
	}
}
