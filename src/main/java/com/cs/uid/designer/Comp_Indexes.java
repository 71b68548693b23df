/*
 * Hands out numbered names per component type from a table of counters.
 */
package com.cs.uid.designer;

import com.cs.util.MutableInteger;

import java.util.Hashtable;

//counter of components with the same type:
class Comp_Indexes{
    Hashtable compIndexes = new Hashtable();
    /**
     * Creates a zero counter for an unseen type and increments before use, so "Bean" yields
     * "Bean1", then "Bean2".
     */
    String generateCompName(String comp_type) {
	MutableInteger i = (MutableInteger)compIndexes.get(comp_type);
	if (i == null) {
	    i = new MutableInteger(0);
	    compIndexes.put(comp_type, i);
	}
	i.setValue(i.getValue()+1);
	return comp_type+i.getValue();
    }
    /**
     * Advances only a type already counted; unknown types are ignored.
     */
    void increment(String comp_type) {
	MutableInteger i = (MutableInteger)compIndexes.get(comp_type);
	if (i == null)
	    return;
	i.setValue(i.getValue()+1);
    }
}
