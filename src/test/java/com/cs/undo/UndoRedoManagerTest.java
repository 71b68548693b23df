/*
 * Checks UndoRedoManager with actions that append -name on undo and +name on redo to a shared
 * buffer, so the buffer records call order. One test undoes and redoes two actions; the other
 * shows that adding an action after an undo leaves nothing to redo.
 */
package com.cs.undo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class UndoRedoManagerTest {
	StringBuffer log = new StringBuffer();

	IUndoableRedoableAction action(final String name) {
		return new IUndoableRedoableAction() {
			public String getShortDescription() {
				return name;
			}

			public String getDescription() {
				return name;
			}

			public void undo() {
				log.append("-" + name);
			}

			public void redo() {
				log.append("+" + name);
			}
		};
	}

	@Test
	public void undoesAndRedoesInOrder() {
		UndoRedoManager m = new UndoRedoManager();
		m.addAction(action("a"));
		m.addAction(action("b"));
		m.undo();
		m.undo();
		assertFalse(m.isUndoable());
		assertEquals("a", m.getShortRedoDescription());
		m.redo();
		m.redo();
		// Undo runs newest first (b, a), redo oldest first (a, b).
		assertEquals("-b-a+a+b", log.toString());
		assertEquals("b", m.getShortUndoDescription());
	}

	@Test
	public void aNewActionClearsRedo() {
		UndoRedoManager m = new UndoRedoManager();
		m.addAction(action("a"));
		m.undo();
		m.addAction(action("c"));
		assertFalse(m.isRedoable());
		assertNull(m.getShortRedoDescription());
	}
}
