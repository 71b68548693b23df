/*
 * A root pane that shows a model's live component tree for editing and keeps it in step with model
 * changes. setModel puts the root component into the null-layout content pane and subscribes to
 * both model events and the root's "propertyChanged" events. The node callbacks add and remove
 * live components, with special cases for table columns, scroll pane views and tab pages. add
 * inserts a node for the palette selection, with its rectangle converted to the parent's
 * coordinates. A change to the root's "size" resets this panel's preferred size and revalidates
 * its parent.
 */
package com.cs.uid.designer;

import com.cs.uid.designer.interfaces.UIBrowser;
import com.cs.uid.designer.interfaces.UIComponentPaletteItem;
import com.cs.uid.designer.interfaces.UIModelNode;
import com.cs.uid.designer.interfaces.event.UIModelListener;
import com.cs.uid.renderer.java.components.TableColumnWrapper;
import com.cs.uid.renderer.java.components.TableWrapper;
import com.cs.uid.renderer.java.components.event.PropertyChangeEvent;
import com.cs.uid.renderer.java.runtime.IUIEventListener;
import com.cs.uid.renderer.java.runtime.UIRunTimeEvent;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Rectangle;

import javax.swing.JComponent;
import javax.swing.JRootPane;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;

public class DesignerPanel extends JRootPane implements UIModelListener, IUIEventListener
{
    /**
     * Installed as the visible glass pane and given both this panel and the current model.
     */
    DesignerGlassPane designerGlassPane1 = new DesignerGlassPane();
    UIModel_Impl model;
    /**
     * Set by setModel and cleared when a model is removed; add reads the palette selection through
     * it, so add needs a model to be set first.
     */
    UIBrowser b;

    public DesignerPanel()
    {
        try
        {
            jbInit();
        }
        catch ( Exception ex )
        {
            ex.printStackTrace();
        }
        designerGlassPane1.setDp( this );
        setGlassPane( designerGlassPane1 );
        designerGlassPane1.setVisible( true );
        // The null layout lets the root component keep its own location and size.
        getContentPane().setLayout(null);
     }

    void jbInit() throws Exception
    {
    }

    /**
     * Removing the old model undoes each setup step: the listener, the root component and the
     * root's event listener. Passing null leaves the panel empty, with no browser.
     */
    void setModel( UIModel_Impl model )
    {
        if ( this.model != null )
        {
            this.model.removeUIModelListener( this );
            getContentPane().remove( (Component) this.model.getRoot().getComponent().getWrapper().getComponent() );
            this.model.getRoot().getComponent().getWrapper().removeUIEventListener( "propertyChanged", this );
            b = null;
        }
        this.model = model;
        designerGlassPane1.setModel( this.model );
        if ( this.model == null )
            return;
        model.addUIModelListener( this );

        b = UIBrowserHelper.getBrowser();

        getContentPane().add( (Component) this.model.getRoot().getComponent().getWrapper().getComponent() );
        this.model.getRoot().getComponent().getWrapper().addUIEventListener("propertyChanged", this);

        resizeScrollBars();
     }

    /**
     * Walks up from parent to the root component, subtracting each location, so r becomes relative
     * to parent. For example, with the root at (5,5) and a panel inside it at (20,30), r at
     * (100,100) becomes (75,65). parent must be the root component or inside it.
     */
    void adjustRect( Component parent, Rectangle r )
    {
        r.x -= parent.getLocation().x;
        r.y -= parent.getLocation().y;
        if ( parent == (Component) model.getRoot().getComponent().getWrapper().getComponent())
            return;
        adjustRect( parent.getParent(), r );
    }

    void add( Component parent, Rectangle r )
    {
        // Nothing happens when no palette item is selected.
        UIComponentPaletteItem item = b.getComponentPalette().getSelectedItem();
        if ( item == null )
            return;

        if ( r != null )
            adjustRect( parent, r );
        else
            r = new Rectangle( 10, 10, 100, 25 );

        UIModelNode nodeParent = UIModelNodeHelper.findModelNodeFromLiveObject( parent );
        String clazz = item.getComponentType();

        // Anything dropped on a TabPanel becomes a TabPage, whatever palette item is selected.
        if ( nodeParent.getComponent().getType().equals("TabPanel") )
            clazz = "TabPage";
        model.insert( nodeParent, clazz, r, "New Component" );
    }

