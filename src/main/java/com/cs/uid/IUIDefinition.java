package com.cs.uid;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * A UI definition: the interface (component tree, script, imports) and the bean info.
 */
public interface IUIDefinition {
	IUIInterface getInterface();

	IUIBeanInfo getBeanInfo();

	void read(InputStream is) throws Exception;

	void write(OutputStream os) throws Exception;

	void readBinary(DataInputStream is) throws Exception;

	void writeBinary(DataOutputStream os) throws Exception;
}
