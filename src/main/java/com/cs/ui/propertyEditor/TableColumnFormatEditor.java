/*
 * Edits a TableColumnFormat property through a read-only text field with a "..." button beside it,
 * both held in one panel that getCustomEditor hands out. Pressing the button runs showDialog,
 * which seeds a TableColumnFormatDialog with the current value and, only when the user confirms a
 * change, stores the dialog's result through setValue, which also refreshes the field text.
 */
package com.cs.ui.propertyEditor;

import com.cs.ui.NoFocusButton;
import com.cs.ui.table.tableColumnFormat.TableColumnFormat;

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

public class TableColumnFormatEditor extends SwingEditorSupport implements ActionListener{
	
	JPanel panel = new JPanel();
	BorderLayout borderLayout1 = new BorderLayout();
	JTextField edit = new JTextField();
	JButton btn = new NoFocusButton();

	public TableColumnFormatEditor() {
		try {
			jbInit();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
    /**
     * The value is stored before the text is refreshed; the undetermined marker and null show as
     * blank, anything else as its toString.
     */
    public void setValue(Object value){
        super.setValue(value);
        edit.setText("");
        if ( value == UNDETERMINED_PROPERTY_STATE )
            edit.setText("");
        else if ( value != null )
        	edit.setText( value.toString() );
        else
        	edit.setText("");
    } 
    
    public void showDialog() {
    	Object o = getValue();
    	TableColumnFormat tcf = null;
    	// Any other stored value, including the undetermined marker, opens the dialog with no
    	// starting format.
    	if(o instanceof TableColumnFormat) {
    		tcf = (TableColumnFormat)o;
    	} 
		// The owner window is looked up from the panel, so it is null while the panel is not
		// inside a window.
		TableColumnFormatDialog dlg = TableColumnFormatDialog.newTableColumnFormatDialog(SwingUtilities.windowForComponent( panel ), tcf);
		dlg.setLocationRelativeTo(edit);
		dlg.setVisible(true);
		// Only a confirmed change updates the value; the stored result is null if the dialog had
		// no current panel.
		if(dlg.isOK()) {
	    	if(dlg.isChanged()) {
	    		setValue(dlg.getTableColumnFormat());
	    	}			
		}
    }

	public Component getCustomEditor() {
		return panel;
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
