/*
 * Holds one model node's component data (type, name, swing wrapper and events) and passes wrapper
 * property changes back to the node. The event list is built on first request from UIEventHelper
 * and then reused. Once setWrapper has run, registerWrapperListeners subscribes this object to the
 * wrapper's "propertyChanged" events. onEvent then turns each PropertyChangeEvent into a change
 * notification on the owning node.
 */
package com.cs.uid.designer;

import com.cs.uid.renderer.java.components.ComponentWrapper;
import com.cs.uid.renderer.java.components.TableWrapper;
import com.cs.uid.renderer.java.components.event.PropertyChangeEvent;
import com.cs.uid.renderer.java.runtime.IUIEventListener;
import com.cs.uid.renderer.java.runtime.UIRunTimeEvent;

import javax.swing.JTable;

public class UIComponent_Impl
	implements com.cs.uid.designer.interfaces.UIComponent, IUIEventListener
{

	/**
	 * events starts null, so the first getEvents or getEvent call fills it.
	 */
	public UIComponent_Impl(com.cs.uid.designer.interfaces.UIModelNode node, String name, String type)
	{
		events = null;
		this.node = node;
		this.name = name;
		this.type = type;
	}

	public String getType()
	{
		return type;
	}

	public void setType(String newType)
	{
		type = newType;
	}

	public void setName(String newName)
	{
		name = newName;
		// The wrapper may not be attached yet, so the name is kept here and pushed to the wrapper
		// only when one exists.
		if(cw != null)
			cw.setName(name);
	}

	public String getName()
	{
		return name;
	}

	public com.cs.uid.designer.interfaces.UIModelNode getNode()
	{
		return node;
	}

	public com.cs.uid.designer.interfaces.UIEvent[] getEvents()
	{
		if(events == null)
			events = UIEventHelper.getEventsFromComponent(this);
		return events;
	}

	public com.cs.uid.designer.interfaces.UIEvent getEvent(String name)
	{
		if(events == null)
			events = UIEventHelper.getEventsFromComponent(this);
		// Names are compared with equals, and the first match wins; null comes back when no event
		// has this name.
		for(int i = 0; i < events.length; i++)
			if(events[i].getName().equals(name))
				return events[i];

		return null;
	}

	public ComponentWrapper getWrapper()
	{
		return cw;
	}

	public void setWrapper(ComponentWrapper cw)
	{
		this.cw = cw;
		// For type "Table" the wrapper must be a TableWrapper whose JTable uses a UIDTableModel,
		// otherwise a cast throws ClassCastException. The model gets this node so that its columns
		// follow the node's children.
		if(type.equals("Table"))
		{
			TableWrapper tw = (TableWrapper)cw;
			JTable t = tw.getTable();
			UIDTableModel tm = (UIDTableModel)t.getModel();
			tm.setNode(node);
		}
	}

	public void registerWrapperListeners()
	{
		// setWrapper must have run first, because cw is used directly here.
		cw.addUIEventListener("propertyChanged", this);
	}

	public void onEvent(UIRunTimeEvent e)
	{
		if(e instanceof PropertyChangeEvent)
			getNode().fireChanged();
	}

	private String type;
	private String name;
	private com.cs.uid.designer.interfaces.UIModelNode node;
	private ComponentWrapper cw;
	private com.cs.uid.designer.interfaces.UIEvent events[];
}
