/*
 * Shows a modal dialog whose manual tab starts a background sync. Files in a source folder are
 * compared by name and full contents with a target folder, and each new or changed file is written
 * into an update folder under the target, not into the target itself. The button handler picks the
 * folders from system properties, and beginUpdate handles one folder level in a worker thread,
 * then recurses for each subfolder. The helpers read whole files into byte arrays and write them
 * back with overwrite. Every worker thread shares the progress bar field, so the panel builder
 * must create it before any update starts.
 */
package pkg.plugin.update;

import com.cs.ui.mdi.MDIApp;

import java.awt.Font;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Arrays;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JTabbedPane;

public class FrmUpdate extends JDialog {
  /**
   * Base folder checked by existsUpdateFolder; the update run takes its folders from the button
   * handler instead.
   */
  static String appFolder = "c:/ebyn";
  JProgressBar prBar = null;
  private static FrmUpdate frmUpdate = null;
  int ni = 0;
  
  /**
   * Builds the tabs and shows the dialog in one step; because the dialog is modal, setVisible
   * blocks and the constructor returns only after the dialog closes.
   */
  public FrmUpdate(Frame parent) {
    super(parent);
    this.setTitle("BTP proqramının sonuncu versiyasının yüklənməsi");
    this.setSize(400, 200);
    this.setLocationRelativeTo(parent);
    this.setModal(true);
    this.getContentPane().add(getTabPane());
    this.setVisible(true);
  }
  
  public JTabbedPane getTabPane() {
    JTabbedPane res = new JTabbedPane();
    res.addTab("Əllə yüklə", getPanelUpdateManual());
    res.addTab("Avtomatik yükləmə", new JPanel());
    return res;
  }
  
  /**
   * The constructor blocks while the modal dialog is open, so the static field is set only after
   * the dialog closes.
   */
  public static void main(String args[]) {
    frmUpdate = new FrmUpdate(MDIApp.getMainWnd());
  }
  
  /**
   * True only when appFolder/update exists and is a directory; a plain file with that name gives
   * false.
   */
  public boolean existsUpdateFolder() {
    boolean res = false;
    File updateDir = new File(appFolder + File.separator + "update");
    if (updateDir.exists() && updateDir.isDirectory()) {
      res = true;
    }
    return res;
  }
  
  // Copies new or changed files from fromPath into updateDir, then recurses into subdirectories.
  public void beginUpdate(final String fromPath, final String toPath, final String updateDir) {
    (new Thread(new Runnable() {
      public void run() {
        // Each run, including every recursive one, resets the shared bar, so with subfolders it
        // shows whichever thread wrote to it last.
        prBar.setValue(0);
        File fromDir = new File(fromPath);
        File toDir = new File(toPath);
        if (!fromDir.exists()) {
          return;
        }
        if (!fromDir.isDirectory()) {
          return;
        }
        // If the target is missing, nothing is created and no update folder is made; below the
        // top, where the parent's update folder exists, a new folder's files all go to the update.
        if (!toDir.exists() && !(new File(updateDir)).getParentFile().isDirectory()) {
          return;
        }
        if (toDir.exists() && !toDir.isDirectory()) {
          return;
        }
        File[] fromFiles = fromDir.listFiles();
        // listFiles returns null when the path is missing; getFileVec turns that into an empty
        // vector, so every source file then counts as new.
        File[] toFiles = (new File(toPath)).listFiles();
        Vector fromFileVec = getFileVec(fromFiles);
        Vector fromDirVec = getDirVec(fromFiles);
        Vector toFileVec = getFileVec(toFiles);
        getDirVec(toFiles);
        
        if (!(new File(updateDir)).exists()) {
          (new File(updateDir)).mkdir();
        }
        
        // Keys are source indexes as strings ("0", "1", ...), and values record whether a target
        // file with the same name was found; the second loop reads them back by the same keys.
        Hashtable ht = new Hashtable();
        
        // With 4 source files the bar steps 1 of 4 up to 4 of 4, that is 25% to 100%.
        prBar.setMaximum(fromFileVec.size());
        prBar.setVisible(true);
        try {
          for (int i = 0; i < fromFileVec.size(); i++) {
            // Marked missing first, then overwritten below once a name match is found.
            ht.put(String.valueOf(i), "NOT_EXISTS");
            prBar.setValue(i + 1);
            prBar.repaint();
            if (((File)fromFileVec.elementAt(i)).isDirectory()) {
              continue;
            }
            for (int j = 0; j < toFileVec.size(); j++) {
              if (((File)toFileVec.elementAt(j)).isDirectory()) {
                continue;
              }
              String fromName = ((File)fromFileVec.elementAt(i)).getName();
              String toName = ((File)toFileVec.elementAt(j)).getName();
              // Names are compared exactly, so "A.txt" and "a.txt" count as different files.
              if (fromName.equals(toName)) {
                byte[] fromByte = getByteFromFile(((File)fromFileVec.elementAt(i)));
                byte[] toByte = getByteFromFile(((File)toFileVec.elementAt(j)));
                ht.put(String.valueOf(i), "EXISTS");
                // Whole contents are compared, so one changed byte is enough to send the source
                // bytes into the update folder under the same name; identical files are skipped.
                if (!Arrays.equals(fromByte, toByte)) {
                  String toPath1 = updateDir + File.separator + ((File)toFileVec.elementAt(j)).getName();
                  writeFile(fromByte, toPath1);
                }
                // Stops at the first name match, so this loop writes each source file at most
                // once.
                break;
              }
            }
          }
          
          // The first loop put every index from 0 to size-1, so each lookup finds a value; a
          // source new.dll with no target match lands as updateDir/new.dll.
          for (int i = 0; i < ht.size(); i++) {
            if (ht.get(String.valueOf(i)).equals("NOT_EXISTS")) {
              if (((File)fromFileVec.elementAt(i)).isDirectory()) {
                continue;
              }
              byte[] fromByte = getByteFromFile(((File)fromFileVec.elementAt(i)));
              String toPath1 = updateDir + File.separator + ((File)fromFileVec.elementAt(i)).getName();
              
              writeFile(fromByte, toPath1);
            }
          }
          
          for (int i = 0; i < fromDirVec.size(); i++) {
            // Each recursive call starts its own thread, so subdirectories run at the same time
            // and share one progress bar. For a subdirectory "lib", the call gets source
            // fromPath/lib, target toPath/lib and update folder updateDir/lib.
            beginUpdate(fromPath + File.separator + ((File)fromDirVec.elementAt(i)).getName(),
                         toPath + File.separator + ((File)fromDirVec.elementAt(i)).getName(),
                         updateDir + File.separator + ((File)fromDirVec.elementAt(i)).getName());
          }
        }
        catch (Exception e) {
          // Any exception ends this level's file work and its recursion; only the stack trace is
          // printed.
          e.printStackTrace();
        }
        finally {
          // Hides the shared bar when this thread ends, even if other recursive threads are still
          // running.
          prBar.setVisible(false);
        }
      }
    })).start();
  }
  
