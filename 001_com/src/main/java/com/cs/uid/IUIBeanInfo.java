package com.cs.uid;

/**
 * What a form offers when used as a bean: its properties, the events it fires and the events of
 * its own it handles.
 */
public interface IUIBeanInfo {
	void addProperty(IUIBeanProperty p);

	void removeProperty(IUIBeanProperty p);

	IUIBeanProperty newProperty(String name, String type, String mapsTo);

	int getPropertyCount();

	IUIBeanProperty getProperty(int index);

	IUIBeanProperty getProperty(String name);

	void addFiredEvent(IUIBeanFiredEvent e);

	void removeFiredEvent(IUIBeanFiredEvent e);

	IUIBeanFiredEvent newFiredEvent(String name);

	int getFiredEventCount();

	IUIBeanFiredEvent getFiredEvent(int index);

	IUIBeanFiredEvent getFiredEvent(String name);

	void addHandledEvent(IUIBeanHandledEvent e);

	void removeHandledEvent(IUIBeanHandledEvent e);

	IUIBeanHandledEvent newHandledEvent(String eventName, String handlerName);

	int getHandledEventCount();

	IUIBeanHandledEvent getHandledEvent(int index);

	IUIBeanHandledEvent getHandledEvent(String eventName);
}
