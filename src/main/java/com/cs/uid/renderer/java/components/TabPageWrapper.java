/*
 * Wraps a panel that serves as one page of a tabbed pane, holding at most one control stretched to
 * fill it. The page learns which JTabbedPane it sits in by listening to the panel's "ancestor"
 * property. setHeader uses that reference to push a new title onto its tab once the page has been
 * added. Before that, the header is only stored, and TabPanelWrapper reads it when the tab is
 * created.
 */
package com.cs.uid.renderer.java.components;

import java.awt.BorderLayout;
import java.awt.Color;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;

/**
 * 
 * <p> 
 * Title: TabPageWrapper.java - 
 * Description:
 *<p>
 * The 'TabPageWrapper' is a root wrapper that wraps a javax.swing.JPanel.  It is commonly added 
 * to a 'TabPanelWrapper'
 * <p>

 */

public class TabPageWrapper extends ComponentWrapper implements PropertyChangeListener

{

    BorderLayout borderLayout = new BorderLayout();

    /**
     * Static, so every page shares this panel background.
     */
    static Color color = new Color(218, 224, 218);

    String header = "";

    JTabbedPane tab; // the parent "TabPane"

    ComponentWrapper childComponent = null;

    public TabPageWrapper()

    {

        JPanel p = new JPanel();

        p.setBackground(TabPageWrapper.color);

        // Tracks the panel's ancestor so that tab follows where the panel is placed;
        // propertyChange keeps it current.
        p.addPropertyChangeListener("ancestor", this);

        p.setLayout(borderLayout);

        c = p;

    }

    /**
     * Places the control in the BorderLayout centre so it fills the page. This method does not
     * enforce the one-child limit; addChild does.
     */
    public void addControl(ControlWrapper cw)

    {

        ((JComponent) c).add((JComponent) cw.c, "Center");

    }

    /**
     * Accepts only ControlWrapper children, and only one. A second child or a non-control child
     * throws. childComponent is set after the control is added.
     */
    public void addChild(ComponentWrapper child) throws Exception

    {

        if (child instanceof ControlWrapper)
        {

            if (this.childComponent != null)
            {

                throw new Exception("Only one child can be added to a 'TabPage'");

            }

            this.addControl((ControlWrapper) child);

            this.childComponent = child;

            return;

        }

        throw new Exception("Only a 'Control' can be added to a 'TabPage'");

    }

    public void setHeader(String header)

    {

        this.header = header;

        // if it has been added to the tab panel, we need to set it

        if (this.tab != null)
        {

            // -1 means the panel is not a tab of that pane, so the title is left alone.
            int i = this.tab.indexOfComponent((JComponent) c);

            if (i != -1)
            {

                this.tab.setTitleAt(this.tab.indexOfComponent((JComponent) c), header);

            }

        }

    }

    public String getHeader()

    {

        return (this.header);

    }

    public void setDefaultText(String newText)

    {

        this.setHeader(newText);

    }

    /**
     * Only a JTabbedPane ancestor is kept. A non-null ancestor of any other type leaves the
     * previous reference in place, while losing the ancestor clears it.
     */
    public void propertyChange(PropertyChangeEvent evt)

    {

        if (evt.getPropertyName().equals("ancestor"))
        {

            if (evt.getNewValue() != null)
            {

                if (evt.getNewValue() instanceof JTabbedPane)
                {

                    this.tab = (JTabbedPane) evt.getNewValue();

                }

            }
            else
            {

                this.tab = null;

            }

        }

    }

}
