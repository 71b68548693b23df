package com.cs.uid.renderer.java.runtime;

/**
 * Receives the UI events of a wrapper.
 */
public interface IUIEventListener {
	void onEvent(UIRunTimeEvent e);
}
