/*
 * Builds the application's main window: a desktop pane with a background image that holds the
 * internal child windows, and a menu bar whose items either forward to the application object from
 * MDIVHF.getApp() (new, open, save, close, exit, packaging, messages) or open dialogs. Which File
 * menu entries appear is decided by the comma-separated mainMenuFile value read from
 * menu.properties while the instance is built. The frame also follows the active internal frame:
 * getActiveFrame finds the selected child, getActiveDocument reads its document, updateMenu swaps
 * in that document's menu bar or restores the original one, and updateUI enables save, edit and
 * close items depending on whether a child is active.
 */
package com.cs.ui.vhf;

import az.com.cybernet.avis.ebyn.bdp.BTPVersionChanges;
import az.com.cybernet.avis.ebyn.bdp.Util;

import com.cs.ui.vhf.qeydler.DlgQeydler;
import com.cs.uid.renderer.java.components.ComponentWrapper;
import com.cs.uid.renderer.java.components.DialogWrapper;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Font;
import java.awt.Frame;
import java.awt.KeyboardFocusManager;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Properties;

import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JInternalFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JSeparator;
import javax.swing.KeyStroke;
import javax.swing.UIDefaults;
import javax.swing.UIManager;
import javax.swing.plaf.FontUIResource;

public class MainFrame extends JFrame {
    private static final long serialVersionUID = 1L;
    private static String appTitle = "E-Faktura Proqramı    ";
    JMenuBar real_menu = null;
    private boolean bMenuChecked = false;
    BorderLayout borderLayout1 = new BorderLayout();
    /**
     * The constructor replaces this instance with a fresh MyDesktop, and that second instance is
     * the one added to the content pane and searched by the frame lookups.
     */
    MyDesktop desktop = new MyDesktop();
    /**
     * Remembered by selectActiveFrame so the same internal frame can be reselected later, and cast
     * to ChildWnd there.
     */
    ChildWnd lastActiveFrame = null;

    // use menu access file
    private Properties props = Util.getProperties(MDIVHF.class, "menu.properties");
    private String accesMenuFileStr = props.getProperty("mainMenuFile");
    /**
     * Only the first token is tested by the constructor; for example
     * "menuFile,miFaylYeni,miFaylAc" gives strMenuFile[0] = "menuFile", so the File menu is added,
     * while the whole raw string is searched for the item names.
     */
    private String[] strMenuFile = accesMenuFileStr.split(",");

    /**
     * Main Menu File Section
     */
    public JMenuBar menuBar;
    public JMenu mainMenuFayl;
    public JMenu miFaylYeni;
    public JMenuItem miFaylYeniVHF;
    public JMenuItem miFaylYeniVHF_EVEZ;
    public JMenuItem miFaylAc;
    public JMenu miFaylQeydEt;
    public JMenuItem miFaylQeydEtA;
    public JMenuItem miFaylQeydEtFerqli;
    public JMenuItem miFaylBagla;
    public JSeparator miFaylSeperator;
    public JMenuItem miFaylCixish;
    /**
     * Main Menu Qeydler Section
     */
    public JMenu mainMenuQeydler;
    public JMenuItem miQeydlerOdeyici;
    public JMenuItem miQeydlerMuesse;
    /**
     * Main Menu Paketle Section
     */
    public JMenu mainMenuPaketle;
    public JMenuItem miPaketle;
    /**
     * Main Menu Kömək Section
     */
    public JMenu mainMenuKomek;
    public JMenuItem miKomekVersiya;
    public JMenuItem miKomekYenilikler;
    /**
     * Reopen menu.
     */
    protected int MRU_LIST_SIZE = 20;
    protected String mruIniFileName;
    protected JMenu menuReOpen;
    protected ArrayList mruList;
    protected ActionListener mruActionListener;

