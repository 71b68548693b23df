/*
 * Main window of a Swing MDI application that hosts internal child frames on a MyDesktop and
 * builds its menu bar from menu.properties, where each menu's entry is a comma list whose first
 * element switches the whole menu on and whose item names switch single items on. Menu items
 * either call a handler on the MDIApp singleton or build a dialog from an XML file in the working
 * directory and show it owned by the app. Later, updateMenu swaps in the active document
 * template's menu bar, and updateUI enables or disables items by action command. UpdateUIEvents
 * posted to the frame are merged in the event queue, so one updateUI runs per burst. Closing the
 * window calls MDIApp.onAppExit, because the default close action is turned off.
 */
package com.cs.ui.mdi;

import az.com.cybernet.avis.ebyn.bdp.BTPVersionChanges;
import az.com.cybernet.avis.ebyn.bdp.Util;

import com.cs.ui.lookup.LookupEditPanel;
import com.cs.uid.renderer.java.components.ComponentWrapper;
import com.cs.uid.renderer.java.components.DialogWrapper;

import java.awt.AWTEvent;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Font;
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

import pkg.plugin.update.FrmUpdate;

public class MDIFrameWnd extends JFrame 
{
    private static final long serialVersionUID = 1L;
    /**
     * Menu bar found on the frame the first time updateMenu runs; it is restored whenever no
     * document is active.
     */
    JMenuBar real_menu = null;
    /**
     * Set by the first updateMenu call so real_menu is captured only once, before any template bar
     * replaces it.
     */
    private boolean bMenuChecked = false;
    /**
     * Replaced by a fresh MyDesktop in the constructor; the instance created here is never added
     * to the window.
     */
    public MyDesktop desktop = new MyDesktop();
    /**
     * Read and updated by selectActiveFrame; only ever holds a frame that was selected or null.
     */
    MDIChildWnd lastActiveFrame = null;
    
    public Properties props;
    
    /**
     * Each raw property string is kept alongside its split array: the array's first element
     * decides whether the menu is built, and the raw string is searched with indexOf to decide
     * which items are added.
     */
    public String accesMenuFileStr;
    public String[] strMenuFile;
    
    public String accesMenuQeydlerStr;
    public String[] strMenuQeydler;

    public String accesMenuPaketleStr;
    public String[] strMenuPaketle;
    
    public String accesMenuBeyannamelerStr;
    public String[] strMenuBeyannameler;
    
    public String accesMenuCapStr;
    public String[] strMenuCap;
    
    public String accesMenuKomekStr;
    public String[] strMenuKomek;
    
    public JMenuBar menuBar;
    
    public JMenu mainMenuFayl;
    public JMenuItem miFaylYeni;
    public JMenuItem miFaylAc;
    public JMenu miFaylQeydEt;
    public JMenuItem miFaylQeydEtA;
    public JMenuItem miFaylQeydEtFerqli;
    public JMenuItem miFaylBagla;
    public JSeparator miFaylSeperator;
    public JMenu miFaylTekrarAc;
    public JMenuItem miFaylCixish;
    
    public JMenu mainMenuQeydler;
    public JMenuItem miQeydlerOdeyici;
    
    public JMenu mainMenuPaketle;
    public JMenuItem miPaketle;
    public JMenuItem miPaketeBaxish;
    
    public JMenu mainMenuBeyannameler;
    public JMenuItem miBeyannamelerBaxish;

    public JMenu mainMenuCap;
    public JMenuItem miCap;
    
    public JMenu mainMenuKomek;
    public JMenuItem miKomekVersiya;
    public JMenuItem miKomekYenilikler;
    public JMenuItem miKomekUpdate;
    
    /**
     * MRU_LIST_SIZE is set to 20 in the constructor; the reopen list itself is set up through
     * MDIApp.initMRUSupport.
     */
    protected int MRU_LIST_SIZE;
    protected String mruIniFileName;
    protected JMenu menuReOpen;
    protected ArrayList mruList;
    protected ActionListener mruActionListener;
    
