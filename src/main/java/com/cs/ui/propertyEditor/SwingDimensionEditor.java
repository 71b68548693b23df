/*
 * Edits a Dimension as "width,height" text in the inherited text field. setValue formats the
 * dimension and keeps it in oldValue, while getValue parses the field text with
 * Utils.dimensionFromString and falls back to oldValue when anything in the parse throws.
 */
package com.cs.ui.propertyEditor;

import com.cs.util.Utils;

import java.awt.Dimension;

public class SwingDimensionEditor extends SwingStringEditor {

    public void setValue(Object value){
        if ( value != null && value.equals( SwingEditorSupport.UNDETERMINED_PROPERTY_STATE ) ){
            super.setValue( value );
            oldValue = value;
        }
        else {
            // A Dimension of width 40 and height 20 is shown as "40,20"; any other non-null type
            // fails this cast before anything is stored.
            Dimension dim = (Dimension)value;
            oldValue = dim;
            if ( value != null )
                super.setValue(dim.width + "," + dim.height);
            else
                super.setValue( null );
        }
    }

    public Object getValue() {
    	try{
    		if(super.getValue() == null ) return null;
    		if ( super.getValue().equals( SwingEditorSupport.UNDETERMINED_PROPERTY_STATE ) )
    			return super.getValue();
    		Dimension d =Utils.dimensionFromString( super.getValue().toString() ); 
    		return d;
    	}
    	catch(Exception ex) {
    		  // Unparsable text returns the last value set, not what was typed.
    		  return oldValue;
    	} 
    }
 	
}
