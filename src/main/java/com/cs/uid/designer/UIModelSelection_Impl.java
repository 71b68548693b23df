/*
 * Ordered set of selected model nodes that notifies listeners on each change. The root is kept as
 * an exclusive selection: it is added only to an empty selection and is dropped when another node
 * joins it. Adding a node also switches every enclosing tab panel to the page that contains it.
 * setFireSelectionChanged(false) suppresses notifications without queueing them.
 */
package com.cs.uid.designer;

import com.cs.uid.designer.interfaces.event.UIModelSelectionListener;

import java.awt.Component;
import java.util.ArrayList;

import javax.swing.JTabbedPane;

public class UIModelSelection_Impl
	implements com.cs.uid.designer.interfaces.UIModelSelection
{

	public UIModelSelection_Impl(UIModel_Impl model)
	{
		items = new ArrayList();
		fireChanged = true;
		this.model = model;
	}

	public int getSelectedItemCount()
	{
		return items.size();
	}

	public com.cs.uid.designer.interfaces.UIModelNode getSelectedNode(int index)
	{
		return (com.cs.uid.designer.interfaces.UIModelNode)items.get(index);
	}

	public void clear()
	{
		// Fires even when nothing was selected.
		items.clear();
		fireSelectionChanged();
	}

	public void add(com.cs.uid.designer.interfaces.UIModelNode n)
	{
		if(isSelected(n))
			return;
		// For example, with A and B selected, adding the root is ignored; with only the root
		// selected, adding A leaves [A].
		if(n == model.getRoot() && getSelectedItemCount() > 0)
			return;
		if(isSelected(model.getRoot()) && getSelectedItemCount() == 1 && n != model.getRoot())
			items.remove(model.getRoot());
		items.add(n);
		selectTabPage(n);
		fireSelectionChanged();
	}

	void selectTabPage(com.cs.uid.designer.interfaces.UIModelNode n)
	{
		com.cs.uid.designer.interfaces.UIModelNode parentNode = n.getParent();
		com.cs.uid.designer.interfaces.UIModelNode tabPageNode = n;
		// tabPageNode trails parentNode by one level, so at each TabPanel ancestor it is that
		// panel's direct child, the page to show. For a button in page P of TabPanel T, the step
		// at T selects P.
		for(; parentNode != null; parentNode = parentNode.getParent())
		{
			// A TabPanel's wrapper must hold a JTabbedPane, and the page's wrapper component must
			// be an AWT Component.
			if(parentNode.getComponent().getType().equals("TabPanel"))
				((JTabbedPane)parentNode.getComponent().getWrapper().getComponent()).setSelectedComponent((Component)tabPageNode.getComponent().getWrapper().getComponent());
			tabPageNode = parentNode;
		}

	}

	public void remove(com.cs.uid.designer.interfaces.UIModelNode n)
	{
		int index = items.indexOf(n);
		// Removing a node that is not selected changes nothing and fires nothing.
		if(index == -1)
		{
			return;
		} else
		{
			items.remove(index);
			fireSelectionChanged();
			return;
		}
	}

	public boolean isSelected(com.cs.uid.designer.interfaces.UIModelNode n)
	{
		int index = items.indexOf(n);
		if(index != -1)
			return true;
		else
			return false;
	}

	public synchronized void removeUIModelSelectionListener(UIModelSelectionListener l)
	{
		if(modelSelectionListeners != null && modelSelectionListeners.contains(l))
			modelSelectionListeners.remove(l);
	}

	public synchronized void addUIModelSelectionListener(UIModelSelectionListener l)
	{
		// The listener list is created on first use and rejects duplicates.
		if(modelSelectionListeners == null)
			modelSelectionListeners = new ArrayList(2);
		if(!modelSelectionListeners.contains(l))
			modelSelectionListeners.add(l);
	}

	public void fireSelectionChanged()
	{
		if(!fireChanged)
			return;
		if(modelSelectionListeners != null)
		{
			// The listeners are copied first, so a listener added or removed during firing changes
			// only the next change's calls.
			Object[] listeners = modelSelectionListeners.toArray();
			for(int i = 0; i < listeners.length; i++)
				((UIModelSelectionListener)listeners[i]).changed();

		}
	}

	public void setFireSelectionChanged(boolean fireChanged)
	{
		this.fireChanged = fireChanged;
	}

	public boolean isFireSelectionChanged()
	{
		return fireChanged;
	}

	UIModel_Impl model;
	ArrayList items;
	private transient ArrayList modelSelectionListeners;
	private boolean fireChanged;
}
