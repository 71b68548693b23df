/*
 * Wraps a Swing radio button as a control whose text, selection and foreground pass straight
 * through to the button, while a separate string value is kept on the wrapper itself. The wrapper
 * listens to its own button's item events and turns each one into a "stateChanged" UI event, but
 * only when something has registered for that event name. RadioGroupWrapper relies on this to
 * track which button is chosen.
 */
package com.cs.uid.renderer.java.components;

import com.cs.uid.renderer.java.components.event.StateChangedEvent;

import java.awt.Color;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JComponent;
import javax.swing.JRadioButton;

public class RadioButtonWrapper extends ControlWrapper implements ItemListener {

    boolean bChanging = false;

    /**
     * The value the owning group matches in findFromValue; it is separate from the label text and
     * starts empty.
     */
    String value = "";

    private int tabOrder = 0;

    /**
     * Created on first use and reused for every later firing, so listeners get the same event
     * object each time.
     */
    StateChangedEvent stateChangedEvent = null;

    public RadioButtonWrapper() {
        // The button is stored in the inherited field c, and every accessor below casts c back to
        // JRadioButton.
        JRadioButton rb = new JRadioButton();
        c = rb;
        this.setText("");
        this.setValue("");
        rb.setOpaque(false);
        // Registering here means every selection change, including one made through setSelected,
        // reaches itemStateChanged.
        rb.addItemListener(this);
    }

    public void setTabOrder(int tabOrder) {
        this.tabOrder = tabOrder;
    }

    public int getTabOrder() {
        return tabOrder;
    }

    public void setText(String text) {
        ((JRadioButton) c).setText(text);
    }

    public String getText() {
        return ((JRadioButton) c).getText();
    }

    public void setValue(String newValue) {
        value = newValue;

    }

    public String getValue() {
        return value;
    }

    public boolean isSelected() {
        return ((JRadioButton) c).isSelected();
    }

    public void setSelected(boolean newSelected) {
        // Returns early when the state already matches, so no call reaches the button.
        if (isSelected() == newSelected) {
            return;
        }

        ((JRadioButton) c).setSelected(newSelected);
    }

    public void setForeground(Color color) {
        ((JComponent) c).setForeground(color);
    }

    public Color getForeground() {
        return ((JComponent) c).getForeground();
    }

    /**
     * Runs on both selection and deselection, so a listener must check isSelected to know which
     * happened.
     */
    public void itemStateChanged(ItemEvent e) {
        if (hasListenerForEvent("stateChanged")) {
            if (stateChangedEvent == null) {
                stateChangedEvent = new StateChangedEvent(this);
            }
            fireUIEvent("stateChanged", stateChangedEvent);
        }
    }

}
