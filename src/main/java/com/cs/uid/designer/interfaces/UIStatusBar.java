package com.cs.uid.designer.interfaces;

/**
 * The status line of the designer.
 */
public interface UIStatusBar {
	void setMessage(String msg);
}
