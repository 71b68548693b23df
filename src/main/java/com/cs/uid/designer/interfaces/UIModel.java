package com.cs.uid.designer.interfaces;

import com.cs.uid.designer.ide.bean.BeanInfo;
import com.cs.uid.designer.interfaces.event.UIModelListener;
import com.cs.uid.renderer.java.components.ComponentWrapper;
import com.cs.undo.IUndoableRedoableAction;

import java.awt.Rectangle;
import java.util.ArrayList;

import javax.swing.JPopupMenu;

/**
 * The model of one designed UI: its node tree, selection, script, imports and bean info.
 */
public interface UIModel {
	UIModelNode getRoot();

	UIModelSelection getSelection();

	void addUIModelListener(UIModelListener l);

	void removeUIModelListener(UIModelListener l);

	String getBehaviorScript();

	void setBehaviorScript(String script);

	ArrayList getImports();

	void setImports(ArrayList imports);

	BeanInfo getBeanInfo();

	/**
	 * Adds an empty handler function unless the script has one; true when added.
	 */
	boolean addEventHandler(String name);

	/**
	 * Removes the handler function when its body is empty; true when removed.
	 */
	boolean removeEventHandlerIfEmpty(String name);

	void addUndoableAction(IUndoableRedoableAction action);

	void removeSelectedNodes();

	JPopupMenu getContextMenuForSelectedNodes(UIModelNode n);

	/**
	 * A node with a new component of the class; a null id gets a generated one.
	 */
	UIModelNode newNode(String id, String clazz, Rectangle r) throws Exception;

	void setLastTabOrder(ComponentWrapper cw);
}
