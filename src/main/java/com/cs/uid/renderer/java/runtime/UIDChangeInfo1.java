package com.cs.uid.renderer.java.runtime;

import com.cs.uid.IUIDefinition;

/**
 * A parsed UID, and whether it changed since it was loaded before.
 */
public class UIDChangeInfo1 {
	IUIDefinition uid;
	long lastModified;
	boolean changed;

	UIDChangeInfo1(IUIDefinition uid, long lastModified, boolean changed) {
		this.uid = uid;
		this.lastModified = lastModified;
		this.changed = changed;
	}
}
