/*
 * Pairs a FormattedEdit with a lookup button. The button reads the rows lazily through
 * getLookupList and opens a modal LookupDialog over the enclosing window, with the current
 * selection highlighted. On OK with a row selected, the panel stores that row, shows its display
 * field and tells each lookup listener. Changing the source drops the cached rows, so the next
 * lookup reads the file again.
 */
package com.cs.ui.lookup;

import com.cs.ui.BaseDialog;
import com.cs.ui.NoFocusButton;
import com.cs.ui.formattedEdit.FormattedEdit;

import java.awt.BorderLayout;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.StringTokenizer;

import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;
import javax.swing.table.DefaultTableModel;

/**
 * An edit with a "..." button that lists the rows of the lookup source in a dialog. The picked
 * row becomes the selection, its display field the edit's text, and the lookup listeners are
 * told. Focus events of the edit reach the focus listeners added on this panel.
 */
public class LookupEditPanel extends JPanel {
	private static final long serialVersionUID = 1L;
	static Icon lookupButtonIcon = null;

	FormattedEdit editor = new FormattedEdit();
	/**
	 * A NoFocusButton, so pressing it leaves the focus in the edit.
	 */
	JButton btnLookup = new NoFocusButton();
	LookupDataSource lds = null;
	LookupList lookupList = null;
	LookupData selected = null;
	String lookupDialogTitle = "";
	/**
	 * True only while the modal dialog is up; the finally block resets it even if showing throws.
	 */
	boolean bLookupDlgShowing = false;
	ArrayList lookupListeners = new ArrayList();

