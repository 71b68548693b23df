/*
 * Loads and saves a designer document, a UI definition plus its editable model tree, and marks the
 * document modified whenever that model changes. read parses a UIDefinition from a stream and
 * hands its root to readComponent. readComponent builds model nodes recursively through enumUID,
 * which sends TabPanel, Table and ScrollPane components to their own loaders. write goes the other
 * way: writeComponent walks the node tree, and then the script, imports and bean info are stored
 * before the definition is written out. New documents get a root node named "this", and a title
 * numbered per component class from a static counter map shared by every instance.
 */
package com.cs.uid.designer;

import com.cs.ui.mdi.Document;
import com.cs.uid.IUIBeanInfo;
import com.cs.uid.IUIComponent;
import com.cs.uid.IUIDefinition;
import com.cs.uid.IUIHandler;
import com.cs.uid.IUIHandlers;
import com.cs.uid.IUIInterface;
import com.cs.uid.IUIProperties;
import com.cs.uid.IUIProperty;
import com.cs.uid.UIDefinition;
import com.cs.uid.designer.ide.bean.BeanInfo;
import com.cs.uid.designer.ide.bean.BeanProperty;
import com.cs.uid.designer.ide.bean.FiredBeanEvent;
import com.cs.uid.designer.ide.bean.HandledBeanEvent;
import com.cs.uid.designer.interfaces.UIEvent;
import com.cs.uid.designer.interfaces.UIModel;
import com.cs.uid.designer.interfaces.UIModelNode;
import com.cs.uid.designer.interfaces.event.UIModelListener;
import com.cs.uid.renderer.java.components.ComponentWrapper;
import com.cs.uid.renderer.java.components.ScrollPaneWrapper;
import com.cs.uid.renderer.java.components.TabPanelWrapper;
import com.cs.uid.renderer.java.components.TableColumnWrapper;
import com.cs.uid.renderer.java.components.TableWrapper;
import com.cs.util.MutableInteger;
import com.cs.util.Utils;

import java.awt.Component;
import java.awt.Container;
import java.awt.Rectangle;
import java.beans.PropertyDescriptor;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;

import javax.swing.JComponent;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;

public class DesignerDoc extends Document implements UIModelListener
{
    /**
     * Bounds of the root node of a new document: placed at (6, 6), 800 wide and 600 high.
     */
    final static Rectangle DEFAULT_RECT = new Rectangle(6, 6, 800, 600);
    /**
     * Maps a component class name to the MutableInteger that holds the next untitled number for
     * that class. Because it is static, the numbering runs across all documents in the process.
     */
    static final HashMap classUntitledCounts = new HashMap();

    /**
     * Set by onNewDocument, or by read once a load has fully succeeded; a failed read leaves the
     * previous model in place.
     */
    UIModel_Impl model;

    /**
     * Script that onNewDocument installs when the new root class is MDIChildFrame. It declares
     * initialUpdate, readDocument and writeDocument as empty hooks, and updateData, which returns
     * true.
     */
    public static String getDefaultMDIChildScript()
    {
        return
                "\nfunction initialUpdate()\n"
                + "{\n"
                + "\t// called after child frame set visible.\n"
                + "\t// and after child frame displayed\n"
                + "\t// init method executed in very first place, before document creation or load \n"
                + "\t// so without this method there is no way to understand if the document created or loaded.\n"
                + "\t\n"
                + "}\n"
                +
                "function updateData()\n"
                + "{\n"
                + "\t// called before document saved to determine if document is valid.\n"
                + "\t// return true if all data is valid.\n"
                + "\t// return false if UI have invalid data (for example, incomplete 'Vergi No' data).\n"
                + "\treturn true;\n"
                + "}\n"
                + "\n"
                + "function readDocument(is)\n"
                + "{\n"
                + "\t// called when document to be read. (ie, when opening a file)\n"
                + "\t// is : InputStream to be read from.\n"
                + "}\n"
                + "\n"
                + "function writeDocument(os)\n"
                + "{\n"
                + "\t// called when document to be write. (ie, when saving a file)\n"
                + "\t// os: OutputStream to write into.\n"
                + "}\n"
                + "\n";
    }

