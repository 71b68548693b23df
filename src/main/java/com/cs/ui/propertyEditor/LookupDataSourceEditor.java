/*
 * Edits a LookupDataSource property through a read-only text field with a "..." button beside it,
 * both held in one panel that getCustomEditor hands out. Pressing the button runs showDialog,
 * which seeds a LookupDataSourceDialog with the current value and, only when the user confirms a
 * change, stores the new source through setValue, which also refreshes the field text.
 */
package com.cs.ui.propertyEditor;

import com.cs.ui.NoFocusButton;
import com.cs.ui.lookup.LookupDataSource;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

public class LookupDataSourceEditor extends SwingEditorSupport implements ActionListener {
	JPanel panel = new JPanel();
	BorderLayout borderLayout1 = new BorderLayout();
	JTextField edit = new JTextField();
	JButton btn = new NoFocusButton();

	public LookupDataSourceEditor() {
		try {
			jbInit();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
    /**
     * The value is stored first and the field refreshed after; the undetermined marker and null
     * both leave the field blank, anything else shows its toString.
     */
    public void setValue(Object value){
        super.setValue(value);
        if ( value == SwingEditorSupport.UNDETERMINED_PROPERTY_STATE )
            edit.setText("");
        else if ( value != null )
        	edit.setText( value.toString() );
        else 
        	edit.setText("");

    } 
    
	public Component getCustomEditor() {
		return panel;
	}
	
	public void showDialog() {
		LookupDataSource lds = null;
		Object value = getValue();
		// Any other stored value, including the undetermined marker, opens the dialog with no
		// starting source.
		if(value instanceof LookupDataSource) {
			lds = (LookupDataSource)value;
		}
		
		// The owner window is looked up from the panel, so it is null while the panel is not
		// inside a window.
		LookupDataSourceDialog dlg = LookupDataSourceDialog.newLookupDataSourceDialog(SwingUtilities.windowForComponent(panel), lds);
		dlg.setLocationRelativeTo(edit);
		dlg.setVisible(true);
		// Cancelling, or confirming without a change, leaves the stored value untouched.
		if(dlg.isOK()) {
        	if(dlg.isChanged()) {
        		setValue(dlg.getLookupDataSource());
        	}			
		}
	}

	/**
	 * The field is not editable, so the button is the only way to change the value.
	 */
	private void jbInit() throws Exception {
		panel.setLayout(borderLayout1);
		btn.setPreferredSize(new Dimension(21, 21));
		btn.setMargin(new Insets(1, 1, 1, 1));
		btn.setText("...");
		btn.addActionListener(this);
		edit.setEditable(false);
		panel.add(edit, BorderLayout.CENTER);
		panel.add(btn, BorderLayout.EAST);
	}

	public void actionPerformed(ActionEvent e) {
		showDialog();
	}

}
