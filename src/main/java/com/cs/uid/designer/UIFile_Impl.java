/*
 * Presents a DesignerDoc as a UIFile: name, save and close go straight to the document, the model
 * is read from its field, and load does nothing.
 */
package com.cs.uid.designer;

import com.cs.uid.designer.interfaces.UIModel;

public class UIFile_Impl
	implements com.cs.uid.designer.interfaces.UIFile
{

	public UIFile_Impl(DesignerDoc doc)
	{
		this.doc = doc;
	}

	public UIModel getModel()
	{
		return doc.model;
	}

	public String getName()
	{
		return doc.getPath();
	}

	public void setName(String name)
	{
		doc.setPathName(name);
	}

	public void load()
	{
	}

	public void save()
	{
		doc.onFileSave();
	}

	public void close()
	{
		doc.onFileClose();
	}

	public DesignerDoc getDocument()
	{
		return doc;
	}

	DesignerDoc doc;
}
