package com.cs.uid;

/**
 * What a form offers when used as a bean: its properties, the events it fires and the events of
 * its own it handles.
 */
public interface IUIBeanInfo {
	void addProperty(IUIBeanProperty p);

	IUIBeanProperty newProperty(String name, String type, String mapsTo);

	int getPropertyCount();

	IUIBeanProperty getProperty(int index);

	void addFiredEvent(IUIBeanFiredEvent e);

	IUIBeanFiredEvent newFiredEvent(String name);

	int getFiredEventCount();

	IUIBeanFiredEvent getFiredEvent(int index);

	void addHandledEvent(IUIBeanHandledEvent e);

	IUIBeanHandledEvent newHandledEvent(String eventName, String handlerName);

	int getHandledEventCount();

	IUIBeanHandledEvent getHandledEvent(int index);
}
