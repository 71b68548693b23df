/*
 * Wraps a control whose component c is a Swing JComponent; the enabled, visible and bounds calls
 * go straight to it. While c is null, setters do nothing and getters return true, true and null.
 * focus() requests keyboard focus and then has Utils select the tab that holds the component.
 */
package com.cs.uid.renderer.java.components;

import com.cs.util.Utils;

import java.awt.Component;
import java.awt.Rectangle;

import javax.swing.JComponent;

public class ControlWrapper extends ComponentWrapper{
	/**
	 * Hides the inherited parent field; getParent and setParent still use the inherited one.
	 */
	ControlWrapper parent;
	
	public  ControlWrapper(){
	  super();
	}
	  
    public String toString(){
		return "<ControlWrapper('" + getName() + "')>";
    }

    public void setEnabled(boolean newEnabled){
        if (c == null){
           	return;
        }
        ((JComponent)c).setEnabled(newEnabled);
    }

    public boolean isEnabled(){
        if (c == null) return true;
        return ((JComponent)c).isEnabled();
    }

    public void setVisible(boolean newVisible){
        if (c == null){
            	return;
        }
        ((JComponent)c).setVisible(newVisible);
    }

    public boolean isVisible(){
        if (c == null){
            	return true;
        }
        return ((JComponent)c).isVisible();
    }

	public Rectangle getBounds(){
	    if (c == null){
              return null;
	    }
	    return ((JComponent) c).getBounds();
	}

	public void setBounds(Rectangle r){
	    if (c == null){
	    	return;
	    }
	    ((JComponent)c).setBounds(r);
	}

	public void focus(){
		((JComponent)c).requestFocus();
		Utils.selectParentTab((Component)c);
	}
}
