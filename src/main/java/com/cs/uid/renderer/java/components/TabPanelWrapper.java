/*
 * Wraps a JTabbedPane whose children must be TabPageWrapper pages, each added as a tab titled with
 * the page's current header. The wrapper listens to the pane's selection changes and re-raises
 * each one as a "selChanged" UI event for any registered listener. selectedIndex and tabPlacement
 * pass straight through to the pane.
 */
package com.cs.uid.renderer.java.components;

import com.cs.uid.renderer.java.components.event.SelChangedEvent;

import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * 
 * <p> 
 * Title: TabPanelWrapper.java - 
 * Description:
 *<p>
 * A 'TabPanelWrapper' wraps on a JTabbedPane.
 * <p>

 */

public class TabPanelWrapper extends ControlWrapper implements ChangeListener

{

    SelChangedEvent selChangedEvent = null;

    public TabPanelWrapper()

    {

        JTabbedPane tab = new JTabbedPane();

        tab.addChangeListener(this);

        c = tab;

    }

    /**
     * Sets this panel as the page's parent, then adds the page's component as a new tab; that
     * component must be a JPanel for the cast to succeed.
     */
    public void addPage(TabPageWrapper page)

    {

        // this panel becomes the parent of the page

        page.setParent(this);

        ((JTabbedPane) c).addTab(page.getHeader(), (JPanel) page.getComponent());

    }

    /**
     * Any child other than a TabPageWrapper throws.
     */
    public void addChild(ComponentWrapper child) throws Exception

    {

        if (child instanceof TabPageWrapper)
        {

            this.addPage((TabPageWrapper) child);

            return;

        }

        throw new Exception("Only a 'TabPage' can be added to a 'TabPanel'");

    }

    public int getTabPlacement()

    {

        return ((JTabbedPane) c).getTabPlacement();

    }

    public void setTabPlacement(int placement)

    {

        ((JTabbedPane) c).setTabPlacement(placement);

    }

    public int getSelectedIndex()

    {

        return ((JTabbedPane) c).getSelectedIndex();

    }

    /**
     * Indices outside -1 to tabCount-1 are ignored rather than passed on, and -1 clears the
     * selection. Example: with three tabs, 2 is applied and 3 is dropped.
     */
    public void setSelectedIndex(int index)

    {

        if ((index < ((JTabbedPane) c).getTabCount()) && (index >= -1))
        {

            ((JTabbedPane) c).setSelectedIndex(index);

        }

    }

    /**
     * Every selection change the pane reports, whether from the user or from setSelectedIndex,
     * ends up here.
     */
    public void stateChanged(ChangeEvent e)

    {

        this.fireSelChanged();

    }

    /**
     * Raises "selChanged" only when a listener exists, creating the event once and reusing it.
     */
    void fireSelChanged()

    {

        if (this.hasListenerForEvent("selChanged"))
        {

            if (this.selChangedEvent == null)
            {

                this.selChangedEvent = new SelChangedEvent(this);

            }

            this.fireUIEvent("selChanged", this.selChangedEvent);

        }

    }

}
