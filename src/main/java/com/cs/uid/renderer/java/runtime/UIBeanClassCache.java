package com.cs.uid.renderer.java.runtime;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.HashMap;

/**
 * The generated class of a UID: made by BeanGenerator on first use, and again when the UID file
 * changed. Each generation is loaded by a class loader of its own, so the new class replaces the
 * old one.
 */
public class UIBeanClassCache {
	public static String beanPackage = "uidbeans";
	static HashMap classes = new HashMap();

	/**
	 * @param uri a URL, or a file path; a relative path is read beside the current form
	 */
	public static synchronized Class getClass(String uri) throws Exception {
		String url = toURL(uri);
		UIDChangeInfo1 ci = UIDCache.load(url);
		Class c = (Class) classes.get(url);
		if (c != null && !ci.changed)
			return c;
		String className = BeanGenerator.generateClass(beanPackage, url, ci);
		URL classes_url = new File(BeanGenerator.TEMP_CLASSES_PATH).toURI().toURL();
		c = new URLClassLoader(new URL[] { classes_url }, UIBeanClassCache.class.getClassLoader()).loadClass(className);
		classes.put(url, c);
		return c;
	}

	static String toURL(String uri) throws Exception {
		// a scheme has more than one letter: "c:" is a drive
		if (uri.indexOf(':') > 1) {
			try {
				return new URL(uri).toString();
			} catch (MalformedURLException ex) {
			}
		}
		File f = new File(uri);
		ScriptEnvironment se = ScriptRunTime.getCurrentSE();
		if (!f.isAbsolute() && se != null && se.getURL() != null)
			return new URL(se.getURL(), uri.replace('\\', '/')).toString();
		return f.getAbsoluteFile().toURI().toURL().toString();
	}
}
