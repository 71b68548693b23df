/*
 * Keeps an ordered list of a component's handlers together with a map from event name to handler,
 * so each event can have only one handler. The list and map are created on the first add. New
 * handlers are created bound to the owning component but are not stored until added.
 */
package com.cs.uid;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * An UI definition handlers collection.
 */
public class UIHandlers implements IUIHandlers {

	ArrayList handlers;

	HashMap handlers_name_map;

	UIComponent component;

	public UIHandlers(UIComponent component) {
		this.component = component;
	}

	public IUIHandler getHandler(String name) {
		if (handlers_name_map == null)
			return null;
		return (IUIHandler) handlers_name_map.get(name);
	}

	public int getHandlerCount() {
		if (handlers != null) {
			return handlers.size();
		}
		return 0;
	}

	public IUIHandler getHandler(int index) {
		if (handlers == null) {
			return null;
		}
		return (IUIHandler) handlers.get(index);
	}

	public void add(IUIHandler h) {
		String name = h.getEventName();
		if (handlers == null) {
			handlers = new ArrayList();
		}
		// The name check runs before the handler is stored, so a duplicate event name throws
		// IllegalArgumentException and leaves the collection unchanged.
		if (handlers_name_map == null || handlers_name_map.get(name) == null) {
			handlers.add(h);
			if (handlers_name_map == null)
				handlers_name_map = new HashMap();
			handlers_name_map.put(name, h);
		} else {
			throw new IllegalArgumentException("Handler '" + name
					+ "' already exist!.");
		}
	}

	/**
	 * Handlers not in the list are ignored; otherwise the map entry for the handler's event name
	 * is removed as well.
	 */
	public void remove(IUIHandler h) {
		if (handlers == null)
			return;
		if (!handlers.contains(h))
			return;
		handlers.remove(h);
		handlers_name_map.remove(h.getEventName());
	}

	/**
	 * Creates the handler only; pass it to add to store it.
	 */
	public IUIHandler newHandler() {
		return new UIHandler(component);
	}

	public IUIComponent getComponent() {
		return component;
	}
}
