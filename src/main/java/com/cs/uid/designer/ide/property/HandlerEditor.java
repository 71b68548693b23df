package com.cs.uid.designer.ide.property;

import com.cs.uid.designer.CF;
import com.cs.uid.designer.MF;
import com.cs.uid.designer.UIBrowserHelper;
import com.cs.uid.designer.ide.undo.EventHandlerChangeInfo;
import com.cs.uid.designer.ide.undo.EventHandlerSetAction;
import com.cs.uid.designer.interfaces.UIComponent;
import com.cs.uid.designer.interfaces.UIEvent;
import com.cs.uid.designer.interfaces.UIModel;
import com.cs.uid.designer.interfaces.UIModelNode;

import java.awt.Color;
import java.awt.Component;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.DefaultCellEditor;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.border.Border;
import javax.swing.plaf.basic.BasicBorders;

/**
 * Editor for the handler column. Enter or a double click commits the text to the row's event on
 * every selected component and records one undoable action.
 */
class HandlerEditor extends DefaultCellEditor {
	static Border handlerEditorBorder = BorderFactory.createCompoundBorder(
											BorderFactory.createLineBorder(
												Color.white),
											new BasicBorders.MarginBorder());


	//margin
	static Insets margin = new Insets(0,2,0,2);

	/**
	 * One text field is shared by all instances.
	 */
	static JTextField tf = new JTextField();

	static {
		//make textfield less look.
		tf.setMargin(margin);
	}
	
	//for rollback
	String[] oldHandlerNames = null;

	//PropertiesPanel
	PropertiesPanel pp = null;

	private int currentrow;

	//create a new event handler ?
	boolean bCreateNewHandler = false;

	public HandlerEditor(PropertiesPanel propPanel) {
		super(tf);
		
		pp = propPanel;
		// A single click starts editing, so the next clicks reach the text field, where a double
		// click commits.
		setClickCountToStart(1);
		
		tf.addMouseListener(new MouseAdapter() {
			public void mouseClicked(MouseEvent e) {
				if (e.getClickCount() < 2) {
					return;
				}
				// if mouse double clicked
				onHandlerEdit();
			}
		});

		tf.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				onHandlerEdit();
			}
		});
	}
	
	//handler edit completed
	public void onHandlerEdit(){
		// Editing is stopped first so the table leaves edit mode before the model changes.
		fireEditingStopped2();
	}

	public int getCurrentRow() {
		return currentrow;
	}

	protected void fireEditingStopped2(){
		super.fireEditingStopped();
		
		EventHandlerSetAction a = null;
		EventHandlerChangeInfo eci=null;

		ArrayList changes = new ArrayList();
		boolean bEdit = false;

		// Non-empty text sets that handler on every component; empty text clears it.
		String newHandlerName = tf.getText();
		if(newHandlerName.length() > 0){
			String eventName = pp.etm.events[currentrow].getName();
			for(int i = 0; i< pp.etm.components.length;i++){
				//event
				String oldHandlerName = pp.etm.components[i].getEvent(eventName).getHandlerName();
				if(newHandlerName.equals(oldHandlerName) == false)
					pp.etm.components[i].getEvent(eventName).setHandlerName(newHandlerName);
			}

			// Runs after the new names are assigned, so an old name is removed only if no
			// component under the root still uses it.
			boolean[] bHandlerRemoved = removeEventHandler(oldHandlerNames);
			boolean bHandlerAdded = pp.model.addEventHandler(newHandlerName);

			//handler set, record the change for undo/redo.
			eci = new EventHandlerChangeInfo(pp.etm.components, eventName, 
				oldHandlerNames, newHandlerName, bHandlerAdded, bHandlerRemoved);
			changes.add(eci);

			bEdit = true;
		}
		else{
			//remove.
			String eventName = pp.etm.events[currentrow].getName();
			for(int i = 0; i< pp.etm.components.length;i++){
				//event
				String oldHandlerName = pp.etm.components[i].getEvent(eventName).getHandlerName();
				if(newHandlerName.equals(oldHandlerName) == false)
					pp.etm.components[i].getEvent(eventName).setHandlerName(null);
			}

			boolean[] bHandlerRemoved = removeEventHandler(oldHandlerNames);

			//removed handler. changes recording preparation for undo/redo.
			eci = new EventHandlerChangeInfo(pp.etm.components, eventName, 
				oldHandlerNames, null, false,
				bHandlerRemoved);
			changes.add(eci);
		}

		if(changes.size() > 0){
			//changes are recorded.

			//let us make undoable object.
			a = new EventHandlerSetAction(changes);
			//undo added.
			pp.model.addUndoableAction(a);
		}

		// A handler code editor opens only for a non-empty name.
		if(bEdit)	//added handler name
			startEditingHandlerCode();
	}

	boolean[] removeEventHandler(String[] handlerNames){
		UIModel m = UIBrowserHelper.getBrowser().getActiveFile().getModel();
		UIModelNode n = m.getRoot();
		// An entry stays false for a name still in use.
		boolean[] removed = new boolean[handlerNames.length];

		for(int i = 0;i < handlerNames.length;i++){
			if(isHandlerNameInUse(n, handlerNames[i]) == false){
				//really remove it.
				removed[i] = pp.model.removeEventHandlerIfEmpty(handlerNames[i]);
			}
		}

		return removed;
	}

	/**
	Checks recursively whether any component of the node or its
	children still uses the given handler name.
	*/
	boolean isHandlerNameInUse(UIModelNode n, String handlerName){
		// A node without a component ends the search on that branch; its children are not visited.
		UIComponent c = n.getComponent();
		UIEvent[] events = null;
		if(c != null) events = c.getEvents();
		
		//check first node
		for(int i = 0;c != null &&  i < c.getEvents().length;i++){
			if(events[i].getHandlerName() != null 
					&& events[i].getHandlerName().equals(handlerName)){
				return true;
			}
		}
		
		for(int i = 0;c != null && i < n.getChildCount();i++){
			if(isHandlerNameInUse(n.getChild(i), handlerName)){
				return true;
			}
		}
		
		return false;
	}

	void startEditingHandlerCode(){
		CF child = (CF)MF.getInstance().getActiveFrame();
		// With no active frame, nothing is opened.
		if(child == null) return ;

		//let me pick first one.
		UIComponent	c = pp.etm.components[0];
		
		child.editHandler(c.getNode(), pp.etm.events[currentrow].getName());
	}

	public Object getCellEditorValue() {
		// The change is applied in fireEditingStopped2, so the value handed to the table is
		// unused.
		return null;
	}

	public Component getTableCellEditorComponent(
		JTable table,
		Object value,
		boolean isSelected,
		int row,
		int column) {

		//value is the current handler name;
		//null when a new handler name is needed.
		currentrow = row;

		//if value is null, need a new handler name.
		if(value == null){
			//need to create new handler.
			bCreateNewHandler = true;

			//generate new handler name from event.
			((JTextField)editorComponent).setText(pp.etm.newHandlerName(row));
		}
		else{
			bCreateNewHandler = false;

			//get handler name from value parameter.
			((JTextField)editorComponent).setText(value.toString());
		}

		// Old names are captured before any edit, one per component in component order, for undo
		// and for removing handlers.
		oldHandlerNames = new String[pp.etm.components.length];
		for(int i = 0; i< pp.etm.components.length;i++){
			UIEvent e = pp.etm.components[i].getEvent(pp.etm.events[row].getName());
			oldHandlerNames[i] = e.getHandlerName();
		}
		
		return editorComponent;
	}
}
