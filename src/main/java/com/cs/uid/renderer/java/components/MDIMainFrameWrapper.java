/*
 * Wraps an MF multi-document frame as a window component. Its children are either controls, placed
 * in the frame's content pane, or a main menu, installed as its menu bar. Plain properties
 * describe the document type and the application name, and setInited turns them into a UIMDIApp
 * and a document template, so those properties must be set before it runs. A recently used file
 * list is kept both in a Properties file and in a reopen menu: initMRUSupport loads it,
 * addToMRUList and removeFromMRUList edit the list, write it back and rebuild the menu, and
 * rearrangeMRUItemNumbers numbers the items. File commands are forwarded to the frame or to the
 * running MDIApp.
 */
package com.cs.uid.renderer.java.components;

import com.cs.ui.mdi.MDIApp;
import com.cs.uid.renderer.java.mdi.CF;
import com.cs.uid.renderer.java.mdi.MF;
import com.cs.uid.renderer.java.mdi.UIMDIApp;
import com.cs.uid.renderer.java.mdi.UIMDIDocTemplate;
import com.cs.uid.renderer.java.runtime.Util;

import java.awt.Dimension;
import java.awt.Image;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Properties;

import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.KeyStroke;

import lombok.SneakyThrows;

public class MDIMainFrameWrapper extends WindowWrapper {
   /**
    * Set by each constructor call, so it refers to the most recently created wrapper; it is null
    * until one is created.
    */
   static MDIMainFrameWrapper instance;
   /**
    * Upper bound on the recent list; initMRUSupport replaces it, and it is used to clamp the count
    * read from the file.
    */
   protected int MRU_LIST_SIZE = 20;
   protected String mruIniFileName;
   protected MenuWrapper menuReOpen;
   /**
    * Holds path strings, newest at index 0, in the same order as the items of the reopen menu.
    */
   protected ArrayList mruList;
   protected ActionListener mruActionListener;
   UIMDIDocTemplate dt;
   MF f;
   String mdiChildURI;
   String untitledName;
   String docTypeDescription;
   String extension;
   String filterDescription;
   String applicationName;

   /**
    * Stores the frame in c as well, so the base class's window operations act on the same MF.
    */
   public MDIMainFrameWrapper() {
      this.f = new MF();
      this.mdiChildURI = "";
      this.untitledName = "Sample";
      this.docTypeDescription = "Sample Document";
      this.extension = "txt";
      this.filterDescription = "Sample Files";
      this.applicationName = "Sample Application";
      this.c = this.f;
      instance = this;
   }

   public static MDIMainFrameWrapper getInstance() {
      return instance;
   }

   public void setFocusNextKey(KeyStroke ks) {
      this.f.setFocusNextKey(ks);
   }

   public void addControl(ControlWrapper cw) {
      cw.setParent(this);
      this.f.getContentPane().add((JComponent)cw.getComponent());
   }

   public void setMenuWrapper(MainMenuWrapper mw) throws Exception {
      mw.setParent(this);
      this.f.setJMenuBar(mw.getMenuBar());
   }

   /**
    * Controls go to the content pane and a main menu becomes the menu bar; any other child type
    * raises an exception.
    */
   public void addChild(ComponentWrapper child) throws Exception {
      if (child instanceof ControlWrapper) {
         this.addControl((ControlWrapper)child);
      } else {
         if (!(child instanceof MainMenuWrapper)) {
            throw new Exception("Only a 'Control' can be added to a 'MDIMainFrame'");
         }

         this.setMenuWrapper((MainMenuWrapper)child);
      }

   }

   public void setSize(Dimension size) {
      ((JFrame)this.c).setSize(size);
   }

   public Dimension getSize() {
      return ((JFrame)this.c).getSize();
   }

   public void setLocation(Point p) {
      ((JFrame)this.c).setLocation(p);
   }

   public Point getLocation() {
      return ((JFrame)this.c).getLocation();
   }

   public void setChildURI(String newMdiChildURI) {
      this.mdiChildURI = newMdiChildURI;
   }

   public String getChildURI() {
      return this.mdiChildURI;
   }

   public void setUntitledName(String name) {
      this.untitledName = name;
   }

   public String getUntitledName() {
      return this.untitledName;
   }

   public void setDocTypeDescription(String description) {
      this.docTypeDescription = description;
   }

   public String getDocTypeDescription() {
      return this.docTypeDescription;
   }

   public void setExtension(String ext) {
      this.extension = ext;
   }

   public String getExtension() {
      return this.extension;
   }

