/*
 * Represents a frame on the design surface using the component of an internal PanelWrapper: size
 * and background are applied to that panel, while title, location and the two MDI settings are
 * only kept in fields for the bean properties. Size and location accessors are skipped, or return
 * null, while no component is set, and default text is routed to the title.
 */
package com.cs.uid.renderer.java.components;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Point;

import javax.swing.JComponent;

public class DesignTimeFrameWrapper extends ComponentWrapper {
	

    String title = "";
    PanelWrapper pw = new PanelWrapper();
    /**
     * Whether this frame is an MDI main frame; stored only, nothing here reacts to it.
     */
    private boolean mdiMainFrame;
    private String mdiChildURI;
    
    private java.awt.Point location = new java.awt.Point(0,0);

    public DesignTimeFrameWrapper() {
       
        c = pw.getComponent();
    }
	
	public void setTitle(String title) {
		this.title = title;
	}
	public String getTitle() {
		return title;
	}
    
    public void setBackground(Color color){
        ((JComponent)c).setBackground(color);
    }
    
    public Color getBackground(){
        return ((JComponent)c).getBackground();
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
        // A copy of the stored point, so the returned object can be changed freely.
        return location.getLocation();
    }

    public void setLocation(java.awt.Point p){
        if(c==null)
            return;
        // Kept in the field only; the panel's position is left unchanged.
        location = p;
    }
    


    public void setDefaultText(String newText) {
        setTitle(newText);
    }

    /**
     * Setter for property mdiMainFrame.
     * @param newMdiMainFrame New value of property mdiMainFrame.
     */
    public void setMdiMainFrame(boolean newMdiMainFrame) {
        this.mdiMainFrame = newMdiMainFrame;
    }
    
    /**
     * Getter for property mdiMainFrame.
     * @return Value of property mdiMainFrame.
     */
    public boolean isMdiMainFrame() {
        return this.mdiMainFrame;
    }
    
    /**
     * Setter for property mdiChildURI.
     * @param newMdiChildURI New value of property mdiChildURI.
     */
    public void setMdiChildURI(String newMdiChildURI) {
        this.mdiChildURI = newMdiChildURI;
    }
    
    /**
     * Getter for property mdiChildURI.
     * @return Value of property mdiChildURI.
     */
    public String getMdiChildURI() {
        return this.mdiChildURI;
    }
    
}
