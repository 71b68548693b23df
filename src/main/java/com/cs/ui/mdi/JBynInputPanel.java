package com.cs.ui.mdi;

import javax.swing.JPanel;

/**
 * The input panel of a child window (a field of MDIChildWnd, unused by the frameworks here).
 */
public class JBynInputPanel extends JPanel {
	private static final long serialVersionUID = 1L;
}
