/*
 * Stands in for a dialog on the design surface by borrowing the component of its own PanelWrapper,
 * so size and background act on that panel while title, modal flag and location are only
 * remembered in fields. Size and location accessors do nothing, or return null, when no component
 * is set.
 */
package com.cs.uid.renderer.java.components;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Point;

import javax.swing.JComponent;

public class DesignTimeDialogWrapper extends ComponentWrapper {
	

    String title = "";
    PanelWrapper pw = new PanelWrapper();
    
    private boolean modal;
    private java.awt.Point location = new java.awt.Point(0,0);

    public DesignTimeDialogWrapper() {
       
        c = pw.getComponent();
    }
	
	public void setTitle(String title) {
		this.title = title;
	}
	public String getTitle() {
		return title;
	}
    
    public Dimension getSize(){
        if(c==null)
            return null;

        return((Component)c).getSize();
    }

    public void setSize(Dimension d){
           if(c==null)
               return;
           ((Component)c).setSize(d);
    }
    
    public java.awt.Point getLocation(){
        if(c==null)
          return null;
        // Returns a copy, so callers cannot move the stored point by changing the result.
        return location.getLocation();
    }

    public void setLocation(java.awt.Point p){
           if(c==null)
               return;
        // Only recorded; the panel itself is not moved.
        location = p;
    }
    
    public void setBackground(Color color){
        ((JComponent)c).setBackground(color);
    }
    
    public Color getBackground(){
        return ((JComponent)c).getBackground();
    }
    
    /**
     * Default text becomes the title.
     */
    public void setDefaultText(String newText) {
        setTitle(newText);
    }

    /**
     * Setter for property modal.
     * @param newModal New value of property modal.
     */
    public void setModal(boolean newModal) {
        this.modal = newModal;
    }
    
    /**
     * Getter for property modal.
     * @return Value of property modal.
     */
    public boolean isModal() {
        return this.modal;
    }
    
}
