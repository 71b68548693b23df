package com.cs.uid.renderer.java.components;

/**
 * A container told when a LinkComponent inside it is pressed.
 */
public interface LinkListener {
	void pressed(LinkComponent link);
}
