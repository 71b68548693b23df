/*
 * Swing table model listing, for the selected components, the events they all share, with one row
 * per event, its name in column 0 and its handler name in column 1. setComponents must run first:
 * it fills components, computes the shared events and fires a data change so the table reloads.
 * newHandlerName and getValueAt both read the same components and events arrays, so they assume
 * those stay in step.
 */
package com.cs.uid.designer.ide.property;

import com.cs.uid.designer.interfaces.UIComponent;
import com.cs.uid.designer.interfaces.UIEvent;

import java.util.ArrayList;
import java.util.List;

import javax.swing.table.AbstractTableModel;

class EventsTableModel extends AbstractTableModel {
	UIEvent[] events;
	UIComponent[] components;
	
	public EventsTableModel() {
		
	}

	/**
	 * With more than one component the name has no component part, so event "click" gives
	 * "on_click"; with one component named "btn" it gives "btn_click".
	 */
	public String newHandlerName(int row) {
		//is it shared event?
		if(components.length > 1){
			return "on_" + events[row].getName();
		}
		
		return events[row].getComponent().getName()+"_"+events[row].getName();
	}

	public void setComponents(List selectedComponents) {
		components = new UIComponent[selectedComponents.size()];
		selectedComponents.toArray(components);
		
		events=getSharedEvents();
		
		fireTableDataChanged();
	}

	/**
	 * Keeps each event of the first component whose name appears in every other component, in the
	 * first component's order; for example A has click and focus, B has click, giving [click].
	 * With no components it returns null, which getRowCount reports as zero rows.
	 */
	UIEvent[] getSharedEvents() {
		UIComponent	c = null;
		UIEvent[] events;
		
		//empty set.
		UIEvent[] sharedEvents = null;
		ArrayList sharedEventsList = new ArrayList();

		if(components.length < 1) return null;

		//init reference set.
		c = components[0];
		events = c.getEvents();
		for(int j = 0; j < events.length; j++){
			//
			// for each event in j, check if it is shared event.
			//			
			boolean isEventShared = true;
			//check each Ci for events.
			for(int i = 0;(i<components.length-1)&&isEventShared;i++){
				//for each Ci, check if event j exists in Ci.
				c = components[i+1];
				UIEvent[] cEvents = c.getEvents();
				// Reset per component, so one component lacking the name ends the outer loop early
				// and drops the event.
				isEventShared = false;
				for(int k = 0; k < cEvents.length; k++){
					if(events[j].getName().equals(cEvents[k].getName())){
						//Ci has the event j, let's check next component.
						isEventShared = true;
						break;
					}
				}
			}
			
			if(isEventShared){
				sharedEventsList.add(events[j]);
			}
		}

		sharedEvents = new UIEvent[sharedEventsList.size()];
		sharedEventsList.toArray(sharedEvents);
		return sharedEvents;
	}

	public String getColumnName(int col) {
		switch (col) {
			case 0 : {
				return "Name";
			}
			case 1 : {
				return "Handler";
			}
		}
		return "";
	}

	public int getRowCount() {
		if (events == null) {
			return 0;
		}

		return events.length;
	}

	public int getColumnCount() {
		return 2;
	}

	/**
	 * Every column reports String.
	 */
	public Class getColumnClass(int col) {
		return String.class;
	}

	public Object getValueAt(int row, int col) {
		switch (col) {
			case 0 : {
				return (events[row]).getName();
			}
			case 1 : {
				// For several components the cell stays null unless all handler names agree, so
				// differing handlers show as blank.
				if(components.length > 1){
					//is all same?
					if(isAllEventHandlerNamesSame(row)){
						return components[0].getEvent(
							events[row].getName()).getHandlerName();
					}
				}
				else{
					return components[0].getEvent(
						events[row].getName()).getHandlerName();
				}
				break;
			}
		}
		return null;
	}

	/**
	 * Names are compared with the first component's handler name, where two nulls count as equal;
	 * the first mismatch stops the loop.
	 */
	boolean isAllEventHandlerNamesSame(int row){
		//check event handler name
		String refHandlerName = components[0].getEvent(
			events[row].getName()).getHandlerName();			
		boolean isSame = true;
		for(int j = 1; j < components.length;j++){
			String hName = components[j].getEvent(
				events[row].getName()).getHandlerName();

			if(hName == null){
				if(refHandlerName != null){
					isSame = false;
					break;
				}
			}
			else if(hName.equals(refHandlerName) == false){
				isSame = false;
				break;
			}
		}

		return isSame;
	}
	
	public void setValueAt(Object aValue, int row, int col) {
		
	}

	public boolean isCellEditable(int row, int col) {
		// Only the handler column can be edited.
		if(col == 0) return false;

		return true;
	}
}
