package com.cs.uid.designer;

import com.cs.uid.designer.interfaces.UIFile;
import com.cs.uid.designer.interfaces.UIModelNode;

import java.awt.Component;

/**
 * Finds nodes of the active model.
 */
class UIModelNodeHelper {

	/**
	 * The index of the node among its parent's children; 0 for the root.
	 */
	static int getChildNodeIndex(UIModelNode n) {
		return n.getParent() == null ? 0 : n.getParent().getChildIndex(n);
	}

	/**
	 * The node whose component is c or, failing that, the nearest of c's ancestors; null when
	 * none is.
	 */
	static UIModelNode findModelNodeFromLiveObject(Component c) {
		UIFile file = UIBrowserHelper.getBrowser().getActiveFile();
		if (file == null)
			return null;
		for (; c != null; c = c.getParent()) {
			UIModelNode n = find(file.getModel().getRoot(), c);
			if (n != null)
				return n;
		}
		return null;
	}

	static UIModelNode find(UIModelNode n, Component c) {
		if (n.getComponent().getWrapper().getComponent() == c)
			return n;
		for (int i = 0; i < n.getChildCount(); i++) {
			UIModelNode found = find(n.getChild(i), c);
			if (found != null)
				return found;
		}
		return null;
	}
}
