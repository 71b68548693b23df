/*
 * One palette tab: a panel with a left-aligned flow layout and 2-pixel gaps that holds
 * ComponentPaletteItems. addItem places each item and subscribes the page to it, so selectedItem
 * follows the last item pressed on this page. Nothing here clears selectedItem when an item on
 * another page is pressed or when the palette resets its selection.
 */
package com.cs.uid.designer.ide.palette;

import com.cs.uid.designer.interfaces.UIComponentPaletteItem;
import com.cs.uid.designer.interfaces.UIComponentPalettePage;

import java.awt.FlowLayout;

import javax.swing.JPanel;

public class ComponentPalettePage
    extends JPanel
	implements UIComponentPalettePage, ComponentPaletteItemListener
{
	FlowLayout flowLayout1 = new FlowLayout();
	UIComponentPaletteItem selectedItem = null;
// -------------------------------------------------------------------
	public void addItem(UIComponentPaletteItem item) {
		// The casts restrict items to ComponentPaletteItem; any other UIComponentPaletteItem
		// throws ClassCastException.
		add((ComponentPaletteItem)item);
		((ComponentPaletteItem)item).addComponentPaletteItemListener(this);
	}
// -------------------------------------------------------------------
	public void removeItem(UIComponentPaletteItem item) {
		remove((ComponentPaletteItem)item);
	}
// -------------------------------------------------------------------
	public UIComponentPaletteItem getSelectedItem() {
		return selectedItem;
	}
// -------------------------------------------------------------------
    public ComponentPalettePage() {
        try {
            jbInit();
        } catch(Exception ex) {
            ex.printStackTrace();
        }
    }
// -------------------------------------------------------------------
	void jbInit() throws Exception {
		this.setLayout(flowLayout1);
		flowLayout1.setAlignment(FlowLayout.LEFT);
		flowLayout1.setHgap(2);
		flowLayout1.setVgap(2);
	}
// -------------------------------------------------------------------
    public void onSelected(ComponentPaletteItemListenerEvent e) { // interface implement
		// Records the pressed item without changing any item's painted selection state;
		// ComponentPalette does that.
		selectedItem = (ComponentPaletteItem)e.getSource();
	}
// -------------------------------------------------------------------
}