    /**
     * Every UIDefaults key ending in .font, .titleFont or .acceleratorFont whose value is still a
     * FontUIResource is pointed at the given font; keys already holding a plain Font are left
     * alone. Components that already exist keep their old font until their UI is updated.
     */
    static void setGlobalFont(Font font)
	{
		UIDefaults uidefaults = UIManager.getDefaults();
		Enumeration enumeration = uidefaults.keys();
		while (enumeration.hasMoreElements()) 
		{
			Object obj = enumeration.nextElement();
			if (obj instanceof String) 
			{
				String s = (String) obj;
				if ((s.endsWith(".font") || s.endsWith(".titleFont") || s
						.endsWith(".acceleratorFont"))
						&& (uidefaults.get(s) instanceof FontUIResource))
				{
					UIManager.put(s, font);
				}
			}
		}
    }

    /**
     * The binding sits on the content pane with WHEN_ANCESTOR_OF_FOCUSED_COMPONENT, so the
     * keystroke moves focus to the next component from any focused child, unless the child
     * consumes the key with a binding of its own.
     */
    public void setFocusNextKey(KeyStroke ks) 
    {
        ((javax.swing.JComponent) getContentPane()).registerKeyboardAction(
                new ActionListener() {
                    public void actionPerformed(ActionEvent ae) {
                        KeyboardFocusManager.getCurrentKeyboardFocusManager().
                                focusNextComponent();
                    }
                }, ks, JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
    }
    

    /**
     * Steps run in this order: read the menu properties, add the desktop, build the menus, hook up
     * the reopen list, then install the menu bar, key binding and icons, show the frame and set up
     * close handling. All six menu keys must be in menu.properties, because each value is split
     * without a null check.
     */
    public MDIFrameWnd() 
    {
        super("E-B\u04d9yannam\u04d9 Proqram\u0131  ");
        
		// menu.properties is looked up relative to the MDIApp class.
		props = Util.getProperties(MDIApp.class,"menu.properties");
		
		accesMenuFileStr = props.getProperty("mainMenuFile"); // menulari chequ etdikdo menulari arraya yigurug
		// Only element 0 of the split array is read: for example "menuFile,miFaylAc,miFaylCixish"
		// builds the File menu with Aç and Çıxış, while any other first word leaves the menu out.
		strMenuFile = accesMenuFileStr.split(",");
		
		accesMenuQeydlerStr = props.getProperty("mainMenuQeydler"); // menulari chequ etdikdo menulari arraya yigurug
		strMenuQeydler =  accesMenuQeydlerStr.split(",");
		
		accesMenuPaketleStr = props.getProperty("mainMenuPaketle"); // menulari chequ etdikdo menulari arraya yigurug
		strMenuPaketle =  accesMenuPaketleStr.split(",");
		
		accesMenuBeyannamelerStr = props.getProperty("mainMenuBeyannameler"); // menulari chequ etdikdo menulari arraya yigurug
		strMenuBeyannameler =  accesMenuBeyannamelerStr.split(",");
		
		accesMenuCapStr = props.getProperty("mainMenuCap"); // menulari chequ etdikdo menulari arraya yigurug
		strMenuCap =  accesMenuCapStr.split(",");
		
		accesMenuKomekStr = props.getProperty("mainMenuKomek"); // menulari chequ etdikdo menulari arraya yigurug
		strMenuKomek =  accesMenuKomekStr.split(",");
		
        // This value is separate from the 30 that is passed to initMRUSupport further down.
        MRU_LIST_SIZE = 20;

        final Container content = getContentPane();
        content.setBackground(Color.white);
        // This new desktop replaces the one from the field initializer; it is the one shown and
        // searched by getActiveFrame.
        desktop = new MyDesktop();
        desktop.setImage("logobtp.jpg");
        content.add(desktop, BorderLayout.CENTER);
        desktop.setSize(800,600);
        
        menuBar = new JMenuBar();
        // The test is an exact, case-sensitive match on the first element, so a leading space or a
        // different word drops the whole menu.
        if(strMenuFile[0].equals("menuFile"))
        	menuBar.add(getMainMenuFile());
        
        if(strMenuQeydler[0].equals("menuQeydler"))
        	menuBar.add(getMainMenuQeydler());
        
        if(strMenuPaketle[0].equals("menuPaketle"))
        	menuBar.add(getMainMenuPaketle());
        
        if(strMenuBeyannameler[0].equals("menuBeyannameler"))
        	menuBar.add(getMainMenuBeyannameler());
        
        if(strMenuCap[0].equals("menuCap"))
        	menuBar.add(getMainMenuCap());
        
        if(strMenuKomek[0].equals("menuKomek"))
        	menuBar.add(getMainMenuKomek());
        
        // This must follow the menu building, because miFaylTekrarAc is only created by
        // getMainMenuFile. A frame made before its application (the script MDI frame) or without
        // the File menu has no reopen list here. The MRU file sits in the current working
        // directory.
        if (MDIApp.getApp() != null && miFaylTekrarAc != null)
        	MDIApp.getApp().initMRUSupport(new File("").getAbsolutePath() + File.separator + "bdp_mru.ini", miFaylTekrarAc, 30);
        
        
        setJMenuBar(menuBar);
        
        // Enter moves focus forward like Tab through every form in the window.
        this.setFocusNextKey(KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0));
        // The icon is loaded from lookupBtn.gif in the current working directory, not from the
        // classpath.
        LookupEditPanel.setLookupButtonIcon(Util.getImageIcon(new File("").getAbsolutePath() + File.separator + "lookupBtn.gif"));

        this.setSize(800, 600);
        this.setResizable(true);
        // logo.gif is a classpath resource next to this class; if it is missing, getResource
        // returns null and building the ImageIcon fails.
        this.setIconImage(new ImageIcon(this.getClass().getResource("logo.gif")).getImage());
        this.setExtendedState(MAXIMIZED_BOTH);
        this.setVisible(true);
        
        // With DO_NOTHING_ON_CLOSE the window stays open until the app's exit handler decides to
        // close it.
        setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);

