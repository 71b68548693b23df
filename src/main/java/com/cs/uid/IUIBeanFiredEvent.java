package com.cs.uid;

/**
 * An event a bean form fires.
 */
public interface IUIBeanFiredEvent {
	String getName();
}
