package com.cs.uid.designer.ide.property;

import java.beans.PropertyDescriptor;
import java.util.Comparator;

/**
 * Orders property descriptors by name, ignoring case.
 */
class DescriptorComparator implements Comparator {

	public int compare(Object o1, Object o2) {
		return ((PropertyDescriptor) o1).getName().compareToIgnoreCase(((PropertyDescriptor) o2).getName());
	}
}
