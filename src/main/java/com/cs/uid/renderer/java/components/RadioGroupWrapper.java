/*
 * Keeps a set of radio buttons mutually exclusive and exposes the chosen one as a single string
 * value. Each button added through addControl joins a Swing ButtonGroup, is indexed by its Swing
 * component in a map, and has the group registered for its "stateChanged" event. When a button
 * becomes selected, onEvent routes that into setValue, which updates the selected field and calls
 * fire to raise "selChanged". An outside call to setValue takes the same path, selecting the
 * matching button or clearing the group when no button carries the value.
 */
package com.cs.uid.renderer.java.components;

import com.cs.uid.renderer.java.components.event.SelChangedEvent;
import com.cs.uid.renderer.java.components.event.StateChangedEvent;
import com.cs.uid.renderer.java.runtime.UIRunTimeEvent;

import java.util.Enumeration;
import java.util.HashMap;

import javax.swing.AbstractButton;
import javax.swing.ButtonGroup;

public class RadioGroupWrapper extends PanelWrapper

{
    /**
     * Maps each Swing button component to its wrapper, so elements enumerated from bg can be
     * turned back into wrappers.
     */
    HashMap buttons = new HashMap();

    ButtonGroup bg = new ButtonGroup();

    /**
     * The wrapper last recorded as chosen, or null when none is; getValue returns "" in that case.
     */
    RadioButtonWrapper selected;

    SelChangedEvent selChangedEvent = null;

    public RadioGroupWrapper()
    {}

    public String getValue()
    {
        if (selected == null)
        {
            return "";
        }
        return selected.getValue();
    }

    public void setValue(String newValue)
    {
        // Setting the value already held does nothing and fires nothing.
        if (selected != null)
        {
            if (selected.getValue().equals(newValue))
            {
                return;
            }
        }

        boolean bFire = false;
        // Example: with buttons valued "a" and "b" and "a" selected, setValue("b") selects b (the
        // ButtonGroup deselects a) and fires once. setValue("x") finds no match, clears the group
        // and fires with selected left null.
        RadioButtonWrapper rbw = findFromValue(newValue);
        if (rbw != null)
        {
            if (selected != rbw)
            {
                // selected is updated before the button is selected. The stateChanged event that
                // selection raises comes back through onEvent to setValue, sees the value already
                // held and returns at the early check, so the change fires only once.
                selected = rbw;
                selected.setSelected(true);
                bFire = true;
            }
        }
        else
        {
            if (selected != null)
            {
                // ButtonGroup refuses to deselect its selected button on its own
                bg.clearSelection();
                bFire = true;
            }
            selected = null;
        }
        if (bFire)
        {
            fire();
        }
    }

    public RadioButtonWrapper getSelected()
    {
        return (selected);
    }

    /**
     * True only when source is a RadioButtonWrapper whose component is one of this group's
     * buttons, compared by identity.
     */
    boolean exists(Object source)
    {
        if (source instanceof RadioButtonWrapper)
        {
            source = (((RadioButtonWrapper) source).getComponent());
            Enumeration enumDes = this.bg.getElements();
            while (enumDes.hasMoreElements())
            {
                Object o = enumDes.nextElement();
                if (o == source)
                {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Scans the buttons in ButtonGroup order and returns the first whose value equals the
     * argument, so the earliest-added button wins when values repeat. A null argument matches
     * nothing.
     */
    RadioButtonWrapper findFromValue(String value)
    {
        Enumeration enumDes = this.bg.getElements();
        while (enumDes.hasMoreElements())
        {
            Object o = enumDes.nextElement();
            RadioButtonWrapper rbw = (RadioButtonWrapper) buttons.get(o);
            if (rbw != null)
            {
                if (rbw.getValue().equals(value))
                {
                    return rbw;
                }
            }
        }
        return (null);
    }

    /**
     * Controls that are not RadioButtonWrappers are ignored. Adding a button that is already
     * selected makes it the selected one and fires at once.
     */
    public void addControl(ControlWrapper cw)
    {
        if (cw instanceof RadioButtonWrapper)
        {
            super.addControl(cw);
            this.bg.add((AbstractButton) cw.getComponent());
            this.buttons.put(cw.getComponent(), cw);
            cw.addUIEventListener("stateChanged", this);
            RadioButtonWrapper rbw = (RadioButtonWrapper) cw;
            if (rbw.isSelected())
            {
                selected = rbw;
                fire();
            }
        }
    }

    /**
     * Other event types, and events from buttons outside this group, go to PanelWrapper's
     * handling. A deselection from one of the group's own buttons is consumed without action,
     * because the newly selected button raises its own event.
     */
    public void onEvent(UIRunTimeEvent e)
    {
        if (e instanceof StateChangedEvent)
        {
            // state changes of this group's own buttons are handled here
            if (exists(e.getSource()))
            {
                RadioButtonWrapper rbw = (RadioButtonWrapper) e.getSource();
                if (rbw.isSelected())
                {
                    this.setValue(rbw.getValue());
                }
                return;
            }
        }
        super.onEvent(e);
    }

    /**
     * Builds and raises "selChanged" only when a listener exists; the event object is created once
     * and reused.
     */
    void fire()
    {
        if (hasListenerForEvent("selChanged"))
        {
            if (selChangedEvent == null)
            {
                selChangedEvent = new SelChangedEvent(this);
            }
            fireUIEvent("selChanged", selChangedEvent);
        }
    }

}