	public LookupEditPanel() {
		super(new BorderLayout());
		add(editor, BorderLayout.CENTER);
		add(btnLookup, BorderLayout.EAST);
		if (lookupButtonIcon != null)
			btnLookup.setIcon(lookupButtonIcon);
		else
			btnLookup.setText("...");
		btnLookup.setMargin(new Insets(0, 2, 0, 2));
		btnLookup.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				showLookupDialog();
			}
		});
		editor.addFocusListener(new FocusListener() {
			public void focusGained(FocusEvent e) {
				// Each focus event is sent again with this panel as its source, so listeners on
				// the panel see the edit's focus changes as the panel's own.
				FocusListener[] l = getFocusListeners();
				for (int i = 0; i < l.length; i++)
					l[i].focusGained(new FocusEvent(LookupEditPanel.this, e.getID(), e.isTemporary(), e.getOppositeComponent()));
			}

			public void focusLost(FocusEvent e) {
				FocusListener[] l = getFocusListeners();
				for (int i = 0; i < l.length; i++)
					l[i].focusLost(new FocusEvent(LookupEditPanel.this, e.getID(), e.isTemporary(), e.getOppositeComponent()));
			}
		});
	}

	/**
	 * The icon of the lookup buttons made from now on.
	 */
	public static void setLookupButtonIcon(Icon icon) {
		lookupButtonIcon = icon;
	}

	public FormattedEdit getEditor() {
		return editor;
	}

	public void setLookupDataSource(LookupDataSource lds) {
		this.lds = lds;
		// The cached rows belong to the old source; clearing them makes getLookupList read the new
		// file.
		lookupList = null;
	}

	public LookupDataSource getLookupDataSource() {
		return lds;
	}

	/**
	 * The rows, read from the source the first time they are asked for.
	 */
	public LookupList getLookupList() {
		// A missing or empty source gives null. An unreadable file gives an empty list that stays
		// cached until the source is set again.
		if (lookupList == null && lds != null && !lds.isEmpty())
			lookupList = new LookupList(lds);
		return lookupList;
	}

	public void setLookupList(LookupList lookupList) {
		this.lookupList = lookupList;
	}

	public LookupData getSelected() {
		return selected;
	}

	/**
	 * Shows the row's display field in the edit; null clears it.
	 */
	public void setSelected(LookupData ld) {
		selected = ld;
		String text = null;
		// The text stays null when there is no source or the row lacks that column, and is then
		// shown as empty.
		if (ld != null && getLookupDisplayFieldName() != null)
			text = ld.get(getLookupDisplayFieldName());
		editor.setText(text == null ? "" : text);
	}

	public boolean isLookupDlgShowing() {
		return bLookupDlgShowing;
	}

	public void setLookupDialogTitle(String lookupDialogTitle) {
		this.lookupDialogTitle = lookupDialogTitle;
	}

	public String getLookupDialogTitle() {
		return lookupDialogTitle;
	}

	public String getLookupDisplayFieldName() {
		return lds == null ? null : lds.getDisplayFieldName();
	}

	public void addLookupListener(LookupListener l) {
		lookupListeners.add(l);
	}

	void showLookupDialog() {
		LookupList list = getLookupList();
		// Without rows or with a disabled edit the button does nothing.
		if (list == null || !editor.isEnabled())
			return;
		Window w = SwingUtilities.getWindowAncestor(this);
		// The owner is the enclosing dialog or frame; with neither, the owner is null.
		LookupDialog dlg = w instanceof Dialog ? new LookupDialog((Dialog) w, list)
				: new LookupDialog(w instanceof Frame ? (Frame) w : null, list);
		dlg.setLocationRelativeTo(this);
		bLookupDlgShowing = true;
		try {
			// The dialog is modal, so this call blocks until OK, Cancel, Escape or the close box
			// ends it.
			dlg.setVisible(true);
		} finally {
			bLookupDlgShowing = false;
		}
		// The table row index equals the list index because fill adds one table row per list
		// element, in order, and sets no sorter.
		if (dlg.isOK() && dlg.table.getSelectedRow() != -1) {
			setSelected((LookupData) list.get(dlg.table.getSelectedRow()));
			// A copy, so a listener that adds another listener does not change this round.
			ArrayList listeners = (ArrayList) lookupListeners.clone();
			for (int i = 0; i < listeners.size(); i++)
				((LookupListener) listeners.get(i)).valueSelectedFromLookup(new LookupEvent(this, selected));
		}
		// The focus returns to the edit after Cancel as well as after OK.
		editor.requestFocusInWindow();
	}

	/**
	 * Lists the rows in the source's dialog columns; a double click picks one.
	 */
	class LookupDialog extends BaseDialog {
		private static final long serialVersionUID = 1L;
		JTable table;

		LookupDialog(Frame owner, LookupList list) {
			super(owner, lookupDialogTitle, true);
			fill(list);
		}

		LookupDialog(Dialog owner, LookupList list) {
			super(owner, lookupDialogTitle, true);
			fill(list);
		}

		private void fill(LookupList list) {
			ArrayList columns = list.getColumnNames();
			// "*" lists every file column in file order; otherwise the names are split on ';',
			// e.g. "code;name" gives two columns.
			if (!lds.getDialogColumns().equals("*")) {
				columns = new ArrayList();
				StringTokenizer st = new StringTokenizer(lds.getDialogColumns(), ";");
				while (st.hasMoreTokens())
					columns.add(st.nextToken());
			}
			DefaultTableModel model = new DefaultTableModel(columns.toArray(), 0) {
				private static final long serialVersionUID = 1L;

				public boolean isCellEditable(int row, int column) {
					return false;
				}
			};
			for (int i = 0; i < list.size(); i++) {
				Object[] row = new Object[columns.size()];
				for (int j = 0; j < row.length; j++)
					row[j] = ((LookupData) list.get(i)).get((String) columns.get(j));
				model.addRow(row);
			}
			table = new JTable(model);
			table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
			// With no selection the first row is preselected. indexOf compares by identity because
			// LookupData does not override equals, so a row from an earlier list is not found and
			// nothing is selected. An empty list also gets no selection.
			int row = selected == null ? 0 : list.indexOf(selected);
			if (row >= 0 && row < list.size())
				table.setRowSelectionInterval(row, row);
			table.addMouseListener(new MouseAdapter() {
				public void mouseClicked(MouseEvent e) {
					if (e.getClickCount() == 2)
						pbOK.doClick();
				}
			});
			getContentPane().add(new JScrollPane(table), BorderLayout.CENTER);
			// The size is set here, before showLookupDialog places the dialog relative to the
			// panel, so the placement uses it.
			setSize(new Dimension(400, 300));
			// The table gets the focus each time the dialog shows, so arrow keys move the
			// selection at once.
			setFocusComponent(table);
		}
	}
}
