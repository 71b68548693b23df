/*
 * Loads a BeanInfo's properties, fired events and handled events into three table models, one tab
 * each, and writes the edited rows back only when OK finds they differ from a snapshot taken at
 * opening. The constructor fills the models, snapshots them through rows, then builds the pages.
 * addPage gives each table Add and Remove buttons that edit its model directly. onOK commits any
 * open cell edit, rebuilds the rows, compares them with the snapshot and, if they differ, refills
 * the bean info's lists in table order.
 */
package com.cs.uid.designer.ide.bean;

import com.cs.ui.BaseDialog;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

/**
 * Edits the bean info of a form in three tables: the properties (name, type, maps to), the fired
 * events and the handled events (event, handler), each with Add and Remove. OK keeps the changes.
 */
public class BeanInfoDlg extends BaseDialog {
	private static final long serialVersionUID = 1L;
	BeanInfo bi;
	boolean bChanged = false;
	JTabbedPane tabs = new JTabbedPane();
	DefaultTableModel properties = new DefaultTableModel(new Object[] { "Name", "Type", "Maps To" }, 0);
	DefaultTableModel firedEvents = new DefaultTableModel(new Object[] { "Name" }, 0);
	DefaultTableModel handledEvents = new DefaultTableModel(new Object[] { "Event", "Handler" }, 0);
	/**
	 * Indexed as addPage places them: 0 properties, 1 fired events, 2 handled events; onOK walks
	 * all three to stop editing.
	 */
	JTable[] tables = new JTable[3];
	/**
	 * The rows as the dialog opened, to tell whether OK changes anything.
	 */
	Vector[] initial;

	public BeanInfoDlg(Frame frame, BeanInfo bi) {
		super(frame, "Bean Info", true);
		this.bi = bi;
		for (int i = 0; i < bi.getPropertyCount(); i++)
			properties.addRow(new Object[] { bi.getPropertyAt(i).getName(), bi.getPropertyAt(i).getType(), bi.getPropertyAt(i).getMapsTo() });
		for (int i = 0; i < bi.getFiredEventCount(); i++)
			firedEvents.addRow(new Object[] { bi.getFiredEventAt(i).getName() });
		for (int i = 0; i < bi.getHandledEventCount(); i++)
			handledEvents.addRow(new Object[] { bi.getHandledEventAt(i).getEventName(), bi.getHandledEventAt(i).getHandlerName() });
		// The snapshot goes through the same rows() normalisation that onOK uses, so trimming
		// spaces or leaving an unnamed row does not count as a change: " id " then equals "id".
		initial = new Vector[] { rows(properties), rows(firedEvents), rows(handledEvents) };
		addPage(0, "Properties", properties);
		addPage(1, "Fired Events", firedEvents);
		addPage(2, "Handled Events", handledEvents);
		getContentPane().add(tabs, BorderLayout.CENTER);
		setSize(420, 300);
		setLocationRelativeTo(frame);
	}

	private void addPage(int index, String title, final DefaultTableModel model) {
		final JTable table = new JTable(model);
		tables[index] = table;
		JButton add = new JButton("Add");
		add.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// A new row holds one null per column, and rows() drops it unless a name is typed
				// in.
				model.addRow(new Object[model.getColumnCount()]);
			}
		});
		JButton remove = new JButton("Remove");
		remove.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// Cancelling the open edit first keeps the editor from writing its value into a
				// row index that the removal shifts.
				if (table.isEditing())
					table.getCellEditor().cancelCellEditing();
				// When no row is selected, -1 is returned and Remove does nothing.
				if (table.getSelectedRow() != -1)
					model.removeRow(table.getSelectedRow());
			}
		});
		JPanel buttons = new JPanel(new FlowLayout(FlowLayout.LEFT));
		buttons.add(add);
		buttons.add(remove);
		JPanel page = new JPanel(new BorderLayout());
		page.add(new JScrollPane(table), BorderLayout.CENTER);
		page.add(buttons, BorderLayout.SOUTH);
		tabs.addTab(title, page);
	}

	/**
	 * True after OK when something changed.
	 */
	public boolean isChanged() {
		return bChanged;
	}

	/**
	 * An empty cell is no value; a row without a name is dropped.
	 */
	static String text(DefaultTableModel model, int row, int column) {
		Object o = model.getValueAt(row, column);
		// For example, "  " gives null and " id " gives "id".
		return o == null || o.toString().trim().length() == 0 ? null : o.toString().trim();
	}

	static Vector rows(DefaultTableModel model) {
		Vector rows = new Vector();
		for (int i = 0; i < model.getRowCount(); i++) {
			Vector row = new Vector();
			for (int j = 0; j < model.getColumnCount(); j++)
				row.add(text(model, i, j));
			// Column 0 holds the name or event, so a row without one is left out of both the
			// snapshot and the commit.
			if (row.get(0) != null)
				rows.add(row);
		}
		return rows;
	}

	public boolean onOK() {
		// Stopping the edit writes the typed value into the model, so rows() sees it.
		for (int i = 0; i < tables.length; i++)
			if (tables[i].isEditing())
				tables[i].getCellEditor().stopCellEditing();
		Vector props = rows(properties), fired = rows(firedEvents), handled = rows(handledEvents);
		// Vector equality compares element by element, so swapping two rows counts as a change
		// even with the same contents.
		bChanged = !props.equals(initial[0]) || !fired.equals(initial[1]) || !handled.equals(initial[2]);
		if (!bChanged)
			return true;
		// Existing entries are discarded and rebuilt from the table rows, in table order.
		bi.properties.clear();
		bi.firedEvents.clear();
		bi.handledEvents.clear();
		for (int i = 0; i < props.size(); i++) {
			Vector row = (Vector) props.get(i);
			BeanProperty p = bi.addNewProperty();
			p.setName((String) row.get(0));
			p.setType((String) row.get(1));
			p.setMapsTo((String) row.get(2));
		}
		for (int i = 0; i < fired.size(); i++)
			bi.addNewFiredEvent().setName((String) ((Vector) fired.get(i)).get(0));
		for (int i = 0; i < handled.size(); i++) {
			HandledBeanEvent e = bi.addNewHandledEvent();
			e.setEventName((String) ((Vector) handled.get(i)).get(0));
			// The handler is null when its cell was empty; only the event name is required.
			e.setHandlerName((String) ((Vector) handled.get(i)).get(1));
		}
		return true;
	}
}
