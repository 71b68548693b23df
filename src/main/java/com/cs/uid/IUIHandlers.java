package com.cs.uid;

/**
 * The event handlers of a component, one per event.
 */
public interface IUIHandlers {
	IUIHandler getHandler(String eventName);

	int getHandlerCount();

	IUIHandler getHandler(int index);

	void add(IUIHandler h);

	void remove(IUIHandler h);

	IUIHandler newHandler();

	IUIComponent getComponent();
}
