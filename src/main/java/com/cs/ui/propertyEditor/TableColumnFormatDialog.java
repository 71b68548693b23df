/*
 * Lets the user pick a table column format by name from a combo box and edit it in a customizer
 * panel swapped into the centre below. Choosing a name builds or reuses that name's panel and
 * makes it current; init loads the starting format into it, and onOK compares the panel's result
 * with the starting format, keeping the result and raising the changed flag when they differ.
 * Callers build it with newTableColumnFormatDialog, show it, then read isOK, isChanged and
 * getTableColumnFormat.
 */
package com.cs.ui.propertyEditor;

import com.cs.ui.BaseDialog;
import com.cs.ui.table.tableColumnFormat.TableColumnFormat;
import com.cs.ui.table.tableColumnFormat.TableColumnFormatPanel;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.HashMap;

import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JPanel;

public class TableColumnFormatDialog extends BaseDialog implements ActionListener {
	
	private static final long serialVersionUID = 1L;
	JPanel panel1 = new JPanel();
	BorderLayout borderLayout1 = new BorderLayout();
	JPanel jPanel1 = new JPanel();
	JComboBox cmbColumnFormat = new JComboBox();
	/**
	 * Raised only by onOK, when the result differs from the starting format.
	 */
	boolean bChanged = false;
	/**
	 * The starting format, replaced by the result in onOK.
	 */
	TableColumnFormat cf = null;
	/**
	 * The panel shown in panel1's centre, or null when nothing is selected or its panel could not
	 * be built.
	 */
	TableColumnFormatPanel currPanel = null;
	/**
	 * Panels keyed by format name, so edits in a panel survive switching away and back.
	 */
	HashMap formatPanels = new HashMap();
	
    public TableColumnFormatDialog( Frame frame, TableColumnFormat cf ) {
		super( frame, "Choose Table Column Format", true );
		cinit(cf);
    }

    public TableColumnFormatDialog( JDialog dlg, TableColumnFormat cf ) {
		super( dlg, "Choose Table Column Format", true );
		cinit(cf);
    }
    
    /**
     * The owner is chosen by type because the constructors take either a Frame or a JDialog owner.
     */
    public static TableColumnFormatDialog newTableColumnFormatDialog(Window w, TableColumnFormat cf) {
    	TableColumnFormatDialog dlg = null;
    	if(w instanceof Frame) {
    		dlg = new TableColumnFormatDialog((Frame)w, cf);
    	}
    	else if(w instanceof JDialog) {
    		dlg = new TableColumnFormatDialog((JDialog)w, cf);
    	}
    	else {
    		// any other window, or none: the dialog has no owner
    		dlg = new TableColumnFormatDialog((Frame)null, cf);
    	}
    	return dlg;
    }


    /**
     * The components must exist before init fills the combo and selects a name; an exception is
     * only printed and leaves the dialog partly built.
     */
    void cinit(TableColumnFormat cf) {
        try {
        	this.cf = cf;
            jbInit();
            init();
            setSize( 280, 250 );
        }
        catch( Exception ex ) {
        	ex.printStackTrace();
        }
    }

    void jbInit() throws Exception {
        panel1.setLayout(borderLayout1);
        getContentPane().add( panel1, BorderLayout.CENTER );
        panel1.add(jPanel1, BorderLayout.NORTH);
        jPanel1.add(cmbColumnFormat, null);
        cmbColumnFormat.addActionListener(this);
    }

    void init() {
    	this.fillFormatTypesCombo();
    	if( cf == null ) {
    		// With no starting format nothing is selected, so getTableColumnFormat returns null
    		// until the user picks a format.
    		cmbColumnFormat.setSelectedItem(null);
    		return;
    	}
    	
    	// Selecting the name fires actionPerformed, which makes that format's panel current before
    	// it is loaded from cf; a panel that cannot be made leaves none.
    	cmbColumnFormat.setSelectedItem(cf.getTableColumnFormatName());
    	if(currPanel != null)
    		currPanel.init(cf);
    }

    /**
     * Reads from the current panel, so the result follows the format selected now, not cf.
     */
    public TableColumnFormat getTableColumnFormat() {
    	if(currPanel == null) return  null;
    	return currPanel.getTableColumnFormat();
    }

    boolean isChanged() {
    	return bChanged;
    }

    public boolean onOK() {
    	TableColumnFormat pcf = getTableColumnFormat();
        // Starting with null and picking a format gives a non-null result, so cf takes that result
        // and the flag is raised.
        if( (cf == null && pcf != null) ||
        	(cf != null && !cf.equals(pcf))  )  {
        	cf = pcf;
        	bChanged = true;
        }
        
		return true;
   }

    void fillFormatTypesCombo() {

    	Object[]  formatTypes = TableColumnFormat.getAvaliableTableColumnFormatNames();
    	// A null list leaves the combo empty, and then no panel can be chosen.
    	if(formatTypes == null) return;
    	
    	for(int i = 0; i < formatTypes.length; i++)
    		this.cmbColumnFormat.addItem(formatTypes[i]);
    	
    }

	public void actionPerformed(ActionEvent ae) { 
		Object selection = this.cmbColumnFormat.getSelectedItem();
		// The old panel comes out before the new one is looked up, so a failed lookup leaves the
		// centre empty.
		if(currPanel != null) 
			panel1.remove(currPanel);
		if(selection == null ) { 
			currPanel = null;
			return;
		}
		String formatName = selection.toString();
		TableColumnFormatPanel pnl = getTableColumnFormatPanelInstance(formatName);
		if(pnl == null) {
			currPanel = null;
			return;
		}
		panel1.add(pnl, BorderLayout.CENTER);
		// Needed because a component is swapped in a container that may already be shown.
		panel1.validate();
		panel1.repaint();
		currPanel = pnl;
		
	}
	
	// Customizer panels are created once per format name and reused
	TableColumnFormatPanel getTableColumnFormatPanelInstance(String formatName) {
		if(formatPanels.containsKey(formatName)) {
			
			return (TableColumnFormatPanel)formatPanels.get(formatName);
		}
		TableColumnFormatPanel pnl = null;
		// The customizer class is built through its no-argument constructor; a null class or a
		// failed build is printed and gives null without caching, so picking that name again
		// retries.
		Class c = TableColumnFormat.getCustomizerClass(formatName);
		try{
		pnl = (TableColumnFormatPanel)c.newInstance();
		}
		catch(Exception ex) {
			ex.printStackTrace();
			return null;
		}
		formatPanels.put(formatName, pnl);
		return pnl;
	}

}
