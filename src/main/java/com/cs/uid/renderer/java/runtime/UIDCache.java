package com.cs.uid.renderer.java.runtime;

import com.cs.uid.UIDefinition;

import java.io.File;
import java.net.URL;
import java.util.HashMap;

/**
 * The parsed UIDs by URL. A file is parsed again when its modification time changed; other URLs
 * are parsed once.
 */
public class UIDCache {
	static HashMap cache = new HashMap();

	public static synchronized UIDChangeInfo1 load(String ui_url) throws Exception {
		URL url = new URL(ui_url);
		long lastModified = url.getProtocol().equals("file") ? new File(url.toURI()).lastModified() : 0;
		UIDChangeInfo1 ci = (UIDChangeInfo1) cache.get(ui_url);
		if (ci != null && ci.lastModified == lastModified) {
			ci.changed = false;
			return ci;
		}
		ci = new UIDChangeInfo1(UIDefinition.fromURL(ui_url), lastModified, true);
		cache.put(ui_url, ci);
		return ci;
	}
}