    /**
     * Copies each definition property, by index, onto the wrapper as text. If setting one property
     * fails, the failure is printed and the loop goes on, so the remaining properties are still
     * applied; only the reads from the definition can propagate an exception.
     */
    static void populateProperties(ComponentWrapper cw, IUIComponent c) throws
            Exception
    {
        IUIProperties props = c.getProperties();
        int count = props.getPropertyCount();

        for (int i = 0; i < count; i++)
        {
            IUIProperty p = props.getProperty(i);

            try
            {
                cw.setPropertyAsText(p.getName(), p.getValue());
            }
            catch (Exception ex)
            {
                System.out.println("exception when populating " + cw.getName() + "." + p.getName());
                ex.printStackTrace();
            }
        }
    }

    /**
     * Recursively loads one definition component into its already created node. Handlers are bound
     * first, special containers are handed to their loaders, and otherwise properties and tab
     * order are set before the children are built. Each child is fully loaded before it is added
     * to this component's container and to this node.
     */
    private static void enumUID(IUIComponent root, UIModelNode rootn,
                                UIModel model) throws Exception
    {
        String id = null;

        // handlers
        IUIHandlers handlers = root.getHandlers();
        for (int i = 0; i < handlers.getHandlerCount(); i++)
        {
            String eventName = handlers.getHandler(i).getEventName();
            String handlerName = handlers.getHandler(i).getHandlerName();
            // The event is looked up by name on the node's component. An unknown event name aborts
            // the whole load rather than being skipped.
            UIEvent event = rootn.getComponent().getEvent(eventName);
            if (event == null)
                throw new IllegalArgumentException(
                        "Event name not found : " + eventName);
            else
                event.setHandlerName(handlerName);
        }

        // component specific low-level actions.
        if (root.getClazz().equals("TabPanel"))
        {
            // Each of these loaders sets its component's properties and tab order and builds its
            // children itself, so returning here skips the generic steps below.
            loadTabPanel(root, rootn, model);
            return;
        }

        if (root.getClazz().equals("Table"))
        {
            loadTable(root, rootn, model);
            return;
        }

        if (root.getClazz().equals("ScrollPane"))
        {
            loadScrollPane(root, rootn, model);
            return;
        }

        ComponentWrapper cw = (ComponentWrapper)rootn.getComponent().getWrapper();

        populateProperties(cw, root);
        // Called before the children are visited, so a parent's tab order is set before any of its
        // descendants.
        model.setLastTabOrder(cw);

        // If the wrapper has no live component, c is null; children are then still added to the
        // model tree but to no container.
        Container c = (Container)cw.getComponent();

        int count = root.getChildCount();
        for (int i = 0; i < count; i++)
        {
            Rectangle r = null;
            IUIComponent child = root.getChild(i);
            // A child without a "bounds" property gets a null rectangle for its node.
            IUIProperty bounds = child.getProperties().getProperty("bounds");
            if (bounds != null)
                r = Utils.rectangleFromString(bounds.getValue());

            // create new node
            UIModelNode childn = model.newNode(child.getID(), child.getClazz(),r);

            enumUID(child, childn, model);
            if (c != null)
            {
                // A child whose wrapper has no live component exists only in the model tree.
                if(childn.getComponent().getWrapper().getComponent()!=null)
               {
                    c.add((Component)childn.getComponent().getWrapper().getComponent());
               }
            }

            // Nodes are appended in definition order, so node child i matches definition child i.
            rootn.add(childn);
        }
    }

    /**
     * Each definition child becomes a tab page. The tab title is the page's "header" property,
     * falling back to its ID: a page with ID "p1" and no header gets the tab "p1". The tab panel's
     * own properties are applied only after all pages have been added.
     */
    private static void loadTabPanel(IUIComponent root, UIModelNode rootn,
                                     UIModel model) throws Exception
    {
        TabPanelWrapper tw = (TabPanelWrapper)rootn.getComponent().getWrapper();
        JTabbedPane tab = (JTabbedPane)tw.getComponent();

        for (int i = 0; i < root.getChildCount(); i++)
        {
            IUIComponent page = root.getChild(i);

            String header = page.getID();
            // Page nodes are created with a null ID and null bounds, unlike the generic child
            // loop.
            UIModelNode childn = model.newNode(null,page.getClazz(),null);
            enumUID(page, childn, model);

            if (page.getProperties().getProperty("header") != null)
                header = page.getProperties().getProperty("header").getValue();

            // Tabs are appended in definition order; the page's live component must be a
            // JComponent.
            tab.add((JComponent)childn.getComponent().getWrapper().getComponent(), header);
            rootn.add(childn);
        }
        populateProperties(tw, root);
        model.setLastTabOrder(tw);
    }

