/*
 * Wraps a Swing JFrame whose content pane has a null layout, so child controls keep the bounds set
 * on them; the frame becomes the wrapper's component c and uses the inherited focus policy fcp.
 * addChild sends controls into the content pane and a main menu into the frame's single menu bar,
 * and throws for anything else. Title, size, location and background accessors forward to the
 * frame, with the background applied to the content pane. fireBeforeShow creates one
 * BeforeShowEvent on first use and reuses it for every "beforeShow" dispatch.
 */
package com.cs.uid.renderer.java.components;

import com.cs.uid.renderer.java.components.event.BeforeShowEvent;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Point;

import javax.swing.JComponent;
import javax.swing.JFrame;

public class FrameWrapper extends WindowWrapper
{
    JFrame f = new JFrame("Untitled");
    BeforeShowEvent beforeShowEvent;

    public FrameWrapper()
    {
        // With no layout manager, each control is drawn at the position and size set on it and is
        // never rearranged when the frame resizes.
        f.getContentPane().setLayout(null);

        f.setFocusTraversalPolicy(fcp);

        // Closing disposes only this frame and does not exit the VM.
        f.setDefaultCloseOperation( JFrame.DISPOSE_ON_CLOSE);

        // The accessors below cast c back to JFrame, so c must stay this frame.
        c = f;
    }

    public void addControl(ControlWrapper cw)
    {
        cw.setParent(this);
        // The cast requires each control's component to be a JComponent; any other component type
        // throws ClassCastException here.
        f.getContentPane().add((JComponent) cw.c);
    }

    public void setMenuWrapper(MainMenuWrapper mw) throws Exception
    {
        // Only one menu bar is allowed; a second MainMenuWrapper throws before its parent is set,
        // so it is left untouched.
        if ( f.getJMenuBar()!=null)
        {
            throw new Exception("already have a menu bar!");
        }

        mw.setParent(this);
        f.setJMenuBar(mw.getMenuBar());
    }

    public void addChild(ComponentWrapper child) throws Exception
    {
        if ( child instanceof ControlWrapper )
        {
            addControl((ControlWrapper)child);
        }
        else if ( child instanceof MainMenuWrapper )
        {
            setMenuWrapper((MainMenuWrapper)child);
        }
        else
        {
            throw new Exception("Only a 'Control' can be added to a 'Frame'");
        }
    }

    public void setTitle(String title)
    {
        ((JFrame) c).setTitle( title);
    }

    public String getTitle()
    {
        return ((JFrame) c).getTitle();
    }

    public void setSize(Dimension size)
    {
        ((JFrame) c).setSize(size);
    }

    public Dimension getSize()
    {
        return ((JFrame) c).getSize();
    }

    public void setLocation(Point p)
    {
        ((JFrame) c).setLocation(p);
    }

    public Point getLocation()
    {
        return ((JFrame) c).getLocation();
    }

    public void setDefaultText(String newText)
    {
        setTitle( newText);
    }

    /**
     * The colour goes on the content pane rather than the frame, because the content pane covers
     * the client area where it shows.
     */
    public void setBackground(Color color)
    {
        ((JFrame) c).getContentPane().setBackground(color);
    }

    public Color getBackground()
    {
        return ((JFrame) c).getContentPane().getBackground();
    }

    public void fireBeforeShow()
    {
        // The event object is built once and the same instance is passed to every later beforeShow
        // dispatch.
        if ( beforeShowEvent==null )
            beforeShowEvent = new BeforeShowEvent(this);
        fireUIEvent("beforeShow",beforeShowEvent);
    }

}
