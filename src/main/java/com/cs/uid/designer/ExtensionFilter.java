/*
 * Accepts folders, so the chooser can browse, and files whose name ends in a dot and ext. Only the
 * file name is lowercased, so only a lowercase ext can match.
 */
package com.cs.uid.designer;

import java.io.File;

import javax.swing.filechooser.FileFilter;

/**
 * Shows the folders and the files of one extension.
 */
class ExtensionFilter extends FileFilter {
	String ext;
	String description;

	ExtensionFilter(String ext, String description) {
		this.ext = ext;
		this.description = description;
	}

	public boolean accept(File f) {
		return f.isDirectory() || f.getName().toLowerCase().endsWith("." + ext);
	}

	public String getDescription() {
		return description;
	}
}
