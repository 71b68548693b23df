/*
 * Wraps a Swing container, held in the inherited field c, as a scriptable bean. init builds a
 * Rhino scope from this wrapper, and every script method runs against that single scope, so init
 * must come first or scope is still null. Only ControlWrapper children are accepted, and their
 * components are added straight into the container. An incoming runtime event is looked up by name
 * in handlesMap to get a script function name, which is run with the event as its only argument. A
 * user event fires only if its name is in getBeanEvents, and that array is empty here.
 */
package com.cs.uid.renderer.java.components;

import com.cs.uid.renderer.java.components.event.UserEvent;
import com.cs.uid.renderer.java.runtime.BeanScope;
import com.cs.uid.renderer.java.runtime.FocusControlPolicy;
import com.cs.uid.renderer.java.runtime.ScriptEnvironment;
import com.cs.uid.renderer.java.runtime.ScriptRunTime;
import com.cs.uid.renderer.java.runtime.UIRunTimeEvent;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Rectangle;
import java.net.URL;
import java.util.HashMap;

import javax.swing.JComponent;

import org.mozilla.javascript.Function;
import org.mozilla.javascript.Scriptable;

public class BeanWrapper extends PanelWrapper implements ScriptEnvironment {
	/**
	 * Shared empty result of getBeanEvents; with it canFireEvent returns false for every name.
	 */
	static String[] emptyEventsArray = new String[0];
	protected Scriptable scope = null;
	/**
	 * Only setInited sets this flag; init does not touch it.
	 */
	protected boolean bInited = false;
	protected URL url = null;
	protected FocusControlPolicy fcp;
	/**
	 * Event name to script function name, read by onEvent; nothing in this class puts entries into
	 * it.
	 */
	protected HashMap handlesMap = new HashMap();

	public BeanWrapper() {
		fcp = new FocusControlPolicy();
	}

	/**
	 * Exact, case-sensitive match: "boolean" and "int" come back unchanged, "string" becomes
	 * "String", and anything else, including "String", becomes "Object"; a null type throws
	 * NullPointerException.
	 */
	public static String mapPropertyType(String type) {
		if (type.equals("boolean")) {
			return type;
		}
		if (type.equals("int")) {
			return type;
		}
		if (type.equals("string")) {
			return "String";
		}
		return "Object";
	}

	public void init() throws Exception {
		super.init();
		// super.init runs first so the scope is built from an already initialised wrapper.
		scope = BeanScope.fromCW(this);
	}

	public void setBackground(Color color) {
		((JComponent) c).setBackground(color);
	}

	public Color getBackground() {
		return ((JComponent) c).getBackground();
	}

	public void addControl(ControlWrapper cw) {
		((JComponent) c).add((JComponent) cw.c);
	}

	/**
	 * Any child that is not a ControlWrapper is rejected with an exception rather than ignored.
	 */
	public void addChild(ComponentWrapper child) throws Exception {
		if (child instanceof ControlWrapper) {
			addControl((ControlWrapper) child);
		} else {
			throw new Exception("Only a 'Control' can be added to a 'Bean'");
		}
	}

	public org.mozilla.javascript.Scriptable getScope() {
		return scope;
	}

	public void bindNamedObject(String name, Object o) throws Exception {
		// Stores the object as a property of the scope itself, so scripts see it as a top-level
		// name.
		scope.put(name, scope, o);
	}

	public Object executeScriptFunction(String functionName, Object[] params) throws Exception {
		// The bean's scope is passed for both scope arguments; the Function overload below does
		// the same.
		return ScriptRunTime.executeScriptFunction(this, scope, scope, functionName, params);
	}

	public Object executeScriptFunction(org.mozilla.javascript.Function function, Object[] params) throws Exception {
		return ScriptRunTime.executeScriptFunction(this, scope, scope, function, params);
	}

	public Object executeScript(String code) throws Exception {
		return ScriptRunTime.executeString(scope, code);
	}

	public Object executeScript(String code, Object param) throws Exception {
		return ScriptRunTime.executeString(scope, code);
	}

	public Function findScriptFunction(String functionName) throws Exception {
		return ScriptRunTime.findScriptFunction(scope, functionName);
	}

	public boolean isInited() {
		return bInited;
	}

	public void setInited() {
		bInited = true;
	}

	public void setURL(URL url) {
		this.url = url;
	}

	public URL getURL() {
		return url;
	}

	public FocusControlPolicy getFocusControlPolicy() {
		return fcp;
	}

	/**
	 * The event goes in slot 0 of the inherited paramArray, which is reused on every call. Script
	 * exceptions are printed and swallowed, so a failing handler does not propagate out of event
	 * delivery.
	 */
	public void onEvent(UIRunTimeEvent e) {
		String functionName = findMethodFromHandlesMap(e.getName());
		paramArray[0] = e;
		try {
			executeScriptFunction(functionName, paramArray);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	String findMethodFromHandlesMap(String eventName) {
		return (String) handlesMap.get(eventName);
	}

	public void setSize(Dimension size) {
		((JComponent) c).setSize(size);
	}

	public Dimension getSize() {
		return ((JComponent) c).getSize();
	}

	@Override
	public void setBounds(Rectangle r) {
		// Also sets the preferred size, so a layout that reads preferred size keeps the given
		// width and height.
		super.setBounds(r);
		((JComponent) c).setPreferredSize(r.getSize());
	}

	public String[] getBeanEvents() {
		return emptyEventsArray;
	}

	public boolean canFireEvent(String name) {
		String[] events = getBeanEvents();
		for (int i = 0; i < events.length; i++) {
			if (events[i].equals(name)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * An unlisted name throws RuntimeException; otherwise a new UserEvent is created for each
	 * call.
	 */
	public void fireUserEvent(String eventName) {
		if (!canFireEvent(eventName)) {
			throw new RuntimeException("this user event (" + eventName + ") not defined in this beans's definition.");
		}
		fireUIEvent(eventName, new UserEvent(eventName, this));
	}
}
