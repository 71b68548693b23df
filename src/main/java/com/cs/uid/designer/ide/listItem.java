/*
 * Wraps a UIModelNode for the tab-order list, caching its component's tabOrder property as an int
 * and showing itself as tabOrder followed by a dot and the node's text. The constructor throws
 * NumberFormatException if that property is missing or not an integer; setTabOrder changes only
 * the cached number.
 */
package com.cs.uid.designer.ide;

import com.cs.uid.designer.interfaces.UIComponent;
import com.cs.uid.designer.interfaces.UIModelNode;

class listItem
{
	UIModelNode n = null;
	int tabOrder = 0;

	public listItem(UIModelNode n)
	{
		this.n = n;
		this.tabOrder = Integer.parseInt(n.getComponent().getWrapper().getPropertyAsText("tabOrder"));
	}

	public UIComponent getUIComponent()
	{
		return n.getComponent();
	}

	public void setTabOrder(int tabOrder)
	{
		this.tabOrder = tabOrder;
	}

	public int getTabOrder()
	{
		return tabOrder;
	}

	public String toString()
	{
		return Integer.toString(tabOrder) + "." + n.toString();
	}
}