        this.addWindowListener(new WindowAdapter() {
           public void windowOpened(WindowEvent e) {
           }

           public void windowClosing(WindowEvent e) {
           	// The close button goes through the same exit path as the File > Çıxış item.
           	MDIApp.getApp().onAppExit();
           }
           
        });      
    }
    
    /**
     * Every call creates new item objects and overwrites the public fields. Listeners are attached
     * even to items that are not added, and item presence is tested with indexOf on the raw
     * property string, so a name found inside a longer one also counts.
     */
    public JMenu getMainMenuFile()
    {
    	mainMenuFayl = new JMenu("Fayl");    	   	
    	mainMenuFayl.setMnemonic('F');
        miFaylYeni = new JMenuItem("Yeni");
        if(accesMenuFileStr.indexOf("miFaylYeni") > -1)
        	mainMenuFayl.add(miFaylYeni);
        miFaylYeni.addActionListener(faylYeniActionListener());
        miFaylAc = new JMenuItem("Aç");
        if(accesMenuFileStr.indexOf("miFaylAc") > -1)
        	mainMenuFayl.add(miFaylAc);
        miFaylAc.addActionListener(faylAcActionListener());
        // Adding the Qeyd et submenu brings both of its entries, because they are added to it
        // without any check.
        miFaylQeydEt = new JMenu("Qeyd et");
        if(accesMenuFileStr.indexOf("miFaylQeydEt") > -1)
        	mainMenuFayl.add(miFaylQeydEt);
        miFaylQeydEtA = new JMenuItem("Qeyd et");
        miFaylQeydEt.add(miFaylQeydEtA);
        miFaylQeydEtA.addActionListener(faylQeydEtActionListener());
        miFaylQeydEtFerqli = new JMenuItem("Fərqli qeyd et");
        miFaylQeydEtFerqli.addActionListener(faylQeydEtFerqliActionListener());
        miFaylQeydEt.add(miFaylQeydEtFerqli);
        miFaylBagla = new JMenuItem("Bağla");
        miFaylBagla.addActionListener(faylBaglaActionListener());
        if(accesMenuFileStr.indexOf("miFaylBagla") > -1)
        	mainMenuFayl.add(miFaylBagla);
        // The separator is added no matter which items are switched on, so it can end up first or
        // last in the menu.
        miFaylSeperator = new JSeparator();
        mainMenuFayl.add(miFaylSeperator);
        
        // Always created, so the constructor's reopen-list setup runs whenever the File menu is
        // built, even if this submenu is not shown.
        miFaylTekrarAc = new JMenu("Təkrar aç");
        if(accesMenuFileStr.indexOf("miFaylTekrarAc") > -1)
        	mainMenuFayl.add(miFaylTekrarAc);
        miFaylCixish = new JMenuItem("Çıxış");
        miFaylCixish.addActionListener(faylCixishActionListener());
        if(accesMenuFileStr.indexOf("miFaylCixish") > -1)
        	mainMenuFayl.add(miFaylCixish);

        
        return mainMenuFayl;
    }

    public JMenu getMainMenuQeydler()
    {
    	mainMenuQeydler = new JMenu("Qeydlər");    	
    	mainMenuQeydler.setMnemonic('Q');
        miQeydlerOdeyici = new JMenuItem("Vergi ödəyicisi məlumatı");
        miQeydlerOdeyici.addActionListener(qeydlerOdeyiciActionListener());
        if(accesMenuQeydlerStr.indexOf("miQeydlerOdeyici") > -1)
        	mainMenuQeydler.add(miQeydlerOdeyici);
        
        return mainMenuQeydler;
    }

    public JMenu getMainMenuPaketle()
    {
    	mainMenuPaketle = new JMenu("Paketlə");
    	mainMenuPaketle.setMnemonic('P');
        
    	miPaketle = new JMenuItem("Paketlə");
        if(accesMenuPaketleStr.indexOf("miPaketle") > -1)
        	mainMenuPaketle.add(miPaketle);
        miPaketle.addActionListener(paketleActionListenner());
        
        miPaketeBaxish = new JMenuItem("Paketlərə baxış və düzəliş");
        miPaketeBaxish.addActionListener(paketlereBaxishActionListenner());
        if(accesMenuPaketleStr.indexOf("miPaketeBaxish") > -1)
        	mainMenuPaketle.add(miPaketeBaxish);

        return mainMenuPaketle;

    }

    public JMenu getMainMenuBeyannameler()
    {
    	mainMenuBeyannameler = new JMenu("Bəyannamələr"); 
    	mainMenuBeyannameler.setMnemonic('B');
        miBeyannamelerBaxish = new JMenuItem("Bəyannamələrə baxış və düzəliş");
        miBeyannamelerBaxish.addActionListener(beyannamelereBaxishActionListenner());
        if(accesMenuBeyannamelerStr.indexOf("miBeyannamelerBaxish") > -1)
        	mainMenuBeyannameler.add(miBeyannamelerBaxish);

        return mainMenuBeyannameler;
    }

    public JMenu getMainMenuCap()
    {
    	mainMenuCap = new JMenu("Çap");
    	mainMenuCap.setMnemonic('Ç');
    	miCap = new JMenuItem("Çap");
        miCap.addActionListener(capEtActionListenner());
        if(accesMenuCapStr.indexOf("miCap") > -1)
        	mainMenuCap.add(miCap);        

        return mainMenuCap;
    }

    public JMenu getMainMenuKomek()
    {
    	mainMenuKomek = new JMenu("Kömək");
    	mainMenuKomek.setMnemonic('K');
        miKomekVersiya = new JMenuItem("Proqramın versiyası");
        miKomekVersiya.addActionListener(komekVersiyaActionListenner());
        if(accesMenuKomekStr.indexOf("miKomekVersiya") > -1)
        	mainMenuKomek.add(miKomekVersiya);
        
        miKomekYenilikler = new JMenuItem("Yeniliklər");
        miKomekYenilikler.addActionListener(komekYeniliklerActionListenner());
        if(accesMenuKomekStr.indexOf("miKomekYenilikler") > -1)
        	mainMenuKomek.add(miKomekYenilikler);
        
        // the update item is created but not added to the menu
        miKomekUpdate = new JMenuItem("Son versiyanı yüklə");
        miKomekUpdate.addActionListener(komekUpdateActionListenner());

        return mainMenuKomek;
    }

    // aşağıdakı listenerlar mainMenuFile-a aiddir
    public ActionListener faylYeniActionListener()
    {
    	// The app is looked up through MDIApp.getApp() when the item is clicked, not when the
    	// listener is built; the other File listeners below work the same way.
    	ActionListener res = new ActionListener() { 
    		  public void actionPerformed(ActionEvent e) {
    			  MDIApp.getApp().onFileNew();
    		  }
    		};
    	return res;
    	
    }
    
    public ActionListener faylAcActionListener()
    {
    	ActionListener res = new ActionListener() { 
    		  public void actionPerformed(ActionEvent e) {
    			  MDIApp.getApp().onFileOpen();
    		  }
    		};
    	return res;
    	
    }
    
    public ActionListener faylQeydEtActionListener()
    {
    	ActionListener res = new ActionListener() { 
    		  public void actionPerformed(ActionEvent e) {
    			  MDIApp.getApp().onFileSave();
    		  }
    		};
    	return res;
    	
    }
    
    public ActionListener faylQeydEtFerqliActionListener()
    {
    	ActionListener res = new ActionListener() { 
    		  public void actionPerformed(ActionEvent e) {
    			  MDIApp.getApp().onFileSaveAs();
    		  }
    		};
    	return res;
    	
    }
    
    public ActionListener faylBaglaActionListener()
    {
    	ActionListener res = new ActionListener() { 
    		  public void actionPerformed(ActionEvent e) {
    			  MDIApp.getApp().onFileClose();
    		  }
    		};
    	return res;
    	
    }
    
    public ActionListener faylCixishActionListener()
    {
    	ActionListener res = new ActionListener() { 
    		  public void actionPerformed(ActionEvent e) {
    			  	MDIApp.getApp().onAppExit();
    		  }
    		};
    	return res;
    	
    }
    
    // aşağıdakı listenerlar mainMenuQeydlerə aiddir
    public ActionListener qeydlerOdeyiciActionListener()
    {
    	// The dialog is built from mukellefBilgileriDlg.xml in the working directory, and its
    	// script function setBackgroundColors runs with an empty argument array before it is
    	// shown. Any exception is printed and no dialog appears.
    	ActionListener res = new ActionListener() { 
    		  public void actionPerformed(ActionEvent e) {
    			  	try
    			  	{
       				 Object[] params = new Object[0];
       				 String url = new File("").getAbsolutePath() + File.separator + "mukellefBilgileriDlg.xml";
       				 DialogWrapper dw = ComponentWrapper.newDialog(url);
       				 dw.executeScriptFunction("setBackgroundColors", params);
					 dw._show(MDIApp.getApp());
     			  	}
     			  	catch(Exception ex)
     			  	{
     			  		ex.printStackTrace();
     			  	}
    		  }
    		};
    	return res;
    	
    }
    
    // aşağıdakı listenerlar mainMenuCapa aiddir    
    public ActionListener capEtActionListenner()
    {
    	// Same pattern as the dialogs above, using pdfGoruntulemeDlg.xml and with no script call
    	// before showing.
    	ActionListener res = new ActionListener() { 
    		  public void actionPerformed(ActionEvent e) {
    			  	try
    			  	{
       				 String url = new File("").getAbsolutePath() + File.separator + "pdfGoruntulemeDlg.xml";
       				 DialogWrapper dw = ComponentWrapper.newDialog(url);
       				 dw._show(MDIApp.getApp());
     			  	}
     			  	catch(Exception ex)
     			  	{
     			  		ex.printStackTrace();
     			  	}
    		  }
    		};
    	return res;
    	
    }

    // aşağıdakı listenerlar mainMenukomeke aiddir
    public ActionListener komekVersiyaActionListenner()
    {
    	ActionListener res = new ActionListener() { 
    		  public void actionPerformed(ActionEvent e) {
    			  	try
    			  	{
    			  		// Reads the value for tag "version" and "ad" from bdp_version.xml through
    			  		// Util and shows it in a message; a read failure is only printed.
    			  		String version_ = Util.readFromXMLTagStr("bdp_version.xml", "version", "ad");
     			        MDIApp.getApp().showMessage(version_);
     			  	}
     			  	catch(Exception ex)
     			  	{
     			  		ex.printStackTrace();
     			  	}
    		  }
    		};
    	return res;
    	
    }

    public ActionListener komekYeniliklerActionListenner()
    {
    	ActionListener res = new ActionListener() { 
    		  public void actionPerformed(ActionEvent e) {
    			  	try
    			  	{
    				 JDialog frm =null;
    				 // Shows a BTPVersionChanges dialog titled Yeniliklər, built from license.txt
    				 // in the working directory.
    				 frm = new BTPVersionChanges("Yeniliklər", new File("").getAbsolutePath() + File.separator + "license.txt");

    			     
    			     frm.setVisible(true);
     			  	}
     			  	catch(Exception ex)
     			  	{
     			  		ex.printStackTrace();
     			  	}
    		  }
    		};
    	return res;
    	
    }

    public ActionListener komekUpdateActionListenner()
    {
    	ActionListener res = new ActionListener() { 
    		  public void actionPerformed(ActionEvent e) {
    			  	try
    			  	{
    			              // Starts the updater through its static main with a null argument
    			              // array. This listener is wired only to miKomekUpdate, which is
    			              // never added to a menu.
    			              FrmUpdate.main(null);
 
     			  	}
     			  	catch(Exception ex)
     			  	{
     			  		ex.printStackTrace();
     			  	}
    		  }
    		};
    	return res;
    	
    }

    // aşağıdakı listenerlar mainMenuBeyannamelerə aiddir
    public ActionListener beyannamelereBaxishActionListenner()
    {
    	// Opens beyannamelereBaxish.xml as a dialog owned by the app; exceptions are printed and
    	// swallowed.
    	ActionListener res = new ActionListener() { 
    		  public void actionPerformed(ActionEvent e) {
    			  	try
    			  	{
       				 String url = new File("").getAbsolutePath() + File.separator + "beyannamelereBaxish.xml";
       				 DialogWrapper dw = ComponentWrapper.newDialog(url);
       				 dw._show(MDIApp.getApp());
     			  	}
     			  	catch(Exception ex)
     			  	{
     			  		ex.printStackTrace();
     			  	}
    		  }
    		};
    	return res;
    	
    }

    // aşağıdakı listenerlar mainMenuPaketleə aiddir
    public ActionListener paketleActionListenner()
    {
    	// Opens paketlemeDlg.xml as a dialog; this and the next listener follow the same
    	// build-then-show pattern.
    	ActionListener res = new ActionListener() { 
    		  public void actionPerformed(ActionEvent e) {
    			  	try
    			  	{
       				 String url = new File("").getAbsolutePath() + File.separator + "paketlemeDlg.xml";
       				 DialogWrapper dw = ComponentWrapper.newDialog(url);
       				 dw._show(MDIApp.getApp());
     			  	}
     			  	catch(Exception ex)
     			  	{
     			  		ex.printStackTrace();
     			  	}
    		  }
    		};
    	return res;
    	
    }

    public ActionListener paketlereBaxishActionListenner()
    {
    	ActionListener res = new ActionListener() { 
    		  public void actionPerformed(ActionEvent e) {
    			  	try
    			  	{
       				 String url = new File("").getAbsolutePath() + File.separator + "paketlereBaxish.xml";
       				 DialogWrapper dw = ComponentWrapper.newDialog(url);
       				 dw._show(MDIApp.getApp());
     			  	}
     			  	catch(Exception ex)
     			  	{
     			  		ex.printStackTrace();
     			  	}
    		  }
    		};
    	return res;
    	
    }

    /**
     * Needs to run before components are created to affect them; if it fails, the current look and
     * feel stays and the stack trace is printed.
     */
    public static void init_laf() 
    {
        try 
        {
        	// use the system look and feel
            UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
        } 
        catch (Exception e) 
        {
            e.printStackTrace();
        }
   }
