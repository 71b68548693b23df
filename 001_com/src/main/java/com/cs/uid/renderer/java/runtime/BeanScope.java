package com.cs.uid.renderer.java.runtime;

import com.cs.uid.renderer.java.components.ComponentWrapper;

import org.mozilla.javascript.Scriptable;
import org.mozilla.javascript.ScriptableObject;

/**
 * The scope of one form. Its prototype is the global scope, so the global names are seen, while
 * the form's functions, controls and undeclared variables stay in the form's own scope.
 */
public class BeanScope extends ScriptableObject {
	private static final long serialVersionUID = 1L;
	ComponentWrapper cw;

	public String getClassName() {
		return "BeanScope";
	}

	public static Scriptable fromCW(ComponentWrapper cw) {
		BeanScope scope = new BeanScope();
		scope.cw = cw;
		scope.setPrototype(ScriptRunTime.getGlobal());
		scope.setParentScope(null);
		return scope;
	}
}
