/*
 * Sets up source and target folders, points FrmUpdate at them through two system properties, opens
 * its dialog and presses its load button. Files that are new or differ in content are expected
 * under an update folder inside the target, subfolders kept; identical files are skipped and the
 * target's own files stay as they were.
 */
package pkg.plugin.update;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;

import javax.swing.JDialog;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import testutil.Gui;

public class FrmUpdateTest {
	@Rule
	public TemporaryFolder dir = new TemporaryFolder();

	/**
	 * Creates missing parent folders, so nested paths can be written directly.
	 */
	File write(String path, String content) throws Exception {
		File f = new File(dir.getRoot(), path);
		f.getParentFile().mkdirs();
		FileOutputStream os = new FileOutputStream(f);
		os.write(content.getBytes("UTF-8"));
		os.close();
		return f;
	}

	String read(String path) throws Exception {
		return new String(Files.readAllBytes(new File(dir.getRoot(), path).toPath()), "UTF-8");
	}

	@Test
	public void newAndChangedFilesGoToTheUpdateFolder() throws Exception {
		write("from/a.txt", "a2");
		write("from/same.txt", "same");
		write("from/new.txt", "new");
		write("from/lib/c.txt", "c2");
		write("from/lib/x/d.txt", "d");
		write("from/fresh/e.txt", "e");
		write("to/a.txt", "a1");
		write("to/same.txt", "same");
		write("to/lib/c.txt", "c1");
		// to/lib/x exists but is empty, so d.txt is new inside an existing folder, unlike fresh.
		new File(dir.getRoot(), "to/lib/x").mkdirs();
		System.setProperty("pkg.plugin.update.from", new File(dir.getRoot(), "from").getPath());
		System.setProperty("pkg.plugin.update.to", new File(dir.getRoot(), "to").getPath());

		// main shows a dialog, so it runs through Gui.later while the test waits with
		// Gui.waitDialog.
		Gui.later(new Gui.Task() {
			public void run() {
				FrmUpdate.main(null);
			}
		});
		final JDialog dlg = Gui.waitDialog(FrmUpdate.class);
		Gui.edt(new Gui.Task() {
			public void run() {
				Gui.button(dlg, "Yüklə...").doClick();
			}
		});
		File last = new File(dir.getRoot(), "to/update/lib/x/d.txt");
		File fresh = new File(dir.getRoot(), "to/update/fresh/e.txt");
		// Polls up to 100 times 50 ms for the two files, then waits 200 ms for the rest.
		for (int i = 0; i < 100 && !(last.exists() && fresh.exists()); i++)
			Thread.sleep(50);
		Thread.sleep(200);
		assertEquals("a2", read("to/update/a.txt"));
		assertEquals("new", read("to/update/new.txt"));
		assertEquals("c2", read("to/update/lib/c.txt"));
		assertEquals("d", read("to/update/lib/x/d.txt"));
		// a folder the target lacks: all its files are new
		assertEquals("e", read("to/update/fresh/e.txt"));
		assertFalse(new File(dir.getRoot(), "to/update/same.txt").exists());
		assertEquals("a1", read("to/a.txt"));
		// Only update is added at the target's top level.
		assertArrayEquals(new String[] { "a.txt", "lib", "same.txt", "update" }, sorted(new File(dir.getRoot(), "to").list()));
		dlg.dispose();
	}

	static String[] sorted(String[] names) {
		java.util.Arrays.sort(names);
		return names;
	}
}