  /**
   * Keeps the entries that are not directories, in listing order; null or empty input gives an
   * empty vector.
   */
  public Vector getFileVec(File[] f) {
    Vector v = new Vector();
    if (f != null && f.length > 0) {
      for (int i = 0; i < f.length; i++) {
        if (!f[i].isDirectory()) {
          v.addElement(f[i]);
        }
      }
    }
    else {
      return v;
    }
    return v;
  }
  
  /**
   * Keeps only directories, which beginUpdate uses to find the subfolders to recurse into.
   */
  public Vector getDirVec(File[] f) {
    Vector v = new Vector();
    if (f != null && f.length > 0) {
      for (int i = 0; i < f.length; i++) {
        if (f[i].isDirectory()) {
          v.addElement(f[i]);
        }
      }
    }
    else {
      return v;
    }
    return v;
  }
  
  /**
   * If opening or reading throws, the stack trace is printed and the array held at that point is
   * returned, which is empty when the open failed.
   */
  public byte[] getByteFromFile(File f) {
    byte[] b = new byte[0];
    try {
      DataInputStream dis = new DataInputStream(new FileInputStream(f));
      try {
        // For a file stream, available() gives the bytes left to read; readFully then fills the
        // array or throws.
        b = new byte[dis.available()];
        dis.readFully(b);
      }
      finally {
        dis.close();
      }
    }
    catch (IOException e) {
      e.printStackTrace();
    }
    return b;
  }
  
  /**
   * Any error is printed, not rethrown.
   */
  public void copyFile(String fromPath, String toPath) {
    try {
      File fromFile = new File(fromPath);
      InputStream is = new FileInputStream(fromFile);
      byte[] b = new byte[(int)fromFile.length()];
      try {
        new DataInputStream(is).readFully(b);
      }
      finally {
        is.close();
      }
      // Passing false means an existing file at toPath is truncated and replaced, not appended to.
      OutputStream out = new FileOutputStream(new File(toPath), false);
      try {
        out.write(b);
        out.flush();
      }
      finally {
        out.close();
      }
    }
    catch (Exception e) {
      e.printStackTrace();
    }
  }
  
  /**
   * beginUpdate uses this for both changed and new files, replacing any file already at toPath.
   */
  public void writeFile(byte[] b, String toPath) {
    try {
      OutputStream out = new FileOutputStream(new File(toPath), false);
      try {
        out.write(b);
        out.flush();
      }
      finally {
        out.close();
      }
    }
    catch (Exception e) {
      e.printStackTrace();
    }
  }
  
  public JPanel getPanelUpdateManual() {
    JPanel res = new JPanel();
    // Five rows of three cells: the three blank labels fill the first row, so the bar and button
    // sit in the second.
    res.setLayout(new GridLayout(5, 3));
    JButton btnUpdate = new JButton("Yüklə...");
    btnUpdate.setFont(new Font("Tahoma", Font.BOLD, 11));
    btnUpdate.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        // the folders are settings; the defaults are the Windows ones
        String fromPath = System.getProperty("pkg.plugin.update.from", "c:/a_from");
        String toPath = System.getProperty("pkg.plugin.update.to", "c:/a_to");
        // beginUpdate creates this folder when it is absent, once the source and target checks
        // pass.
        String updateDir = toPath + File.separator + "update";
        beginUpdate(fromPath, toPath, updateDir);
      }
    });
    // The bar is created here, so this builder must run, as the constructor does, before
    // beginUpdate touches prBar.
    prBar = new JProgressBar(0, 100);
    prBar.setStringPainted(true);
    prBar.setVisible(false);
    res.add(new JLabel(" "));
    res.add(new JLabel(" "));
    res.add(new JLabel(" "));
    res.add(prBar);
    res.add(btnUpdate);
    return res;
  }
}
