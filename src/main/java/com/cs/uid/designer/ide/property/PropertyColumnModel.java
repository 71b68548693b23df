package com.cs.uid.designer.ide.property;

import com.cs.ui.propertyEditor.SwingEditorSupport;

import java.awt.Component;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyEditor;
import java.beans.PropertyEditorManager;
import java.util.HashMap;
import java.util.EventObject;

import javax.swing.AbstractCellEditor;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

/**
 * The two columns of the property table: the name, and the value shown and edited by the
 * property editor of the row's type. An edit goes to the table as soon as the editor reports it.
 */
class PropertyColumnModel extends DefaultTableColumnModel {
	private static final long serialVersionUID = 1L;

	PropertyColumnModel() {
		TableColumn name = new TableColumn(0, 100);
		name.setHeaderValue("Name");
		name.setCellRenderer(new PropertiesPanelNameRenderer());
		addColumn(name);
		TableColumn value = new TableColumn(1, 150);
		value.setHeaderValue("Value");
		ValueEditor editor = new ValueEditor();
		value.setCellRenderer(editor);
		value.setCellEditor(editor);
		addColumn(value);
	}

	/**
	 * Renders with a label of the value's text, edits with the editor's own component.
	 */
	static class ValueEditor extends AbstractCellEditor implements TableCellEditor, TableCellRenderer, PropertyChangeListener {
		private static final long serialVersionUID = 1L;
		JLabel label = new JLabel();
		HashMap renderers = new HashMap();
		PropertyEditor editor;
		JTable table;
		int row;
		boolean bSetting = false;

		static PropertyEditor editorOf(JTable table, int row) {
			return ((PropertyTableModel) table.getModel()).getPropertyEditor(row);
		}

		/**
		 * The text of the value: an enumeration's label, else what an editor of its own (not the
		 * one editing) makes of it.
		 */
		public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus,
				int row, int column) {
			PropertyTableModel model = (PropertyTableModel) table.getModel();
			Object[] labels = (Object[]) model.getPropertyDescriptor(row).getValue("enumerationValues");
			String text = null;
			for (int i = 0; labels != null && i + 1 < labels.length; i += 3)
				if (labels[i + 1].equals(value))
					text = (String) labels[i];
			Class type = model.getPropertyType(row);
			if (text == null && value != null && value != SwingEditorSupport.UNDETERMINED_PROPERTY_STATE && type != null) {
				if (!renderers.containsKey(type))
					renderers.put(type, PropertyEditorManager.findEditor(type));
				PropertyEditor pe = (PropertyEditor) renderers.get(type);
				if (pe != null) {
					pe.setValue(value);
					text = pe.getAsText();
				}
			}
			label.setText(text != null ? text : value == null ? "" : value.toString());
			return label;
		}

		public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
			this.table = table;
			this.row = row;
			if (editor != null)
				editor.removePropertyChangeListener(this);
			editor = editorOf(table, row);
			if (editor == null)
				return null;
			if (editor instanceof SwingEditorSupport)
				((SwingEditorSupport) editor).init(((PropertyTableModel) table.getModel()).getPropertyDescriptor(row));
			bSetting = true;
			editor.setValue(value);
			bSetting = false;
			editor.addPropertyChangeListener(this);
			return editor.getCustomEditor();
		}

		public Object getCellEditorValue() {
			return editor == null ? null : editor.getValue();
		}

		public boolean isCellEditable(EventObject e) {
			return true;
		}

		/**
		 * The editor's new value goes to the components.
		 */
		public void propertyChange(PropertyChangeEvent evt) {
			if (!bSetting && table != null && table.getEditingRow() == row)
				table.setValueAt(editor.getValue(), row, 1);
		}
	}
}