/**
 * Selects the last active internal frame if it still exists on the desktop,
 * otherwise the first one.
 */
    void selectActiveFrame()
    {
    	// The early exit checks the main window's field, while the search below uses this frame's
    	// own lastActiveFrame.
    	if (MDIApp.getMainWnd().lastActiveFrame == null)
                return;
            boolean bLastActiveFrameStillExists = false;
            JInternalFrame frames[] = desktop.getAllFrames();
            JInternalFrame frame = null;
            //find input frames[i] in the array of frames
            for (int i = 0; i < frames.length; i++) {
                if (frames[i] == lastActiveFrame) {
                    bLastActiveFrameStillExists = true;
                    break;
                }
            }
            //select either lastActiveFrame, OR the first one if it doesn't exist
            if (bLastActiveFrameStillExists)
                frame = lastActiveFrame;
            else if(frames.length > 0)
               frame = frames[0];
            if (frame != null) {
                // A vetoed selection is only printed, and the frame is still recorded as the last
                // active one.
                try { frame.setSelected(true); } catch (Exception e) {e.printStackTrace();}
                // This cast requires every internal frame on the desktop to be an MDIChildWnd.
                lastActiveFrame = (MDIChildWnd) frame;
            } else {
                lastActiveFrame = null;
            }
    }
