/*
 * Writes a small bean form description to a temporary file, runs BeanGenerator2.main on it, then
 * loads the produced class from BeanGenerator2.TEMP_CLASSES_PATH through a new URLClassLoader and
 * inspects it by reflection. The checks cover the superclass, one public ComponentWrapper field
 * per non-root part id, the declared events in order, the script kept as the scriptCode constant
 * with its non-ASCII letters, and a static main whose bytecode refers to UIRunTime and
 * runAsStandAlone.
 */
package com.cs.uid.renderer.java.runtime;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Modifier;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.cs.uid.renderer.java.components.BeanWrapper;
import com.cs.uid.renderer.java.components.ComponentWrapper;

public class BeanGenerator2Test {
	@Rule
	public TemporaryFolder dir = new TemporaryFolder();

	@Test
	public void theWrittenClassLoadsWithItsFieldsEventsScriptAndMain() throws Exception {
		File folder = dir.newFolder("john.doe");
		File uid = new File(folder, "Calc.xml");
		FileOutputStream os = new FileOutputStream(uid);
		// The script ends in a comment with non-ASCII letters, written as UTF-8, so the later
		// equality shows the text passes unchanged into scriptCode.
		os.write(("<ui><interface><structure><part id=\"this\" class=\"Bean\"><part id=\"pnl\" class=\"Panel\">"
				+ "<part id=\"edt\" class=\"Edit\"/></part><part id=\"btn\" class=\"Button\"/></part></structure>"
				+ "<behavior><script><![CDATA[function sum(a, b) { return a + b; } // çörək]]></script></behavior></interface>"
				+ "<beanInfo><fires name=\"saved\"/><fires name=\"closed\"/></beanInfo></ui>").getBytes("UTF-8"));
		os.close();

		BeanGenerator2.main(new String[] { uid.getPath() });
		String name = "com.cs.ui.compiledBeans.Calc";
		// The parent is the test's own loader, so BeanWrapper seen by the loaded class is the same
		// Class the test casts to below.
		URLClassLoader loader = new URLClassLoader(new URL[] { new File(BeanGenerator2.TEMP_CLASSES_PATH).toURI().toURL() }, getClass().getClassLoader());
		Class c = loader.loadClass(name);
		assertEquals(BeanWrapper.class, c.getSuperclass());
		String[] ids = { "pnl", "edt", "btn" };
		for (int i = 0; i < ids.length; i++) {
			assertEquals(ComponentWrapper.class, c.getField(ids[i]).getType());
			assertTrue(Modifier.isPublic(c.getField(ids[i]).getModifiers()));
		}
		BeanWrapper bean = (BeanWrapper) c.getConstructor().newInstance();
		assertArrayEquals(new String[] { "saved", "closed" }, bean.getBeanEvents());
		assertEquals("function sum(a, b) { return a + b; } // çörək", c.getField("scriptCode").get(null));
		assertTrue(Modifier.isStatic(c.getMethod("main", String[].class).getModifiers()));
		// ISO-8859-1 maps each byte to one char, so names in the class file's constant pool can be
		// searched as plain substrings.
		String bytes = new String(Files.readAllBytes(new File(BeanGenerator2.TEMP_CLASSES_PATH, "com/cs/ui/compiledBeans/Calc.class").toPath()), "ISO-8859-1");
		assertTrue(bytes.contains("com/cs/uid/renderer/java/runtime/UIRunTime") && bytes.contains("runAsStandAlone"));
	}
}
