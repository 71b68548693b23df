/*
 * Clipboard payload for copied model data, offering one custom DataFlavor built from this class.
 * getTransferData returns this object for any flavor asked, so readers take data and typeNames
 * from it directly.
 */
package com.cs.uid.designer;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.io.IOException;
import java.util.ArrayList;

class UIModelClipboardData
	implements Transferable
{

	UIModelClipboardData()
	{
		typeNames = new ArrayList();
	}

	public DataFlavor[] getTransferDataFlavors()
	{
		return flavors;
	}

	public boolean isDataFlavorSupported(DataFlavor flavor)
	{
		return uiModelDataFlavor.equals(flavor);
	}

	public Object getTransferData(DataFlavor flavor)
		throws UnsupportedFlavorException, IOException
	{
		return this;
	}

	public static final DataFlavor uiModelDataFlavor;
	public static final DataFlavor flavors[];
	Object data;
	ArrayList typeNames;

	static 
	{
		// The flavor is created before the flavors array, which holds it as its only entry.
		uiModelDataFlavor = new DataFlavor(UIModelClipboardData.class, "CS UI Model Data");
		flavors = (new DataFlavor[] {
			uiModelDataFlavor
		});
	}
}
