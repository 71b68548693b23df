package com.cs.uid.renderer.java.mdi;

import com.cs.ui.mdi.Document;
import com.cs.ui.mdi.MDIChildWnd;
import com.cs.uid.renderer.java.components.MDIChildFrameWrapper;
import com.cs.uid.renderer.java.components.PanelWrapper;
import com.cs.uid.renderer.java.runtime.ScriptRunTime;
import com.cs.util.Utils;

import java.awt.Container;
import java.io.InputStream;
import java.io.OutputStream;

import org.mozilla.javascript.Context;
import org.mozilla.javascript.Function;

/**
 * This is the MDI Child Frame Class.
 *
 */
public class CF extends MDIChildWnd {
	// shared parameter array for the read / write script functions
	static final Object [] paramArray = new Object[1];
	
	// names of the functions in the script file
	static final String INITIAL_UPDATE_FUNCTION = "initialUpdate";
	static final String UPDATE_DATA_FUNCTION = "updateData";
	static final String READ_DOCUMENT_FUNCTION = "readDocument";
	static final String WRITE_DOCUMENT_FUNCTION = "writeDocument";

	MDIChildFrameWrapper cfw=null;
	/**
	 * Script functions are looked up on first use and cached. A function the script lacks stays
	 * null, so it is looked up again on every call.
	 */
	Function writeDocument=null;
	Function readDocument=null;
	Function updateData=null;
	Function initialUpdate=null;

	/**
	 * Constructor
	 */
	public CF(MDIChildFrameWrapper cfw) {
		super("untitled",true,true,true,true);
		this.cfw=cfw;
		// Initial position 10,10 with a size of 500 by 500.
		this.setBounds(10,10,500,500);
		// The content pane is the component of a new PanelWrapper.
		this.setContentPane((Container)new PanelWrapper().getComponent());
	}

	// returns the MDIChildFrameWrapper associated with this object
	public MDIChildFrameWrapper getMDIChildFrameWrapper() {
		return cfw;
	}

	/**
	 * Sets the current document and associates the frame to it.
	 * @param doc
	 */
	public void setDocument(Document doc) {
		super.setDocument(doc);
	}

	/**
	 * @return current Document.
	 */
	public MDIDocument getDocument() {
		// The document set on this frame must be an MDIDocument, or this cast throws
		// ClassCastException.
		return (MDIDocument)doc;
	}

	/**
	 * Calls the InitialUpdate Function in the script.
	 */
	public void initialUpdate(Document doc) {
		super.initialUpdate(doc);
	// execute initialupdate 
		executeInitialUpdateFunction();
	}

	/**
	 * Calls the UpdateData Function in the script when updating from screen.
	 * @param bFromScreen whether updating from screen or to screen
	 * @return	whether the update was successful.
	 */
	public boolean updateData(boolean bFromScreen) {
		// Updates to the screen are not passed to the script and always report success.
		if (bFromScreen==false) return true;
		return executeUpdateDataFunction();
	}

	/**
	 * Calls the UpdateData Function in the script
	 */
	boolean executeUpdateDataFunction() {
		try {
			if (updateData==null) {
				updateData=cfw.findScriptFunction(UPDATE_DATA_FUNCTION);
				// A script without updateData counts as a successful update.
				if (updateData==null) return true;
			}
			Object o = cfw.executeScriptFunction(updateData,Utils.EMPTY_OBJECT_ARRAY);
			// The result uses JavaScript truthiness, so undefined, null, 0 or false from the
			// script mean failure.
			return Context.toBoolean(o);
		}
		catch (Exception ex) {
			// Any error is printed and reported as a failed update.
			ex.printStackTrace();
		}
		return false;
	}

	/**
	 * Calls the InitialUpdate Function in script
	 */
	void executeInitialUpdateFunction() {
		try {	
			if (initialUpdate==null) {
				initialUpdate=cfw.findScriptFunction(INITIAL_UPDATE_FUNCTION);
				if (initialUpdate==null) return;
			}
			cfw.executeScriptFunction(initialUpdate,Utils.EMPTY_OBJECT_ARRAY);
		}
		catch (Exception ex) {
			ex.printStackTrace();
			// The error is shown to the user and not rethrown, so frame setup carries on.
			ScriptRunTime.msgBox(ex.toString());
		}
	}
	
	/**
	 * Called by MDIDocument.read.
	 * Calls the ReadDocument function which is a delegate
	 * for the script author to read the stream.
	 * @param is Input Stream for reading the opened file
	 */
	void executeReadFunction(InputStream is) throws Exception {
		if (readDocument==null) {
			readDocument=cfw.findScriptFunction(READ_DOCUMENT_FUNCTION);
			// Without readDocument nothing is read from the stream and no error is raised.
			if (readDocument==null) return;
		}
		MDIDocInputStream dis=new MDIDocInputStream(is);
		// paramArray is static and shared by all frames. It keeps referring to this stream until
		// the next read or write replaces it.
		paramArray[0]=dis;
		cfw.executeScriptFunction(readDocument,paramArray);
	}
	
	/**
	 * Called by MDIDocument.write.
	 * Calls the WriteDocument function which is a delegate
	 * for the script author to write to the stream.
	 * @param os Output Stream for writing to the file
	 */
	void executeWriteFunction(OutputStream os) throws Exception {
		MDIDocOutputStream dos=null;
		try {
			if (writeDocument==null) {
				writeDocument=cfw.findScriptFunction(WRITE_DOCUMENT_FUNCTION);
				if (writeDocument==null) return;
			}
			dos=new MDIDocOutputStream(os);			
			paramArray[0]=dos;
			cfw.executeScriptFunction(writeDocument,paramArray);
			// Flushes the wrapper so the script's output reaches os before returning. Clearing dos
			// stops the catch block from flushing a second time.
			dos.flush();
			dos=null;
		} catch (Exception ex) {
			// On failure, what the script already wrote is flushed before the original exception
			// is rethrown.
			if (dos!=null) dos.flush();
			throw ex;
		}
	}
	
	/**
	 * Marks the document as modified, unless the frame is closed.
	 */
	public void setModified(boolean b) {
		// A closed frame leaves the document's modified flag untouched.
		if (isClosed())
			return;
		else
			doc.setModified(b);
	}	
	
}
