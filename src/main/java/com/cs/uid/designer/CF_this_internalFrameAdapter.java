/*
 * Forwards only the closed and activated events of a CF frame to that frame's handler methods.
 */
package com.cs.uid.designer;

import javax.swing.event.InternalFrameAdapter;
import javax.swing.event.InternalFrameEvent;

class CF_this_internalFrameAdapter extends InternalFrameAdapter{
    CF adaptee;

    CF_this_internalFrameAdapter(CF adaptee){
		this.adaptee = adaptee;
    }
    public void internalFrameClosed(InternalFrameEvent e){
		adaptee.thisF_internalFrameClosed(e);
    }
    public void internalFrameActivated(InternalFrameEvent e){
		adaptee.thisF_internalFrameActivated(e);
    }
}
