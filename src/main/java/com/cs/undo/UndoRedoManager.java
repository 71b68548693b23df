package com.cs.undo;

import java.util.Stack;

/**
 * Two stacks of actions. A new action clears the redo stack. getUndoAction gives the action on
 * top itself, so a caller may merge a new edit into it.
 */
public class UndoRedoManager {
	Stack undoStack = new Stack();
	Stack redoStack = new Stack();
	/**
	 * Set while an action is undone or redone: what it records meanwhile is not kept.
	 */
	boolean bReplaying = false;

	public void addAction(IUndoableRedoableAction action) {
		if (bReplaying)
			return;
		undoStack.push(action);
		redoStack.clear();
	}

	public boolean isUndoable() {
		return !undoStack.isEmpty();
	}

	public boolean isRedoable() {
		return !redoStack.isEmpty();
	}

	public IUndoableRedoableAction getUndoAction() {
		return isUndoable() ? (IUndoableRedoableAction) undoStack.peek() : null;
	}

	public void undo() {
		if (!isUndoable())
			return;
		IUndoableRedoableAction action = (IUndoableRedoableAction) undoStack.pop();
		bReplaying = true;
		try {
			action.undo();
		} finally {
			bReplaying = false;
		}
		redoStack.push(action);
	}

	public void redo() {
		if (!isRedoable())
			return;
		IUndoableRedoableAction action = (IUndoableRedoableAction) redoStack.pop();
		bReplaying = true;
		try {
			action.redo();
		} finally {
			bReplaying = false;
		}
		undoStack.push(action);
	}

	public String getShortUndoDescription() {
		return isUndoable() ? getUndoAction().getShortDescription() : null;
	}

	public String getShortRedoDescription() {
		return isRedoable() ? ((IUndoableRedoableAction) redoStack.peek()).getShortDescription() : null;
	}
}
