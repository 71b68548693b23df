/*
 * Builds the designer's main MDI window: the menu bar, the component palette along the top, the
 * status bar along the bottom and a properties panel on the right, and it registers itself as the
 * global browser through UIBrowserHelper. Menu commands either call the MDI application or cast
 * the active document to DesignerDoc and hand the command to its model. Two recent-used lists are
 * kept under the user's home directory as property files with a count key and file0, file1, …
 * keys: one feeds the Reopen submenu, the other re-registers custom beans on the palette at
 * startup. Copied data is held in a static field, so every window shares it.
 */
package com.cs.uid.designer;

import com.borland.jbcl.layout.VerticalFlowLayout;
import com.cs.ui.ResizablePanel;
import com.cs.ui.mdi.Document;
import com.cs.ui.mdi.MDIApp;
import com.cs.ui.mdi.MDIFrameWnd;
import com.cs.uid.designer.ide.ImportsDlg;
import com.cs.uid.designer.ide.TabOrderDlg;
import com.cs.uid.designer.ide.ViewSourceDlg;
import com.cs.uid.designer.ide.bean.BeanInfoDlg;
import com.cs.uid.designer.ide.palette.ComponentPalette;
import com.cs.uid.designer.ide.property.PropertiesPanel;
import com.cs.uid.designer.interfaces.UIBrowser;
import com.cs.uid.designer.interfaces.UIComponentPalette;
import com.cs.uid.designer.interfaces.UIFactory;
import com.cs.uid.designer.interfaces.UIFile;
import com.cs.uid.designer.interfaces.UIInspector;
import com.cs.uid.designer.interfaces.UIModel;
import com.cs.uid.designer.interfaces.UIStatusBar;
import com.cs.uid.renderer.java.components.ComponentWrapper;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.ClipboardOwner;
import java.awt.datatransfer.Transferable;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Properties;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JFileChooser;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.KeyStroke;
import javax.swing.border.TitledBorder;

/**
 * Besides being the frame, it serves as the ActionListener for every Reopen submenu item, and each
 * item's action command is the path to open.
 */
public class MF extends MDIFrameWnd implements UIBrowser, ClipboardOwner, ActionListener {

	/**
	 * Upper bound for both the Reopen list and the registered-bean list; loadMRUList also clamps
	 * any stored count to this value.
	 */
	static final int                MRU_LIST_SIZE = 20;

	/**
	 * Static, so a copy made in one window can be pasted in another; setClipboardData and
	 * getClipboardData read and write it directly, not the system clipboard.
	 */
	static Transferable             clipboardData = null;
    /**
     * Set at the end of each constructor run, so it holds the most recently built window, and it
     * is null until one exists.
     */
    static MF                       instance = null;
    /**
     * Path strings in Reopen order, newest first; rearrangeMRUItemNumbers assumes item i of
     * cmiReopen matches entry i here.
     */
    ArrayList                       mruList = new ArrayList();
    /**
     * Bean URLs stored as strings; isInMRUList compares them exactly, so the same file written as
     * two different URL strings would count as two entries.
     */
    ArrayList                       mruRegisteredBeansList = new ArrayList();
    
    ComponentPalette                componentPalette1 = new ComponentPalette();
    StatusBar                       statusBar1 = new StatusBar();
    ResizablePanel                  resizablePanel1 = new ResizablePanel();
    PropertiesPanel                 propertiesPanel1 = new PropertiesPanel();
    VerticalFlowLayout              verticalFlowLayout1 = new VerticalFlowLayout();
    TitledBorder                    titledBorder1;
    JMenuBar                        jMenuBar1 = new JMenuBar();
    JMenu                           fileMenu = new JMenu();
    JMenuItem                       cmiNew = new JMenuItem();
    JMenuItem                       cmiClose = new JMenuItem();
    JMenuItem                       cmiExit = new JMenuItem();
    JMenuItem                       cmiSave = new JMenuItem();
    JMenuItem                       cmiOpen = new JMenuItem();
    JMenuItem                       cmiSaveAs = new JMenuItem();
    JMenuItem                       cmiOpenFromURL = new JMenuItem();
    JMenu                           editMenu = new JMenu();
    JMenuItem                       cmiUndo = new JMenuItem();
    JMenuItem                       cmiRedo = new JMenuItem();
    JMenuItem                       cmiCopy = new JMenuItem();
    JMenuItem                       cmiPaste = new JMenuItem();
    JMenuItem                       cmiDelete = new JMenuItem();
    JMenuItem                       cmiCut = new JMenuItem();
    JMenu                           beanMenu = new JMenu();
    JMenuItem                       cmiBeanInfo = new JMenuItem();
    JMenu                           jMenu1 = new JMenu();
    JMenuItem                       cmiRegisterNewBean = new JMenuItem();
    JMenuItem                       cmiNewFrame = new JMenuItem();
    JMenuItem                       cmiNewDialog = new JMenuItem();
    JMenuItem                       cmiNewMDIChildFrame = new JMenuItem();
    JMenuItem                       cmiMDIMainFrame = new JMenuItem();
    JMenu                           cmiReopen = new JMenu();
    JMenuItem                       cmiViewSource = new JMenuItem();
    JMenuItem                       cmiTabOrder = new JMenuItem();
    JMenu                           scriptMenu = new JMenu();
    JMenuItem                       cmiImports = new JMenuItem();

