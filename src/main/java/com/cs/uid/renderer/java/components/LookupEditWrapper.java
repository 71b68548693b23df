/*
 * Wraps a LookupEditPanel, a formatted editor combined with a lookup, as a scriptable control.
 * Typing, setText and picks from the lookup all pass through fireUpdatedEvent, which recolours the
 * field by validity and, when enabled, moves focus on once the field is filled. "dataChanged"
 * marks a committed value: setText with a real change, a lookup pick, or losing focus with text
 * that differs from lastUnchangedValue. The current EditFormat decides what counts as valid, empty
 * and filled. At design time the lookup data source is only stored; at run time it goes to the
 * panel after Util.adjustLookupDataSource.
 */
package com.cs.uid.renderer.java.components;

import com.cs.ui.formattedEdit.BaseDocument;
import com.cs.ui.formattedEdit.FormattedEdit;
import com.cs.ui.formattedEdit.editFormat.EditFormat;
import com.cs.ui.lookup.LookupData;
import com.cs.ui.lookup.LookupDataSource;
import com.cs.ui.lookup.LookupEditPanel;
import com.cs.ui.lookup.LookupEvent;
import com.cs.ui.lookup.LookupList;
import com.cs.ui.lookup.LookupListener;
import com.cs.uid.renderer.java.components.event.DataChangedEvent;
import com.cs.uid.renderer.java.components.event.UpdatedEvent;
import com.cs.uid.renderer.java.runtime.UIRunTime;
import com.cs.uid.renderer.java.runtime.Util;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.Insets;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import javax.swing.BorderFactory;
import javax.swing.FocusManager;
import javax.swing.JComponent;
import javax.swing.border.Border;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.plaf.basic.BasicBorders;
import javax.swing.text.Document;

public class LookupEditWrapper extends ControlWrapper implements DocumentListener,FocusListener, LookupListener
{
    /**
     * These borders are static, so every instance shares them; the red line marks a required
     * field.
     */
    static Border   normalBorder = BorderFactory.createCompoundBorder(BorderFactory.createLineBorder(Color.black),new BasicBorders.MarginBorder());
    static Border   requiredBorder = BorderFactory.createCompoundBorder(BorderFactory.createLineBorder(Color.red),new BasicBorders.MarginBorder());
    static Insets   margin = new Insets(1,2,1,2);
    /**
     * Cleared on focus gain when the field is already filled, so editing a full field does not
     * make focus jump away.
     */
    boolean bJump = true;
    /**
     * The text when focus was gained or the value was last committed; focusLost compares against
     * it to decide whether to fire dataChanged.
     */
    String lastUnchangedValue = "";
    private int tabOrder  = 0;
    private boolean valid; 
    private boolean empty; 
    private boolean filled; 
    private boolean jumpWhenFilled; 
    private boolean required; 
    /**
     * The colour captured before the first recolouring, restored whenever the field becomes
     * acceptable again.
     */
    private Color   oldForeground = null;    
    LookupEditPanel p;
    UpdatedEvent updatedEvent = null;
    DataChangedEvent dataChangedEvent = null;
    /**
     * Used only at design time; at run time the panel holds the source.
     */
    LookupDataSource lds = new LookupDataSource();

    public LookupEditWrapper()
    {
        p  = new LookupEditPanel();
        c = p;
        p.addFocusListener(this);
        p.addLookupListener(this);
        
        Document doc = p.getEditor().getDocument();
        // The listener is attached to the editor's current document; setFormat moves it if a new
        // format replaces the document.
        doc.addDocumentListener(this);
    } 
    
