/*
 * Growable DOM NodeList backed by an ArrayList; add appends nodes and item reads them back in
 * insertion order.
 */
package com.cs.util;

import java.util.ArrayList;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class NodeList_Impl implements NodeList {
	ArrayList nodes = new ArrayList();
	public void add(Node n) {
		nodes.add(n);
	}
	public Node item(int i) {
		return (Node)nodes.get(i);
	}
	public int getLength() {
		return nodes.size();
	}
}
