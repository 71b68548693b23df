/*
 * Builds the design-time view of a bean. The constructor creates a JPanel with no layout manager,
 * a fixed light background and an etched border, and stores it as the wrapped component. addChild
 * accepts only ControlWrapper children and adds their JComponent to the panel. Size, background,
 * enabled and visible calls forward to the panel.
 */
package com.cs.uid.renderer.java.components;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Point;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.border.Border;

public class DesignTimeBeanWrapper extends ComponentWrapper{
	/**
	 * Both static values are shared by the panels of every instance.
	 */
	static Border etched = BorderFactory.createEtchedBorder();
	static Color color = new Color(218, 224, 218);
	private Point location = new Point(0, 0);

	public  DesignTimeBeanWrapper(){
		JPanel p = new JPanel();
		// With a null layout the panel places children only by their own bounds, so each added
		// control needs its bounds set to appear.
		p.setLayout(null);
		p.setBackground(color);
		p.setBorder(etched);
		c = p;
	}

	public void setBackground(Color color){
		 ((JComponent)c).setBackground(color);
	}

	public Color  getBackground(){
			return  ((JComponent)c).getBackground();
	}

	public Dimension getSize(){
	    if (c == null){
              return null;
	    }
	    return ((Component) c).getSize();
	}

	public void setSize(Dimension d){
	    if (c == null){
	    	return;
	    }
	    ((Component)c).setSize(d);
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

	public void addControl(ControlWrapper cw){
		((JComponent)c).add((JComponent)cw.c);
	}

	public void addChild(ComponentWrapper child) throws Exception{
		 if (child instanceof ControlWrapper){
	          addControl((ControlWrapper )child);
	     }else {
			 throw new Exception("Only a 'Control' can be added to a 'Pane'");
		 }
	}
}
