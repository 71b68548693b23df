/*
 * Edits an EditTableColumnFormat through a FormatPanel. init fills the panel from the format's
 * edit format, or with null when the format is null. getTableColumnFormat returns a new format
 * that carries the panel's edit format.
 */
package com.cs.ui.table.tableColumnFormat;

import com.cs.ui.formattedEdit.editFormat.FormatPanel;

import java.awt.BorderLayout;

/**
 * Table cells format panel for EditTableColumnFormat
 * 
 */
public class EditTableColumnFormatPanel extends TableColumnFormatPanel {
  
	
  private static final long serialVersionUID = 1L;
	FormatPanel pnlEditFormat = new FormatPanel();
  BorderLayout borderLayout1 = new BorderLayout();

  public EditTableColumnFormatPanel() {
    try {
      jbInit();
    }
    catch (Exception ex) {
      ex.printStackTrace();
    }
  }
  void jbInit() throws Exception {
    this.setLayout(borderLayout1);      
    this.add(pnlEditFormat,BorderLayout.CENTER);    
  }
 
  public TableColumnFormat getTableColumnFormat()  {
    EditTableColumnFormat cf = new EditTableColumnFormat();
    // Set through setEditFormat, so the editor and renderer follow the format.
    cf.setEditFormat(pnlEditFormat.getEditFormat());
    return cf;
  }
  
  public void init(TableColumnFormat cf)  {
    // The cast runs before the null check. A null format passes through the cast unharmed, while a
    // format of any other type throws ClassCastException.
    EditTableColumnFormat ecf = (EditTableColumnFormat) cf;
    if (ecf==null)  {      
      pnlEditFormat.init(null);
      return;
    }
    pnlEditFormat.init(ecf.editFormat);
  }
  
    
}
