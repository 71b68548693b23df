/*
 * MF is an MDI main frame that forwards File New and Open to the MDIApp application object, and
 * Close, Save and Save As to the main window's active document. Each handler checks for null
 * first, and skips or reports the call if nothing is there. setFocusNextKey binds a key that moves
 * keyboard focus forward.
 */
package com.cs.uid.renderer.java.mdi;

import com.cs.ui.mdi.Document;
import com.cs.ui.mdi.MDIApp;
import com.cs.ui.mdi.MDIFrameWnd;

import java.awt.KeyboardFocusManager;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JComponent;
import javax.swing.JOptionPane;
import javax.swing.KeyStroke;

/**
 * This is the MDI main frame class for script applications.
 *
 */
public class MF extends MDIFrameWnd {
	/**
	 * Exceptions from jbInit are printed, not thrown, so construction goes on.
	 */
	public MF() {
		try {
			jbInit();
		} catch(Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Moves the focus to the next component when the key defined
	 * by 'KeyStroke' is pressed.
	 *
	 */
	public void setFocusNextKey(KeyStroke ks) {
		((JComponent)this.getContentPane()).registerKeyboardAction(
			new ActionListener() {
				// The binding fires only while focus is inside the content pane, and focus moves
				// on from the focused component.
				public void actionPerformed(ActionEvent ae) {
					KeyboardFocusManager.getCurrentKeyboardFocusManager().focusNextComponent();
			}
		},ks,JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
	}

	public void onFileNew() {
		// A null app is reported to the user as an empty 'childURI' property.
		if(MDIApp.getApp() == null){
			JOptionPane.showMessageDialog(null, "'childURI' property is empty!.");
		}else
			MDIApp.getApp().onFileNew();
	}

	public void onFileClose() {
		// Without a main window there is no active document, so the call returns quietly.
		if(MDIApp.getMainWnd() == null) return;
		Document d = MDIApp.getMainWnd().getActiveDocument();
		if (d !=null) d.onFileClose();
	}

	public void onFileSave() {
		if(MDIApp.getMainWnd() == null) return;
		Document d = MDIApp.getMainWnd().getActiveDocument();
		if (d !=null) d.onFileSave();
	}

	public void onFileSaveAs() {
		if(MDIApp.getMainWnd() == null) return;
		Document d = MDIApp.getMainWnd().getActiveDocument();
		if (d !=null) d.onFileSaveAs();
	}

	public void onFileOpen() {
		if(MDIApp.getApp() == null){
			JOptionPane.showMessageDialog(null, "'childURI' property is empty!.");
		}else
			MDIApp.getApp().onFileOpen();
	}

	private void jbInit() throws Exception {
	}
	
}
