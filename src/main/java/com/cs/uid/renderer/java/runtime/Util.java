package com.cs.uid.renderer.java.runtime;

import com.cs.ui.lookup.LookupDataSource;
import com.cs.util.Utils;

import java.awt.Image;
import java.awt.Toolkit;
import java.net.URL;

import javax.swing.Icon;
import javax.swing.ImageIcon;

/**
 * Resolves the files a form names (images, lookup files) relative to the form's URL; with no
 * current form, relative to the working folder.
 */
public class Util {

	static URL resolve(String name) throws Exception {
		ScriptEnvironment se = ScriptRunTime.getCurrentSE();
		URL base = se == null ? null : se.getURL();
		if (base == null)
			base = new java.io.File("").getAbsoluteFile().toURI().toURL();
		URL url = Utils.resolveRelativeURL(base, name);
		if (url == null)
			throw new Exception("cannot resolve " + name);
		return url;
	}

	/**
	 * Resolves the source's file name in place and gives the same source back.
	 */
	public static LookupDataSource adjustLookupDataSource(LookupDataSource lds) {
		if (lds == null || lds.isEmpty())
			return lds;
		try {
			lds.setFileName(resolve(lds.getFileName()).toString());
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return lds;
	}

	/**
	 * Never null: a file that cannot be read gives an image of no size.
	 */
	public static Image adjustImage(String file) {
		try {
			return Toolkit.getDefaultToolkit().getImage(resolve(file));
		} catch (Exception ex) {
			ex.printStackTrace();
			return Toolkit.getDefaultToolkit().createImage(new byte[0]);
		}
	}

	public static Icon adjustIcon(String file) {
		try {
			return new ImageIcon(resolve(file));
		} catch (Exception ex) {
			ex.printStackTrace();
			return new ImageIcon();
		}
	}
}
