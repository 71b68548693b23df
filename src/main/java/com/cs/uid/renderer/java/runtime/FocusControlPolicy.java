/*
 * Sets the keyboard focus order to the order in which components were added with addComponent.
 * Moving forward past the last entry wraps to the first, and moving back from the first wraps to
 * the last. A component that was never added gets null in both directions. The default component
 * is whatever was last set, and the initial component is always the first entry.
 */
package com.cs.uid.renderer.java.runtime;

import java.awt.Component;
import java.awt.Container;
import java.awt.FocusTraversalPolicy;
import java.awt.Window;
import java.util.ArrayList;

import javax.swing.JScrollPane;

public class FocusControlPolicy extends FocusTraversalPolicy 
{

    Component defaultComponent;
    ArrayList list=new ArrayList();
    
    public void setDefaultComponent(Component c )
    {
    	defaultComponent=c;
    }
    
    public void addComponent(Component c)
    {
    	list.add(c);
    }
    
    Component get(int i)
    {
    	if (i>=0 && i<list.size()){
    		return (Component)list.get(i);
    	}else{
    		return null;
    	}
    }

    /**
     * Skips leading JScrollPane entries, e.g. [scroll, field, button] starts at field. If every
     * entry is a scroll pane, the search runs past the end to null and the first entry is
     * returned; an empty list gives null.
     */
    public Component getFirstComponent(Container focusCycleRoot) {
    	int i=0;
    	Component c=get(i);
    	while(c instanceof javax.swing.JScrollPane){
    		i++;
    		c=get(i);
    	}
    	if (c==null){
    		return get(0);
    	}else{
    		return c;
    	}
    }

    public Component getComponentBefore(Container focusCycleRoot,
                                        Component aComponent) {
              int index=list.indexOf(aComponent);
              if (index==-1){
            	  return null;
              }
              if (index>0){
            	  return get(index-1);
              }
              return get(list.size()-1);

    }

    public Component getDefaultComponent(Container focusCycleRoot) {
              return this.defaultComponent;
    }

    public Component getInitialComponent(Window window) {
              return get(0);
    }

    public Component getLastComponent(Container focusCycleRoot) {
              return get(list.size()-1);
    }

    /**
     * For [a, b, c], after c comes a; with a single entry, that entry follows itself.
     */
    public Component getComponentAfter(Container focusCycleRoot,
                                       Component aComponent) {
              int index=list.indexOf(aComponent);
              if (index==-1){
            	  return null;
              }
              if (index<list.size()-1){
            	  return get(index+1);
              }
              return get(0);

    }

}
