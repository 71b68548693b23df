package com.cs.ui.vhf;

import az.com.cybernet.avis.ebyn.bdp.Util;

import com.cs.uid.renderer.java.components.WindowWrapper;

import java.io.File;
import java.nio.file.Files;
import java.util.Properties;

import javax.swing.JFileChooser;
import javax.swing.JInternalFrame;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import javax.swing.filechooser.FileNameExtensionFilter;

/**
 * The e-invoice program (VHF): its application object and its start. Invoices are kept in the
 * folders that vhf.properties names, made at start with their "paketler" subfolders; the forms,
 * the taxpayer dialog and the news text are read from the working folder. Dialogs shown over the
 * program are owned by its main window.
 */
public class MDIVHF extends WindowWrapper {
	public static final String FAKTURA = "VHF_1";
	public static final String EVEZLESHDIRME = "VHF_EVEZ_1";
	public static String fakturalarDir;
	public static String evezleshdirmelerDir;
	static MDIVHF app = null;
	static MainFrame mainWnd = null;
	int untitledCount = 0;

	public static MDIVHF getApp() {
		return app;
	}

	public static MainFrame getMainWnd() {
		return mainWnd;
	}

	/**
	 * The folders of vhf.properties, relative ones in the working folder.
	 */
	static void makeFolders() {
		Properties props = Util.getProperties(MDIVHF.class, "vhf.properties");
		fakturalarDir = new File(props.getProperty("fakturalarDir", "fakturalar")).getAbsolutePath();
		evezleshdirmelerDir = new File(props.getProperty("evezleshdirmelerDir", "evezleshdirmeler")).getAbsolutePath();
		new File(fakturalarDir, "paketler").mkdirs();
		new File(evezleshdirmelerDir, "paketler").mkdirs();
	}

	static String folderOf(String type) {
		return type.equals(FAKTURA) ? fakturalarDir : evezleshdirmelerDir;
	}

	public void onFileNew(String type) {
		try {
			untitledCount++;
			new ChildWnd(new Document(type, (type.equals(FAKTURA) ? "Faktura" : "Əvəzləşdirmə") + untitledCount)).initialUpdate();
		} catch (Exception ex) {
			ex.printStackTrace();
			showMessage("Sənəd yaradıla bilmədi: " + ex);
		}
	}

	/**
	 * A file is known by the type it holds; one that is neither type is refused.
	 */
	public void onFileOpen() {
		JFileChooser fc = new JFileChooser(fakturalarDir);
		fc.setFileFilter(new FileNameExtensionFilter("VHF Faylları (*.xml)", "xml"));
		if (fc.showOpenDialog(mainWnd) != JFileChooser.APPROVE_OPTION)
			return;
		String path = fc.getSelectedFile().getPath();
		String text = xmlFileToStr(path);
		String type = text.indexOf(EVEZLESHDIRME) > 0 ? EVEZLESHDIRME : text.indexOf(FAKTURA) > 0 ? FAKTURA : null;
		if (type == null) {
			showMessage("Seçdiyiniz fayl VHF faylı deyil.");
			return;
		}
		try {
			Document doc = new Document(type, fc.getSelectedFile().getName());
			doc.read(fc.getSelectedFile());
			new ChildWnd(doc).initialUpdate();
		} catch (Exception ex) {
			ex.printStackTrace();
			showMessage("Fayl açıla bilmədi: " + ex);
		}
	}

	Document getActiveDocument() {
		return mainWnd == null ? null : mainWnd.getActiveDocument();
	}

	public void onFileSave() {
		Document doc = getActiveDocument();
		if (doc != null)
			save(doc, false);
	}

	public void onFileSaveAs() {
		Document doc = getActiveDocument();
		if (doc != null)
			save(doc, true);
	}

	/**
	 * A new document, or Save As, asks for the file in the folder of its type.
	 */
	boolean save(Document doc, boolean bAs) {
		String path = doc.path;
		if (bAs || path == null) {
			path = executeSaveDialog("", "VHF Faylları (*.xml)", doc.getTitle(), folderOf(doc.type), ".xml");
			if (path.equals(""))
				return false;
			if (!path.endsWith(".xml"))
				path += ".xml";
		}
		try {
			doc.write(new File(path));
			return true;
		} catch (Exception ex) {
			ex.printStackTrace();
			showMessage("Fayl qeyd edilə bilmədi: " + ex);
			return false;
		}
	}

	/**
	 * A modified document asks first: Yes saves, No drops the changes, Cancel keeps it open.
	 */
	boolean canClose(Document doc) {
		if (!doc.isModified())
			return true;
		int answer = JOptionPane.showConfirmDialog(mainWnd, doc.getTitle() + " dəyişdirilib. Qeyd edilsin?", "Diqqət!",
				JOptionPane.YES_NO_CANCEL_OPTION);
		if (answer == JOptionPane.YES_OPTION)
			return save(doc, false);
		return answer == JOptionPane.NO_OPTION;
	}

	void closeFrame(ChildWnd frame) {
		if (canClose(frame.doc))
			frame.dispose();
	}

	public void onFileClose() {
		if (mainWnd != null && mainWnd.getActiveFrame() != null)
			closeFrame(mainWnd.getActiveFrame());
	}

	/**
	 * Asks about every modified document; Cancel keeps the program running.
	 */
	public void onAppExit() {
		JInternalFrame[] frames = mainWnd.desktop.getAllFrames();
		for (int i = 0; i < frames.length; i++)
			if (!canClose(((ChildWnd) frames[i]).doc))
				return;
		mainWnd.dispose();
		System.exit(0);
	}

	public void onFilePaketle() {
		new VHFPaketleDlg(mainWnd);
	}

	public void showMessage(String msg) {
		JOptionPane.showMessageDialog(mainWnd, msg, "Diqqət!", JOptionPane.INFORMATION_MESSAGE);
	}

	/**
	 * The chosen path, or "" when the user cancels.
	 */
	public String executeSaveDialog(String title, String description, String fileName, String currentDir, String ext) {
		JFileChooser fc = new JFileChooser(currentDir);
		if (!title.equals(""))
			fc.setDialogTitle(title);
		fc.setFileFilter(new FileNameExtensionFilter(description.equals("") ? "*" + ext : description, ext.substring(1)));
		fc.setSelectedFile(new File(currentDir, fileName));
		if (fc.showSaveDialog(mainWnd) != JFileChooser.APPROVE_OPTION || fc.getSelectedFile() == null)
			return "";
		return fc.getSelectedFile().getAbsolutePath();
	}

	/**
	 * The file's text, "" when it cannot be read.
	 */
	public String xmlFileToStr(String path) {
		try {
			return new String(Files.readAllBytes(new File(path).toPath()), "UTF-8");
		} catch (Exception ex) {
			return "";
		}
	}

	public static void main(String[] args) throws Exception {
		MainFrame.init_laf();
		makeFolders();
		app = new MDIVHF();
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				mainWnd = new MainFrame();
				app.c = mainWnd;
			}
		});
	}
}