   public void setFilterDescription(String description) {
      this.filterDescription = description;
   }

   public String getFilterDescription() {
      return this.filterDescription;
   }

   public void setApplicationName(String name) {
      this.applicationName = name;
   }

   public String getApplicationName() {
      return this.applicationName;
   }

   public void onFileNew() {
      this.f.onFileNew();
   }

   public void onFileClose() {
      this.f.onFileClose();
   }

   public void onFileSave() {
      this.f.onFileSave();
   }

   public void onFileSaveAs() {
      this.f.onFileSaveAs();
   }

   public void onFileOpen() {
      this.f.onFileOpen();
   }

   public void onFileExit() {
      MDIApp.getApp().onAppExit();
   }

   public void maximize() {
      this.f.setExtendedState(JFrame.MAXIMIZED_BOTH);
   }

   /**
    * Builds the document template from the current child URI and creates the application only when
    * none exists yet, so setChildURI and setApplicationName must come first; checked exceptions
    * are rethrown without being declared.
    */
   @SneakyThrows
   public void setInited() {
      super.setInited();
      this.dt = new UIMDIDocTemplate(this, this.mdiChildURI);
      if (MDIApp.getApp() == null) {
         new UIMDIApp(this.applicationName, this.f, this.dt);
      }

      this.f.setTitle(this.applicationName);
   }

   public void showMessageBox(String msg) {
      UIMDIApp.doMessageBox(msg);
   }

