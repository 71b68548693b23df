/*
 * Models a node in a tree of UI components with a parent link, an ordered child list and a map
 * from id to direct child. Adding a child first walks to the root and searches the whole tree, so
 * an id can appear only once per hierarchy. Properties and handlers objects are created on first
 * access and bound to this component.
 */
package com.cs.uid;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * An UI definition component.
 */
public class UIComponent implements IUIComponent {
	String id;
	String clazz;
	IUIProperties properties;
	IUIHandlers handlers;
	ArrayList childs;
	/**
	 * Covers direct children only; deeper ids are found by recursing through the children.
	 */
	HashMap child_id_map;
	Object user_data;
	UIComponent parent;

	public String getID() {
		return id;
	}

	public void setID(String id) {
		this.id = id;
	}

	public String getClazz() {
		return clazz;
	}

	public void setClazz(String clazz) {
		this.clazz = clazz;
	}

	/**
	 * Created lazily on first call, and the same instance is returned afterwards.
	 */
	public IUIProperties getProperties() {
		if (properties == null) {
			properties = new UIProperties(this);
		}
		return properties;
	}

	public IUIHandlers getHandlers() {
		if (handlers == null) {
			handlers = new UIHandlers(this);
		}
		return handlers;
	}

	public IUIComponent getChild(String id) {
		return searchChildrenForID(id);
	}

	public int getChildCount() {
		if (childs == null)
			return 0;
		return childs.size();
	}

	public IUIComponent getChild(int index) {
		if (childs == null)
			return null;
		return (IUIComponent) childs.get(index);
	}

	public IUIComponent getParent() {
		return parent;
	}

	void setParent(UIComponent p) {
		parent = p;
	}

	/**
	 * The uniqueness check runs before the child is stored, so a duplicate id throws
	 * IllegalArgumentException and leaves this component unchanged. Only the child's own id is
	 * checked.
	 */
	public void add(IUIComponent c) {
		String id = c.getID();
		checkID(id);
		if (childs == null) {
			childs = new ArrayList();
		}
		childs.add(c);
		((UIComponent) c).setParent(this);
		if (child_id_map == null)
			child_id_map = new HashMap();
		child_id_map.put(id, c);
	}

	/**
	 * A component that is not a child is ignored; otherwise its parent link and id map entry are
	 * cleared.
	 */
	public void remove(IUIComponent c) {
		if (childs == null)
			return;
		if (!childs.contains(c))
			return;
		childs.remove(c);
		((UIComponent) c).setParent(null);
		if (child_id_map != null)
			child_id_map.remove(c.getID());
	}

	public IUIComponent newComponent() {
		return new UIComponent();
	}

	/**
	 * Climbs parent links to the top, then searches the whole tree from there, so siblings in
	 * other branches are checked too.
	 */
	public void checkID(String id) {
		// Go to the root element
		UIComponent comp = this;
		while (comp.parent != null) {
			comp = comp.parent;
		}
		IUIComponent c = comp.searchChildrenForID(id);
		if (c != null)
			throw new IllegalArgumentException("Component '" + id
					+ "' already exist in component hierarchy!.");
	}

	/**
	 * Checks this node's own id, then the direct-child map, then recurses depth-first through the
	 * children in order; returns null when nothing matches.
	 */
	IUIComponent searchChildrenForID(String id) {
		if (getID() != null && getID().equals(id)) {
			return this;
		}
		if (child_id_map == null) {
			return null;
		}
		if (child_id_map.get(id) != null) {
			return (IUIComponent) child_id_map.get(id);
		}
		for (int i = 0; i < getChildCount(); i++) {
			UIComponent c = (UIComponent) getChild(i);
			IUIComponent c1 = c.searchChildrenForID(id);
			if (c1 != null)
				return c1;
		}
		return null;
	}

	public String toString() {
		return getID();
	}

	public void setUserData(Object data) {
		user_data = data;
	}

	public Object getUserData() {
		return user_data;
	}
}