    /**
     * Table columns go into the table's column model rather than a container, and the table header
     * is refreshed. Other components go into the scroll pane viewport, into a new selected tab
     * titled by their "header" property, or directly into the parent container.
     */
    public void nodeAdded( UIModelNode n )
    {
        UIModelNode parentNode = n.getParent();
        if ( n.getComponent().getType().equals( "TableColumn" ) )
        {
            JTable table = (JTable) n.getParent().getComponent().getWrapper().getComponent();
            UIDTableModel m = (UIDTableModel) table.getModel();

            m.addToTableColumnModel( n );
            ( (TableColumnWrapper) n.getComponent().getWrapper() ).  attachTable( (TableWrapper) n.getParent().getComponent().getWrapper() );

            table.getTableHeader().revalidate();
            table.getTableHeader().repaint();

            return;
        }

        Container parentComp = (Container) parentNode.getComponent().getWrapper().getComponent();

        Component c = (Component)n.getComponent().getWrapper().getComponent();

        // A node without a live component exists only in the model.
        if ( c == null )
            return;

        if ( parentComp instanceof JScrollPane )
            ( (JScrollPane) parentComp ).getViewport().add( c );
        else
            if ( parentComp instanceof JTabbedPane )
            {
                JTabbedPane tp = ( (JTabbedPane) parentComp );

                tp.addTab( n.getComponent().getWrapper().getPropertyAsText( "header" ), c );
                tp.setSelectedComponent( c );
            }
            else

                parentComp.add( c );
        parentComp.validate();
    }

    /**
     * Removes the live component from its parent, if it has one. For a TableColumn the old parent
     * is used to reach the table, because n has already been detached from it.
     */
    public void nodeRemoved( UIModelNode oldParent, UIModelNode n )
    {
        // remove the component from screen.
        Component c = (Component) n.getComponent().getWrapper().getComponent();

        if ( c != null )
        {
            c.getParent().remove( c );
            repaint();
        }

        if ( n.getComponent().getType().equals( "TableColumn" ) )
        {
            JTable table = (JTable) oldParent.getComponent().getWrapper().getComponent();
            ( (UIDTableModel) table.getModel() ).removed( n );
            table.getTableHeader().revalidate();
            table.getTableHeader().repaint();
            return;
        }
    }

    /**
     * Revalidates and repaints the changed node's live component, if it has one.
     */
    public void nodeChanged( UIModelNode n )
    {
        Component c = (Component)n.getComponent().getWrapper().getComponent();

        if ( c != null )
        {
            c.validate();

            repaint();
        }
    }

    public void modelPropertyChanged( String propertyName )
    {
    }

    /**
     * Of the root's events, only a "size" property change has any effect.
     */
    public void onEvent( UIRunTimeEvent e )
    {
        if ( e instanceof PropertyChangeEvent )
        {
            PropertyChangeEvent pce = (PropertyChangeEvent) e;
            if ( pce.getPropertyName().equals( "size" ) )
            resizeScrollBars();
        }
    }

    /**
     * Sets the preferred size to the root's size plus 10 in each direction and places the root at
     * (5,5): an 800 by 600 root gives 810 by 610, with a 5 pixel margin. getSize returns a copy,
     * so the root's property is not changed. The parent must be a JComponent.
     */
    void resizeScrollBars()
    {
        Dimension r = (Dimension) model.getRoot().getComponent().getWrapper().getProperty( "size" );
        if ( r == null )
            return;

        Dimension d = r.getSize();
        d.width+=10;
        d.height+=10;

        setPreferredSize( d );

        if ( model.getRoot().getComponent().getWrapper().getComponent() instanceof Component )
        {
            Component c = (Component)model.getRoot().getComponent().getWrapper().getComponent();
            if ( c != null )
            {
                c.setLocation( 5, 5 );
            }
        }

        ( (JComponent) getParent() ).revalidate();
    }

    /**
     * These focus overrides keep the panel out of focus traversal and stop it taking focus on
     * request.
     */
    public boolean isFocusCycleRoot()
    {
        return false;
    }

    public boolean isRequestFocusEnabled()
    {
        return false;
    }

    public boolean isManagingFocus()
    {
        return true;
    }

    public boolean isFocusTraversable()
    {
        return false;
    }
}
