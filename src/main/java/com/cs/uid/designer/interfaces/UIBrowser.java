/*
 * Gives the active file and the designer's palette, status bar, inspector and factory.
 */
package com.cs.uid.designer.interfaces;

/**
 * The designer's main window.
 */
public interface UIBrowser {
	UIFile getActiveFile();

	UIComponentPalette getComponentPalette();

	UIStatusBar getStatusBar();

	UIInspector getInspector();

	UIFactory getFactory();
}
