package com.cs.uid.renderer.java.mdi;

import com.cs.ui.mdi.MDIApp;

import java.io.File;

/**
 * The application object of a script MDI program: one template for the child form, and the
 * main frame of the MDIMainFrame form.
 */
public class UIMDIApp extends MDIApp {
	MF mainFrame;
	UIMDIDocTemplate dt;

	public UIMDIApp(String appName, MF mainFrame, UIMDIDocTemplate dt) {
		super(appName);
		this.mainFrame = mainFrame;
		this.dt = dt;
	}

	protected boolean initInstance() {
		if (!super.initInstance())
			return false;
		addDocTemplate(dt);
		mainWnd = mainFrame;
		// the frame was made before this application, so its reopen list is set up here
		if (mainFrame.miFaylTekrarAc != null)
			initMRUSupport(new File("").getAbsolutePath() + File.separator + "bdp_mru.ini", mainFrame.miFaylTekrarAc, 30);
		return true;
	}
}
