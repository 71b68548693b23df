package com.cs.uid.renderer.java.mdi;

import java.io.DataInputStream;
import java.io.InputStream;

/**
 * The stream a script's readDocument(is) reads the document from (readUTF, readInt...).
 */
public class MDIDocInputStream extends DataInputStream {

	public MDIDocInputStream(InputStream is) {
		super(is);
	}
}
