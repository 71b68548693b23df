/*
 * Starts the designer: main sets a global font and a look-and-feel, then builds and runs the MDI
 * application, whose initInstance registers the document template and shows the main frame.
 */
package com.cs.uid.designer;

import com.cs.ui.mdi.DocTemplate;
import com.cs.ui.mdi.DocType;
import com.cs.ui.mdi.MDIApp;
import com.cs.ui.mdi.MDIResource;
import com.cs.uid.renderer.java.runtime.UIRunTime;

import java.awt.Font;

import javax.swing.LookAndFeel;
import javax.swing.UIManager;

public class App extends MDIApp{
	public static String newComponentClazz = "Bean";
    public App(){
        super("CS UI Designer");
		// Puts the renderer runtime into design mode before any document or window exists.
		UIRunTime.setDesignTime(true);
    }
    protected boolean initInstance(){
		if(!super.initInstance()) return false;

		MDIResource res = new MDIResource();
		res.dt = new DocType("UID Files","xml","CS UID Files (.xml)");
		res.untitled = "NewUI";
		// Pairs DesignerDoc documents with CF child windows for .xml files.
		DocTemplate templ= new DocTemplate(res, DesignerDoc.class, CF.class);
		addDocTemplate(templ);

		//get main window:
		MF mf = new MF();
		mainWnd = mf;
		mainWnd.setVisible(true);
		mf.jMenuBar1.requestFocus();

		return true;
    }

    public static void main(String[] args) {
		Font f = new Font("Tahoma", Font.PLAIN, 11);
		MDIApp.setGlobalFont(f);

        String lafClassName = "com.incors.plaf.kunststoff.KunststoffLookAndFeel";
        // The first command-line argument, if given, replaces the default look-and-feel class; a
        // class that fails to load or cast is only printed.
        if( args.length > 0 ) {
            lafClassName = args[0];
        }
        try {
            UIManager.setLookAndFeel( (LookAndFeel) Class.forName(lafClassName).newInstance() );
        }
        catch( Exception ex ) {
            ex.printStackTrace();
        }

        App designerApp = new App();
	    designerApp.run();

        System.exit(1);
    }
}
