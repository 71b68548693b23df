/*
 * Stores one event's name and handler name for a component. Setting the handler marks the
 * component's node as changed so that model listeners see the edit.
 */
package com.cs.uid.designer;

public class UIEvent_impl
	implements com.cs.uid.designer.interfaces.UIEvent
{

	public UIEvent_impl(com.cs.uid.designer.interfaces.UIComponent c)
	{
		component = c;
	}

	public String getName()
	{
		return name;
	}

	public void setName(String newName)
	{
		name = newName;
	}

	public void setHandlerName(String newHandlerName)
	{
		handlerName = newHandlerName;
		// This fires even when the new handler equals the old one.
		component.getNode().fireChanged();
	}

	public String getHandlerName()
	{
		return handlerName;
	}

	public com.cs.uid.designer.interfaces.UIComponent getComponent()
	{
		return component;
	}

	private String name;
	private String code;
	private String handlerName;
	com.cs.uid.designer.interfaces.UIComponent component;
}
