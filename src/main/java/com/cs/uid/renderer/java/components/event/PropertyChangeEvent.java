package com.cs.uid.renderer.java.components.event;

import com.cs.uid.renderer.java.runtime.UIRunTimeEvent;

/**
* Indicates a property of a given object has changed.
* Note that the event name for <code>PropertyChangeEvent</code> is 'propertyChanged'
* instead of the standard one ( propertyChange ...)
* so in the <uidEvent> section this is mapped to onPropertyChanged
* 
*/
public class PropertyChangeEvent extends UIRunTimeEvent {
	/**
	 * Every instance carries this same event name, so handlers tell changes apart only by
	 * propertyName.
	 */
	public static final String PROPERTY_CHANGED = "propertyChanged";

	/**
	 * These fields are package-visible and not final, so code in this package can change them
	 * after construction.
	 */
	String propertyName;
	Object oldValue;
	Object newValue;
	
	/**
	 * Creates a UIRunTimeEvent using EventName and source.
	 * @param source
	 * @param propertyName
	 * @param oldValue
	 * @param newValue
	 */
	public PropertyChangeEvent(
			Object source,
			String propertyName,
			Object oldValue,
			Object newValue
		) {
		super(PROPERTY_CHANGED,source);
		this.propertyName=propertyName;
		this.oldValue=oldValue;
		this.newValue=newValue;
	}
	
	/**
	 * Overridden to include the event name, the property name and the source.
	 */
	public String toString() {
		// Old and new values are left out, e.g. "Event propertyChanged(width) from " followed by
		// the source.
		return "Event " + getName() + '(' +
				propertyName + ") from " + getSource();
	}

	/**
	 * @return property name of the changed property
	 */
	public String getPropertyName() {
		return propertyName;
	}
	
	/**
	 * @return old value of the property
	 */
	public Object getOldValue() {
		return oldValue;
	}
	
	/**
	 * @return new value of the property
	 */
	public Object getNewValue() {
		return newValue;
	}
}
