/*
 * Internal frame that shows one Document inside the main MDI window's desktop. initialUpdate links
 * the document back to the frame, adds the frame to the desktop and selects it. Adapters
 * registered in jbInit pass activation, deactivation, closing and property events to the this_
 * methods. Those methods keep the focused component across activations, record the last active
 * frame on the main window and refresh its menu.
 */
package com.cs.ui.mdi;

import java.awt.Component;
import java.awt.Container;
import java.awt.Graphics;
import java.awt.KeyboardFocusManager;
import java.beans.PropertyChangeEvent;

import javax.swing.JInternalFrame;
import javax.swing.JMenuItem;
import javax.swing.event.InternalFrameEvent;

public class MDIChildWnd extends JInternalFrame {

	private static final long serialVersionUID = 1L;

	JBynInputPanel jBynInputPanel = null;
	public boolean b_byn_yeni = false;
	public boolean b_byn_yeni_saved = false;
	public boolean b_byn_ac = false;

	protected Document doc = null;

	public MDIChildWnd() {
		this("", true, true, true, true);
		setSize(300, 300);
	}

	public MDIChildWnd(String title, boolean bResize, boolean bCloseable, boolean bMaximizable, boolean bIconifiable) {
		super(title, bResize, bCloseable, bMaximizable, bIconifiable);
		try {
			jbInit();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void doUpdateUI() {
	}

	protected void paintComponent(Graphics g) {
		super.paintComponent(g);
	}

	/**
	 * The default reports success without moving any data; initialUpdate calls it with false.
	 */
	public boolean updateData(boolean bFromScreen) {
		return true;
	}

	/**
	 * Sets the document's back-reference and takes the title from it. A null document clears the
	 * field and leaves the title unchanged.
	 */
	protected void setDocument(Document doc) {
		this.doc = doc;
		if (doc != null) {
			doc.frame = this;
			setTitle(doc.getTitle());
		}
	}

	public void initialUpdate(Document doc) {
		setDocument(doc);
		// With no main window the document is still bound, but the frame is never shown.
		if (MDIApp.getMainWnd() != null) {
			try {
				MDIApp.getMainWnd().desktop.add(this);
				setVisible(true);
				setSelected(true);
				updateData(false);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	private void jbInit() throws Exception {
		this.addInternalFrameListener(new com.cs.ui.mdi.MDIChildWnd_this_internalFrameAdapter(this));
		// With the default close action turned off, the close button only fires
		// internalFrameClosing, which passes the close to MDIApp.onFileClose.
		setDefaultCloseOperation(JInternalFrame.DO_NOTHING_ON_CLOSE);
		this.addPropertyChangeListener(new com.cs.ui.mdi.MDIChildWnd_this_propertyChangeAdapter(this));
	}

	/**
	 * Depth-first search that returns the first focusable component in child order, or null if
	 * there is none.
	 */
	Component findFocusableComponent(Container parent) {
		Component[] children = parent.getComponents();
		for (int i = 0; i < children.length; i++) {
			Component child = children[i];
			if (child.isFocusable()) {
				return child;
			}
			if (child instanceof Container) {
				Component found = findFocusableComponent((Container) child);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	private Component lastFocusOwner = null;

	void this_internalFrameActivated(InternalFrameEvent e) {

		// On first activation focus goes to the first focusable descendant; after that it goes to
		// whatever owned focus at the last deactivation.
		if (lastFocusOwner == null) {
			lastFocusOwner = findFocusableComponent(this);
		}
		if (lastFocusOwner != null) {
			lastFocusOwner.requestFocus();
		}

		updateMDIFrameMenu();

	}

	void this_internalFrameDeactivated(InternalFrameEvent e) {
		// The focus owner is recorded so the next activation can restore it; it may be null.
		lastFocusOwner = KeyboardFocusManager.getCurrentKeyboardFocusManager().getFocusOwner();
		setLastActiveFrame();
		updateMDIFrameMenu();
	}

	void setLastActiveFrame() {
		// isClosed is JInternalFrame's flag. A closed frame is never recorded as the last active
		// frame.
		if (isClosed) {
			return;
		}
		MDIFrameWnd mainWnd = MDIApp.getMainWnd();
		if (mainWnd == null) {
			return;
		}
		mainWnd.lastActiveFrame = this;
	}

	void selectActiveFrame() {
		MDIFrameWnd mainWnd = MDIApp.getMainWnd();
		if (mainWnd == null) {
			return;
		}
		mainWnd.selectActiveFrame();
	}

	void updateMDIFrameMenu() {
		MDIFrameWnd mainWnd = MDIApp.getMainWnd();
		if (mainWnd == null) {
			return;
		}
		mainWnd.updateMenu();
	}

	protected boolean onClosing() {
		if (doc != null) {
			if (!doc.canCloseFrame(this)) {
				return false;
			}
		}

		return true;
	}

	/**
	 * Only Save (enabled when the document is modified) and Save As can be enabled; every other
	 * command is disabled.
	 */
	protected void enableMenuItem(javax.swing.JMenuItem mi) {
		//If only this frame is active, enables/disables given menu item. 
		String cmd = mi.getActionCommand();

		if (cmd.equals("Save")) {
			mi.setEnabled(doc != null && doc.isModified());
		} else if (cmd.equals("Save As")) {
			mi.setEnabled(true);
		} else {
			//disabled by default
			mi.setEnabled(false);
		}
	}

	boolean bDisposed = false;
	boolean bDisposing = false;

	/**
	 * bDisposing stops re-entry while super.dispose runs, and bDisposed makes later calls do
	 * nothing. Disposal holds the MDIApp instance's lock.
	 */
	public void dispose() {
		if (bDisposed == true) {
			return;
		}
		if (bDisposing == true) {
			return;
		}
		bDisposing = true;
		synchronized (MDIApp.getApp()) {
			super.dispose();
		}
		bDisposing = false;
		bDisposed = true;
	}

	void this_internalFrameClosing(InternalFrameEvent e) {
		MDIApp.getApp().onFileClose();
	}

	void this_internalFrameOpened(InternalFrameEvent e) {
		updateMDIFrameMenu();
	}

	void this_internalFrameClosed(InternalFrameEvent e) {
	}

	void this_propertyChange(PropertyChangeEvent e) {
		// Once the frame reports closed, the main window chooses another frame to activate.
		if (e.getPropertyName().equals("closed")) {
			Boolean val = (Boolean) e.getNewValue();
			if (val.booleanValue()) {
				selectActiveFrame();
			}
		}
	}
}
