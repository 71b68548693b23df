package com.cs.uid.renderer.java.mdi;

import com.cs.ui.mdi.Document;
import com.cs.uid.renderer.java.components.MDIMainFrameWrapper;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * This is the document type class for script based MDI applications.
 * Reading and writing is delegated to the script functions of its CF frame.
 *
 */
public class MDIDocument extends Document  {
	/**
	 * 0x4000 gives 16384-byte buffers for both reading and writing.
	 */
	public static final int BUFFER_SIZE = 0x4000;

  public boolean onNewDocument() {
    return super.onNewDocument();  
  } 
  
  protected boolean onSaveDocument(String pathname) {
    // Only a saved path is added to the MRU list.
    boolean bRet = super.onSaveDocument(pathname);
    MDIMainFrameWrapper mfw = MDIMainFrameWrapper.getInstance();
    if (bRet)
      mfw.addToMRUList(pathname);
    return bRet;
  }
  
  
	protected boolean onOpenDocument(String pathname) {
		  boolean b = super.onOpenDocument(pathname);
		  MDIMainFrameWrapper mfw = MDIMainFrameWrapper.getInstance();
		  // A failed open removes the path from the MRU list, and a successful one adds it.
		  if (b==true) 
			mfw.addToMRUList(pathname);
		  else
			  mfw.removeFromMRUList(pathname);
		  
		  return b;
	}
	
	/**
	 * Overriden to call the CF.executeWriteFunction which is
	 * a delegate for the script author.
	 */
	public void write(OutputStream os) throws Exception {
		// The base write runs first, then the script writes through a buffer.
		super.write(os);
		BufferedOutputStream bos=null;
		try {
			((CF)frame).executeWriteFunction(bos=new BufferedOutputStream(os,BUFFER_SIZE));			
		} finally {
			// Flushing in finally pushes buffered bytes to os even when the script fails. os
			// itself is not closed here.
			if (bos!=null) bos.flush();
		}
	}
	
	/**
	 * Overriden to call the CF.executeReadFunction which is
	 * a delegate for the script author.
	 */
	public void read(InputStream is) throws Exception {
	  // The frame must be a CF; the script reads through a 16384-byte buffer after the base read.
	  super.read(is);	
		((CF)this.frame).executeReadFunction(new BufferedInputStream(is,BUFFER_SIZE));
	}


}
