package com.cs.ui;

import com.cs.ui.lookup.LookupDataSource;
import com.cs.ui.lookup.LookupList;

import javax.swing.JComboBox;

/**
 * Combo box whose items may come from a lookup source: its rows (LookupData) fill the model,
 * which stays the same instance. A String that equals a row's shown value selects that row.
 */
public class CSComboBox extends JComboBox {
	private static final long serialVersionUID = 1L;
	LookupDataSource lds = null;
	LookupList lookupList = null;

	public CSComboBox() {
		super(new ComboBoxModel());
	}

	public void setLookupDataSource(LookupDataSource lds) {
		this.lds = lds;
		ComboBoxModel model = (ComboBoxModel) getModel();
		model.removeAllElements();
		lookupList = null;
		if (lds == null || lds.isEmpty())
			return;
		lookupList = new LookupList(lds);
		for (int i = 0; i < lookupList.size(); i++)
			model.addElement(lookupList.get(i));
	}

	public LookupDataSource getLookupDataSource() {
		return lds;
	}

	public LookupList getLookupList() {
		return lookupList;
	}

	public void setSelectedItem(Object item) {
		if (item instanceof String && lookupList != null) {
			for (int i = 0; i < lookupList.size(); i++) {
				if (item.equals(lookupList.get(i).toString())) {
					item = lookupList.get(i);
					break;
				}
			}
		}
		super.setSelectedItem(item);
	}
}
