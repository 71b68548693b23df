/*
 * Passes every property change event it receives to the child window's this_propertyChange, with
 * no filtering by property name.
 */
package com.cs.ui.mdi;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

class MDIChildWnd_this_propertyChangeAdapter implements PropertyChangeListener {
	MDIChildWnd adaptee;

	MDIChildWnd_this_propertyChangeAdapter(MDIChildWnd adaptee) {
		this.adaptee = adaptee;
	}

	public void propertyChange(PropertyChangeEvent e) {
		adaptee.this_propertyChange(e);
	}
}