/**
 * Returns the selected internal frame of the desktop, or null.
 */
    public MDIChildWnd getActiveFrame() 
    {
        // Returns the first selected frame in getAllFrames order; a frame that is not an
        // MDIChildWnd would fail the cast.
        JInternalFrame frames[] = desktop.getAllFrames();
        MDIChildWnd frame = null;
        for (int i = 0; i < frames.length; i++) 
        {
            if (frames[i].isSelected()) 
            {
                frame = (MDIChildWnd) frames[i];
                break;
            }
        }
        return frame;
   }
/**
 * Shows the menu bar of the active document's template, or the main
 * menu bar when no document is active.
 */   
    void updateMenu() 
    {
        if (!bMenuChecked) {
            // the frame's own bar, which a subclass may have put in place of the BDP menus
            real_menu = getJMenuBar();
            bMenuChecked = true;
        }
        Document doc = getActiveDocument();
        JMenuBar newMenu = null;
     	// If a document is active but its template has no menu bar, newMenu stays null and the
     	// current bar is kept.
     	if (doc == null) 
        {
         newMenu = real_menu;
        } 
     	else if (doc.template.res.getMenuBar() != null) 
     	{
         newMenu = doc.template.res.getMenuBar();
        }
     	// The bar is swapped only when it differs from the current one, and validateTree then lays
     	// out the frame again with the new bar.
     	if (newMenu != null && newMenu != getJMenuBar()) 
     	{
         setJMenuBar(newMenu);
         validateTree();
        }
    }

    /**
     * Overridden as public so code outside the Container hierarchy can force a layout pass, as
     * updateMenu does.
     */
    public void validateTree() 
    {
        super.validateTree();
    }    
