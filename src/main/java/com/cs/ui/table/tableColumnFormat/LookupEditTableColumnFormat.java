package com.cs.ui.table.tableColumnFormat;

import com.cs.ui.formattedEdit.editFormat.EditFormat;
import com.cs.ui.formattedEdit.editFormat.PlainEditFormat;
import com.cs.ui.lookup.LookupData;
import com.cs.ui.lookup.LookupDataSource;
import com.cs.ui.lookup.LookupList;

import java.util.StringTokenizer;

import javax.swing.JComponent;

public class LookupEditTableColumnFormat extends TableColumnFormat{
	LookupDataSource lds=null;
	EditFormat editFormat=null;

public LookupEditTableColumnFormat(){
	setEditFormat(new PlainEditFormat());
}
public String getTableColumnFormatName(){
	return TableColumnFormat.FORMAT_LOOKUPEDIT;
}
public String toString(){
	return new StringBuffer()
		.append(FORMAT_LOOKUPEDIT).append(",")
		.append(editFormat.toString()).append(",")
		.append(lds==null?",,,":lds.toString()).toString();
}
public void load(StringTokenizer st){
	// The edit format is read before the data source, matching the order toString writes them.
	EditFormat ef = EditFormat.getEditFormatFromString(st);
	LookupDataSource lds = LookupDataSource.getLookupDataSourceFromString(st);
	this.lds=lds;
	setEditFormat(ef);
}
public boolean equals(Object o){
	if(o==this)
		return true;
	if(!(o instanceof LookupEditTableColumnFormat))
		return false;
	LookupEditTableColumnFormat ldf = (LookupEditTableColumnFormat)o;

	// Formats are equal when their edit formats are equal and their data sources are both null or
	// equal to each other.
	if(editFormat.equals(ldf.editFormat)==false)
		return false;
	if(lds==null && ldf.lds==null)
		return true;
	else if(lds!=null && ldf.lds!=null)
		return lds.equals(ldf.lds);
	return false;
}

public void adjustCellRenderer(JComponent c){
	editFormat.adjustCellRenderer(c);
}

public LookupList getLookupList(){
	// editor is the LookupEditTableColumnCellEditor created by setCellEditorAndRenderer; before
	// that call it is null.
	return ((LookupEditTableColumnCellEditor)editor).lep.getLookupList();
}
public void setLookupDialogTitle(String t){
	((LookupEditTableColumnCellEditor)editor).lep.setLookupDialogTitle(t);
}


public LookupDataSource getLookupDataSource(){
	return lds;
}


public Object formatCellValue(Object value){
	String strValue="";
	LookupData ld=null;
	if( value instanceof LookupData) {
		ld = (LookupData)value;
	}
	// A value that is not LookupData, a missing lookup list or a null display field name each
	// leave strValue empty. In every case the result is passed through the edit format.
	if(ld !=null && getLookupList()!=null){
		String displayFieldName = 
				((LookupEditTableColumnCellEditor)editor).lep.getLookupDisplayFieldName();
		if(displayFieldName!=null)
			strValue = ld.get(displayFieldName);
	}
	
	return editFormat.formatCellValue(strValue);
}


public EditFormat getEditFormat(){
	return editFormat;
}
public void setEditFormat(EditFormat editFormat){
	this.editFormat = editFormat;
}

public void setCellEditorAndRenderer() {
	// The editor is built first; its constructor reads editFormat and lds from this format.
	editor = new LookupEditTableColumnCellEditor(this);
	renderer = new LookupEditTableColumnCellRenderer(this);
}


}
