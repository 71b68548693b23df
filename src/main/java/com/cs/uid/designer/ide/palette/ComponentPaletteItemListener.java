package com.cs.uid.designer.ide.palette;

import java.util.EventListener;

/**
 * Told when a palette item is pressed.
 */
public interface ComponentPaletteItemListener extends EventListener {
	void onSelected(ComponentPaletteItemListenerEvent e);
}
