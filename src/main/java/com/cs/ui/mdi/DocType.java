package com.cs.ui.mdi;

/**
 * The file type of a document: a description, its extension (without the dot) and the text of
 * its file chooser filter.
 */
public class DocType {
	String description;
	String extension;
	String filterDescription;

	public DocType(String description, String extension, String filterDescription) {
		this.description = description;
		this.extension = extension;
		this.filterDescription = filterDescription;
	}
}
