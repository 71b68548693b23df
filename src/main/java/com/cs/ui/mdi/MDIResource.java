package com.cs.ui.mdi;

import javax.swing.JMenuBar;

/**
 * The resources of a document template: its file type, the name of a new document and the menu
 * bar shown while one of its documents is active (none: the main window's own).
 */
public class MDIResource {
	public DocType dt;
	public String untitled = "Untitled";
	protected JMenuBar menuBar = null;

	public JMenuBar getMenuBar() {
		return menuBar;
	}
}
