package com.cs.uid.designer;

import com.cs.uid.designer.interfaces.UIBrowser;

/**
 * Keeps the designer's main window, for the parts that need it.
 */
public class UIBrowserHelper {
	static UIBrowser browser = null;

	public static void registerBrowser(UIBrowser b) {
		browser = b;
	}

	public static UIBrowser getBrowser() {
		return browser;
	}
}
