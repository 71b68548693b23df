/*
 * Edits an Integer either as text in a NumberDocument-filtered field or, when its property
 * descriptor carries an "enumerationValues" attribute, through an embedded SwingEnumEditor. init
 * picks the mode, and setValue, getValue and getCustomEditor all route by it, so init must run
 * before them for an enumerated property. Listeners are added to both editors so changes from
 * either reach them.
 */
package com.cs.ui.propertyEditor;

import java.awt.Component;
import java.beans.PropertyChangeListener;
import java.beans.PropertyDescriptor;

public class SwingIntegerEditor extends SwingStringEditor {

    private  SwingEnumEditor enumEditor = new SwingEnumEditor();
    private boolean isEnumeration = false;

    public SwingIntegerEditor(){
    	super();
        // Replacing the document limits typed input to digits and a leading minus.
        tf.setDocument( new NumberDocument() );
    } 

    public void setValue(Object value){
    	// Kept in both modes as the fallback for text that cannot be parsed.
    	oldValue = value;
     	if(isEnumeration)
            enumEditor.setValue(value);
    	else
    		super.setValue(value);
    }

    public Object getValue() {
    	if(isEnumeration) 
    		return enumEditor.getValue();
    	try{
    		// Text "-12" gives -12; an empty field or a lone "-" throws and returns oldValue.
    		return Integer.valueOf(super.getValue().toString());
    	}
    	catch(Exception ex) {
    		return oldValue;
    	} 
    }
    
 	public void addPropertyChangeListener( PropertyChangeListener l ){
 		enumEditor.addPropertyChangeListener( l );
 		super.addPropertyChangeListener(l );
 	}
	public void removePropertyChangeListener( PropertyChangeListener l ){
 		enumEditor.removePropertyChangeListener( l );
 		super.removePropertyChangeListener(l );
 	}

 	public void init(PropertyDescriptor descriptor) {
 		// Only the presence of the attribute matters here; its contents are left to the enum
 		// editor's own init.
 		Object[]  enumDes = (Object[])descriptor.getValue("enumerationValues");
 		if(enumDes != null ) {
 			isEnumeration = true;
 			enumEditor.init(descriptor);
 		}
 		else
 			isEnumeration = false;
   	} 

    public Component getCustomEditor(){
    	if(isEnumeration)
    		return enumEditor.getCustomEditor();
    	else
    		return super.getCustomEditor();
    }

 	
}
