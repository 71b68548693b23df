/*
 * ArrayList that keeps elements in ascending order, using the given Comparator or else natural
 * ordering, and rejects an element that compares equal to one already present.
 */
package com.cs.util;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class SortedArrayList extends ArrayList {
	Comparator comparator;
	public SortedArrayList() {
		super();
	}
	public SortedArrayList(Comparator c) {
		super();
		this.comparator = c;
	}
	public boolean add(Object o) {
		int i;
		if (comparator == null)
			i = Collections.binarySearch(this,o);
		else
			i = Collections.binarySearch(this,o,comparator);
		if (i >= 0)
			return false;
		// binarySearch returned -(insertion point)-1, so for [2,5] adding 3 gives -2 and 3 goes in
		// at index 1.
		add(-i - 1,o);
		return true;
	}
}
