/*
 * Wraps a single-selection JList backed by a DefaultListModel, giving access to items by index and
 * to the selection by index or by text. The wrapper listens to its own list's selection and
 * reports each completed change as a "selChanged" UI event, reusing one SelChangedEvent object.
 * Colours forward to the list; tabOrder is only stored here.
 */
package com.cs.uid.renderer.java.components;

import com.cs.uid.renderer.java.components.event.SelChangedEvent;

import java.awt.Color;

import javax.swing.DefaultListModel;
import javax.swing.JList;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public class ListBoxWrapper extends ControlWrapper implements ListSelectionListener
{
	DefaultListModel dlm = null;

	private int				tabOrder = 0;
    
    SelChangedEvent selChangedEvent = null;

	public ListBoxWrapper()
	{
		JList	l = new JList();
		dlm = new DefaultListModel();
		l.setModel( dlm );
        l.addListSelectionListener(this);
        l.setSelectionMode( javax.swing.ListSelectionModel.SINGLE_SELECTION );
		c = l;
	}

    public void setText(String text)
    {
        // Null clears the selection; otherwise the item equal to text is selected and scrolled
        // into view.
        if (text == null)
            ((JList)c).clearSelection();
        else
            ((JList)c).setSelectedValue(text,true);
    }
    
	public String getText()
	{
    	if (((JList)c).getSelectedValue()==null)
    		return null;
    	else
    	    return ((JList)c).getSelectedValue().toString();
	}
 
	public int getSelectedIndex()
	{
		return ((JList)c).getSelectedIndex();
	}
	public void setSelectedIndex(int index)
	{
		// -1 clears the selection and any other out-of-range index is ignored; for example, 5 on a
		// five-item list changes nothing.
		if ( index==-1 )
			((JList)c).clearSelection();
		else if ( index>=0 && index < dlm.getSize() )
		{
			((JList)c).setSelectedIndex( index );
			((JList)c).ensureIndexIsVisible(index);		
		}
	}

	public int getCount()
	{
		return dlm.getSize();
	}

	public void setTabOrder(int tabOrder)
	{
		this.tabOrder = tabOrder;
	}

	public int getTabOrder()
	{
		return tabOrder;
	}

	public void setBackground(Color color)
	{
		((JList)c).setBackground( color );
	}

	public Color getBackground()
	{
		return ((JList)c).getBackground();
	}

	public void setForeground(Color color)
	{
		((JList)c).setForeground( color );
	}

	public Color getForeground()
	{
		return ((JList)c).getForeground();
	}

	public void add(String item)
	{
		dlm.addElement( item );
	}

	public String item(int i)
	{
		return dlm.getElementAt( i ).toString();
	}

	public void remove(int i)
	{
		// Out-of-range indexes are ignored instead of throwing.
		if ( i>=0 && i<dlm.getSize() )	dlm.removeElementAt( i );
	}

	public void clear()
	{
		dlm.removeAllElements();
	}
    
    public void valueChanged(ListSelectionEvent e)
    {
        // Skips the intermediate events sent while a selection is still in progress, such as a
        // mouse drag, so listeners get one event per change.
        if ( e.getValueIsAdjusting() )
            return;
        
        fireSelChanged();
    }
    
    void fireSelChanged()
    {
        if (selChangedEvent==null)
            selChangedEvent = new SelChangedEvent(this);
        fireUIEvent("selChanged",selChangedEvent);
    }    
}
