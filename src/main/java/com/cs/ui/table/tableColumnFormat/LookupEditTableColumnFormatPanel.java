/*
 * Customizer panel with two tabs along the bottom, Edit Format and Data Source, each holding a
 * subpanel. init copies a LookupEditTableColumnFormat's edit format and data source into the two
 * subpanels, or sends null to both when given null. getTableColumnFormat builds a new format from
 * whatever the subpanels currently hold.
 */
package com.cs.ui.table.tableColumnFormat;

import com.cs.ui.formattedEdit.editFormat.FormatPanel;
import com.cs.ui.lookup.LookUpDataSourcePanel;

import java.awt.BorderLayout;

import javax.swing.JPanel;
import javax.swing.JTabbedPane;

public class LookupEditTableColumnFormatPanel extends TableColumnFormatPanel {

	private static final long serialVersionUID = 1L;
	BorderLayout borderLayout1 = new BorderLayout();
	JPanel tabEditFormat = new JPanel();
	JTabbedPane jTabbedPane1 = new JTabbedPane();
	JPanel tabDataSource = new JPanel();
	BorderLayout borderLayout2 = new BorderLayout();
	LookUpDataSourcePanel pnlDataSource = new LookUpDataSourcePanel();
	FormatPanel pnlEditFormat = new FormatPanel();
	BorderLayout borderLayout3 = new BorderLayout();

	public LookupEditTableColumnFormatPanel() {
		try {
			// Any exception from building the layout is printed, and construction still completes.
			jbInit();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	void jbInit() throws Exception {
		this.setLayout(borderLayout1);
		tabEditFormat.setLayout(borderLayout2);
		tabDataSource.setLayout(borderLayout3);
		this.add(jTabbedPane1, java.awt.BorderLayout.CENTER);
		jTabbedPane1.setTabPlacement(JTabbedPane.BOTTOM);
		jTabbedPane1.add(tabEditFormat, "Edit Format");
		jTabbedPane1.add(tabDataSource, "Data Source");
		tabDataSource.add(pnlDataSource, java.awt.BorderLayout.CENTER);
		tabEditFormat.add(pnlEditFormat, java.awt.BorderLayout.CENTER);
	}
	
	public TableColumnFormat getTableColumnFormat(){
		LookupEditTableColumnFormat ldf = new LookupEditTableColumnFormat();
		// The fields are assigned directly. No editor or renderer is created, so
		// setCellEditorAndRenderer has to be called before the format is used for editing.
		ldf.lds=pnlDataSource.getLookupDataSource();
		ldf.editFormat=pnlEditFormat.getEditFormat();
		return ldf;
	}
	
	public void init(TableColumnFormat cf){
		// A non-null format of another type throws ClassCastException here. A null format passes
		// the cast and clears both subpanels.
		LookupEditTableColumnFormat lecf = (LookupEditTableColumnFormat)cf;
		if(lecf==null){
			pnlDataSource.init(null);
			pnlEditFormat.init(null);
			return;
		}
		pnlDataSource.init(lecf.lds);
		pnlEditFormat.init(lecf.editFormat);
	}
}
