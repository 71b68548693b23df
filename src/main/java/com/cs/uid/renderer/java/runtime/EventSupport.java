package com.cs.uid.renderer.java.runtime;

import java.util.ArrayList;

/**
 * The listeners of one event of one wrapper, told in the order they were added.
 */
public class EventSupport {
	ArrayList listeners = new ArrayList();

	public synchronized void addUIEventListener(IUIEventListener l) {
		listeners.add(l);
	}

	public synchronized void removeUIEventListener(IUIEventListener l) {
		listeners.remove(l);
	}

	/**
	 * Listeners added or removed while the event is delivered take effect with the next one.
	 */
	public void fireUIEvent(UIRunTimeEvent e) {
		Object[] snapshot;
		synchronized (this) {
			snapshot = listeners.toArray();
		}
		for (int i = 0; i < snapshot.length; i++)
			((IUIEventListener) snapshot[i]).onEvent(e);
	}
}
