/*
 * Passes resize events from the component it is registered on to
 * DesignerGlassPane.this_componentResized.
 */
package com.cs.uid.designer;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

class DesignerGlassPane_this_componentAdapter extends ComponentAdapter
{
    DesignerGlassPane adaptee;

    DesignerGlassPane_this_componentAdapter( DesignerGlassPane adaptee )
    {
        this.adaptee = adaptee;
    }

    public void componentResized( ComponentEvent e )
    {
        adaptee.this_componentResized( e );
    }
}