    /**
     * A ScrollPane holds at most one child, placed in the viewport. More than one throws, and none
     * leaves the pane empty. The pane's own properties are set first.
     */
    private static void loadScrollPane(IUIComponent root, UIModelNode rootn,
                                       UIModel model) throws Exception
    {
        ScrollPaneWrapper spw = (ScrollPaneWrapper) rootn.getComponent().
                                getWrapper();
        JScrollPane sp = (JScrollPane) spw.getComponent();
        populateProperties(spw, root);
        model.setLastTabOrder(spw);

        if (root.getChildCount() > 1)
            throw new Exception(
                    "ScrollPane '" + root.getID() +
                    "' must have only one child component!");

        if (root.getChildCount() == 0)
            return;

        IUIComponent view = root.getChild(0);
        // The view node gets null bounds; its properties, handlers and children are still loaded
        // through enumUID.
        UIModelNode viewn = model.newNode(view.getID(), view.getClazz(), null);
        enumUID(view, viewn, model);
        sp.getViewport().add((JComponent) viewn.getComponent().getWrapper().
                             getComponent());
        rootn.add(viewn);

    }

    /**
     * Sets the table's properties and binds its UIDTableModel to the node, then loads the columns
     * in two passes. The first pass creates every column node, adds it to the node tree and the
     * column model, and attaches it to the table wrapper. Only after that are the column
     * properties applied. Columns are not passed through enumUID, so only their properties are
     * read.
     */
    private static void loadTable(IUIComponent root, UIModelNode rootn,
                                  UIModel model) throws Exception
    {
        TableWrapper tw = (TableWrapper) rootn.getComponent().getWrapper();
        JTable table = (JTable) tw.getComponent();

        populateProperties(tw, root);
        model.setLastTabOrder(tw);
        // The table's model must be a UIDTableModel, otherwise the cast throws.
        UIDTableModel tm = (UIDTableModel) table.getModel();
        tm.setNode(rootn);

      // first add all column nodes and attach them to the table.
        for (int i = 0; i < root.getChildCount(); i++)
        {
            IUIComponent column = root.getChild(i);
            UIModelNode childn = model.newNode(column.getID(), column.getClazz(), null);
            rootn.add(childn);
            tm.addToTableColumnModel(childn);
            TableColumnWrapper tcw = (TableColumnWrapper) childn.
                    getComponent().getWrapper();


            tcw.attachTable(tw);
        }

        // then populate the column properties.
        for (int i = 0; i < root.getChildCount(); i++)
        {
            IUIComponent column = root.getChild(i);
            // Index i here matches column i because the first pass appended the column nodes in
            // definition order.
            UIModelNode childn = rootn.getChild(i);
            TableColumnWrapper tcw = (TableColumnWrapper) childn.
                    getComponent().getWrapper();
            populateProperties(tcw, column);
        }
    }

    /**
     * Entry point for loading a definition subtree. The root's bounds come from its "bounds"
     * property, or null if it has none. Any failure is printed and rethrown to the caller.
     */
    public static UIModelNode readComponent(IUIComponent c, UIModel model) throws
            Exception
    {
        try
        {
            Rectangle r = null;
            UIModelNode rootn = null;

            IUIProperty bounds = c.getProperties().getProperty("bounds");
            if (bounds != null)
                r = Utils.rectangleFromString(bounds.getValue());
            rootn = model.newNode(c.getID(),c.getClazz(),r);
            enumUID(c, rootn, model);

            return rootn;
         }
         catch (Exception e)
         {
            e.printStackTrace();
            throw e;
         }
    }