/**
 * Saves modified documents and closes all of them before disposing the
 * main window; does nothing if saving is cancelled.
 */  
    public void onClosing() 
    {
    	// Only the main window saves and closes documents. If the user cancels saving, it returns
    	// before dispose, so the window stays open. Other frames just dispose.
    	if (MDIApp.getMainWnd() == this) 
    	{
            MDIApp app = MDIApp.getApp();
            if(!app.saveAllModified())
            	return;
            app.closeAllDocuments();
            // mainWnd is cleared under the app's lock, the same lock updateUI holds while it walks
            // the menus.
            synchronized(app) 
            {
          	app.mainWnd = null;
            }
        }
        dispose();
   }
/**
 * Returns the document of the active child frame, or null.
 */ 
    public Document getActiveDocument() 
    {
        MDIChildWnd frame = null;
        if ((frame = getActiveFrame()) == null)
        	return null;
        return frame.doc;
   }

    /**
     * Public entry to the package-private updateUI; processEvent calls it for each UpdateUIEvent.
     */
    public void doUpdateUI() 
    {
        updateUI();
    }
/**
 * Enables or disables the document menu items for the active child frame.
 */ 
    void updateUI() 
    {
        // Items are matched by action command, and JMenuItem falls back to its text when no
        // command was set, so the Azerbaijani items built in this class match none of these
        // English names.
        JMenuBar mb = getJMenuBar();
        if (mb == null)
            return;         
        // The lock on the app keeps document closing and mainWnd changes from running while the
        // menu is being updated.
        synchronized (MDIApp.getApp()) 
        {
            MDIChildWnd child = getActiveFrame();
            // Update menu
            for (int i = 0; i < mb.getMenuCount(); i++) 
            {
                JMenu m = mb.getMenu(i);
                JPopupMenu pm = m.getPopupMenu();
                if (pm != null) 
                {
                    // Only the direct children of each top-level menu's popup are visited; items
                    // inside submenus such as Qeyd et are not reached.
                    Component cs[] = pm.getComponents();
                    for (int k = 0; k < cs.length; k++) 
                    {
                        if (cs[k] instanceof JMenuItem) 
                        {
                            JMenuItem mi = (JMenuItem) cs[k];
                            String cmd = mi.getActionCommand();
                            
                            if (cmd.equals("Save") || cmd.equals("Save As")) 
                            {
                                if (child == null)
                                {
                                    mi.setEnabled(false);
                                }
                                else
                                {
                                	// The child frame decides whether the item is enabled, for
                                	// example by whether its document can be saved.
                                	child.enableMenuItem(mi);
                                }
                            }
                            else if (cmd.equals("Copy") || cmd.equals("Paste") || cmd.equals("Cut") || cmd.equals("Delete") || cmd.equals("Select All")) 
                            {
                                if (child == null)
                                {
                                    mi.setEnabled(false);
                                }
                                else
                                {
                                	child.enableMenuItem(mi);
                                }
                            }
                            else if (cmd.equals("Close")) 
                            {
                                // Close is enabled exactly when a child frame is selected.
                                mi.setEnabled(child != null);
                            }
                        }
                    }
                }
            }
            // After the menu pass, the active child refreshes its own state while the app lock is
            // still held.
            if (child != null)
                child.doUpdateUI();     
        }
    }

    /**
     * Routes a window-closing event to onClosing, which saves and closes documents.
     */
    void this_windowClosing(WindowEvent e) 
    {
        onClosing();
    }    
    
    /**
     * Two queued events that both carry ID UPDATE_UI collapse into the one already in the queue, so a
     * burst of them is processed once. Any other pair is left to the superclass to merge or keep
     * apart.
     */
    protected AWTEvent coalesceEvents (AWTEvent existingEvent, AWTEvent newEvent) 
    {
        // combine consecutive update UI events
        if (existingEvent.getID() == UpdateUIEvent.UPDATE_UI  && newEvent.getID() == UpdateUIEvent.UPDATE_UI)
            return existingEvent; // return an equivalent event
        // allow the superclass to attempt the coalescing
        return super.coalesceEvents (existingEvent, newEvent);
    }
    
    protected void processEvent (AWTEvent e) 
    {
        // The UpdateUIEvent is handled on the event dispatch thread before the superclass
        // dispatches it to listeners as usual.
        if (e instanceof UpdateUIEvent) 
        {
        	doUpdateUI ();
        }
        super.processEvent (e);
    }
    
}
