/*
 * Wraps a document's form in a resizable, closable internal frame, and keeps the main window's
 * menu and last-active frame in step through its listeners. Closing is passed to the application's
 * closeFrame rather than done by Swing. Once the frame is really closed, the main window chooses
 * the next active frame.
 */
package com.cs.ui.vhf;

import java.awt.Component;
import java.awt.Dimension;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.JInternalFrame;
import javax.swing.JMenuItem;
import javax.swing.event.InternalFrameAdapter;
import javax.swing.event.InternalFrameEvent;

/**
 * The window of one invoice document on the desktop of the main window.
 */
public class ChildWnd extends JInternalFrame {
	private static final long serialVersionUID = 1L;
	Document doc;

	public ChildWnd(Document doc) {
		super(doc.getTitle(), true, true, true, true);
		this.doc = doc;
		// This back-link lets Document.setPath retitle the frame after a save or read.
		doc.frame = this;
		Component form = (Component) doc.form.getComponent();
		getContentPane().add(form);
		Dimension d = form.getSize();
		// For example, a 400x300 form gives a 420x340 frame.
		setSize(d.width + 20, d.height + 40);
		// The close button only asks closeFrame, which decides whether the frame goes.
		setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
		addInternalFrameListener(new InternalFrameAdapter() {
			public void internalFrameActivated(InternalFrameEvent e) {
				MDIVHF.getMainWnd().updateMenu();
			}

			public void internalFrameDeactivated(InternalFrameEvent e) {
				// A frame deactivated while closing is not recorded, so a closed frame is never
				// remembered as the last active one.
				if (!isClosed())
					MDIVHF.getMainWnd().lastActiveFrame = ChildWnd.this;
				MDIVHF.getMainWnd().updateMenu();
			}

			public void internalFrameOpened(InternalFrameEvent e) {
				MDIVHF.getMainWnd().updateMenu();
			}

			public void internalFrameClosing(InternalFrameEvent e) {
				MDIVHF.getApp().closeFrame(ChildWnd.this);
			}
		});
		addPropertyChangeListener(IS_CLOSED_PROPERTY, new PropertyChangeListener() {
			public void propertyChange(PropertyChangeEvent e) {
				if (Boolean.TRUE.equals(e.getNewValue()))
					MDIVHF.getMainWnd().selectActiveFrame();
			}
		});
	}

	void initialUpdate() {
		MDIVHF.getMainWnd().desktop.add(this);
		// The frame is added and shown first, because a frame that is not showing does not become
		// selected.
		setVisible(true);
		try {
			setSelected(true);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Save only for a modified document, Save As always, anything else never.
	 */
	void enableMenuItem(JMenuItem mi) {
		String cmd = mi.getActionCommand();
		if (cmd.equals("Save"))
			mi.setEnabled(doc != null && doc.isModified());
		else
			mi.setEnabled(cmd.equals("Save As"));
	}

	public void doUpdateUI() {
	}
}
