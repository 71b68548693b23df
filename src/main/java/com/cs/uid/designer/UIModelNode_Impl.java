/*
 * Node of the UI model tree that owns one component and an ordered list of children. Each node
 * keeps its parent, the model and the model's root. add, insert and remove rewrite these down the
 * moved subtree and, when the node belongs to a model, fire added or removed events and update the
 * selection. getChild(String) searches this node and then its descendants depth first by component
 * name.
 */
package com.cs.uid.designer;

import java.util.ArrayList;

public class UIModelNode_Impl
	implements com.cs.uid.designer.interfaces.UIModelNode
{

	/**
	 * A new node is detached, with no model, root or parent until it is added under a node that
	 * has them.
	 */
	public UIModelNode_Impl(String comp_name, String comp_type)
	{
		model = null;
		root = null;
		parent = null;
		childs = new ArrayList();
		display_name = comp_name;
		// The component gets a back reference to this node, which it uses for change
		// notifications.
		comp = new UIComponent_Impl(this, comp_name, comp_type);
	}

	public String getDisplayName()
	{
		return display_name;
	}

	public void setDisplayName(String name)
	{
		display_name = name;
	}

	public com.cs.uid.designer.interfaces.UIModelNode getRoot()
	{
		return root;
	}

	public int getChildCount()
	{
		return childs.size();
	}

	public int getChildIndex(com.cs.uid.designer.interfaces.UIModelNode childNode)
	{
		return childs.indexOf(childNode);
	}

	public com.cs.uid.designer.interfaces.UIModelNode getChild(int index)
	{
		return (com.cs.uid.designer.interfaces.UIModelNode)childs.get(index);
	}

	public com.cs.uid.designer.interfaces.UIModelNode getChild(String name)
	{
		// This node is matched before any child, so asking a node for its own name returns itself.
		if(getComponent().getName().equals(name))
			return this;
		for(int i = 0; i < getChildCount(); i++)
		{
			com.cs.uid.designer.interfaces.UIModelNode n = getChild(i).getChild(name);
			if(n != null)
				return n;
		}

		return null;
	}

	public com.cs.uid.designer.interfaces.UIModelNode[] getChilds()
	{
		// Returns a new array, so changing it does not change the children.
		com.cs.uid.designer.interfaces.UIModelNode cs[] = new com.cs.uid.designer.interfaces.UIModelNode[childs.size()];
		childs.toArray(cs);
		return cs;
	}

	void setRoot(com.cs.uid.designer.interfaces.UIModelNode root)
	{
		this.root = root;
		for(int i = 0; i < getChildCount(); i++)
			((UIModelNode_Impl)getChild(i)).setRoot(root);

	}

	void setModel(com.cs.uid.designer.interfaces.UIModel model)
	{
		this.model = model;
		// With a model, each node in the subtree takes its root from the model, overriding the
		// root that setRoot passed in; with null, the root stays as it was set.
		if(model != null)
			setRoot(model.getRoot());
		for(int i = 0; i < getChildCount(); i++)
			((UIModelNode_Impl)getChild(i)).setModel(model);

	}

	public void add(com.cs.uid.designer.interfaces.UIModelNode n)
	{
		childs.add(n);
		((UIModelNode_Impl)n).parent = this;
		((UIModelNode_Impl)n).setRoot(root);
		((UIModelNode_Impl)n).setModel(model);
		if(model != null)
		{
			// The selection is cleared before the event and the new node is selected afterwards,
			// so listeners see the node added and then selected on its own.
			model.getSelection().clear();
			((UIModel_Impl)model).fireNodeAdded(n);
			model.getSelection().add(n);
		}
	}

	public void insert(com.cs.uid.designer.interfaces.UIModelNode n, int index)
	{
		// index follows ArrayList.add, so it must be within 0..size, or an
		// IndexOutOfBoundsException is thrown.
		childs.add(index, n);
		((UIModelNode_Impl)n).parent = this;
		((UIModelNode_Impl)n).setRoot(root);
		((UIModelNode_Impl)n).setModel(model);
		if(model != null)
		{
			model.getSelection().clear();
			((UIModel_Impl)model).fireNodeAdded(n);
			model.getSelection().add(n);
		}
	}

	public void remove(com.cs.uid.designer.interfaces.UIModelNode n)
	{
		// n is deselected while it is still in the model; the removed event fires after the
		// subtree is detached, with this node as the old parent.
		if(model != null)
			model.getSelection().remove(n);
		childs.remove(n);
		((UIModelNode_Impl)n).parent = null;
		((UIModelNode_Impl)n).setRoot(null);
		((UIModelNode_Impl)n).setModel(null);
		if(model != null)
			((UIModel_Impl)model).fireNodeRemoved(this, n);
	}

	public void removeAt(int index)
	{
		remove((com.cs.uid.designer.interfaces.UIModelNode)childs.get(index));
	}

	public com.cs.uid.designer.interfaces.UIModelNode getParent()
	{
		return parent;
	}

	public com.cs.uid.designer.interfaces.UIComponent getComponent()
	{
		return comp;
	}

	public com.cs.uid.designer.interfaces.UIModel getModel()
	{
		return model;
	}

	public void setComponent(com.cs.uid.designer.interfaces.UIComponent c)
	{
		comp = c;
	}

	public String toString()
	{
		return getDisplayName();
	}

	public void fireChanged()
	{
		// Detached nodes fire nothing.
		if(getModel() != null)
			((UIModel_Impl)getModel()).fireNodeChanged(this);
	}

	String display_name;
	com.cs.uid.designer.interfaces.UIComponent comp;
	com.cs.uid.designer.interfaces.UIModel model;
	com.cs.uid.designer.interfaces.UIModelNode root;
	com.cs.uid.designer.interfaces.UIModelNode parent;
	ArrayList childs;
}
