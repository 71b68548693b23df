package com.cs.uid.designer.ide.palette;

import java.util.EventObject;

/**
 * The press of a palette item; the source is the item.
 */
public class ComponentPaletteItemListenerEvent extends EventObject {
	private static final long serialVersionUID = 1L;

	public ComponentPaletteItemListenerEvent(Object source) {
		super(source);
	}
}
