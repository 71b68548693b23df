package com.cs.undo;

/**
 * One edit that the UndoRedoManager can take back and do again.
 */
public interface IUndoableRedoableAction {
	String getShortDescription();

	String getDescription();

	void undo();

	void redo();
}
