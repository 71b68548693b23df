package com.cs.uid.designer;

/**
 * What MF.doPromptFileName asks for: an open or a save dialog, and the file name it gives.
 */
class FileNamePromptInfo {
	String name = "";
	boolean bOpen = true;
	boolean bSaveAs = false;
}
