/*
 * Border whose insets are the Insets object passed to the constructor; both getBorderInsets forms
 * return that object and ignore the insets argument.
 */
package com.cs.uid.designer.ide.property;

import java.awt.Component;
import java.awt.Insets;

import javax.swing.border.AbstractBorder;

class MarginBorder3 extends AbstractBorder{
    //insets.
    static Insets empty = new Insets(0,0,0,0);

    Insets i = null;
    
    public MarginBorder3(Insets i){
		this.i = i;
    }
    
    public Insets getBorderInsets(Component c){
		return getBorderInsets(c, empty);
    }
    
    public Insets getBorderInsets(Component c, Insets insets){
		return i;
    }
}
