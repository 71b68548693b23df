package com.cs.uid.renderer.java.runtime;

import com.cs.uid.renderer.java.components.ComponentWrapper;

import org.mozilla.javascript.Context;
import org.mozilla.javascript.Scriptable;
import org.mozilla.javascript.ScriptableObject;

/**
 * The scope of one form. It holds the form's controls, functions and undeclared variables; a
 * name it lacks is looked up in the form's wrapper (so a script calls setModified(true) or reads
 * title), then in the global scope.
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
		ScriptRunTime.enter();
		try {
			Scriptable wrapper = Context.toObject(cw, ScriptRunTime.getGlobal());
			wrapper.setPrototype(ScriptRunTime.getGlobal());
			scope.setPrototype(wrapper);
		} finally {
			Context.exit();
		}
		scope.setParentScope(null);
		return scope;
	}
}
