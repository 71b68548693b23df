package com.cs.uid.renderer.java.mdi;

import java.io.DataOutputStream;
import java.io.OutputStream;

/**
 * The stream a script's writeDocument(os) writes the document to (writeUTF, writeInt...).
 */
public class MDIDocOutputStream extends DataOutputStream {

	public MDIDocOutputStream(OutputStream os) {
		super(os);
	}
}
