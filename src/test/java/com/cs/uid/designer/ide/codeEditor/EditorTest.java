/*
 * Drives an Editor hosted in a visible JFrame through typing, key events and its find, replace and
 * go-to-line dialogs. It checks the resulting text, selection and caret, and what the shared
 * UndoRedoManager can undo and redo. Each test gets a fresh editor and frame from show(), and
 * close() disposes the frame. Typing goes one character at a time through replaceSelection on the
 * event thread. Dialogs are opened with Gui.later so the test thread can then wait for each
 * dialog, fill it and confirm it.
 */
package com.cs.uid.designer.ide.codeEditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.event.KeyEvent;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JTextField;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import com.cs.undo.UndoRedoManager;

import testutil.Gui;

public class EditorTest {
	Editor editor;
	/**
	 * JUnit 4 makes a new test instance for each test, so each test starts with an empty undo
	 * history.
	 */
	UndoRedoManager undo = new UndoRedoManager();
	JFrame frame;

	@Before
	public void show() throws Exception {
		Gui.edt(new Gui.Task() {
			public void run() {
				editor = new Editor();
				editor.setUndoManager(undo);
				frame = new JFrame();
				frame.getContentPane().add(editor);
				frame.setSize(400, 300);
				frame.setVisible(true);
			}
		});
	}

	@After
	public void close() {
		frame.dispose();
	}

	/**
	 * Each character is its own replaceSelection call, so the editor sees a run of single
	 * insertions as typing would give; typedWordsUndoAsOneStep checks how these merge into undo
	 * steps.
	 */
	void type(final String s) throws Exception {
		Gui.edt(new Gui.Task() {
			public void run() {
				for (int i = 0; i < s.length(); i++)
					editor.replaceSelection(s.substring(i, i + 1));
			}
		});
	}

	void key(final int id, final int code, final char c) throws Exception {
		key(id, code, c, 0);
	}

	/**
	 * The event goes straight to processKeyEvent, bypassing the keyboard focus manager, so it
	 * reaches the editor whether or not the frame holds focus.
	 */
	void key(final int id, final int code, final char c, final int modifiers) throws Exception {
		Gui.edt(new Gui.Task() {
			public void run() {
				editor.processKeyEvent(new KeyEvent(editor, id, System.currentTimeMillis(), modifiers, code, c));
			}
		});
	}

	/** Runs the command, which opens the dialog of that type, and fills and confirms it. */
	void dialog(final Runnable command, Class type, final String first, final String second) throws Exception {
		// The command is posted rather than waited on, so the test can go on to wait for the
		// dialog it opens.
		Gui.later(new Gui.Task() {
			public void run() {
				command.run();
			}
		});
		final JDialog dlg = Gui.waitDialog(type);
		Gui.edt(new Gui.Task() {
			public void run() {
				JTextField f1 = (JTextField) Gui.find(dlg, JTextField.class, null);
				f1.setText(first);
				// The second field is taken as the fourth child of the first field's parent, so
				// this depends on the dialog's layout order; pass null for a dialog with one
				// field.
				if (second != null)
					((JTextField) f1.getParent().getComponent(3)).setText(second);
			}
		});
		// OK may answer with a message box
		Gui.later(new Gui.Task() {
			public void run() {
				Gui.button(dlg, "OK").doClick();
			}
		});
	}

	@Test
	public void typedWordsUndoAsOneStep() throws Exception {
		// Typing "foo bar" gives three undo steps, "foo", the space and "bar": one undo leaves
		// "foo ", two more empty the text, and a redo brings back "foo".
		type("foo bar");
		undo.undo();
		assertEquals("foo ", editor.getText());
		undo.undo();
		undo.undo();
		assertEquals("", editor.getText());
		undo.redo();
		assertEquals("foo", editor.getText());
		// Setting the text leaves an InsertRemoveAction on top of the undo stack whose str is the
		// replaced "foo".
		editor.setRealText("x");
		assertTrue(undo.isUndoable() && undo.getUndoAction() instanceof InsertRemoveAction);
		assertEquals("foo", ((InsertRemoveAction) undo.getUndoAction()).str);
	}

