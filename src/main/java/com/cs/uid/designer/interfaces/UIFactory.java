package com.cs.uid.designer.interfaces;

/**
 * The factory of the designer's parts (no members yet).
 */
public interface UIFactory {
}
