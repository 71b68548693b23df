package com.cs.uid.designer.interfaces.event;

import java.util.EventListener;

/**
 * Told when the selection of a model changes.
 */
public interface UIModelSelectionListener extends EventListener {
	void changed();
}