    /**
     * Walks every UIDefaults key and replaces only String keys ending in ".font", ".titleFont" or
     * ".acceleratorFont" whose current value is a FontUIResource; for example "Button.font"
     * holding a FontUIResource is replaced, while a key holding a plain Font is left alone.
     * Components already created keep their old font until their UI is updated, so this belongs
     * before the frame is built.
     */
    static void setGlobalFont(Font font) {
        UIDefaults uidefaults = UIManager.getDefaults();
        for (Enumeration enumeration = uidefaults.keys(); enumeration.hasMoreElements();) {
            Object obj = enumeration.nextElement();
            if (obj instanceof String) {
                String s = (String) obj;
                if ((!s.endsWith(".font") && !s.endsWith(".titleFont") && !s.endsWith(".acceleratorFont")) || !(uidefaults.get(s) instanceof FontUIResource)) {
                    continue;
                }
                UIManager.put(s, font);
            }
        }

    }

    /**
     * Binding on the content pane with WHEN_ANCESTOR_OF_FOCUSED_COMPONENT makes the key fire while
     * focus is in any descendant, so the constructor's Enter stroke moves focus to the next
     * component, like Tab.
     */
    public void setFocusNextKey(KeyStroke ks) {
        ((JComponent) getContentPane()).registerKeyboardAction(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent ae) {
                KeyboardFocusManager.getCurrentKeyboardFocusManager().focusNextComponent();
            }
        }, ks, JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
    }

    /**
     * Order matters here: menus are built after the desktop, the frame is shown, and only then is
     * the close operation set and the closing listener added.
     */
    public MainFrame() {
        super(appTitle);
        Container content = this.getContentPane();
        content.setBackground(Color.white);
        desktop = new MyDesktop();
        desktop.setImage("logovhf.jpg");
        content.add(desktop, BorderLayout.CENTER);
        desktop.setSize(800, 600);

        menuBar = new JMenuBar();
        // The File menu is added only when the first token is exactly "menuFile"; the Qeydlər,
        // Paketləmə and Kömək menus are always added.
        if (strMenuFile[0].equals("menuFile")) {
            menuBar.add(getMainMenuFile());
        }
        menuBar.add(getMainMenuQeydler());
        menuBar.add(getMainMenuPaketle());
        menuBar.add(getMainMenuKomek());
        setJMenuBar(menuBar);
        setFocusNextKey(KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0));
        // With MAXIMIZED_BOTH set below, 800x600 is the size the window takes when it is restored
        // from maximized.
        setSize(800, 600);
        setResizable(true);
        setIconImage(new ImageIcon(getClass().getResource("logo.gif")).getImage());
        setExtendedState(Frame.MAXIMIZED_BOTH);
        setVisible(true);
        // Closing is left to onAppExit, which asks to save the documents and may be cancelled.
        setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);

        this.addWindowListener(new WindowAdapter() {
            @Override
            public void windowOpened(WindowEvent e) {
            }

            @Override
            public void windowClosing(WindowEvent e) {
                getApp().onAppExit();
            }
        });
    }

    /**
     * Every item is created and given its listener, but each one is attached only if its name
     * occurs in accesMenuFileStr; indexOf is a substring test, so any token containing the name
     * also counts. The separator is always added, and each call replaces the public fields with
     * new instances.
     */
    public JMenu getMainMenuFile() {
        mainMenuFayl = new JMenu("Fayl");
        mainMenuFayl.setMnemonic('F');
        {

            miFaylYeni = new JMenu("Yeni");
            if (this.accesMenuFileStr.indexOf("miFaylYeni") > -1) {
                mainMenuFayl.add(miFaylYeni);
            }
            miFaylYeniVHF = new JMenuItem("FAKTURA");
            // The string is handed unchanged to the application's onFileNew when the item fires.
            miFaylYeniVHF.addActionListener(faylYeniActionListener("VHF_1"));
            miFaylYeni.add(miFaylYeniVHF);

            miFaylYeniVHF_EVEZ = new JMenuItem("ƏVƏZLƏŞDİRMƏ");
            miFaylYeniVHF_EVEZ.addActionListener(faylYeniActionListener("VHF_EVEZ_1"));
            miFaylYeni.add(miFaylYeniVHF_EVEZ);

            miFaylAc = new JMenuItem("Aç");
            if (this.accesMenuFileStr.indexOf("miFaylAc") > -1) {
                mainMenuFayl.add(miFaylAc);
            }
            miFaylAc.addActionListener(faylAcActionListener());

            miFaylQeydEt = new JMenu("Qeyd et");
            if (this.accesMenuFileStr.indexOf("miFaylQeydEt") > -1) {
                mainMenuFayl.add(miFaylQeydEt);
            }
            miFaylQeydEtA = new JMenuItem("Qeyd et");
            miFaylQeydEt.add(miFaylQeydEtA);
            miFaylQeydEtA.addActionListener(faylQeydEtActionListener());
            miFaylQeydEtFerqli = new JMenuItem("Fərqli qeyd et");
            miFaylQeydEtFerqli.addActionListener(faylQeydEtFerqliActionListener());
            miFaylQeydEt.add(miFaylQeydEtFerqli);

            miFaylBagla = new JMenuItem("Bağla");
            miFaylBagla.addActionListener(faylBaglaActionListener());
            if (this.accesMenuFileStr.indexOf("miFaylBagla") > -1) {
                mainMenuFayl.add(miFaylBagla);
            }

            miFaylSeperator = new JSeparator();
            mainMenuFayl.add(miFaylSeperator);

            miFaylCixish = new JMenuItem("Çıxış");
            miFaylCixish.addActionListener(faylCixishActionListener());
            if (this.accesMenuFileStr.indexOf("miFaylCixish") > -1) {
                mainMenuFayl.add(miFaylCixish);
            }
        }
        return mainMenuFayl;
    }

    public JMenu getMainMenuQeydler() {
        mainMenuQeydler = new JMenu("Qeydlər");
        mainMenuQeydler.setMnemonic('Q');
        {
            miQeydlerOdeyici = new JMenuItem("Vergi ödəyicisi məlumatı");
            miQeydlerOdeyici.addActionListener(qeydlerOdeyiciActionListener());
            mainMenuQeydler.add(miQeydlerOdeyici);
            
            miQeydlerMuesse = new JMenuItem("Filial (Obyekt)");
            miQeydlerMuesse.addActionListener(qeydlerMuesseActionListener());
            mainMenuQeydler.add(miQeydlerMuesse);
        }
        return mainMenuQeydler;
    }

    public JMenu getMainMenuPaketle() {
        mainMenuPaketle = new JMenu("Paketləmə");
        mainMenuPaketle.setMnemonic('P');
        {
            miPaketle = new JMenuItem("Paketlə");
            miPaketle.addActionListener(paketleActionListener());
            mainMenuPaketle.add(miPaketle);

        }
        return mainMenuPaketle;
    }

    public JMenu getMainMenuKomek() {
        mainMenuKomek = new JMenu("Kömək");
        mainMenuKomek.setMnemonic('K');
        {
            miKomekVersiya = new JMenuItem("Proqramın versiyası");
            miKomekVersiya.addActionListener(komekVersiyaActionListenner());
            miKomekYenilikler = new JMenuItem("Yeniliklər");
            miKomekYenilikler.addActionListener(komekYeniliklerActionListenner());
            mainMenuKomek.add(miKomekVersiya);
            mainMenuKomek.add(miKomekYenilikler);
        }
        return mainMenuKomek;
    }

    public MDIVHF getApp() {
        return MDIVHF.getApp();
    }

    public ActionListener komekYeniliklerActionListenner() {
        ActionListener res = new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                try {
                    // BTPVersionChanges is shown with "license.txt" as its text source; any
                    // failure is only printed, and the menu stays usable.
                    JDialog frm = new BTPVersionChanges("Yeniliklər", "license.txt");
                    frm.setVisible(true);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        };
        return res;
    }

    /**
     * The parameter is final so the anonymous listener can capture it; each call returns a new
     * listener bound to its own value.
     */
    public ActionListener faylYeniActionListener(final String st) {

        ActionListener res = new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                getApp().onFileNew(st);
            }
        };

        return res;
    }

    public ActionListener faylAcActionListener() {
        ActionListener res = new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                getApp().onFileOpen();
            }
        };
        return res;
    }

    public ActionListener faylQeydEtActionListener() {
        ActionListener res = new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                getApp().onFileSave();
            }
        };
        return res;
    }

    public ActionListener faylQeydEtFerqliActionListener() {
        ActionListener res = new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                getApp().onFileSaveAs();
            }
        };
        return res;
    }

    public ActionListener faylBaglaActionListener() {
        ActionListener res = new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                getApp().onFileClose();
            }
        };
        return res;
    }

    public ActionListener faylCixishActionListener() {
        ActionListener res = new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                getApp().onAppExit();
            }
        };
        return res;
    }


    public ActionListener qeydlerOdeyiciActionListener() {
        ActionListener res = new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                try {
                    Object[] params = {};
                    // new File("").getAbsolutePath() is the current working directory, so the XML
                    // is looked up beside the directory the program was started from, not on the
                    // classpath.
                    final String url = new File("").getAbsolutePath() + File.separator + "mukellefBilgileriDlg.xml";
                    DialogWrapper dw = ComponentWrapper.newDialog(url);
                    // The dialog's setBackgroundColors script function runs with no arguments
                    // before the dialog is shown.
                    dw.executeScriptFunction("setBackgroundColors", params);
                    dw._show(MDIVHF.getApp());
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        };
        return res;
    }
    
    public ActionListener qeydlerMuesseActionListener() {
        ActionListener res = new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                try {
                    // The dialog is only constructed, with the main window as owner; no reference
                    // to it is kept here.
                    new DlgQeydler(MDIVHF.getApp().getMainWnd());
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        };
        return res;
    }

    public ActionListener paketleActionListener() {
        ActionListener res = new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                getApp().onFilePaketle();
            }
        };
        return res;
    }

    public ActionListener komekVersiyaActionListenner() {
        ActionListener res = new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                try {
                    // getClass() is the anonymous listener class, which lives in MainFrame's
                    // package, so resource lookup starts from that package.
                    String version = Util.getProperty(getClass(), "vhf.properties", "versionStr");
                    getApp().showMessage("Proqramın versiyası - " + version);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        };
        return res;
    }

    /**
     * Switches to the platform's look and feel; on failure the stack trace is printed and the
     * current look and feel stays. It must run before components are created to affect them.
     */
    public static void init_laf() {
        try {
            UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Restores selection among internal frames: the remembered frame is reselected if getAllFrames
     * still contains it, otherwise the first frame is chosen, and with no frames the memory is
     * cleared. For example, if the remembered frame was closed and two remain, frames[0] becomes
     * selected and remembered.
     */
    void selectActiveFrame() {
        // The early exit reads lastActiveFrame from the application's main window, while the rest
        // of the method uses this instance's field.
        if (this.getApp().getMainWnd().lastActiveFrame == null) {
            return;
        }

        boolean bLastActiveFrameStillExists = false;
        JInternalFrame[] frames = desktop.getAllFrames();
        JInternalFrame frame = null;

        for (int i = 0; i < frames.length; i++) {
            if (frames[i] == lastActiveFrame) {
                bLastActiveFrameStillExists = true;
                break;
            }
        }

        if (bLastActiveFrameStillExists) {
            frame = lastActiveFrame;
        } else if (frames.length > 0) {
            frame = frames[0];
        }

        if (frame != null) {
            try {
                // setSelected can be vetoed by a listener; the exception is printed and the frame
                // is still stored as lastActiveFrame.
                frame.setSelected(true);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Every internal frame on the desktop is expected to be a ChildWnd; any other type
            // would fail this cast.
            lastActiveFrame = (ChildWnd) frame;
        } else {
            lastActiveFrame = null;
        }
    }

    /**
     * Returns the first selected internal frame in getAllFrames order, or null when none is
     * selected or the desktop is empty.
     */
    public ChildWnd getActiveFrame() {
        JInternalFrame[] frames = desktop.getAllFrames();
        ChildWnd frame = null;

        // return the first selected frame
        for (int i = 0; i < frames.length; i++) {
            if (frames[i].isSelected()) {
                frame = (ChildWnd) frames[i];
                break;
            }
        }

        return frame;
    }

    /**
     * On the first call the menu bar built by the constructor is saved in real_menu so it can be
     * restored once no document is active.
     */
    void updateMenu() {
        if (!bMenuChecked) {
            real_menu = menuBar;
            bMenuChecked = true;
        }

        Document doc = getActiveDocument();
        JMenuBar newMenu = null;

        // With no active document the original bar returns; if the document's template has its own
        // bar that bar is used; if the template has none, the current bar stays as it is.
        if (doc == null) {
            newMenu = real_menu;
        } else if (doc.template.res.getMenuBar() != null) {
            newMenu = doc.template.res.getMenuBar();
        }

        // The bar is swapped only when it differs from the current one, which avoids redundant
        // revalidation on repeated calls.
        if (newMenu != null && newMenu != getJMenuBar()) {
            setJMenuBar(newMenu);
            this.validateTree();
        }
    }

    /**
     * Overriding with public access widens Container's protected validateTree, which updateMenu
     * calls after changing the bar.
     */
    @Override
    public void validateTree() {
        super.validateTree();
    }

    public Document getActiveDocument() {
        ChildWnd frame = null;
        if ((frame = getActiveFrame()) == null) {
            return null;
        }
        return frame.doc;
    }

    public void doUpdateUI() {
        updateUI();
    }

    /**
     * Enables items by action command, which for JMenuItem defaults to the item text when none is
     * set. Only items directly in each top-level menu's popup are checked; items inside submenus
     * are not visited. Commands other than the listed ones are left untouched.
     */
    void updateUI() {

        JMenuBar mb = getJMenuBar();

        if (mb == null) {
            return;
        }

        // Locks on the application object, so this pass does not run at the same time as other
        // code synchronized on that object.
        synchronized (getApp()) {
            ChildWnd child = getActiveFrame();

            for (int i = 0; i < mb.getMenuCount(); i++) {
                JMenu m = mb.getMenu(i);
                JPopupMenu pm = m.getPopupMenu();

                if (pm != null) {
                    Component[] cs = pm.getComponents();

                    for (int k = 0; k < cs.length; k++) {
                        if (cs[k] instanceof JMenuItem) {
                            JMenuItem mi = (JMenuItem) cs[k];

                            String cmd = mi.getActionCommand();

                            // Save and edit commands are disabled without an active child;
                            // otherwise the child decides through enableMenuItem.
                            if (cmd.equals("Save") || cmd.equals("Save As")) {
                                if (child == null) {
                                    mi.setEnabled(false);
                                } else {
                                    child.enableMenuItem(mi);
                                }
                            } else if (cmd.equals("Copy") || cmd.equals("Paste") || cmd.equals("Cut")
                                    || cmd.equals("Delete") || cmd.equals("Select All")) {
                                if (child == null) {
                                    mi.setEnabled(false);
                                } else {
                                    child.enableMenuItem(mi);
                                }
                            } else if (cmd.equals("Close")) {
                                // Close is enabled exactly when an active child exists.
                                mi.setEnabled(child != null);
                            }
                        }
                    }
                }
            }

            // After the menu items are adjusted, the active child gets its own update pass.
            if (child != null) {
                child.doUpdateUI();
            }
        }
    }

    /**
     * Opens a dialog from an XML file in the current working directory; unlike the Qeydlər payer
     * dialog, no setBackgroundColors call is made before showing it, and errors are only printed.
     */
    public static void showDialogWrapper(String dlgXml) {
        Object[] params = {};
        final String url = new File("").getAbsolutePath() + File.separator + dlgXml;
        try {
            DialogWrapper dw = ComponentWrapper.newDialog(url);
            dw._show(MDIVHF.getApp());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