    /**
     * Builds a definition component from a node and recurses depth-first into its children,
     * keeping their order. Any failure is printed and rethrown.
     */
    public static IUIComponent writeComponent(IUIInterface intf, UIModelNode parentNode) throws Exception
    {
        try
        {
            IUIComponent uidroot = intf.newComponent();

            uidroot.setID( parentNode.getComponent().getName() );
            uidroot.setClazz( parentNode.getComponent().getType());

            // add props
            IUIProperties props = uidroot.getProperties();

            ComponentWrapper cw = (ComponentWrapper)parentNode.getComponent().getWrapper();

            PropertyDescriptor[] property_arr = cw.getProperties();
            for ( int i = 0; i < property_arr.length; i++ )
            {
                String name = property_arr[i].getName();
                Object value = cw.getProperty( name );

                // A property whose current value equals the class default, as judged by
                // UIModel_Impl.isDefault, is left out of the saved definition. The value compared
                // is the object, while the text form is what gets stored.
                if ( UIModel_Impl.isDefault( uidroot.getClazz(), name, value ) )
                    continue;

                IUIProperty prop = props.newProperty();
                prop.setName( name );
                prop.setValue( cw.getPropertyAsText( name ) );
                props.add( prop );
            }
            // add handlers
            UIEvent[] event_arr = parentNode.getComponent().getEvents();
            for ( int i = 0; i < event_arr.length; i++ )
            {
                // Only events that have a handler assigned are saved.
                if ( event_arr[i].getHandlerName() != null )
                {
                    IUIHandler handler = uidroot.getHandlers().newHandler();
                    handler.setEventName( event_arr[i].getName() );
                    handler.setHandlerName( event_arr[i].getHandlerName() );
                    uidroot.getHandlers().add( handler );
                }
            }

            // add children
            for ( int i = 0; i < parentNode.getChildCount(); i++ )
            {
                IUIComponent child = writeComponent(intf, parentNode.getChild( i ));
                uidroot.add(child);
            }

            return uidroot;
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
            throw ex;
        }
    }

    /**
     * Writes the whole model: the component tree, the behavior script, the imports and the bean
     * info, in that order, and then serializes the definition to the stream. Failures are printed
     * and rethrown.
     */
    public void write(OutputStream os) throws Exception
    {
        try
        {
            // create empty definition
            IUIDefinition uid = UIDefinition.newUID();
            IUIInterface intf = uid.getInterface();

            UIModelNode modelroot = model.getRoot();
            // fill in uid component
            if(model.getBehaviorScript()!=null && model.getBehaviorScript().equals("") )
                model.behaviorScript=null;
            // An empty behavior script was turned into null just above, so it is stored as absent
            // rather than as an empty string.
            IUIComponent uidroot = writeComponent(intf,modelroot);
            intf.setRoot(uidroot);
            intf.setBehaviorScript( model.getBehaviorScript() );
            intf.setImports( model.getImports() );

            writeBeanInfo(uid);
            uid.write(os);
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
            throw ex;
        }
    }

    /**
     * Detaches the document from the model so later model changes no longer mark it modified.
     */
    protected void onCloseDocument()
    {
        super.onCloseDocument();
        model.removeUIModelListener(this);
    }

    /**
     * The file is added to the most-recently-used list only when the save succeeds.
     */
    protected boolean onSaveDocument(String fileName)
    {
        boolean bRet = super.onSaveDocument(fileName);
        if (bRet)
            MF.getInstance().addToMRUList(fileName);
        return bRet;
    }

    /**
     * Copies the model's bean properties, fired events and handled events into the definition. An
     * empty mapsTo is written as null.
     */
    void writeBeanInfo( IUIDefinition uid )
    {
        IUIBeanInfo bi = uid.getBeanInfo();
        for ( int i = 0; i < model.beanInfo.getPropertyCount(); i++ )
        {
            BeanProperty bp = model.beanInfo.getPropertyAt(i);
            String mapsTo = bp.getMapsTo();

            // validate mapsTo
            if (mapsTo!=null && mapsTo.length() == 0)
                mapsTo = null;

            bi.addProperty(bi.newProperty(bp.getName(),bp.getType(),mapsTo));
         }
        for ( int i = 0; i < model.beanInfo.getFiredEventCount(); i++ )
        {
            FiredBeanEvent be = model.beanInfo.getFiredEventAt( i );
            bi.addFiredEvent( bi.newFiredEvent( be.getName() ) );
        }
        for ( int i = 0; i < model.beanInfo.getHandledEventCount(); i++ )
        {
            HandledBeanEvent be = model.beanInfo.getHandledEventAt( i);
            bi.addHandledEvent(bi.newHandledEvent(be.getEventName(),be.getHandlerName()));
        }
    }

