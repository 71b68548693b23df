/*
 * Runs the example MDI application of examples/mdi inside the test process. It drives the
 * application through new, edit, save, open and close of documents, its client area image and its
 * menu dialogs. start() builds the main frame from the example's definition, runs MDIApp's loop on
 * a thread of its own, and waits until the main window exists and that thread is in a timed wait.
 * exit() asks the application to quit and checks that the thread has ended and the main window is
 * gone. Each test calls start() and exit() in pairs, and the static runner thread links the two.
 */
package com.cs.uid.renderer.java.mdi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;

import javax.swing.JDialog;
import javax.swing.JMenuItem;
import javax.swing.JTextArea;

import javax.swing.JOptionPane;

import org.junit.BeforeClass;
import org.junit.Test;

import az.com.cybernet.avis.ebyn.bdp.BTPVersionChanges;

import com.cs.ui.mdi.MDIApp;
import com.cs.uid.renderer.java.components.ComponentWrapper;
import com.cs.uid.renderer.java.components.MDIChildFrameWrapper;
import com.cs.uid.renderer.java.components.MDIMainFrameWrapper;

import testutil.Gui;

/**
 * The example MDI application of examples/mdi: new, save, open and close of its documents.
 */
public class MDIRuntimeTest {
	static final File EXAMPLE = new File("../examples/mdi/notes.xml");

	MDIChildFrameWrapper active(MDIMainFrameWrapper mfw) {
		return mfw.getActiveFrame();
	}

	/**
	 * The wrapper's component is found by reflection, so id must name a public field of the
	 * wrapper's class; the text is set on the event thread.
	 */
	void text(final MDIChildFrameWrapper cfw, final String id, final String text) throws Exception {
		Gui.edt(new Gui.Task() {
			public void run() throws Exception {
				((ComponentWrapper) cfw.getClass().getField(id).get(cfw)).setPropertyAsText("text", text);
			}
		});
	}

	/**
	 * The same lookup as above, but the property is read on the calling thread.
	 */
	String text(MDIChildFrameWrapper cfw, String id) throws Exception {
		return ((ComponentWrapper) cfw.getClass().getField(id).get(cfw)).getPropertyAsText("text");
	}

	/** The working folder holds the files the frame's menus open, as in examples/mdi. */
	@BeforeClass
	public static void folder() throws Exception {
		// Copies every file beside notes.xml into the working folder, replacing earlier copies.
		File[] files = EXAMPLE.getParentFile().listFiles();
		for (int i = 0; i < files.length; i++)
			Files.copy(files[i].toPath(), new File(files[i].getName()).toPath(), StandardCopyOption.REPLACE_EXISTING);
	}

	/**
	 * start() replaces this thread and exit() joins it.
	 */
	static Thread runner;

	/** Starts the example's application as its generated class does. */
	static MDIMainFrameWrapper start() throws Exception {
		// Once the main frame is built from the definition, MDIApp.getApp() must return a
		// UIMDIApp.
		MDIMainFrameWrapper mfw = ComponentWrapper.newMDIMainFrame(EXAMPLE.getAbsolutePath());
		final MDIApp app = MDIApp.getApp();
		assertTrue(app instanceof UIMDIApp);
		runner = new Thread(new Runnable() {
			public void run() {
				app.run();
			}
		});
		runner.start();
		// the application is up once run() waits in its loop, after it has set up its reopen list
		for (int i = 0; i < 100 && (MDIApp.getMainWnd() == null || runner.getState() != Thread.State.TIMED_WAITING); i++)
			Thread.sleep(20);
		// The wait above gives up after about 100 x 20 ms = 2 s; this fails if no main window was
		// made by then.
		assertNotNull(MDIApp.getMainWnd());
		return mfw;
	}

	static void exit() throws Exception {
		Gui.edt(new Gui.Task() {
			public void run() {
				MDIApp.getApp().onAppExit();
			}
		});
		// Waits up to 5 seconds for the loop to end; a live thread or a leftover main window fails
		// the test.
		runner.join(5000);
		assertFalse(runner.isAlive());
		assertNull(MDIApp.getMainWnd());
	}

