package com.cs.ui.lookup;

import java.util.EventObject;

/**
 * A pick in the lookup dialog; the source is the LookupEditPanel.
 */
public class LookupEvent extends EventObject {
	private static final long serialVersionUID = 1L;
	LookupData selected;

	public LookupEvent(LookupEditPanel source, LookupData selected) {
		super(source);
		this.selected = selected;
	}

	public LookupData getSelected() {
		return selected;
	}
}
