package com.cs.ui.lookup;

import java.util.EventListener;

/**
 * Told when the user picks a row in the lookup dialog.
 */
public interface LookupListener extends EventListener {
	void valueSelectedFromLookup(LookupEvent e);
}
