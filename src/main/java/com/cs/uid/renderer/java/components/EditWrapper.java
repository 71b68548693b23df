/*
 * Wraps a FormattedEdit text field as a control that reports its edits as UI events and colours
 * itself by the state of its format. Every document change calls fireUpdatedEvent, which refreshes
 * the foreground colour and raises "updated"; "dataChanged" is raised when setText changes the
 * text or when focus leaves with text different from what it held on entry. The format decides
 * whether the text is valid, empty or filled, and a filled field can move focus onward by itself.
 */
package com.cs.uid.renderer.java.components;

import com.cs.ui.formattedEdit.BaseDocument;
import com.cs.ui.formattedEdit.FormattedEdit;
import com.cs.ui.formattedEdit.editFormat.EditFormat;
import com.cs.uid.renderer.java.components.event.DataChangedEvent;
import com.cs.uid.renderer.java.components.event.UpdatedEvent;
import com.cs.uid.renderer.java.runtime.UIRunTime;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.Insets;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import javax.swing.BorderFactory;
import javax.swing.FocusManager;
import javax.swing.JComponent;
import javax.swing.JTextField;
import javax.swing.border.Border;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.plaf.basic.BasicBorders;
import javax.swing.text.Document;

/**
 * The base include for EditWrapper
 * <br>   Dependency: Swing and formattedEdit are be nead to compile
 *        it.
 */

public class EditWrapper extends ControlWrapper implements DocumentListener, FocusListener{
	/**
	 * Black or red outline around a margin; shared by all instances and swapped by setRequired.
	 */
	static Border normalBorder = 	BorderFactory.createCompoundBorder(BorderFactory.createLineBorder(Color.black), new BasicBorders. MarginBorder());
	static Border requiredBorder = BorderFactory.createCompoundBorder(BorderFactory.createLineBorder(Color.red), new BasicBorders. MarginBorder());
	
	static Insets margin = new Insets(1,2,1,2);
    
    /**
     * Set on focus gain when jumpWhenFilled is on: false if the field was already filled, so
     * editing a full field does not push focus away.
     */
    boolean bJump = true;
    /**
     * Text at focus gain or after the last setText change; focusLost compares against it to decide
     * on dataChanged.
     */
    String lastUnchangedValue = "";

	private int tabOrder = 0;
	
	private boolean valid;
	private boolean empty;
	private boolean filled;

	private boolean jumpWhenFilled;
    
    private boolean required;

	/**
	 * Foreground captured the first time doUpdateState runs and used as the colour for the normal
	 * state.
	 */
	private Color oldForeground = null;

	UpdatedEvent updatedEvent = null;
    DataChangedEvent dataChangedEvent = null;
    
	public EditWrapper() {
		super();
		JTextField tf = new FormattedEdit();
		tf.setBorder(normalBorder);

		tf.setMargin(margin);
        
		this.c = tf;
		Document doc = tf.getDocument();
		doc.addDocumentListener(this);
		tf.addFocusListener(this);	
	}


	//-	//-	//-	//-	//-	//-	//-	//-	//-	//-	//-	//-	//-	//-	//-	//-	//-	//-	//-	//-	//-	//-	//-	//-	//-	//-	//-	//-	//-	//-	//-	//-	//-	//-	//-	//-	//-	//-	//-	//-	//-	//-	//-	//-	//-	//-	//-	//-	//-	//-
	//-	//-	//-	//-							EditWrapper interface functions							//-	//-	//-	//-
	//-	//-	//-	//-	//-	//-	//-	//-	//-	//-	//-	//-	//-	//-	//-	//-	//-	//-	//-	//-	//-	//-	//-	//-	//-	//-	//-	//-	//-	//-	//-	//-	//-	//-	//-	//-	//-	//-	//-	//-	//-	//-	//-	//-	//-	//-	//-