    /**
     * Creates a new MF.
     */
    public MF()
    {
        // A failure while building the menus is only printed, and construction goes on with
        // whatever parts were already set up.
        try {
            jbInit();
        } catch(Exception e) {
            e.printStackTrace();
        }
         
        statusBar1.setMessage("Ready!.");
        setExtendedState(MAXIMIZED_BOTH);
        // Both the static instance and the browser registration are set before the key bindings
        // below; those bindings look the browser up through UIBrowserHelper when they fire, not
        // through this.
        instance = this;
        UIBrowserHelper.registerBrowser(this);
        
        // This runs after jbInit and replaces the VerticalFlowLayout and the 200x116 preferred
        // size that jbInit gave resizablePanel1, so the right-hand panel ends up with a
        // BorderLayout holding only the properties panel and is 250 wide.
        resizablePanel1.setLayout(new BorderLayout(6, 6));
        resizablePanel1.add(propertiesPanel1, BorderLayout.CENTER);
        resizablePanel1.setPreferredSize(new Dimension(250, 200));
        getContentPane().add(resizablePanel1, BorderLayout.EAST);
        // ESC key is used to clear the
        // Component Palette Selection.
        getRootPane().registerKeyboardAction(
            new ActionListener() {
                public void actionPerformed(ActionEvent ae)
                {
                    // WHEN_IN_FOCUSED_WINDOW makes Escape work wherever focus is inside this
                    // window, not just when the palette has focus.
                    UIBrowserHelper.getBrowser().getComponentPalette().clearSelection();
                }
            }, KeyStroke.getKeyStroke((char)KeyEvent.VK_ESCAPE), JComponent.WHEN_IN_FOCUSED_WINDOW);
        // Add [CTRL][ENTER] key to give focus to
        // Properties Panel
        getRootPane().registerKeyboardAction(
            new ActionListener() {
                // Casts the registered browser back to MF to reach its package-private properties
                // panel; this holds only while an MF is the registered browser.
                public void actionPerformed(ActionEvent ae)
                {
                    ((MF)UIBrowserHelper.getBrowser()).propertiesPanel1.setFocus();
                }
            }, KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, InputEvent.CTRL_MASK), JComponent.WHEN_IN_FOCUSED_WINDOW);
            
