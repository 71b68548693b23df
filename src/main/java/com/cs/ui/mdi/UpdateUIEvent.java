package com.cs.ui.mdi;

import java.awt.AWTEvent;

/**
 * Asks the main window to refresh its menu items (Save, Close...). Posted to the event queue with
 * the main window as source; the window merges a burst of them into one.
 */
public class UpdateUIEvent extends AWTEvent {
	private static final long serialVersionUID = 1L;
	public static final int UPDATE_UI = 2499;

	public UpdateUIEvent(Object source) {
		super(source, UPDATE_UI);
	}
}
