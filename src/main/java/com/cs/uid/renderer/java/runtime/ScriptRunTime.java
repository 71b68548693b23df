package com.cs.uid.renderer.java.runtime;

import java.awt.Component;
import java.util.Stack;

import javax.swing.JOptionPane;

import org.mozilla.javascript.Context;
import org.mozilla.javascript.Function;
import org.mozilla.javascript.Scriptable;
import org.mozilla.javascript.ScriptableObject;

/**
 * The Rhino host of the forms: the global scope, the stack of the forms whose script runs, and
 * the calls into the scripts. Errors of a script come back as exceptions with Rhino's message.
 */
public class ScriptRunTime {
	static ReadOnlyScope global = null;
	static Stack seStack = new Stack();
	static final JSErrorReporter errorReporter = new JSErrorReporter();

	static Context enter() {
		Context cx = Context.enter();
		cx.setErrorReporter(errorReporter);
		// interpreted: the scripts need no generated classes
		cx.setOptimizationLevel(-1);
		return cx;
	}

	/**
	 * The global scope: the standard objects and the java.lang and java.util classes.
	 */
	public static synchronized ReadOnlyScope getGlobal() {
		if (global == null) {
			enter();
			try {
				ReadOnlyScope scope = new ReadOnlyScope();
				Context.getCurrentContext().initStandardObjects(scope);
				// Rhino defines some standard names (RegExp, getClass...) lazily; they are resolved
				// now, while the scope may still store them.
				Object[] ids = scope.getAllIds();
				for (int i = 0; i < ids.length; i++)
					if (ids[i] instanceof String)
						ScriptableObject.getProperty(scope, (String) ids[i]);
				scope.initObjects();
				global = scope;
			} finally {
				Context.exit();
			}
		}
		return global;
	}

	/**
	 * The form whose script runs now, or that is being built; null when none.
	 */
	public static ScriptEnvironment getCurrentSE() {
		return seStack.isEmpty() ? null : (ScriptEnvironment) seStack.peek();
	}

	public static void pushSE(ScriptEnvironment se) {
		seStack.push(se);
	}

	public static void popSE() {
		if (!seStack.isEmpty())
			seStack.pop();
	}

	public static Object executeScriptFunction(ScriptEnvironment se, Scriptable scope, Scriptable thisObj,
			String functionName, Object[] args) throws Exception {
		Function function = findScriptFunction(scope, functionName);
		if (function == null)
			throw new Exception("Script function " + functionName + " not found!.");
		return executeScriptFunction(se, scope, thisObj, function, args);
	}

	public static Object executeScriptFunction(ScriptEnvironment se, Scriptable scope, Scriptable thisObj,
			Function function, Object[] args) throws Exception {
		Context cx = enter();
		pushSE(se);
		try {
			Object[] jsArgs = new Object[args == null ? 0 : args.length];
			for (int i = 0; i < jsArgs.length; i++)
				jsArgs[i] = toJS(args[i], scope);
			return function.call(cx, scope, thisObj, jsArgs);
		} finally {
			popSE();
			Context.exit();
		}
	}

	static Object toJS(Object value, Scriptable scope) {
		if (value == null || value instanceof Scriptable || value instanceof String
				|| value instanceof Number || value instanceof Boolean)
			return value;
		return Context.toObject(value, scope);
	}

	public static Object executeString(Scriptable scope, String code) throws Exception {
		Context cx = enter();
		try {
			return cx.evaluateString(scope, code, "script", 1, null);
		} finally {
			Context.exit();
		}
	}

	/**
	 * null when the scope has no function of that name.
	 */
	public static Function findScriptFunction(Scriptable scope, String functionName) throws Exception {
		enter();
		try {
			Object o = ScriptableObject.getProperty(scope, functionName);
			return o instanceof Function ? (Function) o : null;
		} finally {
			Context.exit();
		}
	}

	/**
	 * The script as the body of a Java string literal, for the generated bean source; null stays
	 * null.
	 */
	public static String encodeScript(String script) {
		if (script == null)
			return null;
		StringBuffer sb = new StringBuffer(script.length() + 16);
		for (int i = 0; i < script.length(); i++) {
			char c = script.charAt(i);
			switch (c) {
			case '\\':
				sb.append("\\\\");
				break;
			case '"':
				sb.append("\\\"");
				break;
			case '\n':
				sb.append("\\n");
				break;
			case '\r':
				sb.append("\\r");
				break;
			case '\t':
				sb.append("\\t");
				break;
			default:
				if (c < 32 || c > 126) {
					String hex = Integer.toHexString(c);
					sb.append("\\u").append("0000".substring(hex.length())).append(hex);
				} else
					sb.append(c);
			}
		}
		return sb.toString();
	}

	/**
	 * A message box over the window of the current form.
	 */
	public static void msgBox(String msg) {
		ScriptEnvironment se = getCurrentSE();
		Object parent = se instanceof com.cs.uid.renderer.java.components.ComponentWrapper
				? ((com.cs.uid.renderer.java.components.ComponentWrapper) se).getComponent() : null;
		JOptionPane.showMessageDialog(parent instanceof Component ? (Component) parent : null, msg);
	}
}