   /**
    * True only when the answer is Yes.
    */
   public boolean showConfirmationBox(String msg) {
      return UIMDIApp.doMessageBox(msg, JOptionPane.QUESTION_MESSAGE, JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION;
   }

   /**
    * Returns null when no child frame is active.
    */
   public MDIChildFrameWrapper getActiveFrame() {
      CF cf = (CF)this.f.getActiveFrame();
      return cf == null ? null : cf.getMDIChildFrameWrapper();
   }

   public void setMDIClientImage(String file) {
      Image i = Util.adjustImage(file);
      // The icon waits for the image to load, so its width is known here.
      ImageIcon icon = new ImageIcon(i);
      // A failed load gives a width of -1, so the desktop background is replaced only by an image
      // that actually loaded.
      if (icon.getIconWidth() > 0) {
         MDIApp.getMainWnd().desktop.setImage(icon);
      }

   }

   /**
    * Must run before addToMRUList or removeFromMRUList, which do nothing while menuReOpen is null.
    * Each menu item's action command holds its plain path, which the listener passes to
    * openDocumentFile.
    */
   public void initMRUSupport(String iniFileName, MenuWrapper mw, int maxMRUItemCount) {
      this.mruIniFileName = iniFileName;
      this.MRU_LIST_SIZE = maxMRUItemCount;
      this.menuReOpen = mw;
      this.mruActionListener = new ActionListener() {
         public void actionPerformed(ActionEvent ae) {
            String fileName = ae.getActionCommand();
            MDIApp.getApp().openDocumentFile(fileName);
         }
      };
      this.loadMRUList();
   }

   public ArrayList getMRUList() {
      return this.mruList;
   }

   /**
    * Rebuilds the reopen menu from the file each time; the menu stays disabled when the list is
    * empty.
    */
   void loadMRUList() {
      JMenu reOpen = this.menuReOpen.getMenu();
      reOpen.removeAll();
      reOpen.setEnabled(false);
      this.mruList = this.loadMRUListFromFile();
      if (!this.mruList.isEmpty()) {
         for(int i = 0; i < this.mruList.size(); ++i) {
            JMenuItem mi = new JMenuItem(this.mruList.get(i).toString());
            mi.addActionListener(this.mruActionListener);
            reOpen.add(mi);
         }

         this.rearrangeMRUItemNumbers();
         reOpen.setEnabled(true);
      }

   }

   /**
    * Compares absolute paths, so a relative path matches its absolute form resolved against the
    * working directory; returns the first matching index, or -1.
    */
   static int isInMRUList(ArrayList mruList, String path) {
      for(int i = 0; i < mruList.size(); ++i) {
         String entry = (String)mruList.get(i);
         File f = new File(entry);
         File f2 = new File(path);
         if (f.getAbsolutePath().equals(f2.getAbsolutePath())) {
            return i;
         }
      }

      return -1;
   }

   /**
    * Reads the keys count and file0 to file(count-1). A missing file gives an empty list, and a
    * missing key is skipped, so the list can be shorter than count. Errors, such as a non-numeric
    * count, are printed and return the entries read so far.
    */
   ArrayList loadMRUListFromFile() {
      ArrayList mruList = new ArrayList();
      InputStream is = null;

      try {
         File f = new File(this.mruIniFileName);
         if (f.exists()) {
            Properties p = new Properties();
            is = new FileInputStream(f);
            p.load(is);
            is.close();
            is = null;
            int c = 0;
            String count = p.getProperty("count");
            if (count != null) {
               c = Integer.valueOf(count);
               // Clamps count to 0..MRU_LIST_SIZE: with a limit of 20 and count=25, only file0 to
               // file19 are read.
               if (c < 0) {
                  c = 0;
               } else if (c > this.MRU_LIST_SIZE) {
                  c = this.MRU_LIST_SIZE;
               }
            }

            for(int i = 0; i < c; ++i) {
               String path = p.getProperty("file" + i);
               if (path != null) {
                  mruList.add(path);
               }
            }

            return mruList;
         }
      } catch (Exception ex) {
         ex.printStackTrace();
      } finally {
         if (is != null) {
            try {
               is.close();
            } catch (Exception ex2) {
               ex2.printStackTrace();
            }
         }

      }

      return mruList;
   }

   /**
    * Creates the file and its parent folders when they are absent, then writes count plus one
    * fileN key per entry; failures are printed, not thrown.
    */
   void writeMRUListToFile() {
      OutputStream os = null;

      try {
         File f = new File(this.mruIniFileName);
         if (!f.exists()) {
            if (f.getParentFile() != null) {
               f.getParentFile().mkdirs();
            }

            f.createNewFile();
         }

         Properties p = new Properties();
         p.setProperty("count", String.valueOf(this.mruList.size()));

         for(int i = 0; i < this.mruList.size(); ++i) {
            p.setProperty("file" + i, this.mruList.get(i).toString());
         }

         os = new FileOutputStream(f);
         p.store(os, "MRU List");
      } catch (Exception ex) {
         ex.printStackTrace();
      } finally {
         if (os != null) {
            try {
               os.close();
            } catch (Exception ex2) {
               ex2.printStackTrace();
            }
         }

      }

   }

   /**
    * Assumes the menu has one item per list entry, in the same order, as loadMRUList builds it.
    * Example: i=0 gives "1 path", i=8 gives "9 path", i=9 gives "0 path", and items past the tenth
    * get no number.
    */
   void rearrangeMRUItemNumbers() {
      if (this.menuReOpen != null) {
         JMenu reOpen = this.menuReOpen.getMenu();

         for(int i = 0; i < reOpen.getItemCount(); ++i) {
            JMenuItem mi = reOpen.getItem(i);
            if (i < 10) {
               // the first ten entries get the mnemonics '1'..'9' and '0'
               char mnemonic = (char)(i == 9?'0':'1' + i);
               mi.setText(mnemonic + " " + this.mruList.get(i).toString());
               mi.setMnemonic(mnemonic);
            } else {
               mi.setText(this.mruList.get(i).toString());
            }

            // The action command keeps the bare path, without the numbering prefix, for the
            // listener.
            mi.setActionCommand(this.mruList.get(i).toString());
         }

      }
   }

   /**
    * Does nothing when the path is not in the list; otherwise it saves the list and rebuilds the
    * menu.
    */
   public void removeFromMRUList(String path) {
      if (this.menuReOpen != null) {
         if (this.mruList != null) {
            int index = isInMRUList(this.mruList, path);
            if (index != -1) {
               this.mruList.remove(index);
               this.writeMRUListToFile();
               this.loadMRUList();
            }

         }
      }
   }

   public void addToMRUList(String path) {
      if (this.menuReOpen != null) {
         // A path already present is moved rather than duplicated; removing it first also means a
         // full list then needs no eviction.
         int index = isInMRUList(this.mruList, path);
         if (index != -1) {
            this.mruList.remove(index);
         }

         // With the list full, the oldest entry is dropped: at 20 entries, index 19 goes and the
         // new path takes index 0, keeping the count at 20.
         if (this.mruList.size() == this.MRU_LIST_SIZE) {
            this.mruList.remove(this.MRU_LIST_SIZE - 1);
            this.menuReOpen.getMenu().remove(this.MRU_LIST_SIZE - 1);
         }

         this.mruList.add(0, path);
         // Saving must come before reloading because loadMRUList reads the list back from the
         // file.
         this.writeMRUListToFile();
         this.loadMRUList();
      }
   }
}
