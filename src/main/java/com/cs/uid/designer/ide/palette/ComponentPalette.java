/*
 * Tabbed palette of component tools for the designer. The constructor lays out the tab pane, init
 * builds the Standard, Containers and Custom pages of ComponentPaletteItems with this palette as
 * each item's listener, and clearSelection then selects the selection tool. When an item is
 * pressed, onSelected deselects the previous item, shows the new name in the browser status bar
 * and notifies UIComponentPaletteListeners. lastSelected holds the selected item, and the
 * selection tool is reported as null, meaning no component.
 */
package com.cs.uid.designer.ide.palette;

import com.cs.uid.designer.UIBrowserHelper;
import com.cs.uid.designer.interfaces.UIBrowser;
import com.cs.uid.designer.interfaces.UIComponentPalette;
import com.cs.uid.designer.interfaces.UIComponentPaletteItem;
import com.cs.uid.designer.interfaces.UIComponentPalettePage;
import com.cs.uid.designer.interfaces.event.UIComponentPaletteListener;

import java.awt.BorderLayout;
import java.util.ArrayList;

import javax.swing.JComponent;
import javax.swing.JTabbedPane;

public class ComponentPalette
	extends JComponent
    implements ComponentPaletteItemListener, UIComponentPalette
{
 
    ArrayList pages = null;
    ComponentPaletteItem selectionTool = null;
    ComponentPaletteItem lastSelected = null;
    ComponentPalettePage customPage = null;

    JTabbedPane pagesTab = new JTabbedPane();
    BorderLayout borderLayout1 = new BorderLayout();
	/**
	 * Created on the first addUIComponentPaletteListener; while it is null, fireSelectionChanged
	 * notifies nobody.
	 */
	private transient ArrayList componentPaletteListeners; // UIComponentPaletteListener

	/**
	 * Parallel to standart_comp_imgs by index, e.g. "Edit" at index 4 uses image32/JTextField.gif.
	 * The loop in init runs over this array's length, so both arrays must stay the same length.
	 */
	String[] standart_comps = {
		"Button", "RadioButton", "CheckBox" , "Label", "Edit", "LookupEdit", "Password", "Combo", "ListBox"
	};

	String[] standart_comp_imgs = {
		"JButton", "JRadioButton", "JCheckBox" , "JLabel", "JTextField", "JTextField", "JPasswordField", "JComboBox", "JList"
	};

// -------------------------------------------------------------------
    public ComponentPalette() {
        try {
            jbInit();
        } catch(Exception ex) {
            ex.printStackTrace();
        }
		// init must come before clearSelection, which dereferences the selectionTool that init
		// creates. No listener exists yet, so that first null notification reaches no one.
		init();
		clearSelection();
    }
// -------------------------------------------------------------------
     void init() {
		 ComponentPaletteItem item = null;
		 ComponentPalettePage page = newPage("Standard");

		 // The selection tool gets no component type, so its getComponentType returns null.
		 selectionTool  = add("image16/Selector.gif","Selection Tool");
		 page.addItem(selectionTool);
		 for (int i = 0; i<standart_comps.length; i++) {
			 String comp = standart_comps[i];
			 item = add("image32/"+standart_comp_imgs[i]+".gif", comp);
             item.setComponentType(comp);
			 page.addItem(item);
		 }

		item = add("image32/link.gif", "Link"); item.setComponentType("Link"); page.addItem(item); 
		item = add("image32/tableColumn.gif", "TableColumn"); item.setComponentType("TableColumn"); page.addItem(item);
        
        addPage(page);

		page = newPage("Containers");

		item = add("image32/ButtonGroup.gif", "RadioGroup"); item.setComponentType("RadioGroup"); page.addItem(item); 
		item = add("image32/JPanel.gif", "Panel"); item.setComponentType("Panel"); page.addItem(item); 
		item = add("image32/JScrollPane.gif", "ScrollPane"); item.setComponentType("ScrollPane"); page.addItem(item); 
		item = add("image32/JTabbedPane.gif", "TabPanel"); item.setComponentType("TabPanel"); page.addItem(item); 
		item = add("image32/JTable.gif", "Table"); item.setComponentType("Table"); page.addItem(item); 
		addPage(page);

		customPage = newPage("Custom");
		addPage(customPage);
	 }
// -------------------------------------------------------------------
     public void addCustomBean(String url) {
		// The URL serves as the name and tooltip, and the component type is the URL prefixed with
		// "bean:". revalidate lays out the Custom page again after the new item is added.
		ComponentPaletteItem item = add("image32/NewBean.gif", url);
		item.setComponentType("bean:"+url);
		customPage.addItem(item);
		customPage.revalidate();
	 }
// -------------------------------------------------------------------
    ComponentPaletteItem add(String path, String desc) {
       	// Only builds and wires the item; the caller must still add it to a page with addItem. The
       	// palette is registered first, and addItem later adds the page as a second listener.
       	ComponentPaletteItem i = new ComponentPaletteItem();
        
		i.setIconURL(path);
		i.setToolTipText(desc);
		i.addComponentPaletteItemListener(this);
		i.setName(desc);
        return i;
    }
// -------------------------------------------------------------------
    void jbInit() throws Exception {
        this.setLayout(borderLayout1);
        this.add(pagesTab, BorderLayout.NORTH);
    }
// -------------------------------------------------------------------
    public void onSelected(ComponentPaletteItemListenerEvent e) {
		// The pressed item has already marked itself selected in mousePressed, so only the
		// previous item needs clearing here.
		if (lastSelected != null)
			lastSelected.setSelected(false);
		lastSelected = (ComponentPaletteItem)e.getSource();
        UIBrowser b = UIBrowserHelper.getBrowser();
		b.getStatusBar().setMessage(lastSelected.getName());
		if (lastSelected == selectionTool)
			fireSelectionChanged(null);
		else
			fireSelectionChanged(lastSelected);
    }
// -----------------------------------------------------------
	public String getSelectedComponent() { // interface impl
		if (lastSelected != null) {
			if (lastSelected == selectionTool)
		 		return null;
			// Returns the tooltip, which setName set to the display name (e.g. "Button"), not the
			// component type; for a custom bean it is the URL without the "bean:" prefix.
			return lastSelected.getToolTipText();
		}
		return null;
	}

// -----------------------------------------------------------
	public void clearSelection() {
		if (lastSelected != null)
			lastSelected.setSelected(false);
		selectionTool.setSelected(true);
		lastSelected = selectionTool;
 		// Always announces null, so listeners see the same result as a press on the selection
 		// tool.
 		fireSelectionChanged(null);
	}
// -----------------------------------------------------------
	protected void fireSelectionChanged(UIComponentPaletteItem item) {
		if (componentPaletteListeners != null) {
			int count = componentPaletteListeners.size();

			for (int i = 0; i < count; i++) {
				((UIComponentPaletteListener)componentPaletteListeners.get(i)).selectionChanged(item);
			}

			return;
		}
	}
// -----------------------------------------------------------
	public UIComponentPaletteItem getSelectedItem() {
		if (lastSelected == null)
			return null;
		if (lastSelected == selectionTool)
			return null;
		return lastSelected;
	}
	public UIComponentPalettePage getSelectedPage() {
		return null;
	}
	public UIComponentPalettePage addPage(String name) {
		UIComponentPalettePage page = newPage(name);
        
		addPage(page);
		return page;
	}

	public void removePage(String name) {
	}
// -----------------------------------------------------------
	public void addUIComponentPaletteListener(UIComponentPaletteListener l) {
		if (componentPaletteListeners == null) {
			componentPaletteListeners = new ArrayList(2);
		}

		// Adding the same listener twice has no effect, so it is notified once per change.
		if (!componentPaletteListeners.contains(l)) {
			componentPaletteListeners.add(l);
		}
	}
// -----------------------------------------------------------
	public void removeUIComponentPaletteListener(UIComponentPaletteListener l) {
		if ((componentPaletteListeners != null) &&
				componentPaletteListeners.contains(l)) {
			componentPaletteListeners.remove(l);
		}
	}
// -----------------------------------------------------------
     ComponentPalettePage newPage(String name) {
		ComponentPalettePage page = new ComponentPalettePage();
        page.setName(name);
		return page;
	 }

     void addPage(UIComponentPalettePage page) {
		// Only ComponentPalettePage instances can be added, because of the cast. The page name
		// becomes the tab title.
		pagesTab.add(page.getName(), (ComponentPalettePage)page);
	 }
}
