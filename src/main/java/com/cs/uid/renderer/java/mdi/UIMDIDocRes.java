package com.cs.uid.renderer.java.mdi;

import com.cs.ui.mdi.DocType;
import com.cs.ui.mdi.MDIResource;

/**
 * The resources of a script MDI document, from the main form's properties.
 */
public class UIMDIDocRes extends MDIResource {

	public UIMDIDocRes(String untitledName, String docTypeDescription, String extension, String filterDescription) {
		untitled = untitledName;
		dt = new DocType(docTypeDescription, extension, filterDescription);
	}
}