	public void setText(String text) {
		if(text==null){
			text="";
		}
		String oldText = getText();
		BaseDocument doc = ((FormattedEdit)c).getDoc();
		// Turning off change firing makes the document callbacks during the replacement return
		// from fireUpdatedEvent before raising events, so one set produces at most one updated
		// event.
		doc.setFireChanged(false);
		((FormattedEdit)c).setText(text);
		doc.setFireChanged(true);
		String newText = getText();
		// Compares what the field reports before and after; e.g. replacing "12" with "12" raises
		// nothing, while "12" to "13" raises one updated and one dataChanged.
		if(!oldText.equals(newText)) {
			fireUpdatedEvent();
			fireDataChangedEvent();
			// Recording the new text stops the next focusLost from firing dataChanged a second
			// time.
			lastUnchangedValue = newText;
		}
	}
	public String getText() {
		return ((FormattedEdit)c).getText();
	}
	
	public void setFont(Font font) {
		((JTextField)c).setFont(font);
	}
	public Font getFont() {
		return ((JTextField)c).getFont();
	}

	public void setFormat(EditFormat format) {
		Document oldDoc = ((FormattedEdit)c).getDocument();
		((FormattedEdit)c).setFormat(format);
		Document doc = ((FormattedEdit)c).getDocument();
		// The format may swap the document, so the listener moves to the new one; otherwise edits
		// would stop reaching fireUpdatedEvent.
		if(oldDoc!=doc){
			oldDoc.removeDocumentListener(this);
			doc.addDocumentListener(this);
		}
	}
	public EditFormat getFormat() {
		return ((FormattedEdit)c).getFormat();
	}
	
	public void setTabOrder(int tabOrder){
	    this.tabOrder = tabOrder;
	}
	public int getTabOrder(){
	    return tabOrder;
	}
	
	public void setBackground(Color color){
	    (((FormattedEdit)c)).setBackground(color);
	}
	public Color getBackground(){
	    return (((FormattedEdit)c)).getBackground();
	}

	public void setForeground(Color color){
	    (((JComponent)c)).setForeground(color);
	}
	public Color getForeground(){
	    return (((FormattedEdit)c)).getForeground();
	}

    /**
     * Read-only also drops focusability so tabbing skips the field; isReadOnly checks only
     * editability.
     */
    public void setReadOnly(boolean newReadOnly) {
        (((FormattedEdit)c)).setEditable(!newReadOnly);
        (((JComponent)c)).setFocusable(!newReadOnly);
    }
    
    public boolean isReadOnly() {
        return !(((FormattedEdit)c)).isEditable();
    }

	//-	//-	//-	//-	//-	//-	//-	//-	//-	//-	//-	//-	//-	//-	//-	//-	//-	//-	//-	//-	//-	//-	//-	//-	//-	//-	//-	//-	//-	//-	//-	//-	//-	//-	//-	//-	//-	//-	//-	//-	//-	//-	//-	//-	//-	//-	//-	//-	//-	//-
	//-	//-	//-	//-					DocumentListener interface functions					//-	//-	//-	//-
	//-	//-	//-	//-	//-	//-	//-	//-	//-	//-	//-	//-	//-	//-	//-	//-	//-	//-	//-	//-	//-	//-	//-	//-	//-	//-	//-	//-	//-	//-	//-	//-	//-	//-	//-	//-	//-	//-	//-	//-	//-	//-	//-	//-	//-	//-	//-
	public void insertUpdate(DocumentEvent e) {
		fireUpdatedEvent();
	}

	public void removeUpdate(DocumentEvent e) {
		fireUpdatedEvent();
	}

	public void changedUpdate(DocumentEvent e) {
		fireUpdatedEvent();
	}
    
	void fireUpdatedEvent() {
		// Runs before the firing check so the colour stays current even while setText suppresses
		// events.
		doUpdateState();
		FormattedEdit fe  = (FormattedEdit)c;
		if(!(fe.getDoc()).isFireChanged()) return;
        
		if(updatedEvent==null)
			updatedEvent = new UpdatedEvent(this);
		fireUIEvent("updated",updatedEvent);
		// Jumps only if jumping is enabled, the field has focus and is filled per its format, and
		// was not already filled on entry; e.g. with a format that fills at four digits, typing
		// the fourth moves focus to the next component.
		if(isJumpWhenFilled() && ((java.awt.Component)c).hasFocus() && isFilled() && bJump) {
			FocusManager.getCurrentManager().focusNextComponent((java.awt.Component)c);
		}
	}
    
