package com.cs.ui.mdi;

import java.awt.Toolkit;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.filechooser.FileNameExtensionFilter;

/**
 * A document of an MDI application, shown in one child window. Subclasses read and write its
 * content; this class keeps its file, title and modified state and runs the file commands.
 */
public class Document {
	protected MDIChildWnd frame;
	protected DocTemplate template;
	protected String title;
	String pathName = null;
	boolean bModified = false;

	public String getTitle() {
		return title;
	}

	/**
	 * null until the document is saved or opened.
	 */
	public String getPath() {
		return pathName;
	}

	/**
	 * The file of the document; its name becomes the title, and the file goes to the top of the
	 * application's reopen list.
	 */
	public void setPathName(String pathName) {
		this.pathName = pathName;
		title = new File(pathName).getName();
		if (frame != null)
			frame.setTitle(title);
		if (MDIApp.getApp() != null)
			MDIApp.getApp().addToMRUList(pathName);
	}

	public boolean isModified() {
		return bModified;
	}

	/**
	 * Also asks the main window to refresh its menu items.
	 */
	public void setModified(boolean b) {
		bModified = b;
		MDIFrameWnd mainWnd = MDIApp.getMainWnd();
		if (mainWnd != null)
			Toolkit.getDefaultToolkit().getSystemEventQueue().postEvent(new UpdateUIEvent(mainWnd));
	}

	/**
	 * A modified document asks whether to save it first: Yes saves (and stays open when the save
	 * fails), No drops the changes, Cancel keeps the frame.
	 */
	public boolean canCloseFrame(MDIChildWnd frame) {
		if (!isModified())
			return true;
		int answer = JOptionPane.showConfirmDialog(MDIApp.getMainWnd(), "Save changes to " + title + "?",
				MDIApp.getApp() == null ? "" : MDIApp.getApp().appName, JOptionPane.YES_NO_CANCEL_OPTION);
		if (answer == JOptionPane.YES_OPTION) {
			onFileSave();
			return !isModified();
		}
		return answer == JOptionPane.NO_OPTION;
	}

	public void onFileClose() {
		if (!canCloseFrame(frame))
			return;
		onCloseDocument();
	}

	/**
	 * A document without a file is saved as.
	 */
	public void onFileSave() {
		if (pathName == null) {
			onFileSaveAs();
			return;
		}
		if (frame == null || frame.updateData(true))
			onSaveDocument(pathName);
	}

	public void onFileSaveAs() {
		DocType dt = template == null ? null : template.res.dt;
		JFileChooser chooser = new JFileChooser(MDIApp.getCurrentDir());
		if (dt != null)
			chooser.setFileFilter(new FileNameExtensionFilter(dt.filterDescription, dt.extension));
		chooser.setSelectedFile(new File(pathName != null ? pathName : title));
		if (chooser.showSaveDialog(MDIApp.getMainWnd()) != JFileChooser.APPROVE_OPTION)
			return;
		String path = chooser.getSelectedFile().getPath();
		if (dt != null && new File(path).getName().indexOf('.') == -1)
			path += "." + dt.extension;
		MDIApp.setCurrentDir(chooser.getCurrentDirectory());
		if (frame == null || frame.updateData(true))
			onSaveDocument(path);
	}

	/**
	 * The title of a new document is its template's name for untitled documents.
	 */
	protected boolean onNewDocument() {
		if (title == null && template != null)
			title = template.res.untitled;
		bModified = false;
		return true;
	}

	protected boolean onOpenDocument(String pathName) {
		InputStream is = null;
		try {
			is = new FileInputStream(pathName);
			read(is);
			setPathName(pathName);
			setModified(false);
			return true;
		} catch (Exception ex) {
			ex.printStackTrace();
			MDIApp.doMessageBox("Can not open " + pathName + ": " + ex);
			return false;
		} finally {
			close(is);
		}
	}

	protected boolean onSaveDocument(String pathName) {
		OutputStream os = null;
		try {
			os = new FileOutputStream(pathName);
			write(os);
			os.close();
			os = null;
			setPathName(pathName);
			setModified(false);
			return true;
		} catch (Exception ex) {
			ex.printStackTrace();
			MDIApp.doMessageBox("Can not save " + pathName + ": " + ex);
			return false;
		} finally {
			close(os);
		}
	}

	static void close(Object stream) {
		try {
			if (stream instanceof InputStream)
				((InputStream) stream).close();
			else if (stream instanceof OutputStream)
				((OutputStream) stream).close();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Closes the frame of the document.
	 */
	protected void onCloseDocument() {
		if (frame != null)
			frame.dispose();
	}

	public void read(InputStream is) throws Exception {
	}

	public void write(OutputStream os) throws Exception {
	}
}
