/*
 * Edits a number as right-aligned text in a NumberDocument-filtered field, returning a Float
 * parsed from the text or, when parsing fails, the last value passed to setValue.
 */
package com.cs.ui.propertyEditor;

import javax.swing.JTextField;

public class SwingNumberEditor extends SwingStringEditor {

    public SwingNumberEditor(){
    	super();
        tf.setHorizontalAlignment( JTextField.RIGHT );
        tf.setDocument( new NumberDocument() );
    } 

    public void setValue(Object value){
    	oldValue = value;
    	if(value != null)
    		super.setValue(value.toString());
    	else
    		super.setValue(null);
    }

    public Object getValue() {
    	String s = super.getValue().toString();
    	try{
    		// "3.5" parses, but the document filter rejects a typed '.', so a decimal point only
    		// arrives through setValue or pasted text; an empty field or a lone "-" returns
    		// oldValue.
    		return Float.valueOf(s);
    	}
    	catch(Exception ex) {
    		return oldValue;
    	} 
    }
 	
}