    void fireDataChangedEvent() {
        if(dataChangedEvent==null)
            dataChangedEvent = new DataChangedEvent(this);
        fireUIEvent("dataChanged",dataChangedEvent);
    }


	//-	//-	//-	//-	//-	//-	//-	//-	//-	//-	//-	//-	//-	//-	//-	//-	//-	//-	//-	//-	//-	//-	//-	//-	//-	//-	//-	//-	//-	//-	//-	//-	//-	//-	//-	//-	//-	//-	//-	//-	//-	//-	//-	//-	//-	//-	//-	//-	//-	//-
	//-	//-	//-	//-	//-					FocusListener interface functions						//-	//-	//-	//-	//-
	//-	//-	//-	//-	//-	//-	//-	//-	//-	//-	//-	//-	//-	//-	//-	//-	//-	//-	//-	//-	//-	//-	//-	//-	//-	//-	//-	//-	//-	//-	//-	//-	//-	//-	//-	//-	//-	//-	//-	//-	//-	//-	//-	//-	//-	//-	//

	public void focusGained(FocusEvent e) {
	    // When jumping is off, bJump keeps its previous value.
	    if(isJumpWhenFilled())
	    	bJump = !isFilled();
		lastUnchangedValue = getText();
	}

	public void focusLost(FocusEvent e) {
		if(!getText().equals(lastUnchangedValue) ) {
			fireDataChangedEvent();
		}
	}
    
    public boolean isValid() {
        return getFormat().isValid((FormattedEdit)c);
    }
    
    public boolean isEmpty() {
        return getFormat().isEmpty((FormattedEdit)c);
    }

    public boolean isFilled() {
        return getFormat().isFilled((FormattedEdit)c);
    }


    /**
     * Setter for property jumpWhenFilled.
     * @param newJumpWhenFilled New value of property jumpWhenFilled.
     */
    public void setJumpWhenFilled(boolean newJumpWhenFilled) {
        jumpWhenFilled = newJumpWhenFilled;
    }
    
    /**
     * Getter for property jumpWhenFilled.
     * @return Value of property jumpWhenFilled.
     */
    public boolean isJumpWhenFilled() {
        return jumpWhenFilled;
    }

    /**
     * Setter for property required.
     * @param newRequired New value of property required.
     */
    public void setRequired(boolean newRequired) {
        // No change means no border swap and no recolour.
        if(required==newRequired) return;
        required = newRequired;
        JComponent jc = (JComponent)c;
        if (required)
			jc.setBorder(requiredBorder);
		else
			jc.setBorder(normalBorder);
        doUpdateState();

    }
    
    /**
     * Getter for property required.
     * @return Value of property required.
     */
    public boolean isRequired() {
        return required;
    }
	
	void doUpdateState() {
		// At design time the field keeps its set colours.
		if(UIRunTime.isDesignTime()) 
			return;
        
		JComponent jc  = (JComponent)c;
		
		if(oldForeground==null)
			oldForeground = jc.getForeground();

		Color color = oldForeground;
		// Red for non-empty invalid text or for an empty required field; otherwise the captured
		// colour, e.g. empty and not required stays normal.
		if(!isEmpty()) { 
			if(!isValid())
				color = Color.red;
		} else {
            if(isRequired())
                color = Color.red;
		}
		// Reference comparison; repaint only when the colour object differs.
		if(jc.getForeground()!=color) {
			jc.setForeground(color);
			jc.repaint();
		}

	}

	public Object convertPropertyValue(String name, String value) {
		Class type = getPropertyType(name);
		// EditFormat properties are parsed from their string form; all other types go to the
		// superclass.
		if(type==EditFormat.class)
			return EditFormat.getEditFormatFromString(value);
		return super.convertPropertyValue(name,value);
	}

	public void setTooltip(String t){
		((JComponent)c).setToolTipText(t);	
	}

	public String getTooltip(){
		return ((JComponent)c).getToolTipText();
	}

}
