/*
 * Passes every action event it receives to MF's cmiBeanInfo_actionPerformed method.
 */
package com.cs.uid.designer;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class MF_cmiBeanInfo_actionAdapter implements ActionListener
{
    MF adaptee;

    MF_cmiBeanInfo_actionAdapter( MF adaptee )
    {
        this.adaptee = adaptee;
    }

    public void actionPerformed( ActionEvent e )
    {
        adaptee.cmiBeanInfo_actionPerformed( e );
    }
}
