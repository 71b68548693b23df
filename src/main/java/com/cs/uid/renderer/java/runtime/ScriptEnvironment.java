package com.cs.uid.renderer.java.runtime;

import java.net.URL;

import org.mozilla.javascript.Function;
import org.mozilla.javascript.Scriptable;

/**
 * The script context of one form: its scope, its functions and the URL it was loaded from.
 */
public interface ScriptEnvironment {
	Scriptable getScope();

	void bindNamedObject(String name, Object o) throws Exception;

	Object executeScriptFunction(String functionName, Object[] params) throws Exception;

	Object executeScriptFunction(Function function, Object[] params) throws Exception;

	Object executeScript(String script) throws Exception;

	Object executeScript(String code, Object param) throws Exception;

	/**
	 * null when the script has no such function.
	 */
	Function findScriptFunction(String functionName) throws Exception;

	boolean isInited();

	void setInited();

	void setURL(URL url);

	URL getURL();

	FocusControlPolicy getFocusControlPolicy();
}
