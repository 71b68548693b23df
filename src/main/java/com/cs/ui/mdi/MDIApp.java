package com.cs.ui.mdi;

import java.awt.Font;
import java.io.File;
import java.util.ArrayList;

import javax.swing.JFileChooser;
import javax.swing.JInternalFrame;
import javax.swing.JOptionPane;
import javax.swing.filechooser.FileNameExtensionFilter;

/**
 * The application object of an MDI program (one a program): its document templates, its main
 * window and the file commands. run() returns when the application exits.
 */
public class MDIApp extends MDIAppWindowWrapper {
	static MDIApp theApp = null;
	static File currentDir = new File(System.getProperty("user.dir"));
	protected MDIFrameWnd mainWnd = null;
	String appName;
	ArrayList templates = new ArrayList();

	public MDIApp(String appName) {
		this.appName = appName;
		theApp = this;
	}

	public static MDIApp getApp() {
		return theApp;
	}

	/**
	 * null when there is no application or it has no main window.
	 */
	public static MDIFrameWnd getMainWnd() {
		return theApp == null ? null : theApp.mainWnd;
	}

	/**
	 * The main window: dialogs shown over the application are owned by it.
	 */
	public Object getComponent() {
		return mainWnd;
	}

	/**
	 * Subclasses add their templates and make the main window here.
	 */
	protected boolean initInstance() {
		return true;
	}

	public void addDocTemplate(DocTemplate t) {
		templates.add(t);
	}

	/**
	 * Starts the application and waits until it exits; while it runs, the main window's menu
	 * state is refreshed when idle, every 300 ms.
	 */
	public void run() {
		if (!initInstance())
			return;
		synchronized (this) {
			while (mainWnd != null) {
				try {
					wait(300);
				} catch (InterruptedException ex) {
					return;
				}
				if (mainWnd != null)
					java.awt.Toolkit.getDefaultToolkit().getSystemEventQueue().postEvent(new UpdateUIEvent(mainWnd));
			}
		}
	}

	public static void setGlobalFont(Font font) {
		MDIFrameWnd.setGlobalFont(font);
	}

	public static File getCurrentDir() {
		return currentDir;
	}

	public static void setCurrentDir(File dir) {
		currentDir = dir;
	}

	public static int doMessageBox(String msg) {
		JOptionPane.showMessageDialog(getMainWnd(), msg, theApp == null ? "" : theApp.appName,
				JOptionPane.INFORMATION_MESSAGE);
		return JOptionPane.OK_OPTION;
	}

	/**
	 * @return the option chosen, e.g. JOptionPane.YES_OPTION (0)
	 */
	public static int doMessageBox(String msg, int messageType, int optionType) {
		return JOptionPane.showConfirmDialog(getMainWnd(), msg, theApp == null ? "" : theApp.appName, optionType,
				messageType);
	}

	public void showMessage(String msg) {
		doMessageBox(msg);
	}

	DocTemplate getDocTemplate() {
		return templates.isEmpty() ? null : (DocTemplate) templates.get(0);
	}

	public void onFileNew() {
		DocTemplate t = getDocTemplate();
		if (t == null)
			return;
		try {
			Document doc = t.createNewDocument();
			MDIChildWnd frame = t.createNewFrame(doc);
			if (frame == null || !doc.onNewDocument())
				return;
			frame.initialUpdate(doc);
		} catch (Exception ex) {
			ex.printStackTrace();
			doMessageBox("Can not create a document: " + ex);
		}
	}

	public void onFileOpen() {
		DocTemplate t = getDocTemplate();
		if (t == null)
			return;
		JFileChooser chooser = new JFileChooser(currentDir);
		if (t.res.dt != null)
			chooser.setFileFilter(new FileNameExtensionFilter(t.res.dt.filterDescription, t.res.dt.extension));
		if (chooser.showOpenDialog(mainWnd) != JFileChooser.APPROVE_OPTION)
			return;
		setCurrentDir(chooser.getCurrentDirectory());
		openDocumentFile(chooser.getSelectedFile().getPath());
	}

	/**
	 * The frame is made before the document is read, as reading may use it. A document that
	 * cannot be read is closed again, and the active one stays.
	 */
	public void openDocumentFile(String path) {
		DocTemplate t = getDocTemplate();
		if (t == null)
			return;
		try {
			Document doc = t.createNewDocument();
			MDIChildWnd frame = t.createNewFrame(doc);
			if (frame == null)
				return;
			if (!doc.onOpenDocument(path)) {
				frame.dispose();
				return;
			}
			frame.initialUpdate(doc);
		} catch (Exception ex) {
			ex.printStackTrace();
			doMessageBox("Can not open " + path + ": " + ex);
		}
	}

	/**
	 * Opens a file of the reopen list; one that cannot be opened leaves the list.
	 */
	public void onFileDirectOpen(String path) {
		Document before = mainWnd == null ? null : mainWnd.getActiveDocument();
		openDocumentFile(path);
		if (mainWnd != null && mainWnd.getActiveDocument() == before)
			removeFromMRUList(path);
	}

	public void onFileSave() {
		Document doc = mainWnd == null ? null : mainWnd.getActiveDocument();
		if (doc != null)
			doc.onFileSave();
	}

	public void onFileSaveAs() {
		Document doc = mainWnd == null ? null : mainWnd.getActiveDocument();
		if (doc != null)
			doc.onFileSaveAs();
	}

	public void onFileClose() {
		Document doc = mainWnd == null ? null : mainWnd.getActiveDocument();
		if (doc != null)
			doc.onFileClose();
	}

	ArrayList getDocuments() {
		ArrayList docs = new ArrayList();
		JInternalFrame[] frames = mainWnd == null ? new JInternalFrame[0] : mainWnd.desktop.getAllFrames();
		for (int i = 0; i < frames.length; i++)
			if (frames[i] instanceof MDIChildWnd && ((MDIChildWnd) frames[i]).doc != null)
				docs.add(((MDIChildWnd) frames[i]).doc);
		return docs;
	}

	/**
	 * Asks about each modified document; false when the user cancels.
	 */
	public boolean saveAllModified() {
		ArrayList docs = getDocuments();
		for (int i = 0; i < docs.size(); i++) {
			Document doc = (Document) docs.get(i);
			if (!doc.canCloseFrame(doc.frame))
				return false;
		}
		return true;
	}

	public void closeAllDocuments() {
		ArrayList docs = getDocuments();
		for (int i = 0; i < docs.size(); i++)
			((Document) docs.get(i)).onCloseDocument();
	}

	/**
	 * Closes the main window (it asks to save the modified documents) and ends run().
	 */
	public void onAppExit() {
		MDIFrameWnd w = mainWnd;
		if (w != null)
			w.onClosing();
		synchronized (this) {
			if (mainWnd == null)
				notifyAll();
		}
	}
}
