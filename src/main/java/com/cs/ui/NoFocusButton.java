package com.cs.ui;

import javax.swing.JButton;

/**
 * A button that never takes the focus, e.g. the "..." button inside a property cell, so that
 * pressing it leaves the focus where it was.
 */
public class NoFocusButton extends JButton {
	private static final long serialVersionUID = 1L;

	public NoFocusButton() {
		setFocusable(false);
		setRequestFocusEnabled(false);
	}
}