    public void setText(String text)
    {
        if ( text==null )
            text = "";
        
        // The old text is read before the replacement so the two can be compared afterwards.
        String oldText = getText();
    
        // suppress document change events while the text is replaced;
        // the events are fired below only if the text really changed
        BaseDocument doc = p.getEditor().getDoc();
        // While firing is off, the document callbacks still recolour through doUpdateState but
        // return before firing events or moving focus, so replacing the text raises no per-edit
        // events.
        doc.setFireChanged( false );
            p.getEditor().setText( text );
        doc.setFireChanged( true );
        
        String newText = getText();
        // Events fire only for a real change: setText("A") on "A" fires nothing, while
        // setText(null) on "x" fires both updated and dataChanged with empty text.
        if ( !oldText.equals( newText ) )
        {
            fireUpdatedEvent();
            fireDataChangedEvent();
            // Recording the new value keeps the next focusLost from firing dataChanged again for
            // the same change.
            lastUnchangedValue = newText;
        }
    }
    
    public String getText()
    {
        return p.getEditor().getText();
    }

    public void setFont(Font font)
    {
        p.getEditor().setFont( font );
    }

    public Font getFont()
    {
        return p.getEditor().getFont();
    }

    public void setFormat(EditFormat format)
    {
        Document oldDoc = p.getEditor().getDocument();
        
        p.getEditor().setFormat( format );
        
        Document doc = p.getEditor().getDocument();
        // Moving the listener keeps edits in the new document reaching this wrapper, and removing
        // it from the old one stops calls from a document that is no longer shown.
        if ( oldDoc!=doc )
        {
            oldDoc.removeDocumentListener( this );
            doc.addDocumentListener( this );
        }
    }
    public EditFormat getFormat()
    {
        return p.getEditor().getFormat();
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
        p.getEditor().setBackground( color );
    }
    public Color getBackground()
    {
        return p.getEditor().getBackground();
    }
    public void setForeground(Color color)
    {
        p.getEditor().setForeground( color );
    }

    public Color getForeground()
    {
        return p.getEditor().getForeground();
    }

    public void setReadOnly(boolean newReadOnly)
    {
        p.getEditor().setEditable( !newReadOnly );
    }

    public boolean isReadOnly()
    {
        return !p.getEditor().isEditable();
    }
    
    //////////////////////// from DocumentListener ////////////////////////////

    public void insertUpdate(DocumentEvent e)
    {
        fireUpdatedEvent();
    }

    public void removeUpdate(DocumentEvent e)
    {
        fireUpdatedEvent();
    }

    public void changedUpdate(DocumentEvent e)
    {
        fireUpdatedEvent();
    }
    
    void fireUpdatedEvent()
    {
        // Recolouring runs before the suppression check, so a programmatic setText still updates
        // the colour.
        doUpdateState();
        
        FormattedEdit fe = p.getEditor();
        if ( !fe.getDoc().isFireChanged() )
            return;
            
        // The event object is created and fired only when some handler is registered for
        // "updated".
        if (hasListenerForEvent("updated"))
        {
            if ( updatedEvent==null )
                updatedEvent = new UpdatedEvent(this);
            fireUIEvent("updated",updatedEvent);
        }

        // Focus moves only when the option is on, the control has focus, the format reports the
        // field filled, and bJump was not cleared on focus gain; for example, typing the last
        // character of a fixed-length value moves to the next component.
        if ( isJumpWhenFilled() )
        {
            if ( ((Component)c).hasFocus() )
            {
                if ( isFilled() && bJump )
                {
                    FocusManager.getCurrentManager().focusNextComponent((Component)c);
                }
            }
        }
    }
    void fireDataChangedEvent()
    {
        if (hasListenerForEvent("dataChanged"))
        {
            if ( dataChangedEvent==null )
                dataChangedEvent = new DataChangedEvent(this);
            fireUIEvent("dataChanged",dataChangedEvent);
        }
    }

    ////////////////////////// from FocusListener /////////////////////////////

    public void focusGained(FocusEvent e)
    {
        if ( isJumpWhenFilled() )
        {
            // If the field is already full when focus arrives, jumping stays off until focus is
            // gained again.
            bJump = !isFilled();
        }
        lastUnchangedValue = getText();
    }

    public void focusLost(FocusEvent e)
    {
        // Fires dataChanged only when the text differs from the value at focus gain or at the last
        // commit.
        if ( !getText().equals( lastUnchangedValue) )
        {
            fireDataChangedEvent();
        }
    }
    
