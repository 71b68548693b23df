package com.cs.uid.renderer.java.runtime;

import com.cs.uid.renderer.java.components.WindowWrapper;

/**
 * The global "host" of the scripts: message boxes and the log, over the first window.
 */
public class ScriptHost {
	WindowWrapper window;

	public ScriptHost(WindowWrapper window) {
		this.window = window;
	}

	public void msgBox(String msg) {
		window.msgBox(msg);
	}

	public boolean confirm(String msg) {
		return window.confirm(msg);
	}

	public void information(String msg) {
		window.information(msg);
	}

	public void warning(String msg) {
		window.warning(msg);
	}

	public void log(String msg) {
		window.log(msg);
	}
}