	@Test
	public void findSelectsTheNextMatchAndSaysWhenThereIsNone() throws Exception {
		// In "a x b x" the matches start at offsets 2 and 6; a third search has no match left and
		// answers with a message.
		editor.setRealText("a x b x");
		dialog(new Runnable() {
			public void run() {
				editor.find();
			}
		}, FindDialog.class, "x", null);
		// An empty task on the event thread waits until the events queued by the dialog's OK have
		// run.
		Gui.edt(new Gui.Task() {
			public void run() {
			}
		});
		assertEquals(2, editor.getSelectionStart());
		Gui.edt(new Gui.Task() {
			public void run() {
				editor.findNext();
			}
		});
		assertEquals(6, editor.getSelectionStart());
		Gui.later(new Gui.Task() {
			public void run() {
				editor.findNext();
			}
		});
		assertEquals("'x' not found", Gui.answer());
	}

	@Test
	public void replaceAndReplaceAllAreOneUndoStepEach() throws Exception {
		// A single replace changes only the first "ab"; replace all changes all three, and one
		// undo or redo reverts or restores all of them at once.
		editor.setRealText("ab ab ab");
		dialog(new Runnable() {
			public void run() {
				editor.replace(false);
			}
		}, FindReplaceDialog.class, "ab", "cd");
		Gui.edt(new Gui.Task() {
			public void run() {
			}
		});
		assertEquals("cd ab ab", editor.getText());
		undo.undo();
		assertEquals("ab ab ab", editor.getText());
		dialog(new Runnable() {
			public void run() {
				editor.replace(true);
			}
		}, FindReplaceDialog.class, "ab", "x");
		Gui.edt(new Gui.Task() {
			public void run() {
			}
		});
		assertEquals("x x x", editor.getText());
		undo.undo();
		assertEquals("ab ab ab", editor.getText());
		undo.redo();
		assertEquals("x x x", editor.getText());
	}

	@Test
	public void goToLineMovesTheCaretAndRefusesALineOutOfRange() throws Exception {
		editor.setRealText("one\ntwo\nthree");
		dialog(new Runnable() {
			public void run() {
				editor.gotoLine();
			}
		}, GotoLineDialog.class, "9", null);
		assertEquals("Not a valid line number", Gui.answer());
		final JDialog dlg = Gui.waitDialog(GotoLineDialog.class);
		Gui.edt(new Gui.Task() {
			public void run() {
				((JTextField) Gui.find(dlg, JTextField.class, null)).setText("3");
				Gui.button(dlg, "OK").doClick();
			}
		});
		Gui.edt(new Gui.Task() {
			public void run() {
			}
		});
		assertEquals(8, editor.getCaretPosition());
	}

	@Test
	public void completionOffersTheNamesPropertiesAndInsertsThePick() throws Exception {
		// The context answers only for "obj", with three properties; typing '.' after obj opens
		// the popup, two 't's follow, and Enter inserts a pick, expected to give "obj.Title".
		editor.setContext(new Editor.Context() {
			public Editor.Identifier[] getIdentifiers() {
				return new Editor.Identifier[] { new Editor.Identifier("Edit", "edtName") };
			}

			public Editor.Property[] getPropertiesForIdentifier(String name) {
				if (!name.equals("obj"))
					return null;
				return new Editor.Property[] { new Editor.Property("java.awt.Rectangle", "bounds"),
						new Editor.Property("java.lang.String", "text"), new Editor.Property("java.lang.String", "Title") };
			}
		});
		type("obj");
		key(KeyEvent.KEY_TYPED, KeyEvent.VK_UNDEFINED, '.');
		assertTrue(editor.bPopupVisible);
		key(KeyEvent.KEY_TYPED, KeyEvent.VK_UNDEFINED, 't');
		key(KeyEvent.KEY_TYPED, KeyEvent.VK_UNDEFINED, 't');
		key(KeyEvent.KEY_PRESSED, KeyEvent.VK_ENTER, KeyEvent.CHAR_UNDEFINED);
		assertFalse(editor.bPopupVisible);
		assertEquals("obj.Title", editor.getText());
		// Ctrl+Space completes the word begun
		type(" edt");
		key(KeyEvent.KEY_PRESSED, KeyEvent.VK_SPACE, KeyEvent.CHAR_UNDEFINED, KeyEvent.CTRL_DOWN_MASK);
		key(KeyEvent.KEY_TYPED, KeyEvent.VK_UNDEFINED, 'e');
		assertEquals("obj.Title edtName", editor.getText());
	}

	@Test
	public void anEditorOnItsOwnKeepsItsUndo() throws Exception {
		// This editor never gets setUndoManager, yet its own document's undo still reverts the
		// insert.
		final Editor own = new Editor();
		Gui.edt(new Gui.Task() {
			public void run() {
				own.replaceSelection("a");
				own.doc.undo.undo();
			}
		});
		assertEquals("", own.getText());
	}
}