        // The recent lists are loaded last because loadMRUDesignerList fills the cmiReopen menu
        // and the bean loader adds pages to componentPalette1, so both have to exist by then.
        loadMRUDesignerList();
        loadMRURegisteredBeansList();
    }

    public static MF getInstance()
    {
        return instance;
    }

    /**
     * Returns null when no child frame is active; otherwise it reads the file field of the active
     * frame, which must be a CF or the cast fails.
     */
    public UIFile getActiveFile()
    {
        if(getActiveFrame() == null)
            return null;
        return ((CF)getActiveFrame()).file;
    }

    public void setClipboardData(Transferable tr)
    {
        clipboardData = tr;
    }

    public Transferable getClipboardData()
    {
        return clipboardData;
    }

    /**
     * Sets up each menu item's label, mnemonic, accelerator and listener, then puts them on the
     * menu bar in the order File, Edit, Script, Bean, Tools, and adds the palette and status bar
     * to the content pane.
     */
    private void jbInit() throws Exception
    {
        titledBorder1 = new TitledBorder("");
        fileMenu.setMnemonic('F');
        fileMenu.setText("File");
        cmiNew.setMnemonic('B');
        cmiNew.setText("New Bean");
        cmiNew.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_N, InputEvent.CTRL_MASK, false));
        cmiNew.addActionListener(new MF_cmiNew_actionAdapter(this));
        cmiClose.setMnemonic('C');
        cmiClose.setText("Close");
        cmiClose.addActionListener(new MF_cmiClose_actionAdapter(this));
        cmiExit.setMnemonic('E');
        cmiExit.setText("Exit");
        cmiExit.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F4, InputEvent.ALT_MASK, false));
        cmiExit.addActionListener(new MF_cmiExit_actionAdapter(this));
        setJMenuBar(jMenuBar1);
        setTitle("CS UI Designer");
        resizablePanel1.setLayout(verticalFlowLayout1);
        resizablePanel1.setBorder(BorderFactory.createEmptyBorder(0, 8, 0, 0));
        resizablePanel1.setMinimumSize(new Dimension(32, 32));
        resizablePanel1.setPreferredSize(new Dimension(200, 116));
        verticalFlowLayout1.setHgap(2);
        verticalFlowLayout1.setVgap(1);
        verticalFlowLayout1.setVerticalFill(true);
        cmiSave.setMnemonic('S');
        cmiSave.setText("Save");
        cmiSave.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_S, InputEvent.CTRL_MASK, false));
        cmiSave.addActionListener(new MF_cmiSave_actionAdapter(this));
        cmiOpen.setMnemonic('O');
        cmiOpen.setText("Open");
        cmiOpen.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_O, InputEvent.CTRL_MASK, false));
        cmiOpen.addActionListener(new MF_cmiOpen_actionAdapter(this));
        cmiSaveAs.setMnemonic('A');
        cmiSaveAs.setText("Save As");
        cmiSaveAs.addActionListener(new MF_cmiSaveAs_actionAdapter(this));
        cmiOpenFromURL.setMnemonic('U');
        cmiOpenFromURL.setText("Open from URL");
        cmiOpenFromURL.addActionListener(new MF_cmiOpenFromURL_actionAdapter(this));
        editMenu.setMnemonic('E');
        editMenu.setText("Edit");
        cmiUndo.setMnemonic('U');
        cmiUndo.setText("Undo");
        cmiUndo.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_Z, InputEvent.CTRL_MASK, false));
        cmiUndo.addActionListener(new MF_cmiUndo_actionAdapter(this));
        cmiRedo.setMnemonic('R');
        cmiRedo.setText("Redo");
        // Redo uses the Undo key plus Shift, so Ctrl+Z and Ctrl+Shift+Z are two distinct strokes.
        cmiRedo.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_Z, InputEvent.CTRL_MASK | InputEvent.SHIFT_MASK, false));
        cmiRedo.addActionListener(new MF_cmiRedo_actionAdapter(this));
        cmiCopy.setMnemonic('C');
        cmiCopy.setText("Copy");
        cmiCopy.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_C, InputEvent.CTRL_MASK, false));
        cmiCopy.addActionListener(new MF_cmiCopy_actionAdapter(this));
        cmiPaste.setMnemonic('P');
        cmiPaste.setText("Paste");
        cmiPaste.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_V, InputEvent.CTRL_MASK, false));
        cmiPaste.addActionListener(new MF_cmiPaste_actionAdapter(this));
        cmiDelete.setMnemonic('D');
        cmiDelete.setText("Delete");
        cmiDelete.addActionListener(new MF_cmiDelete_actionAdapter(this));
        cmiCut.setMnemonic('T');
        cmiCut.setText("Cut");
        cmiCut.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_X, InputEvent.CTRL_MASK, false));
        cmiCut.addActionListener(new MF_cmiCut_actionAdapter(this));
        propertiesPanel1.setPreferredSize(new Dimension(220, 200));
        cmiBeanInfo.setText("Bean Info");
        cmiBeanInfo.addActionListener(new MF_cmiBeanInfo_actionAdapter(this));
        beanMenu.setText("Bean");
        jMenu1.setMnemonic('T');
        jMenu1.setText("Tools");
        cmiRegisterNewBean.setMnemonic('R');
        cmiRegisterNewBean.setText("Register New Bean");
        cmiRegisterNewBean.addActionListener(new MF_cmiRegisterNewBean_actionAdapter(this));
        cmiNewFrame.setMnemonic('F');
        cmiNewFrame.setText("New Frame");
        cmiNewFrame.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F, InputEvent.CTRL_MASK, false));
        cmiNewFrame.addActionListener(new MF_cmiNewFrame_actionAdapter(this));
        cmiNewDialog.setMnemonic('D');
        cmiNewDialog.setText("New Dialog");
        cmiNewDialog.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_D, InputEvent.CTRL_MASK, false));
        cmiNewDialog.addActionListener(new MF_cmiNewDialog_actionAdapter(this));
        cmiNewMDIChildFrame.setText("New MDI Child Frame");
        cmiNewMDIChildFrame.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_I, InputEvent.CTRL_MASK, false));
        cmiNewMDIChildFrame.addActionListener(new MF_cmiNewInternalFrame_actionAdapter(this));
        cmiMDIMainFrame.setText("New MDI Main Frame");
        cmiMDIMainFrame.addActionListener(new MF_cmiMDIMainFrame_actionAdapter(this));
        cmiReopen.setMnemonic('R');
        cmiReopen.setText("Reopen");
        cmiViewSource.setText("View Source");
        cmiViewSource.addActionListener(new MF_cmiViewSource_actionAdapter(this));
        cmiTabOrder.setText("Tab Order");
        cmiTabOrder.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_T, InputEvent.CTRL_MASK, false));
        // Tab Order gets an inline listener that forwards to cmiTabOrder_actionPerformed; the
        // other items use named adapter classes built with this window.
        cmiTabOrder.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e)
            {
                cmiTabOrder_actionPerformed(e);
            }
        });
        scriptMenu.setMnemonic('S');
        scriptMenu.setText("Script");
        cmiImports.setMnemonic('I');
        cmiImports.setText("Imports");
        cmiImports.addActionListener(new MF_cmiImports_actionAdapter(this));
        // The order items are added here is the order shown on screen; the Reopen submenu starts
        // empty and loadMRUDesignerList fills it later.
        jMenuBar1.add(fileMenu);
        jMenuBar1.add(editMenu);
        jMenuBar1.add(scriptMenu);
        jMenuBar1.add(beanMenu);
        jMenuBar1.add(jMenu1);
        fileMenu.add(cmiNew);
        fileMenu.add(cmiNewDialog);
        fileMenu.add(cmiNewFrame);
        fileMenu.add(cmiMDIMainFrame);
        fileMenu.add(cmiNewMDIChildFrame);
        fileMenu.addSeparator();
        fileMenu.add(cmiOpen);
        fileMenu.add(cmiOpenFromURL);
        fileMenu.add(cmiReopen);
        fileMenu.add(cmiClose);
        fileMenu.addSeparator();
        fileMenu.add(cmiSave);
        fileMenu.add(cmiSaveAs);
        fileMenu.addSeparator();
        fileMenu.add(cmiExit);
        getContentPane().add(componentPalette1, BorderLayout.NORTH);
        getContentPane().add(statusBar1, BorderLayout.SOUTH);
        editMenu.add(cmiUndo);
        editMenu.add(cmiRedo);
        editMenu.addSeparator();
        editMenu.add(cmiCut);
        editMenu.add(cmiCopy);
        editMenu.add(cmiPaste);
        editMenu.add(cmiDelete);
        editMenu.addSeparator();
        editMenu.add(cmiTabOrder);
        editMenu.add(cmiViewSource);
        beanMenu.add(cmiBeanInfo);
        beanMenu.setMnemonic('B');
        jMenu1.add(cmiRegisterNewBean);
        scriptMenu.add(cmiImports);
        
    }

    /**
     * Closes through the main window's active document without a null check; like Save and Save
     * As, it relies on there being a document open.
     */
    void cmiClose_actionPerformed(ActionEvent e)
    {
        MDIApp.getMainWnd().getActiveDocument().onFileClose();
    }

    void cmiExit_actionPerformed(ActionEvent e)
    {
        MDIApp.getApp().onAppExit();
    }

    /**
     * Re-derives the enabled state of the edit and tool items each time the MDI framework asks for
     * a UI update. With no active file, every document command is switched off and the Undo and
     * Redo labels go back to their plain text.
     */
    public void doUpdateUI()
    {
        super.doUpdateUI();
        
        cmiOpenFromURL.setEnabled(false);
        
        // If don't have an edited document!...
        if(getActiveFile() == null) {
            cmiCut.setEnabled(false);
            cmiCopy.setEnabled(false);
            cmiPaste.setEnabled(false);
            cmiDelete.setEnabled(false);
            cmiImports.setEnabled(false);
            cmiBeanInfo.setEnabled(false);
            cmiViewSource.setEnabled(false);
            cmiTabOrder.setEnabled(false);
            cmiUndo.setEnabled(false);
            cmiRedo.setEnabled(false);
            cmiUndo.setText("Undo");
            cmiRedo.setText("Redo");
        } else {
            // The active document must be a DesignerDoc; Cut and Copy share the model's copy flag,
            // because a cut needs the same selection that a copy does.
            DesignerDoc doc = (DesignerDoc)getActiveDocument();
            cmiCut.setEnabled(doc.model.isenableCopy());
            cmiCopy.setEnabled(doc.model.isenableCopy());
            cmiDelete.setEnabled(doc.model.isenableDelete());
            cmiPaste.setEnabled(doc.model.isenablePaste());
            cmiViewSource.setEnabled(true);
            cmiTabOrder.setEnabled(true);
            // Bean Info is offered only when the root component's type is exactly "Bean" or
            // "Dialog"; a Frame, MDIMainFrame or MDIChildFrame root leaves it disabled.
            String type = (doc.model.getRoot().getComponent()).getType();
            cmiBeanInfo.setEnabled(type.equals("Bean") || type.equals("Dialog"));
            cmiImports.setEnabled(true);
        }
    }

    /**
     * Save, Open and Save As pass straight through to the document or application; choosing a file
     * name and writing the file happen there.
     */
    void cmiSave_actionPerformed(ActionEvent e)
    {
        Document doc = getActiveDocument();
        doc.onFileSave();
    }

    void cmiOpen_actionPerformed(ActionEvent e)
    {
        App.getApp().onFileOpen();
    }

    public UIComponentPalette getComponentPalette()
    {
        return componentPalette1;
    }

    public UIStatusBar getStatusBar()
    {
        return statusBar1;
    }

    public UIInspector getInspector()
    {
        return propertiesPanel1;
    }

    public UIFactory getFactory()
    {
        throw new UnsupportedOperationException("Method getFactory() not yet implemented.");
    }

    void cmiOpenFromURL_actionPerformed(ActionEvent e)
    {
    }

    void cmiSaveAs_actionPerformed(ActionEvent e)
    {
        getActiveDocument().onFileSaveAs();
    }

    /**
     * The accelerators can fire when no document is open, hence the early return; otherwise undo
     * goes to the active CF frame, not to the model as cut, copy and paste do.
     */
    void cmiUndo_actionPerformed(ActionEvent e)
    {
        // We may use the undo key stroke when the document is empty
        if(getActiveDocument() == null) {
            return;
        }
            
        ((CF)getActiveFrame()).handleUndo();
    }

    void cmiRedo_actionPerformed(ActionEvent e)
    {
        // We may use the redo key stroke when the document is empty
        if(getActiveDocument() == null) {
            return;
        }
            
        ((CF)getActiveFrame()).handleRedo();
    }

    /**
     * Cut, copy, paste and delete share one pattern: return quietly when no document is open,
     * otherwise pass the event to the active DesignerDoc's model, which performs the action.
     */
    void cmiCut_actionPerformed(ActionEvent e)
    {
        // We may use the cut key stroke when the document is empty
        if(getActiveDocument() == null) {
            return;
        }
            
        DesignerDoc doc = (DesignerDoc)getActiveDocument();
        doc.model.cmiCut_actionPerformed(e);
    }

    void cmiCopy_actionPerformed(ActionEvent e)
    {
        // We may use the copy key stroke when the document is empty
        if(getActiveDocument() == null) {
            return;
        }
            
        DesignerDoc doc = (DesignerDoc)getActiveDocument();
        doc.model.cmiCopy_actionPerformed(e);
    }

    void cmiPaste_actionPerformed(ActionEvent e)
    {
        // We may use the paste key stroke when the document is empty
        if(getActiveDocument() == null) {
            return;
        }
            
        DesignerDoc doc = (DesignerDoc)getActiveDocument();
        doc.model.cmiPaste_actionPerformed(e);
    }

    void cmiDelete_actionPerformed(ActionEvent e)
    {
        // Guard against being called when no document is open
        if(getActiveDocument() == null) {
            return;
        }
            
        DesignerDoc doc = (DesignerDoc)getActiveDocument();
        doc.model.cmiDelete_actionPerformed(e);
    }

    /**
     * isChanged is read after setVisible returns, so the dialog has to block until it closes; only
     * a reported change calls fireChanged on the root, which avoids marking an untouched design as
     * modified.
     */
    void cmiBeanInfo_actionPerformed(ActionEvent e)
    {
        UIModel activeModel = getActiveFile().getModel();
        BeanInfoDlg biDlg = new BeanInfoDlg(this, activeModel.getBeanInfo());
        biDlg.setVisible(true);
        if(biDlg.isChanged()) {
            activeModel.getRoot().fireChanged();
        }
    }

    /**
     * Lets the user pick a file, turns it into a file URL, refuses a URL that is already
     * registered, then loads the bean, adds it to the palette and saves the list. If newBean
     * throws, the palette and the saved list stay unchanged and an error dialog is shown.
     */
    void cmiRegisterNewBean_actionPerformed(ActionEvent e)
    {
        FileNamePromptInfo fpi = new FileNamePromptInfo();
        if(!doPromptFileName(fpi)) {
            return;
        }
            
        File f = new File(fpi.name);
        try {
            String url = f.toURI().toURL().toString();
            // The duplicate check compares against the saved registered list, so a bean loaded at
            // startup is also rejected here.
            if(isInMRUList(mruRegisteredBeansList, url) != -1) {
                JOptionPane.showMessageDialog(App.getMainWnd(), "Bean " + url + " is already registered in Custom Component Palette Page!.", "Register New Bean", JOptionPane.INFORMATION_MESSAGE);
                return;
            }
            // The order matters: the bean is created before it appears on the palette and before
            // it is persisted, so a bean that fails to load is never written to
            // RegisteredBeans.mru.ini.
            ComponentWrapper.newBean(url);
            componentPalette1.addCustomBean(url);
            addToMRURegisteredBeansList(url);
            JOptionPane.showMessageDialog(App.getMainWnd(), "Bean " + url + " added to Custom Component Palette Page!.", "Register New Bean", JOptionPane.INFORMATION_MESSAGE);
        } catch(Throwable ex) {
            ex.printStackTrace();
            JOptionPane.showMessageDialog(App.getMainWnd(), "Can not add bean!. Error: " + ex.toString(), "Register New Bean", JOptionPane.ERROR_MESSAGE);
        }
    }

    /**
     * Shows an open or save chooser, depending on info.bOpen, with the XML filter. On approval it
     * writes the chosen path back into info.name and makes the chooser's current directory the
     * application's current directory. It returns false on cancel or error and leaves info
     * untouched.
     */
    boolean doPromptFileName(FileNamePromptInfo info)
    {
        JFileChooser dlg = null;
        int ret = 0;
        if(info.bOpen) {
            dlg = new JFileChooser(MDIApp.getCurrentDir());
            makeExtensionFilters(dlg);
            ret = dlg.showOpenDialog(MDIApp.getMainWnd());
        } else {
            // For saving, the chooser starts in the folder of the suggested name; a bare name such
            // as "form.xml" has no parent, so the application's current directory is used.
            File currDir = (new File(info.name)).getParentFile();
            if(currDir == null) {
                currDir = MDIApp.getCurrentDir();
            }
            dlg = new JFileChooser(currDir);
            makeExtensionFilters(dlg);
            if(info.bSaveAs) {
                dlg.setDialogTitle("Save As");
            } else {
                dlg.setDialogTitle("Save");
            }
            dlg.setSelectedFile(new File(info.name));
            ret = dlg.showSaveDialog(MDIApp.getMainWnd());
        }
        if(ret == JFileChooser.APPROVE_OPTION) {
            info.name = dlg.getSelectedFile().getPath();
            File currDir = (new File(info.name)).getParentFile();
            if(currDir == null) {
                currDir = MDIApp.getCurrentDir();
            }
            // The chooser's own current directory is stored, so the next dialog opens wherever the
            // user last browsed.
            MDIApp.setCurrentDir(dlg.getCurrentDirectory());
            return true;
        }
        return false;
    }

    /**
     * Adds one ".xml" filter to the chooser.
     */
    void makeExtensionFilters(JFileChooser dlg)
    {
        dlg.addChoosableFileFilter(new ExtensionFilter("xml", "CS UID Files (.xml)"));
    }

    /**
     * Each New item differs only in the kind string it leaves in the static App.newComponentClazz,
     * which has to be set before onFileNew runs. The strings "Bean" and "Dialog" are also the root
     * types that doUpdateUI checks for Bean Info.
     */
    void cmiNew_actionPerformed(ActionEvent e)
    {
        App.newComponentClazz = "Bean";
        MDIApp.getApp().onFileNew();
    }

    void cmiNewDialog_actionPerformed(ActionEvent e)
    {
        App.newComponentClazz = "Dialog";
        MDIApp.getApp().onFileNew();
    }

    void cmiNewFrame_actionPerformed(ActionEvent e)
    {
        App.newComponentClazz = "Frame";
        MDIApp.getApp().onFileNew();
    }

    void cmiNewInternalFrame_actionPerformed(ActionEvent e)
    {
        App.newComponentClazz = "MDIChildFrame";
        MDIApp.getApp().onFileNew();
    }

    void cmiMDIMainFrame_actionPerformed(ActionEvent e)
    {
        App.newComponentClazz = "MDIMainFrame";
        MDIApp.getApp().onFileNew();
    }

    public void lostOwnership(Clipboard clipboard, Transferable contents)
    {
        
    }

    /**
     * Runs when a Reopen item is chosen; its action command is the plain path set by
     * rearrangeMRUItemNumbers, without the numeric prefix shown in the label.
     */
    public void actionPerformed(ActionEvent e)
    {
        String fileName = e.getActionCommand();
        Document doc = getActiveDocument();
        MDIApp.getApp().openDocumentFile(fileName);
        // Success is judged only by whether the active document changed, so any open that leaves
        // the same document active removes the path from the list.
        Document newDoc = getActiveDocument();
        // No file was opened, so drop it from the MRU list
        if(doc == newDoc) {
            removeFromMRUList(fileName);
        }
    }

    /**
     * Registers every saved bean URL on the palette at startup. One try covers the whole loop, so
     * if the bean at index 2 fails, indexes 3 and up are not added, and one error dialog appears.
     */
    void loadMRURegisteredBeansList()
    {
        mruRegisteredBeansList = loadMRUList("csuid/RegisteredBeans.mru.ini");
        try {
            for(int i = 0; i < mruRegisteredBeansList.size(); i++) {
                String url = (String)mruRegisteredBeansList.get(i);
                ComponentWrapper.newBean(url);
                componentPalette1.addCustomBean(url);
            }
        } catch(Throwable ex) {
            ex.printStackTrace();
            JOptionPane.showMessageDialog(App.getMainWnd(), "Can not add bean!. Error: " + ex.toString(), "Register New Bean", JOptionPane.ERROR_MESSAGE);
        }
    }

    /**
     * Rebuilds the Reopen submenu from disk each time: it clears all items, adds one per saved
     * path with this window as listener, then numbers them. With an empty list the submenu is
     * disabled.
     */
    void loadMRUDesignerList()
    {
        cmiReopen.removeAll();
        mruList = loadMRUList("csuid/designer.mru.ini");
        if(!mruList.isEmpty()) {
            for(int i = 0; i < mruList.size(); i++) {
                JMenuItem mi = new JMenuItem(mruList.get(i).toString());
                mi.addActionListener(this);
                cmiReopen.add(mi);
            }
            // Numbering needs the fresh mruList, which is why the assignment above comes before
            // this call.
            rearrangeMRUItemNumbers();
            cmiReopen.setEnabled(true);
        } else {
            cmiReopen.setEnabled(false);
        }
    }

    /**
     * Reads a list from a properties file relative to user.home; a missing file gives an empty
     * list. Any read or parse error is printed and whatever was collected so far is returned,
     * which is empty when the count is bad.
     */
    ArrayList loadMRUList(String iniFileName)
    {
        ArrayList mruList = new ArrayList();
        InputStream is = null;
        try {
            String home = System.getProperty("user.home");
            File f = new File(home, iniFileName);
            if(f.exists()) {
                Properties p = new Properties();
                is = new FileInputStream(f);
                p.load(is);
                is.close();
                is = null;
                // The count is clamped into 0..MRU_LIST_SIZE: a stored count of 25 reads at most
                // 20 entries, and -3 reads none. A missing count key also reads none.
                int c = 0;
                String count = p.getProperty("count");
                if(count != null) {
                    // A non-numeric count throws NumberFormatException here; the catch below
                    // prints it and the method returns the still-empty list.
                    c = Integer.valueOf(count).intValue();
                    if(c < 0) {
                        c = 0;
                    } else if(c > MRU_LIST_SIZE) {
                        c = MRU_LIST_SIZE;
                    }
                }
                // Keys are read as file0 through file(c-1); a gap such as a missing file1 is
                // skipped, so the next entry moves up one place.
                for(int i = 0; i < c; i++) {
                    String path = p.getProperty("file" + i);
                    if(path != null) {
                        mruList.add(path);
                    }
                }
            }
        } catch(Exception ex) {
            ex.printStackTrace();
        } finally {
            if(is != null) {
                try {
                    is.close();
                } catch(Exception ex2) {
                    ex2.printStackTrace();
                }
            }
        }
        
        return mruList;
    }

    /**
     * Writes the list in the same count/fileN layout that loadMRUList reads: the list [a, b]
     * becomes count=2, file0=a, file1=b. Errors are only printed, so a failed write leaves the
     * file as it was and the in-memory list unchanged.
     */
    void writeMRUList(ArrayList mruList, String fileName)
    {
        OutputStream os = null;
        try {
            String home = System.getProperty("user.home");
            File f = new File(home, fileName);
            // Creates the csuid folder under the home directory the first time, so
            // FileOutputStream below has somewhere to write.
            if(!f.exists()) {
                f.getParentFile().mkdirs();
                f.createNewFile();
            }
            Properties p = new Properties();
            p.setProperty("count", String.valueOf(mruList.size()));
            for(int i = 0; i < mruList.size(); i++) {
                p.setProperty("file" + i, mruList.get(i).toString());
            }
            os = new FileOutputStream(f);
            p.store(os, "MRU List");
        } catch(Exception ex) {
            ex.printStackTrace();
        } finally {
            if(os != null) {
                try {
                    os.close();
                } catch(Exception ex2) {
                    ex2.printStackTrace();
                }
            }
        }
    }

    /**
     * Moves an existing URL to the front instead of duplicating it, then saves. This list is never
     * trimmed to MRU_LIST_SIZE here, but loadMRUList reads at most 20 back on the next start.
     */
    void addToMRURegisteredBeansList(String path)
    {
        int index = isInMRUList(mruRegisteredBeansList, path);
        if(index != -1) {
            mruRegisteredBeansList.remove(index);
        }
        mruRegisteredBeansList.add(0, path);
        writeMRUList(mruRegisteredBeansList, "csuid/RegisteredBeans.mru.ini");
    }

    /**
     * A path not in the list is a no-op with no disk write; otherwise the file is rewritten and
     * the submenu rebuilt, so the numbering of the remaining items shifts up.
     */
    void removeFromMRUList(String path)
    {
        int index = isInMRUList(mruList, path);
        if(index == -1) {
            return;
        }
        mruList.remove(index);
        writeMRUList(mruList, "csuid/designer.mru.ini");
        loadMRUDesignerList();
    }

    //
    // Standard MRU list handling: if the path already exists it is
    // removed first, then it is inserted at the beginning of the list.
    // When the list is full the oldest entry is dropped.
    //
    void addToMRUList(String path)
    {
        // Removing an existing copy first keeps each path in the list once; reopening the third
        // entry moves it to the front without growing the list.
        int index = isInMRUList(mruList, path);
        if(index != -1) {
            mruList.remove(index);
        }
        // Only a full list of exactly 20 drops its last, oldest entry, keeping the list at 20
        // after the insert.
        if(mruList.size() == MRU_LIST_SIZE) {
            mruList.remove(MRU_LIST_SIZE - 1);
            cmiReopen.remove(MRU_LIST_SIZE - 1);
        }
        // The newest path goes to index 0 and becomes item "1" after the rebuild below.
        mruList.add(0, path);
        writeMRUList(mruList, "csuid/designer.mru.ini");
        loadMRUDesignerList();
    }

    /**
     * Labels each Reopen item from mruList by position and sets its action command to the bare
     * path; for example index 2 becomes "3 path" with mnemonic '3'. Items at index 10 and beyond
     * get no number or mnemonic.
     */
    void rearrangeMRUItemNumbers()
    {
        for(int i = 0; i < cmiReopen.getItemCount(); i++) {
            JMenuItem mi = cmiReopen.getItem(i);
            if(i < 10) {
                // Items 1..9 get digits '1'..'9', the tenth gets '0'
                char mnemonic = i != 9 ? (char)('1' + i) : '0';
                mi.setText(mnemonic + " " + mruList.get(i).toString());
                mi.setMnemonic(mnemonic);
            } else {
                mi.setText(mruList.get(i).toString());
            }
            // actionPerformed reads the path from here, not from the label, so the number prefix
            // never reaches openDocumentFile.
            mi.setActionCommand(mruList.get(i).toString());
        }
    }

    /**
     * Linear search by exact string equality that returns the first matching index or -1. Entries
     * are cast to String, so the list must hold only strings.
     */
    int isInMRUList(ArrayList mruList, String path)
    {
        path.toString();
        for(int i = 0; i < mruList.size(); i++) {
            String s1 = (String)mruList.get(i);
            if(s1.equals(path)) {
                return i;
            }
        }
        
        return -1;
    }

    /**
     * Serializes the active DesignerDoc into memory and shows the text in a dialog titled with the
     * document name. No file is written, and errors are only printed.
     */
    void cmiViewSource_actionPerformed(ActionEvent e)
    {
        try {
            ByteArrayOutputStream os = new ByteArrayOutputStream();
            DesignerDoc doc = (DesignerDoc)getActiveDocument();
            doc.write(os);
            // The bytes are decoded with the platform default charset, as
            // ByteArrayOutputStream.toString() does.
            String source = os.toString();
            ViewSourceDlg sourceDlg = new ViewSourceDlg(this, getActiveDocument().getTitle(), source);
            sourceDlg.setVisible(true);
        } catch(Exception ex) {
            ex.printStackTrace();
        }

    }

    /**
     * getActiveFile is not checked for null here; doUpdateUI enables this item only when an active
     * file exists.
     */
    void cmiTabOrder_actionPerformed(ActionEvent e)
    {
        try {
            TabOrderDlg tabOrderDlg = new TabOrderDlg(this, getActiveFile().getModel());
            tabOrderDlg.setLocationRelativeTo(this);
            tabOrderDlg.setVisible(true);
        } catch(Exception ex) {
            ex.printStackTrace();
        }

    }

    /**
     * Passes the model's current imports to the dialog and, after it closes, copies them back only
     * if the user confirmed and something changed.
     */
    void cmiImports_actionPerformed(ActionEvent e)
    {
        UIModel activeModel = getActiveFile().getModel();
        ImportsDlg dlgImports = new ImportsDlg(this, activeModel.getImports());
        dlgImports.setVisible(true);
        // Both checks are needed: a cancelled dialog may still report a change, and an unchanged
        // OK should not fire a change notification on the root.
        if(dlgImports.isOK() && dlgImports.isChanged()) {
            activeModel.setImports(dlgImports.getImports());
            activeModel.getRoot().fireChanged();
        }
    }
}
