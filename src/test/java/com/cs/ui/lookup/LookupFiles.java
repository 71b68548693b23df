/*
 * Creates cities.txt in the given folder as UTF-8, with a header line "code;name;region" and three
 * semicolon-separated rows, replacing any earlier file of that name.
 */
package com.cs.ui.lookup;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Writes the sample lookup file of the tests.
 */
public class LookupFiles {
	public static File cities(File dir) throws Exception {
		File f = new File(dir, "cities.txt");
		FileOutputStream os = new FileOutputStream(f);
		os.write("code;name;region\n10;Bakı;Abşeron\n20;Gəncə;Gəncə-Qazax\n30;Şəki;Şəki-Zaqatala\n".getBytes("UTF-8"));
		os.close();
		return f;
	}
}
