/*
 * Builds a dialog at runtime: controls are placed with absolute coordinates on a layout-less
 * JPanel, and only when _show is called is a JDialog created around that panel, owned by the
 * parent window, sized from the panel's preferred size and made visible. From then on the wrapped
 * component is the JDialog rather than the panel. A "beforeShow" UI event fires just before
 * display, and dlgEnd records an OK or CANCEL style result and disposes the dialog.
 */
package com.cs.uid.renderer.java.components;

import com.cs.uid.renderer.java.components.event.BeforeShowEvent;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Point;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;

import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JPanel;

public class DialogWrapper extends WindowWrapper implements WindowListener {
	public static final int OK = 1;
	public static final int CANCEL = 2;

	BeforeShowEvent beforeShowEvent;
	
    
	JPanel p = new JPanel();

    boolean  bModal = false;

    String title;
    /**
     * Starts as CANCEL, so a dialog closed without dlgEnd reports CANCEL.
     */
    private int modalResult = CANCEL;
	JDialog d = null;


	public DialogWrapper() {
		// No layout manager, so each added control keeps the bounds it was given.
		p.setLayout(null);
        c = p;



        setBackground(PanelWrapper.DEFAULTBACKGROUNDCOLOR);
	}

	public void _show(WindowWrapper parent) {
			// The owner depends on the parent: none gives an ownerless dialog, a DialogWrapper
			// parent is cast to Dialog, any other parent to Frame; this relies on a shown parent's
			// component being its window.
			d = (parent == null) ? new JDialog((java.awt.Frame)null,title,bModal)
					: (parent instanceof DialogWrapper)?new JDialog((java.awt.Dialog)parent.getComponent(),title,bModal):new JDialog((java.awt.Frame)parent.getComponent(),title,bModal);
			// Switching c to the dialog lets a child dialog shown later use this window as its
			// owner.
			c = d;
			d.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
			d.setFocusTraversalPolicy(fcp);

			d.addWindowListener(this);

			d.getContentPane().setLayout(new BorderLayout(0,0));
			d.getContentPane().add(p);

			// pack sizes the dialog around the panel's preferred size, which is what setSize sets.
			d.pack();
            if(parent!=null)
			    d.setLocationRelativeTo((java.awt.Component)parent.getComponent());
            this.parent = parent;
            
            // Fired after packing and positioning but before setVisible, since for a modal dialog
            // setVisible blocks until the dialog closes.
            fireBeforeShow();
            
			d.setVisible(true);
		}

	public void addControl(ControlWrapper cw){
			cw.setParent(this);
			p.add((JComponent)cw.c);
	}
    
    public void addChild(ComponentWrapper child) throws Exception {
    	if (child instanceof ControlWrapper)
        	addControl((ControlWrapper) child);
        else
        	throw new Exception("Only a 'Control' can be added to a 'Dialog'");
    }
    
	public void setTitle(String title) {
		this.title = title;
	}
	public String getTitle() {
		return title;
	}
    
    public void setSize(Dimension size) {
        p.setPreferredSize(size);
    }
    
    public Dimension getSize() {
        return p.getPreferredSize();
    }
    
    public void setLocation(java.awt.Point point) {
        p.setLocation(point);
    }
    
    public java.awt.Point getLocation() {
        return p.getLocation();
    }
    
    public void setBackground(Color color){
        p.setBackground(color);
    }
    
    public Color getBackground(){
        return p.getBackground();
    }


    public void setDefaultText(String newText) {
        setTitle(newText);
    }

    /**
     * Setter for property modal.
     * @param newModal New value of property modal.
     */
    public void setModal(boolean newModal) {
        bModal = newModal;
    }
    
    /**
     * Getter for property modal.
     * @return Value of property modal.
     */
    public boolean isModal() {
        return bModal;
    }

	public void dlgEnd(int modalResult) {
		setModalResult(modalResult);
		d.dispose();
	}

	// Methods of WindowListener
	public void windowOpened(WindowEvent e) {
	}

	public void windowClosing(WindowEvent e) {
	}

	public void windowClosed(WindowEvent e) {
	}

	public void windowIconified(WindowEvent e) {
	}

	public void windowDeiconified(WindowEvent e) {
	}

	public void windowActivated(WindowEvent e) {
	}

	public void windowDeactivated(WindowEvent e) {
	}

    /**
     * Setter for property modalResult.
     * @param newModalResult New value of property modalResult.
     */
    public void setModalResult(int newModalResult) {
        this.modalResult = newModalResult;
    }
    
    /**
     * Getter for property modalResult.
     * @return Value of property modalResult.
     */
    public int getModalResult() {
        return this.modalResult;
    }
    
    public void fireBeforeShow() {
        if(beforeShowEvent==null)
            beforeShowEvent = new BeforeShowEvent(this);
        fireUIEvent("beforeShow",beforeShowEvent);
    }


}
