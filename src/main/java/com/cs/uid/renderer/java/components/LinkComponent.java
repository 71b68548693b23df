/*
 * Shows a JLabel as a hyperlink: blue, turning red with a hand cursor while the mouse is over it,
 * and blue again when the mouse leaves. Releasing the left button while still over the label, with
 * a link set, passes the label to the nearest enclosing container that implements LinkListener.
 * That container is searched for once, on the first navigation, and the result is cached.
 */
package com.cs.uid.renderer.java.components;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;

import javax.swing.JLabel;
import javax.swing.SwingConstants;

public class LinkComponent extends JLabel
{
    private boolean bOver = false;
    private boolean bPressed = false;
    private String  link = null;
    private LinkListener listener = null;
    /**
     * Set after the first search, so a null result is cached as well and the ancestors are not
     * searched again, even if the container hierarchy changes later.
     */
    private boolean bSearhcedForListener = false;
    
    public LinkComponent()
    {
        // Errors from jbInit are printed rather than thrown, so the constructor always completes.
        try
        {
            jbInit();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        setForeground( Color.blue);
    }
    private void jbInit() throws Exception
    {
        setForeground( Color.blue);
        setHorizontalAlignment(SwingConstants.CENTER);
        setHorizontalTextPosition(SwingConstants.CENTER);        
        addMouseListener(new java.awt.event.MouseAdapter()
        {
            public void mouseEntered(MouseEvent e)
            {
                this_mouseEntered(e);
            }

            public void mouseExited(MouseEvent e)
            {
                this_mouseExited(e);
            }

            public void mouseReleased(MouseEvent e)
            {
                this_mouseReleased(e);
            }
        });
    }
    
    void this_mouseEntered(MouseEvent e)
    {
        bOver = true;
        this.setForeground(Color.red);
        this.setCursor( Cursor.getPredefinedCursor( Cursor.HAND_CURSOR ) );
        repaint();        
    }

    void this_mouseExited(MouseEvent e)
    {
        bOver = false;
        this.setForeground(Color.blue);
        repaint();
    }

    void this_mouseReleased(MouseEvent e)
    {
        // Only a release that carries the left-button modifier counts.
        if ( (e.getModifiers() & InputEvent.BUTTON1_MASK )>0 )
        {
            // bOver is false once the pointer has left, so pressing on the link and releasing
            // elsewhere does not navigate.
            if ( bOver && link!=null )
            {
                navigate();
            }
        }
    }
    public String getLink()
    {
        return link;
    }
    public void setLink(String link)
    {
        this.link = link;
        // The link target is also shown as the tooltip.
        this.setToolTipText(link);
    }
    private void navigate()
    {
        // The search is put off until the first click, when the label is already inside its
        // containers.
        if ( !bSearhcedForListener )
        {
            listener = findParentListener( this.getParent() );
            bSearhcedForListener = true;
        }
        if ( listener==null )
            return;
        
        System.out.println("navigating to : "+link);
        listener.pressed( this );
    }
    
    /**
     * Walks up the parent chain recursively, starting with the given component itself, and returns
     * the first LinkListener found, or null after passing the top-level container.
     */
    LinkListener findParentListener( java.awt.Component c )
    {
        if ( c == null )
            return null;
        
        if ( c instanceof LinkListener )
            return (LinkListener)c;
        else
            return findParentListener( c.getParent() );
    }
}
