package com.cs.util;

/**
 * An int that can be changed in place, e.g. a counter kept as a Hashtable value.
 */
public class MutableInteger {
	private int value;

	public MutableInteger(int value) {
		this.value = value;
	}

	public int getValue() {
		return value;
	}

	public void setValue(int value) {
		this.value = value;
	}
}