	@Test
	public void documentsAreWrittenAndReadByTheChildScript() throws Exception {
		final MDIMainFrameWrapper mfw = start();
		final MDIApp app = MDIApp.getApp();

		Gui.edt(new Gui.Task() {
			public void run() {
				app.onFileNew();
			}
		});
		final MDIChildFrameWrapper child = active(mfw);
		// A new document's child frame is titled "Qeyd"; once saved, it takes the file's name.
		assertEquals("Qeyd", child.getTitle());
		text(child, "edtTitle", "Alış");
		text(child, "edtText", "çörək");
		final CF frame = (CF) child.getComponent();
		assertTrue(frame.getDocument().isModified());
		final File saved = File.createTempFile("doc", ".note");
		Gui.edt(new Gui.Task() {
			public void run() {
				frame.getDocument().onSaveDocument(saved.getPath());
			}
		});
		assertFalse(frame.getDocument().isModified());
		assertEquals(saved.getName(), child.getTitle());
		// The saved file holds the title and then the text as two modified-UTF-8 strings, read
		// back here in that order.
		DataInputStream in = new DataInputStream(new FileInputStream(saved));
		assertEquals("Alış", in.readUTF());
		assertEquals("çörək", in.readUTF());
		in.close();

		Gui.edt(new Gui.Task() {
			public void run() {
				app.openDocumentFile(saved.getPath());
			}
		});
		MDIChildFrameWrapper opened = active(mfw);
		// Opening the saved file makes a second child frame rather than reusing the first, and it
		// starts unmodified; bdp_mru.ini in the working folder then names the file, read as
		// ISO-8859-1.
		assertTrue(opened != child);
		assertEquals("çörək", text(opened, "edtText"));
		assertFalse(((CF) opened.getComponent()).getDocument().isModified());
		assertTrue(new String(Files.readAllBytes(Paths.get("bdp_mru.ini")), "ISO-8859-1").contains(saved.getName()));

		// closing a modified document asks first; Cancel keeps it
		text(opened, "edtTitle", "changed");
		Gui.later(new Gui.Task() {
			public void run() {
				app.onFileClose();
			}
		});
		// Cancel answers the save question, and the empty event-thread task lets the close finish,
		// after which the document stays open and active.
		assertTrue(Gui.answer(Integer.valueOf(JOptionPane.CANCEL_OPTION)).startsWith("Save changes to"));
		Gui.edt(new Gui.Task() {
			public void run() {
			}
		});
		assertTrue(opened.getComponent() == mfw.getActiveFrame().getComponent());
		Gui.later(new Gui.Task() {
			public void run() {
				app.onFileClose();
			}
		});
		// No closes the document without saving it.
		Gui.answer(Integer.valueOf(JOptionPane.NO_OPTION));
		Gui.edt(new Gui.Task() {
			public void run() {
			}
		});
		assertTrue(((CF) opened.getComponent()).isClosed());
		// the other child is chosen again
		assertTrue(mfw.getActiveFrame() == child);

		exit();

		// started again, the reopen list holds the saved file
		start();
		// The first entry of miFaylTekrarAc carries the saved file's full path as its action
		// command.
		JMenuItem first = (JMenuItem) ((MF) MDIApp.getMainWnd()).miFaylTekrarAc.getMenuComponent(0);
		assertEquals(saved.getPath(), first.getActionCommand());
		exit();
	}

	/** An image a script sets is painted in the middle of the client area. */
	@Test
	public void theClientAreaShowsTheImageSet() throws Exception {
		final MDIMainFrameWrapper mfw = start();
		// A 40 x 40 red PNG is written to the working folder and set as the client image; centred
		// on a 200 x 200 desktop it covers 80 to 120 on each axis, so pixel 100,100 must be red.
		java.awt.image.BufferedImage red = new java.awt.image.BufferedImage(40, 40, java.awt.image.BufferedImage.TYPE_INT_RGB);
		java.awt.Graphics g = red.getGraphics();
		g.setColor(java.awt.Color.red);
		g.fillRect(0, 0, 40, 40);
		javax.imageio.ImageIO.write(red, "png", new File("client.png"));
		final javax.swing.JDesktopPane desktop = MDIApp.getMainWnd().desktop;
		final java.awt.image.BufferedImage shown = new java.awt.image.BufferedImage(200, 200, java.awt.image.BufferedImage.TYPE_INT_RGB);
		Gui.edt(new Gui.Task() {
			public void run() {
				mfw.setMDIClientImage("client.png");
				desktop.setSize(200, 200);
				// Painting into an offscreen image gives the pixels without relying on what the
				// screen shows.
				desktop.paint(shown.getGraphics());
			}
		});
		assertEquals(java.awt.Color.red.getRGB(), shown.getRGB(100, 100));
		exit();
	}

	/** The frame's menus: the taxpayer dialog, the version and the news. */
	@Test
	public void theMenusOpenTheirDialogs() throws Exception {
		start();
		final MF frame = (MF) MDIApp.getMainWnd();
		Gui.later(new Gui.Task() {
			public void run() {
				// The item is clicked through Gui.later so the test can then wait for the dialog
				// it opens.
				frame.miQeydlerOdeyici.doClick();
			}
		});
		final JDialog taxpayer = Gui.waitDialog(JDialog.class);
		assertEquals("Vergi ödəyicisi məlumatı", taxpayer.getTitle());
		Gui.edt(new Gui.Task() {
			public void run() {
				Gui.button(taxpayer, "Bağla").doClick();
			}
		});
		Gui.later(new Gui.Task() {
			public void run() {
				frame.miKomekVersiya.doClick();
			}
		});
		// The version item answers with a message, whose text Gui.answer returns.
		assertEquals("Proqramın versiyası: 1.0", Gui.answer());
		Gui.later(new Gui.Task() {
			public void run() {
				frame.miKomekYenilikler.doClick();
			}
		});
		final JDialog news = Gui.waitDialog(BTPVersionChanges.class);
		assertTrue(((JTextArea) Gui.find(news, JTextArea.class, null)).getText().startsWith("Yeniliklər"));
		Gui.edt(new Gui.Task() {
			public void run() {
				news.dispose();
			}
		});
		exit();
	}
}
