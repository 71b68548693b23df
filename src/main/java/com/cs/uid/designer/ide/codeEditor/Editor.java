package com.cs.uid.designer.ide.codeEditor;

import com.cs.ui.mdi.MDIApp;
import com.cs.undo.UndoRedoManager;

import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Comparator;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JTextArea;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;
import javax.swing.event.PopupMenuEvent;

/**
 * The script editor: a text area with line numbers whose edits go to an undo manager, with find,
 * replace, go to line, and completion of the names the context knows (after "name." the name's
 * properties, on Ctrl+Space the names).
 */
public class Editor extends JTextArea {
	private static final long serialVersionUID = 1L;

	/**
	 * Compares names without regard to case, as the completion list is sorted.
	 */
	public static Comparator noCaseComparator = String.CASE_INSENSITIVE_ORDER;

	/**
	 * What the editor can complete: the names of a script and their properties.
	 */
	public static abstract class Context {
		public abstract Identifier[] getIdentifiers();

		public abstract Property[] getPropertiesForIdentifier(String name);
	}

	/**
	 * A completion entry: a name and its type; entries sort by name, ignoring case.
	 */
	public static class Property implements Comparable {
		public String type;
		public String name;

		public Property(String type, String name) {
			this.type = type;
			this.name = name;
		}

		public int compareTo(Object o) {
			return noCaseComparator.compare(name, ((Property) o).name);
		}

		public String toString() {
			return name;
		}
	}

	/**
	 * A name of the script (a control), listed like a property.
	 */
	public static class Identifier extends Property {
		public Identifier(String type, String name) {
			super(type, name);
		}
	}

	/**
	 * A function entry, shown with its prototype.
	 */
	public static class Function extends Property {
		String prototype;

		public Function(String type, String name, String prototype) {
			super(type, name);
			this.prototype = prototype;
		}
	}

	Context ctx;
	EditorDocument doc;
	PopupList popup = new PopupList();
	PropertyArrayListModel listModel = new PropertyArrayListModel();
	boolean bPopupVisible = false;
	JPopupMenu contextMenu = new JPopupMenu();
	FindDialog findDlg;
	FindReplaceDialog replaceDlg;
	GotoLineDialog gotoDlg;
	String lastFind = null;

