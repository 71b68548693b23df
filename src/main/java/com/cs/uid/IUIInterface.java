package com.cs.uid;

import java.util.ArrayList;

/**
 * The interface part of a UI definition: the root component, the behaviour script and the script
 * files it imports.
 */
public interface IUIInterface {
	IUIComponent getRoot();

	void setRoot(IUIComponent root);

	IUIComponent newComponent();

	String getBehaviorScript();

	void setBehaviorScript(String script);

	/**
	 * The imported script file names (Strings), or null.
	 */
	ArrayList getImports();

	void setImports(ArrayList imports);
}
