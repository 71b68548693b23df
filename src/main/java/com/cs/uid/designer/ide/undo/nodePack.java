package com.cs.uid.designer.ide.undo;

import com.cs.uid.designer.interfaces.UIModelNode;

/**
 * Where a node sits in the tree: its parent and its index there, so that it can be removed and
 * put back.
 */
public class nodePack {
	public UIModelNode parent;
	public UIModelNode node;
	public int index;

	public nodePack(UIModelNode parent, UIModelNode node, int index) {
		this.parent = parent;
		this.node = node;
		this.index = index;
	}
}
