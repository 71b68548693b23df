/*
 * Edits a combo column format through a lookup data source panel. init loads the panel from the
 * format's data source, or with null when the format is null. getTableColumnFormat builds a new
 * ComboTableColumnFormat from the panel's contents.
 */
package com.cs.ui.table.tableColumnFormat;

import com.cs.ui.lookup.LookUpDataSourcePanel;

import java.awt.BorderLayout;

/**
 * Table cells format panel for ComboTableColumnFormat
 * 
 */
public class ComboTableColumnFormatPanel extends TableColumnFormatPanel {
  private static final long serialVersionUID = 1L;
	LookUpDataSourcePanel pnlLDS = new LookUpDataSourcePanel();
  BorderLayout borderLayout1 = new BorderLayout();
  
  public ComboTableColumnFormatPanel() {
    try  {
      jbInit();
    }
    catch(Exception e)  {
      e.printStackTrace();
    }
  }
  
  public TableColumnFormat getTableColumnFormat()  {
    ComboTableColumnFormat ctcf = new ComboTableColumnFormat();
    
    // An empty data source is not copied, so the new format keeps a null source in that case.
    if (!pnlLDS.getLookupDataSource().isEmpty())
    ctcf.setLookupDataSource(pnlLDS.getLookupDataSource());
    
    return ctcf;
  }

  public void init(TableColumnFormat cf)  {
    if (cf==null)  {
      pnlLDS.init(null);
    }
    else  {
      // A non-null format must be a ComboTableColumnFormat, or the cast throws ClassCastException.
      pnlLDS.init(((ComboTableColumnFormat)cf).getLookupDataSource());
    }
  }
  
  private void jbInit() throws Exception {
      setLayout(borderLayout1);      
      this.add(pnlLDS,BorderLayout.CENTER);
  }

}