	public Editor() {
		doc = new EditorDocument(this);
		doc.undo = new UndoRedoManager();
		setDocument(doc);
		popup.setPopupListener(new Editor_popup_popupMenuAdapter(this));
		popup.setActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				Property p = popup.getSelectedProperty();
				if (p != null) {
					// the name replaces the word begun before the caret
					int end = getCaretPosition();
					select(end - identifierBefore(end).length(), end);
					replaceSelection(p.name);
				}
			}
		});
		bind(KeyStroke.getKeyStroke(KeyEvent.VK_F, InputEvent.CTRL_DOWN_MASK), "Find...", new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				find();
			}
		});
		bind(KeyStroke.getKeyStroke(KeyEvent.VK_F3, 0), "Find Next", new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				findNext();
			}
		});
		bind(KeyStroke.getKeyStroke(KeyEvent.VK_R, InputEvent.CTRL_DOWN_MASK), "Replace...", new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				replace(false);
			}
		});
		bind(KeyStroke.getKeyStroke(KeyEvent.VK_R, InputEvent.CTRL_DOWN_MASK | InputEvent.SHIFT_DOWN_MASK), "Replace All...", new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				replace(true);
			}
		});
		bind(KeyStroke.getKeyStroke(KeyEvent.VK_G, InputEvent.CTRL_DOWN_MASK), "Go to Line...", new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				gotoLine();
			}
		});
		getInputMap().put(KeyStroke.getKeyStroke(KeyEvent.VK_SPACE, InputEvent.CTRL_DOWN_MASK), "identifiers");
		getActionMap().put("identifiers", new AbstractAction() {
			private static final long serialVersionUID = 1L;

			public void actionPerformed(ActionEvent e) {
				showCompletion(ctx == null ? null : ctx.getIdentifiers());
			}
		});
		addMouseListener(new MouseAdapter() {
			public void mousePressed(MouseEvent e) {
				showContextMenu(e);
			}

			public void mouseReleased(MouseEvent e) {
				showContextMenu(e);
			}
		});
	}

	/**
	 * The key and the context menu item of a command.
	 */
	void bind(KeyStroke ks, String text, final ActionListener l) {
		Action action = new AbstractAction(text) {
			private static final long serialVersionUID = 1L;

			public void actionPerformed(ActionEvent e) {
				l.actionPerformed(e);
			}
		};
		getInputMap().put(ks, text);
		getActionMap().put(text, action);
		JMenuItem item = contextMenu.add(action);
		item.setAccelerator(ks);
	}

	void showContextMenu(MouseEvent e) {
		if (e.isPopupTrigger())
			contextMenu.show(this, e.getX(), e.getY());
	}

	public void updateUI() {
		setUI(new EditorTextUI());
	}

	public void setContext(Context ctx) {
		this.ctx = ctx;
	}

	public void setUndoManager(UndoRedoManager undo) {
		doc.undo = undo;
	}

	/**
	 * Replaces the whole text without an undo entry.
	 */
	public void setRealText(String text) {
		doc.setText(text == null ? "" : text);
		setCaretPosition(0);
	}

	public void gotoOffset(int offset) {
		setCaretPosition(Math.max(0, Math.min(offset, doc.getLength())));
		try {
			Rectangle r = modelToView(getCaretPosition());
			if (r != null)
				scrollRectToVisible(r);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		requestFocusInWindow();
	}

	/**
	 * The Integers of indexes whose names have c at pos, ignoring case.
	 */
	public static ArrayList getMatchingIndexes(String[] names, ArrayList indexes, int pos, char c) {
		ArrayList matches = new ArrayList();
		for (int i = 0; i < indexes.size(); i++) {
			String name = names[((Integer) indexes.get(i)).intValue()];
			if (name.length() > pos && Character.toLowerCase(name.charAt(pos)) == Character.toLowerCase(c))
				matches.add(indexes.get(i));
		}
		return matches;
	}

	void popup_popupMenuWillBecomeVisible(PopupMenuEvent e) {
		bPopupVisible = true;
	}

	void popup_popupMenuWillBecomeInvisible(PopupMenuEvent e) {
		bPopupVisible = false;
	}

	/**
	 * While the completion list shows, the keys go to it; a typed '.' after a name offers the
	 * name's properties.
	 */
	protected void processKeyEvent(KeyEvent e) {
		if (bPopupVisible && (e.getID() == KeyEvent.KEY_TYPED || e.getID() == KeyEvent.KEY_PRESSED)) {
			if (popup.keyTyped(e)) {
				e.consume();
				return;
			}
		}
		super.processKeyEvent(e);
		if (e.getID() == KeyEvent.KEY_TYPED && e.getKeyChar() == '.' && ctx != null) {
			String name = identifierBefore(getCaretPosition() - 1);
			if (name.length() > 0)
				showCompletion(ctx.getPropertiesForIdentifier(name));
		}
	}

	/**
	 * The name that ends at end (exclusive).
	 */
	String identifierBefore(int end) {
		String text = getText();
		int start = end;
		while (start > 0 && Character.isJavaIdentifierPart(text.charAt(start - 1)))
			start--;
		return text.substring(start, end);
	}

	void showCompletion(Property[] entries) {
		if (entries == null || entries.length == 0)
			return;
		listModel.setProperties(entries);
		popup.setModel(listModel);
		try {
			Rectangle r = modelToView(getCaretPosition());
			Point p = new Point(r.x, r.y + r.height);
			SwingUtilities.convertPointToScreen(p, this);
			popup.show(this, p);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	public void find() {
		if (findDlg == null) {
			findDlg = new FindDialog();
			findDlg.setModal(true);
		}
		if (getSelectedText() != null)
			findDlg.setInitialText(getSelectedText());
		findDlg.setLocationRelativeTo(this);
		findDlg.show();
		if (findDlg.isOK()) {
			lastFind = findDlg.getText();
			findNext();
		}
	}

	/**
	 * Selects the next match after the caret, or says that there is none.
	 */
	public void findNext() {
		if (lastFind == null) {
			find();
			return;
		}
		int index = getText().indexOf(lastFind, getSelectionEnd());
		if (index == -1) {
			MDIApp.doMessageBox("'" + lastFind + "' not found");
			return;
		}
		gotoOffset(index);
		select(index, index + lastFind.length());
	}

	/**
	 * Replaces the next match after the caret, or every match; either is one undo step.
	 */
	public void replace(boolean all) {
		if (replaceDlg == null) {
			replaceDlg = new FindReplaceDialog();
			replaceDlg.setModal(true);
		}
		if (getSelectedText() != null)
			replaceDlg.setInitialText(getSelectedText());
		replaceDlg.setLocationRelativeTo(this);
		replaceDlg.show();
		if (!replaceDlg.isOK())
			return;
		String find = replaceDlg.getFind();
		String with = replaceDlg.getReplace();
		String text = getText();
		int offs = all ? 0 : text.indexOf(find, getSelectionStart());
		String old = all ? text : find;
		String _new = all ? text.replace(find, with) : with;
		if (offs == -1 || old.equals(_new) && all) {
			MDIApp.doMessageBox("'" + find + "' not found");
			return;
		}
		doc.bDontLog = true;
		try {
			doc.remove(offs, old.length());
			doc.insertString(offs, _new, null);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		doc.bDontLog = false;
		if (doc.undo != null)
			doc.undo.addAction(new ReplaceAction(doc, offs, old, _new));
		setCaretPosition(offs + _new.length());
	}

	public void gotoLine() {
		if (gotoDlg == null) {
			gotoDlg = new GotoLineDialog();
			gotoDlg.setModal(true);
		}
		gotoDlg.setMaxLineCount(getLineCount());
		gotoDlg.setLocationRelativeTo(this);
		gotoDlg.show();
		if (gotoDlg.isOK() && gotoDlg.getLineNumber() > 0) {
			try {
				gotoOffset(getLineStartOffset(gotoDlg.getLineNumber() - 1));
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
	}
}
