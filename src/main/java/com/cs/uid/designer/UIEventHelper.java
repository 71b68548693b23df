package com.cs.uid.designer;

import com.cs.uid.designer.interfaces.UIComponent;
import com.cs.uid.designer.interfaces.UIEvent;
import com.cs.util.BeanInfoFactory;

/**
 * The events of a component, as its wrapper's bean info lists them ("events").
 */
class UIEventHelper {

	/**
	 * Never null: a component without events has an empty array.
	 */
	static UIEvent[] getEventsFromComponent(UIComponent c) {
		Object[] names = (Object[]) BeanInfoFactory.getBeanInfo(c.getWrapper().getClass()).getBeanDescriptor().getValue("events");
		if (names == null)
			names = new Object[0];
		UIEvent[] events = new UIEvent[names.length];
		for (int i = 0; i < names.length; i++) {
			events[i] = new UIEvent_impl(c);
			events[i].setName((String) names[i]);
		}
		return events;
	}
}
