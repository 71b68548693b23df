/*
 * Wraps a transparent JCheckBox and reports its item changes as a "stateChanged" UI event, but
 * only when a listener for that event is registered.
 */
package com.cs.uid.renderer.java.components;

import com.cs.uid.renderer.java.components.event.StateChangedEvent;

import java.awt.Color;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JCheckBox;
import javax.swing.JComponent;

public class CheckBoxWrapper extends ControlWrapper implements ItemListener {
	private int tabOrder = 0;
	/**
	 * Created on the first fired change and reused afterwards.
	 */
	StateChangedEvent stateChangedEvent = null;

	// Constructor
	public CheckBoxWrapper() {
		JCheckBox chb = new JCheckBox();
		chb.setOpaque(false);
		chb.addItemListener(this);
		c = chb;
		setText("");
	}

	public void setText(String text) {
		((JCheckBox) c).setText(text);
	}

	public String getText() {
		return ((JCheckBox) c).getText();
	}

	public boolean isSelected() {
		return ((JCheckBox) c).isSelected();
	}

	public void setSelected(boolean newSelected) {
		// Returns early when the value is unchanged, so the checkbox is not touched.
		if (isSelected() == newSelected) {
			return;
		}
		((JCheckBox) c).setSelected(newSelected);
	}

	public void setTabOrder(int tabOrder) {
		this.tabOrder = tabOrder;
	}

	public int getTabOrder() {
		return tabOrder;
	}

	public void setForeground(Color color) {
		((JComponent) c).setForeground(color);
	}

	public Color getForeground() {
		return ((JComponent) c).getForeground();
	}

	/**
	 * JCheckBox reports both selecting and deselecting as item events, including changes made
	 * through setSelected. Checking for a listener first means no event object is built when
	 * nothing listens.
	 */
	public void itemStateChanged(ItemEvent e) {
		if (!hasListenerForEvent("stateChanged")) {
			return;
		}

		if (stateChangedEvent == null) {
			stateChangedEvent = new StateChangedEvent(this);
		}
		fireUIEvent("stateChanged", stateChangedEvent);
	}
}
