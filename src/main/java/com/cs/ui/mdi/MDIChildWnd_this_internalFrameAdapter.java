/*
 * Forwards five internal frame events (activated, deactivated, closing, opened and closed) to the
 * child window's matching this_ method. Iconify and deiconify events fall to the adapter's empty
 * defaults.
 */
package com.cs.ui.mdi;

import javax.swing.event.InternalFrameAdapter;
import javax.swing.event.InternalFrameEvent;

class MDIChildWnd_this_internalFrameAdapter extends InternalFrameAdapter {
	MDIChildWnd adaptee;

	MDIChildWnd_this_internalFrameAdapter(MDIChildWnd adaptee) {
		this.adaptee = adaptee;
	}

	public void internalFrameActivated(InternalFrameEvent e) {
		adaptee.this_internalFrameActivated(e);
	}

	public void internalFrameDeactivated(InternalFrameEvent e) {
		adaptee.this_internalFrameDeactivated(e);
	}

	public void internalFrameClosing(InternalFrameEvent e) {
		adaptee.this_internalFrameClosing(e);
	}

	public void internalFrameOpened(InternalFrameEvent e) {
		adaptee.this_internalFrameOpened(e);
	}

	public void internalFrameClosed(InternalFrameEvent e) {
		adaptee.this_internalFrameClosed(e);
	}
}
