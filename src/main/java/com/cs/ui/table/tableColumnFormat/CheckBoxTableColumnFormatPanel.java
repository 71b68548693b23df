/*
 * Offers no settings for the checkbox format: getTableColumnFormat always returns one shared
 * static CheckBoxTableColumnFormat, so every caller gets the same instance.
 */
package com.cs.ui.table.tableColumnFormat;

/**
 * Table cells format panel for CheckBoxTableColumnFormat
 * 
 */
public class CheckBoxTableColumnFormatPanel extends TableColumnFormatPanel {
  private static final long serialVersionUID = 1L;
	public static final CheckBoxTableColumnFormat STANDART_CHECKBOX_FORMAT = new CheckBoxTableColumnFormat();
  
  public TableColumnFormat getTableColumnFormat()  {    
    return STANDART_CHECKBOX_FORMAT;
  }  

}
