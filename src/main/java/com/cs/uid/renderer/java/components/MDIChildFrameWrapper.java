/*
 * Wraps a CF child window, built with a reference to this wrapper, as a container that is also its
 * own script environment. The frame has a null layout, becomes c, and accepts only controls as
 * children. init must run before any script use: after the superclass init it builds the scope
 * from this wrapper through BeanScope and binds the current environment's scope as "mainFrame";
 * until then scope is null. All script methods run against this one scope, and message and
 * confirmation boxes go through UIMDIApp.
 */
package com.cs.uid.renderer.java.components;

import com.cs.uid.renderer.java.mdi.CF;
import com.cs.uid.renderer.java.mdi.UIMDIApp;
import com.cs.uid.renderer.java.runtime.BeanScope;
import com.cs.uid.renderer.java.runtime.FocusControlPolicy;
import com.cs.uid.renderer.java.runtime.ScriptEnvironment;
import com.cs.uid.renderer.java.runtime.ScriptRunTime;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;
import java.net.URL;

import javax.swing.JComponent;
import javax.swing.JOptionPane;

import org.mozilla.javascript.Function;
import org.mozilla.javascript.Scriptable;

public class MDIChildFrameWrapper extends ComponentWrapper implements ScriptEnvironment
{
    /**
     * Null until init; bindNamedObject dereferences it directly.
     */
    protected Scriptable scope = null;
    /**
     * Set only by setInited; nothing here resets it.
     */
    protected boolean bInited = false;
    protected URL url = null;
    /**
     * Created once in the constructor and only handed out through getFocusControlPolicy.
     */
    protected FocusControlPolicy fcp;
    CF f = null;

    public MDIChildFrameWrapper()
    {
        // The child window gets a reference back to its wrapper.
        f = new CF( this);
        f.getContentPane().setLayout( null);

        fcp = new FocusControlPolicy();
        c = f;
    }   
    
    public void init() throws Exception
    {
        // The order matters: the scope must exist before bindNamedObject puts into it.
        super.init();  
        scope = BeanScope.fromCW(this);
        // Scripts in this child frame can reach the scope of whichever environment ScriptRunTime
        // reports as current when init runs, under the name "mainFrame".
        bindNamedObject( "mainFrame", ScriptRunTime.getCurrentSE().getScope() );
    }

    public void addControl(ControlWrapper cw)
    {
        cw.setParent(this);
        // The control's component must be a JComponent, or the cast throws.
        f.getContentPane().add((JComponent) cw.getComponent());
    }

    public void addChild(ComponentWrapper child) throws Exception
    {
        if ( child instanceof ControlWrapper )
        {
            addControl((ControlWrapper)child);
        }
        else
        {
            throw new Exception("Only a 'Control' can be added to a 'MDIChildFrame'");
        }
    }

    public void setTitle(String title)
    {
        f.setTitle( title);
    }

    public String getTitle()
    {
        return f.getTitle();
    }
    
    public void setBounds(Rectangle bounds)
    {
        f.setBounds( bounds);
    }

    public Rectangle getBounds()
    {
        return f.getBounds();
    }

    public void setSize(Dimension size)
    {
        f.setSize( size);
    }

    public Dimension getSize()
    {
        return f.getSize();
    }

    public void setBackground(Color color)
    {
        f.getContentPane().setBackground( color);
    }

    public Color getBackground()
    {
        return f.getContentPane().getBackground();
    }

    public void setLocation(Point p)
    {
        f.setLocation( p);
    }

    public Point getLocation()
    {
        return f.getLocation();
    }
    
    public void setDefaultText(String newText)
    {
        setTitle( newText);
    }
    
    public Scriptable getScope()
    {
        return scope;
    }
    
    public void bindNamedObject(String name,Object o) throws Exception
    {
        scope.put(name,scope,o);
    }

    public Object executeScriptFunction(String functionName,Object[] params) throws Exception
    {
        // This scope is passed in both scope positions of the runtime call, so the function runs
        // against the frame's own bindings.
        return ScriptRunTime.executeScriptFunction(this,scope,scope,functionName,params);
    }
    
    public Object executeScriptFunction(Function function,Object[] params) throws Exception
    {
        return ScriptRunTime.executeScriptFunction(this,scope,scope,function,params);
    }

    public Object executeScript(String script) throws Exception
    {
        return ScriptRunTime.executeString(scope,script);    
    }            

    public Object executeScript(String code, Object param) throws Exception
    {
        return ScriptRunTime.executeString(scope,code);
    }
    
    public Function findScriptFunction(String functionName) throws Exception
    {
        return ScriptRunTime.findScriptFunction(scope,functionName);
    }
    
    public boolean isInited()
    {
        return bInited;
    }
    
    public void setInited()
    {
        bInited = true;
    }

    public void setURL(URL url)
    {
        this.url = url;
    }
    
    public URL getURL()
    {
        return url;
    }
    
    public FocusControlPolicy getFocusControlPolicy()
    {
        return fcp;
    }
    
    public void setModified( boolean b )
    {
        // Forwards the modified flag to the child window.
        f.setModified( b);
    }

    public void showMessageBox(String msg)
    {
        UIMDIApp.doMessageBox( msg);
    }
        
    public boolean showConfirmationBox(String msg)
    {
        // True only when the answer is Yes.
        if ( UIMDIApp.doMessageBox( msg, JOptionPane.QUESTION_MESSAGE, JOptionPane.YES_NO_OPTION)==JOptionPane.YES_OPTION )
            return true;
        else
            return false;
    }    
        
}
