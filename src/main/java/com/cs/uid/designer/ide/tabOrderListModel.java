package com.cs.uid.designer.ide;

import com.cs.uid.designer.ide.undo.PropertyChangeInfo;
import com.cs.uid.designer.ide.undo.PropertySetAction;
import com.cs.uid.designer.interfaces.UIModel;
import com.cs.uid.designer.interfaces.UIModelNode;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import javax.swing.AbstractListModel;

/**
 * The components that take a tab order, in that order. Up and Down move a block of them; the new
 * order goes to the components, as one undo step, with the numbers they had.
 */
class tabOrderListModel extends AbstractListModel {
	private static final long serialVersionUID = 1L;
	UIModel model;
	ArrayList items = new ArrayList();
	/**
	 * The tab orders the components had, ascending: the new order reuses them, so they stay
	 * unique.
	 */
	ArrayList numbers = new ArrayList();

	tabOrderListModel(UIModel model) {
		this.model = model;
		collect(model.getRoot());
		Collections.sort(items, new Comparator() {
			public int compare(Object o1, Object o2) {
				return ((listItem) o1).getTabOrder() - ((listItem) o2).getTabOrder();
			}
		});
		for (int i = 0; i < items.size(); i++)
			numbers.add(Integer.valueOf(((listItem) items.get(i)).getTabOrder()));
	}

	void collect(UIModelNode n) {
		if (n != model.getRoot() && n.getComponent().getWrapper().hasProperty("tabOrder"))
			items.add(new listItem(n));
		for (int i = 0; i < n.getChildCount(); i++)
			collect(n.getChild(i));
	}

	public int getSize() {
		return items.size();
	}

	public Object getElementAt(int index) {
		return items.get(index);
	}

	/**
	 * The row above the block goes below it.
	 */
	void upListItem(int[] selIdx, Object[] selItems) {
		Object above = items.remove(selIdx[0] - 1);
		items.add(selIdx[selIdx.length - 1], above);
		renumber();
	}

	/**
	 * The row below the block goes above it.
	 */
	void downListItem(int[] selIdx, Object[] selItems) {
		Object below = items.remove(selIdx[selIdx.length - 1] + 1);
		items.add(selIdx[0], below);
		renumber();
	}

	void renumber() {
		for (int i = 0; i < items.size(); i++)
			((listItem) items.get(i)).setTabOrder(((Integer) numbers.get(i)).intValue());
		fireContentsChanged(this, 0, items.size() - 1);
	}

	void updateComponentsTabOrder() {
		ArrayList changes = new ArrayList();
		for (int i = 0; i < items.size(); i++) {
			listItem item = (listItem) items.get(i);
			Object old = item.getUIComponent().getWrapper().getProperty("tabOrder");
			Integer now = Integer.valueOf(item.getTabOrder());
			if (!now.equals(old)) {
				item.getUIComponent().getWrapper().setProperty("tabOrder", now);
				changes.add(new PropertyChangeInfo(item.getUIComponent(), "tabOrder", old, now));
			}
		}
		if (!changes.isEmpty())
			model.addUndoableAction(new PropertySetAction(changes));
	}
}
