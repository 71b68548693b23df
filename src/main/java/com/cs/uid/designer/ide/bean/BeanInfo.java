package com.cs.uid.designer.ide.bean;

import java.util.ArrayList;

/**
 * What the designed form offers as a bean, as the designer edits it: its properties, the events it
 * fires and the events it handles, each in order.
 */
public class BeanInfo {
	ArrayList properties = new ArrayList();
	ArrayList firedEvents = new ArrayList();
	ArrayList handledEvents = new ArrayList();

	public int getPropertyCount() {
		return properties.size();
	}

	public BeanProperty getPropertyAt(int i) {
		return (BeanProperty) properties.get(i);
	}

	public BeanProperty addNewProperty() {
		BeanProperty p = new BeanProperty();
		properties.add(p);
		return p;
	}

	public int getFiredEventCount() {
		return firedEvents.size();
	}

	public FiredBeanEvent getFiredEventAt(int i) {
		return (FiredBeanEvent) firedEvents.get(i);
	}

	public FiredBeanEvent addNewFiredEvent() {
		FiredBeanEvent e = new FiredBeanEvent();
		firedEvents.add(e);
		return e;
	}

	public int getHandledEventCount() {
		return handledEvents.size();
	}

	public HandledBeanEvent getHandledEventAt(int i) {
		return (HandledBeanEvent) handledEvents.get(i);
	}

	public HandledBeanEvent addNewHandledEvent() {
		HandledBeanEvent e = new HandledBeanEvent();
		handledEvents.add(e);
		return e;
	}
}
