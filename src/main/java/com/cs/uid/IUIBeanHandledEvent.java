package com.cs.uid;

/**
 * An event of the bean form itself and the script function that handles it.
 */
public interface IUIBeanHandledEvent {
	String getEventName();

	String getHandlerName();
}
