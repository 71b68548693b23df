/*
 * Passes focus-gained and focus-lost events from the component it is registered on to the matching
 * this_focusGained and this_focusLost methods of DesignerGlassPane.
 */
package com.cs.uid.designer;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

class DesignerGlassPane_this_focusAdapter extends FocusAdapter
{
    DesignerGlassPane adaptee;

    DesignerGlassPane_this_focusAdapter( DesignerGlassPane adaptee )
    {
        this.adaptee = adaptee;
    }

    public void focusGained( FocusEvent e )
    {
        adaptee.this_focusGained( e );
    }

    public void focusLost( FocusEvent e )
    {
        adaptee.this_focusLost( e );
    }
}
