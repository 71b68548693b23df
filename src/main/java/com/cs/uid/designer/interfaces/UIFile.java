package com.cs.uid.designer.interfaces;

/**
 * A designed UI as a file.
 */
public interface UIFile {
	UIModel getModel();

	String getName();

	void setName(String name);

	void load();

	void save();

	void close();
}