    /////////////////////////////// state stuff //////////////////////////////

    public boolean isValid()
    {
        return getFormat().isValid( p.getEditor() );
    }

    public boolean isEmpty()
    {
        return getFormat().isEmpty( p.getEditor() );
    }

    public boolean isFilled()
    {
        return getFormat().isFilled( p.getEditor() );
    }
    
    public void setJumpWhenFilled(boolean newJumpWhenFilled)
    {
        this.jumpWhenFilled = newJumpWhenFilled;
    }
    public boolean isJumpWhenFilled()
    {
        return jumpWhenFilled;
    }

    public void setRequired(boolean newRequired)
    {
        // Returns early when nothing changes, so the border is set only on an actual change; since
        // the field starts false, the normal border is first applied on a switch from true back to
        // false.
        if ( this.required==newRequired )
            return;    
            
        this.required = newRequired;
        JComponent jc = (JComponent)c;
        if ( required )
            jc.setBorder( requiredBorder );
        else
            jc.setBorder( normalBorder );
        // Recolours at once, because an empty field turns red as soon as it becomes required.
        doUpdateState();
    }

    public boolean isRequired()
    {
        return required;
    }
    
    void doUpdateState()
    {
        // the validity colouring is only applied at run time
        if ( UIRunTime.isDesignTime() )
            return ;

        JComponent jc = (JComponent)c;
        // The first call records the starting colour, which later calls restore.
        if ( oldForeground==null )
            oldForeground = jc.getForeground();

        // A non-empty invalid value turns red, an empty required field turns red, and anything
        // else keeps the original colour; for example, an empty field that is not required is
        // never red.
        Color color = oldForeground;
        if ( !isEmpty() )
        {
            if ( !isValid())
                color = Color.red;
        }
        else if ( isRequired())
            color = Color.red;

        // This compares references, so setting and repainting are skipped only when the same Color
        // object is already in place.
        if ( jc.getForeground()!=color )
        {
            jc.setForeground( color );
            jc.repaint();
        }
    }
    
    public void setLookupDataSource( LookupDataSource lds )
    {
        // At design time the source is kept as given; at run time the panel gets the result of
        // Util.adjustLookupDataSource instead.
        if (UIRunTime.isDesignTime())
            this.lds = lds;
        else
            p.setLookupDataSource( Util.adjustLookupDataSource(lds));
    }
    
    public LookupDataSource getLookupDataSource()
    {
        // At run time this returns the panel's source, which is the adjusted one rather than the
        // object passed to the setter.
        if (UIRunTime.isDesignTime())
            return this.lds;
        else
            return p.getLookupDataSource();
    }
    
    public void setLookupList( LookupList ll )
    {
        p.setLookupList( ll );
    }
    
    public LookupList getLookupList()
    {
        return p.getLookupList();
    }

    /**
     * A lookup pick commits at once: both events fire, and the value is recorded so that leaving
     * the field afterwards does not fire dataChanged again.
     */
    public void valueSelectedFromLookup(LookupEvent e)
    {
        fireUpdatedEvent();
        fireDataChangedEvent();
        lastUnchangedValue =  p.getEditor().getText();
    }
    
    public Object convertPropertyValue(String name, String value)
    {
        // Property text for a LookupDataSource is parsed by LookupDataSource's own factory; every
        // other type falls back to the superclass conversion.
        Class type = getPropertyType(name);
        if (type == LookupDataSource.class)
            return LookupDataSource.getLookupDataSourceFromString(value);
        else
            return super.convertPropertyValue( name, value );
    }

    public LookupData getSelected() 
    {
        return p.getSelected();
    }

    public void setSelected(LookupData ld) 
    {
        p.setSelected(ld);
    }
    
    public void setLookupDialogTitle(String t)
    {
        p.setLookupDialogTitle(t);
    }
    
    public String getLookupDialogTitle()
    {
        return p.getLookupDialogTitle();
    }
}
