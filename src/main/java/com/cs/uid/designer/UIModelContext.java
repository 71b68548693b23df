/*
 * Supplies the code editor with the model's component names and their properties. makeIdentifiers
 * walks the whole node tree, records one Identifier per node, maps each component name to its
 * wrapper, and keeps the result as a sorted array. It reruns when a node is added or removed, or
 * when a changed node's name is missing from that array. A name's property list is read from the
 * wrapper's PropertyDescriptors and cached for the last name asked.
 */
package com.cs.uid.designer;

import com.cs.uid.designer.ide.codeEditor.Editor;
import com.cs.uid.designer.interfaces.UIModel;
import com.cs.uid.designer.interfaces.UIModelNode;
import com.cs.uid.designer.interfaces.event.UIModelListener;
import com.cs.uid.renderer.java.components.ComponentWrapper;

import java.beans.PropertyDescriptor;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Hashtable;

class UIModelContext extends com.cs.uid.designer.ide.codeEditor.Editor.Context
	implements UIModelListener
{

	public UIModelContext(UIModel m)
	{
		// Both collections must exist before setModel, since it clears and refills them.
		identifiers = new ArrayList();
		components = new Hashtable();
		setModel(m);
	}

	public void setModel(UIModel m)
	{
		// Detaches from the old model so that its events no longer rebuild this context.
		if(model != null)
			model.removeUIModelListener(this);
		model = m;
		makeIdentifiers();
		if(model != null)
			model.addUIModelListener(this);
	}

	void makeIdentifiers()
	{
		// Everything is cleared first, so a null model or root leaves getIdentifiers returning
		// null, and a name asked before gets its properties from the new tree.
		identifiers.clear();
		components.clear();
		cache = null;
		lastIdentifier = null;
		if(model == null)
			return;
		UIModelNode root = model.getRoot();
		if(root == null)
			return;
		else
		{
			makeIdentifier(identifiers, root);
			cache = new Editor.Identifier[identifiers.size()];
			identifiers.toArray(cache);
			Arrays.sort(cache);
			return;
		}
	}

	/**
	 * Pre-order depth-first walk. If two components share a name, the later wrapper replaces the
	 * earlier one in components while both Identifiers stay in the list.
	 */
	void makeIdentifier(ArrayList v, UIModelNode root)
	{
		v.add(new Editor.Identifier(root.getComponent().getType(), root.getComponent().getName()));
		components.put(root.getComponent().getName(), root.getComponent().getWrapper());
		for(int i = 0; i < root.getChildCount(); i++)
			makeIdentifier(v, root.getChild(i));

	}

	public Editor.Identifier[] getIdentifiers()
	{
		if(cache == null)
			return null;
		else
			return cache;
	}

	public Editor.Property[] getPropertiesForIdentifier(String name)
	{
		if(cache == null)
			return null;
		// Only one name is cached, so asking for two names in turn rebuilds each time. An unknown
		// name caches and returns null.
		if((lastIdentifier == null) || !lastIdentifier.equals(name))
		{
			lastIdentifier = name;
			propertyCache = null;
			ComponentWrapper cw = (ComponentWrapper)components.get(name);
			if(cw != null)
				propertyCache = getPropertiesFromComponent(cw);
		}
		return propertyCache;
	}

	com.cs.uid.designer.ide.codeEditor.Editor.Property[] getPropertiesFromComponent(ComponentWrapper cw)
	{
		Editor.Property p = null;
		PropertyDescriptor props[] = cw.getProperties();
		com.cs.uid.designer.ide.codeEditor.Editor.Property props_arr[] = new Editor.Property[props.length];
		for(int i = 0; i < props.length; i++)
		{
			PropertyDescriptor pd = props[i];
			// Each entry pairs the class name of the wrapper's property type with the property
			// name.
			p = new Editor.Property(cw.getPropertyType(pd.getName()).getName(), pd.getName());
			props_arr[i] = p;
		}

		Arrays.sort(props_arr);
		return props_arr;
	}

	public void modelPropertyChanged(String s)
	{
	}

	public void nodeAdded(UIModelNode n)
	{
		makeIdentifiers();
	}

	public void nodeRemoved(UIModelNode oldParent, UIModelNode n)
	{
		makeIdentifiers();
	}

	/**
	 * A rename leaves the new name missing from the cache and triggers a full rebuild; other
	 * changes keep the cache. For example, renaming "button1" to "okButton" finds no match and
	 * rebuilds.
	 */
	public void nodeChanged(UIModelNode n)
	{
		if(cache == null)
			return;
		for(int i = 0; i < cache.length; i++)
			if(cache[i].name.equals(n.getComponent().getName()))
				return;

		makeIdentifiers();
	}

	UIModel model;
	ArrayList identifiers;
	Hashtable components;
	com.cs.uid.designer.ide.codeEditor.Editor.Identifier cache[];
	com.cs.uid.designer.ide.codeEditor.Editor.Property propertyCache[];
	String lastIdentifier;
}
