/*
 * Edits a Point as "x,y" text in the inherited text field. setValue formats the point and keeps it
 * in oldValue, while getValue parses the field text with Utils.pointFromString and falls back to
 * oldValue when anything in the parse throws.
 */
package com.cs.ui.propertyEditor;

import com.cs.util.Utils;

import java.awt.Point;

public class SwingPointEditor extends SwingStringEditor {

    public void setValue(Object value){
        if ( value != null && value.equals( SwingEditorSupport.UNDETERMINED_PROPERTY_STATE ) ){
            super.setValue( value );
            oldValue = value;
        }
        else {
            // A point at x 5, y -3 is shown as "5,-3"; any other non-null type fails this cast
            // before anything is stored.
            Point p = (Point)value;
            oldValue = p;
            if ( value != null )
                super.setValue(p.x + "," + p.y);
            else
                super.setValue( null );
        }
    } 

    public Object getValue() {
    	try{
    		if(super.getValue() == null ) return null;
    		if ( super.getValue().equals( SwingEditorSupport.UNDETERMINED_PROPERTY_STATE ) )
    			return super.getValue();
    		Point p =Utils.pointFromString( super.getValue().toString() ); 
    		return p;
    	}
    	catch(Exception ex) {
    		  // Unparsable text returns the last value set, not what was typed.
    		  return oldValue;
    	} 
    } 	
}
