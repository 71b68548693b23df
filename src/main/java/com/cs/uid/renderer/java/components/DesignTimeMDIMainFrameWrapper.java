/*
 * Holds the design-time settings of an MDI main frame: size lives on the component of an internal
 * PanelWrapper, while location, child URI and the document naming settings are plain fields preset
 * to sample values. Unlike the other design-time wrappers here, its accessors do not check for a
 * missing component.
 */
package com.cs.uid.renderer.java.components;

import java.awt.Dimension;
import java.awt.Point;

import javax.swing.JComponent;

public class DesignTimeMDIMainFrameWrapper extends ComponentWrapper {
    
	
    /**
     * Exposed as the bean property childURI through setChildURI and getChildURI.
     */
    String MDIChildUri = "";
	java.awt.Point location = new java.awt.Point(0,0);
	
	/**
	 * Defaults used until the matching setters are called.
	 */
	String untitledName = "Sample";
	String docTypeDescription = "Sample Document";
	String extension = "txt";
	String filterDescription = "Sample Files";
	String applicationName = "Sample Application";

	PanelWrapper pw = new PanelWrapper();
	
    public DesignTimeMDIMainFrameWrapper() {
    	c = pw.getComponent();
    }
    
    public void setSize(Dimension size) {
        ((JComponent)c).setSize(size);
    }
    
    public Dimension getSize() {
        return (((JComponent)c)).getSize();
    }
    
    public void setLocation(java.awt.Point p) {
        location = p;
    }
    
    public java.awt.Point getLocation() {
        // Returns a copy of the stored point.
        return location.getLocation();
    }
    

    public void setChildURI(String MDIChildUri) {
        this.MDIChildUri = MDIChildUri;
    }
    
    public String getChildURI() {
        return MDIChildUri;
    }
    
	/**
	 * Default text is ignored; this wrapper has no title property.
	 */
	public void setDefaultText(String newText) {
	}
	
	public void setUntitledName(String s) {
	untitledName = s;
	}
	public String getUntitledName() {
	return untitledName;
	}
	public void setDocTypeDescription(String s) {
	docTypeDescription = s;
	}
	public String getDocTypeDescription() {
	return docTypeDescription;
	}
	public void setExtension(String s) {
	extension = s;
	}
	public String getExtension() {
	return extension;
	}
	public void setFilterDescription(String s) {
	filterDescription = s;
	}
	public String getFilterDescription() {
	return filterDescription;
	}
	public void setApplicationName(String s) {
	applicationName = s;
	}
	public String getApplicationName() {
	return applicationName;
	}
}
