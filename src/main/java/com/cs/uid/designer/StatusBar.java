/*
 * Shows one message in a lowered label across the bottom. A null or empty message becomes a single
 * space, which keeps the label's text height instead of letting it collapse.
 */
package com.cs.uid.designer;

import com.cs.uid.designer.interfaces.UIStatusBar;

import java.awt.BorderLayout;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * The status line at the bottom of the designer.
 */
public class StatusBar extends JPanel implements UIStatusBar {
	private static final long serialVersionUID = 1L;
	JLabel message = new JLabel(" ");

	public StatusBar() {
		super(new BorderLayout());
		message.setBorder(BorderFactory.createLoweredBevelBorder());
		add(message, BorderLayout.CENTER);
	}

	public void setMessage(String msg) {
		message.setText(msg == null || msg.length() == 0 ? " " : msg);
	}
}
