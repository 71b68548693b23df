/*
 * Edits a property as text in a JTextField, committing on Enter and on focus loss by calling
 * setValue(getValue()), which subclasses override to parse and reformat. The undetermined marker
 * is shown as "<Undetermined>" and returned as the marker only while that text is still in the
 * field.
 */
package com.cs.ui.propertyEditor;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

import javax.swing.JTextField;

public class SwingStringEditor extends SwingEditorSupport{
	
    /**
     * Protected so subclasses can change its document and alignment.
     */
    protected JTextField tf = new JTextField();

    public SwingStringEditor(){
        tf.addActionListener(new ActionListener() { 
            public void actionPerformed(ActionEvent evt) { 
                actioned();
            }
        });
        
        tf.addFocusListener(new FocusAdapter() {
    		public void focusLost(FocusEvent fe) {
    			actioned();
    		}
        });
    } 


    public Component getCustomEditor(){
        return tf;
    }

    void actioned(){
        // Both calls are overridable, so in a subclass the text is parsed to that type and written
        // back in that type's format.
        setValue( getValue() );
    } 

    public void setValue(Object value){
        if ( value != null && value.equals( SwingEditorSupport.UNDETERMINED_PROPERTY_STATE ) )
            tf.setText( "<Undetermined>" );
        else if ( value != null )
            tf.setText( value.toString() );
        else 
        	tf.setText(null);
        // The text is set before the value is stored, so anything reacting to the stored value
        // already sees the new text.
        super.setValue( value );
    } 

    public Object getValue() {
    	Object value = super.getValue();
    	// Once the user overwrites the placeholder, the typed text is returned instead of the
    	// marker.
    	if ( value != null && value.equals( SwingEditorSupport.UNDETERMINED_PROPERTY_STATE ) 
      			&& tf.getText().equals("<Undetermined>") )
    		return value;
    	return tf.getText();
    } 
    
}