    /**
     * Builds a new BeanInfo from the definition's bean info, in the same three groups that
     * writeBeanInfo writes. mapsTo is copied unchanged.
     */
    static BeanInfo readBeanInfo( IUIDefinition uid )
    {
        BeanInfo biNew = new BeanInfo();
        IUIBeanInfo bi = uid.getBeanInfo();
        for ( int i = 0; i < bi.getPropertyCount(); i++ )
        {
            BeanProperty bp = biNew.addNewProperty();
            bp.setName(bi.getProperty(i).getName());
            bp.setType(bi.getProperty(i).getType());
            bp.setMapsTo( bi.getProperty(i).getMapsTo() );
         }
        for ( int i = 0; i < bi.getFiredEventCount(); i++ )
        {
            FiredBeanEvent be = biNew.addNewFiredEvent();
            be.setName( bi.getFiredEvent( i ).getName() );
        }
        for ( int i = 0; i < bi.getHandledEventCount(); i++ )
        {
            HandledBeanEvent be = biNew.addNewHandledEvent();
            be.setEventName( bi.getHandledEvent(i).getEventName() );
            be.setHandlerName( bi.getHandledEvent(i).getHandlerName() );
        }
        return biNew;
    }


    /**
     * Loads into a local model that shadows the field. The field is assigned only at the very end,
     * so an exception leaves the current model untouched. Wrapper listeners are registered only
     * after the tree, the script, the imports and the bean info are all in place.
     */
    public void read(InputStream is) throws Exception
    {
        try
        {
            IUIDefinition uid = UIDefinition.newUID();
            UIModel_Impl model = new UIModel_Impl(this);
            uid.read(is);

            UIModelNode rootn = readComponent(uid.getInterface().getRoot(), model);
            model.setRoot(rootn);
            UIComponent_Impl comp = (UIComponent_Impl)rootn.getComponent();
            // The display name is the component name followed by its type in parentheses, for
            // example "this(Panel)".
            rootn.setDisplayName(new StringBuffer(String.valueOf(comp.getName())).append("(").append(comp.getType()).append(")").toString());
            model.addUIModelListener(this);
            model.setBehaviorScript(uid.getInterface().getBehaviorScript());
            model.setImports(uid.getInterface().getImports());
            model.beanInfo=readBeanInfo(uid);
            model.registerWrapperListeners();
            this.model = model;
        }
        catch (Exception e)
        {
            e.printStackTrace();
            throw e;
        }
    }

    /**
     * All four model callbacks only mark the document modified and ignore their arguments.
     */
    public void nodeAdded(UIModelNode n)
    {
        setModified(true);
    }

    public void nodeRemoved(UIModelNode oldParent, UIModelNode n)
    {
        setModified(true);
    }

    public void nodeChanged(UIModelNode n)
    {
        setModified(true);
    }

    public void modelPropertyChanged(String propertyName)
    {
        setModified(true);
    }

    /**
     * Creates a model whose root is a node named "this" of class App.newComponentClazz, with
     * DEFAULT_RECT as its bounds. The title is "New" plus the class plus a per-class number, so
     * the first two new Panel documents are titled NewPanel1 and NewPanel2. Any exception is
     * printed and reported by returning false.
     */
    protected boolean onNewDocument()
    {
        if (!super.onNewDocument()) return false;
        model = new UIModel_Impl(this);
        try
        {
            UIModelNode n1 = model.newNode("this", App.newComponentClazz, DesignerDoc.DEFAULT_RECT );
             n1.setDisplayName("this(" + App.newComponentClazz + ")");
            UIComponent_Impl comp =(UIComponent_Impl)n1.getComponent();
            model.setRoot(n1);

            // set behaviour script
            if(App.newComponentClazz.equals("MDIChildFrame"))
                model.setBehaviorScript(DesignerDoc.getDefaultMDIChildScript());
            model.addUIModelListener(this);

            String prefix="New";
            getTitle();
            int number=getNextUntitledNumber(App.newComponentClazz);
            this.title=prefix + App.newComponentClazz + number;
            model.registerWrapperListeners();

            return true;
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
            return false;
        }
    }

    /**
     * The file is added to the most-recently-used list only when opening succeeds.
     */
    protected boolean onOpenDocument(String fileName)
    {
        boolean b = super.onOpenDocument(fileName);
        if (b)
        {
            MF.getInstance().addToMRUList(fileName);
        }

        return b;
    }
    /**
     * The first call for a class stores 2 and returns 1. Each later call returns the stored value
     * and increments it, so successive calls give 1, 2, 3.
     */
    int getNextUntitledNumber(String clazz)
    {
        int ret = 1;
        Object o = classUntitledCounts.get(clazz);
        if (o == null)
        {
            classUntitledCounts.put(clazz, new MutableInteger(2));
        }
        else
        {
            MutableInteger i = (MutableInteger) o;

            ret = i.getValue();
            i.setValue(ret + 1);
         }
        return ret;
    }
}
