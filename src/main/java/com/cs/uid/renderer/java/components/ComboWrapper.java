/*
 * Wraps a non-editable CSComboBox and reports each of its action events as "selChanged". The list
 * methods go through the model captured in the constructor. At design time the lookup data source
 * is only kept in a field. At run time it is passed through Util.adjustLookupDataSource into the
 * combo box, and it is read back from there. When a property string is converted and the
 * property's type is LookupDataSource, it is parsed specially; other types go to the superclass.
 */
package com.cs.uid.renderer.java.components;

import com.cs.ui.CSComboBox;
import com.cs.ui.ComboBoxModel;
import com.cs.ui.lookup.LookupDataSource;
import com.cs.uid.renderer.java.components.event.SelChangedEvent;
import com.cs.uid.renderer.java.runtime.UIRunTime;
import com.cs.uid.renderer.java.runtime.Util;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JComboBox;
import javax.swing.JComponent;

public class ComboWrapper extends ControlWrapper implements ActionListener {
	/**
	 * Captured once in the constructor; add, item, remove, clear and getCount all work on this
	 * instance.
	 */
	ComboBoxModel cbm = null;
	private int tabOrder = 0;
	SelChangedEvent selChangedEvent = null;
	LookupDataSource lds;

	public ComboWrapper() {
		c = new CSComboBox();
		cbm = (ComboBoxModel) ( (JComboBox) c).getModel();
		JComboBox cmb = (JComboBox) c;
		cmb.setEditable(false);
		cmb.addActionListener(this);
	}

	/**
	 * While the combo is not editable, JComboBox leaves the selection unchanged for text that is
	 * not in the list.
	 */
	public void setText(String text) {
		((JComboBox) c).setSelectedItem(text);
	}

	public String getText() {
		// Returns null when nothing is selected; otherwise it returns the selected item's
		// toString.
		if ( ( (JComboBox) c).getSelectedItem() == null) {
			return null;
		}
		return ( (JComboBox) c).getSelectedItem().toString();
	}

	public Object getSelectedItem() {
		return ( (JComboBox) c).getSelectedItem();
	}

	public void setSelectedItem(Object o) {
		( (JComboBox) c).setSelectedItem(o);
	}

	public LookupDataSource getLookupDataSource() {
		// At design time the stored field is returned, so the value set in the designer reads back
		// unchanged.
		if (UIRunTime.isDesignTime()) {
			return lds;
		}
		return ( (CSComboBox) c).getLookupDataSource();
	}

	public void setLookupDataSource(LookupDataSource lds) {
		if (UIRunTime.isDesignTime()) {
			this.lds = lds;
		} else {
			( (CSComboBox) c).setLookupDataSource(Util.adjustLookupDataSource(lds));
		}
	}

	public int getSelectedIndex() {
		return ( (JComboBox) c).getSelectedIndex();
	}

	public void setSelectedIndex(int index) {
		( (JComboBox) c).setSelectedIndex(index);
	}

	public void setTabOrder(int tabOrder) {
		this.tabOrder = tabOrder;
	}

	public int getTabOrder() {
		return tabOrder;
	}

	public int getCount() {
		return cbm.getSize();
	}

	public void add(String item) {
		cbm.addElement(item);
	}

	public String item(int i) {
		return cbm.getElementAt(i).toString();
	}

	public void remove(int i) {
		cbm.removeElementAt(i);
	}

	public void clear() {
		cbm.removeAllElements();
	}

	public void setEditable(boolean bEditable) {
		( (JComboBox) c).setEditable(bEditable);
	}

	public boolean isEditable() {
		return ( (JComboBox) c).isEditable();
	}

	public void setBackground(Color color) {
		((JComponent) c).setBackground(color);
	}

	public Color getBackground() {
		return ((JComponent) c).getBackground();
	}

	public void setForeground(Color color) {
		((JComponent) c).setForeground(color);
	}

	public Color getForeground() {
		return ((JComponent) c).getForeground();
	}

	/**
	 * Called by the combo box on an action; fires the selChanged event.
	 */
	public void actionPerformed(ActionEvent e) {
		// JComboBox also fires action events when the selection is changed in code, such as
		// through setSelectedIndex or setText, so those changes reach here too.
		fireSelChanged();
	}

	void fireSelChanged() {
		// Created on first use and reused for every later selChanged event.
		if (selChangedEvent == null) {
			selChangedEvent = new SelChangedEvent(this);
		}
		fireUIEvent("selChanged", selChangedEvent);
	}

	public Object convertPropertyValue(String name, String value) {
		// The property type is looked up by name. For lookupDataSource, for example, the string is
		// parsed by LookupDataSource.getLookupDataSourceFromString instead of the generic
		// conversion.
		Class type = getPropertyType(name);
		if (type == LookupDataSource.class) {
			return LookupDataSource.getLookupDataSourceFromString(value);
		}
		return super.convertPropertyValue(name, value);
	}
}
