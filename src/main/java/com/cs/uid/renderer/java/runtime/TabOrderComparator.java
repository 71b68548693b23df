package com.cs.uid.renderer.java.runtime;

import com.cs.uid.IUIComponent;

import java.util.Comparator;

/**
 * Orders components by their tabOrder property; equal tab orders by id, so that no component is
 * lost from a sorted list that drops equal entries.
 */
public class TabOrderComparator implements Comparator {

	public int compare(Object o1, Object o2) {
		IUIComponent c1 = (IUIComponent) o1;
		IUIComponent c2 = (IUIComponent) o2;
		int t1 = tabOrder(c1), t2 = tabOrder(c2);
		if (t1 != t2)
			return t1 < t2 ? -1 : 1;
		return c1.getID().compareTo(c2.getID());
	}

	static int tabOrder(IUIComponent c) {
		try {
			return Integer.parseInt(c.getProperties().getProperty("tabOrder").getValue());
		} catch (Exception ex) {
			return 0;
		}
	}
}
