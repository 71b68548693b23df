/*
 * A Swing panel with a header label over bottom-placed tabs: a property table and an events table,
 * both showing the current selection of a UIModel. setModel moves this panel's selection and model
 * listeners from the old model to the new one, then calls changed(). changed() rebuilds the header
 * text and the status bar message, and collects the selected components. It passes that list to
 * both table models through setSelectedComponents, which first cancels any edit in progress.
 * Whenever the property table model fires a change, tableChanged recomputes row heights so tall
 * custom editors fit.
 */
package com.cs.uid.designer.ide.property;

import com.cs.ui.formattedEdit.editFormat.EditFormat;
import com.cs.ui.lookup.LookupDataSource;
import com.cs.ui.mdi.MDIApp;
import com.cs.ui.propertyEditor.CustomFontEditor;
import com.cs.ui.propertyEditor.EditFormatPropertyEditor;
import com.cs.ui.propertyEditor.LookupDataSourceEditor;
import com.cs.ui.propertyEditor.SwingBooleanEditor;
import com.cs.ui.propertyEditor.SwingColorEditor;
import com.cs.ui.propertyEditor.SwingDimensionEditor;
import com.cs.ui.propertyEditor.SwingIntegerEditor;
import com.cs.ui.propertyEditor.SwingNumberEditor;
import com.cs.ui.propertyEditor.SwingObjectEditor;
import com.cs.ui.propertyEditor.SwingPointEditor;
import com.cs.ui.propertyEditor.SwingRectangleEditor;
import com.cs.ui.propertyEditor.SwingStringEditor;
import com.cs.ui.propertyEditor.TableColumnFormatEditor;
import com.cs.ui.table.tableColumnFormat.TableColumnFormat;
import com.cs.uid.designer.UIBrowserHelper;
import com.cs.uid.designer.interfaces.UIInspector;
import com.cs.uid.designer.interfaces.UIModel;
import com.cs.uid.designer.interfaces.UIModelNode;
import com.cs.uid.designer.interfaces.UIModelSelection;
import com.cs.uid.designer.interfaces.event.UIModelListener;
import com.cs.uid.designer.interfaces.event.UIModelSelectionListener;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Point;
import java.awt.Rectangle;
import java.beans.PropertyEditor;
import java.beans.PropertyEditorManager;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.border.Border;
import javax.swing.border.EtchedBorder;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * The IDE properties panel.
 */
public class PropertiesPanel extends JPanel
    implements UIModelSelectionListener, UIInspector, UIModelListener,
    TableModelListener {
  /**
   * Default and minimum row height for the property table; tableChanged only ever raises a row
   * above it.
   */
  private static final int ROW_HEIGHT = 25;
  static DefaultTableCellRenderer renderer = null;
  JLabel jLabel1 = new JLabel();
  /**
   * Events table model; it always receives the same component list as the property table model.
   */
  EventsTableModel etm = new EventsTableModel();
  JTabbedPane jTabbedPane1 = new JTabbedPane();
  private JTable propertyTable;
  private PropertyColumnModel columnModel;
  private PropertyTableModel tableModel;
  JTable events = new JTable();
  BorderLayout borderLayout1 = new BorderLayout();
  UIModel model;
  /**
   * Cached from model.getSelection(), and null whenever model is null; changed() reads it only
   * when model is non-null.
   */
  UIModelSelection selection;
  JScrollPane jScrollPane1 = new JScrollPane();
  JScrollPane jScrollPane2 = new JScrollPane();

  Border border1;

  /**
   * If jbInit fails, the trace is printed and construction goes on with whatever layout was built.
   */
  public PropertiesPanel() {
    try {
      // jbInit lays out the tabs and scroll panes; the property table is created afterwards and
      // put into jScrollPane1 further down.
      jbInit();
    } catch (Exception ex) {
      ex.printStackTrace();
    }

    // Register our property editors
    if(MDIApp.getApp() != null)
      registerPropertyEditors();

    tableModel = new PropertyTableModel();
    // The panel listens to its own property model so tableChanged can resize rows after every
    // update.
    tableModel.addTableModelListener(this);
    columnModel = new PropertyColumnModel();
    // Passing an explicit column model means the columns come from PropertyColumnModel rather than
    // being generated from tableModel.
    propertyTable =  new JTable(tableModel, columnModel);
    propertyTable.setRowHeight(ROW_HEIGHT);
    propertyTable.setAutoResizeMode(JTable.AUTO_RESIZE_LAST_COLUMN);

    events.getTableHeader().setReorderingAllowed(false);
    propertyTable.getTableHeader().setReorderingAllowed(false);
    jScrollPane1.getViewport().add(propertyTable);

    // The model must be set before setUpHandlerEditor, because that call reads column 1, which
    // exists only once columns are created from etm.
    events.setModel(etm);

    setUpHandlerEditor(events);
    events.getColumnModel().getColumn(0).setCellRenderer(new PropertiesPanelNameRenderer());
  }

  void setSelectedComponents(List selectedComponents)
  {
    // editingCanceled drops the open editor without committing its value, so a half-finished edit
    // is not applied after the rows are replaced.
    if(events.isEditing())
      events.editingCanceled(null);
	  if(propertyTable.isEditing())
	  	propertyTable.editingCanceled(null);

  	tableModel.setComponents(selectedComponents);
    etm.setComponents(selectedComponents);
  }
  void jbInit() throws Exception {
    // Raised etched border with a 2-pixel empty inset on the left, so the label text is not flush
    // with the edge.
    border1 = BorderFactory.createCompoundBorder(new EtchedBorder(EtchedBorder.RAISED,Color.white,new Color(148, 145, 140)),BorderFactory.createEmptyBorder (0,2,0,0));
    this.setLayout(borderLayout1);
    jLabel1.setBorder(border1);
    jLabel1.setText("Properties Panel");
    jTabbedPane1.setTabPlacement(SwingConstants.BOTTOM);
    this.setToolTipText("");
    this.add(jLabel1, BorderLayout.NORTH);
    this.add(jTabbedPane1, BorderLayout.CENTER);
    jTabbedPane1.add(jScrollPane1,  "Properties");
    jScrollPane2.getViewport().add(events);
    jTabbedPane1.add(jScrollPane2, "Events");
  }

  public void setModel(UIModel model) {
    // Listeners are removed from the old model before switching, so events from a replaced model
    // no longer reach this panel.
    if (this.model != null) {
      this.model.getSelection().removeUIModelSelectionListener(this);
      this.model.removeUIModelListener(this);
      selection = null;
    }
    this.model = model;
    if (model != null) {
      model.getSelection().addUIModelSelectionListener(this);
      model.addUIModelListener(this);
      selection = model.getSelection();
    }
    // This also runs when model is null, which clears both tables with an empty list.
    changed();
  }

  public void changed() {
    UIModelNode firstSelection;
    String s = " ";
    if (model != null) {
      // With exactly one node selected, the text is its display name plus its component type in
      // parentheses, e.g. name A and type T give "A(T)". The root node gets the bare name. Zero
      // selected keeps " ", and more than one gives "Multi".
      if (selection.getSelectedItemCount() == 1) {
        firstSelection = (UIModelNode)selection.getSelectedNode(0);
        s = firstSelection.getDisplayName();
        if (!firstSelection.equals(model.getRoot())) { // root not part of design
          s = s + "(" + firstSelection.getComponent().getType() + ")";
        }

      } else {
        if (selection.getSelectedItemCount() > 1) {
          s = "Multi";
        }
      }
    }
    jLabel1.setText("Properties for " + s);
    // Set the message on the status bar
    UIBrowserHelper.getBrowser().getStatusBar().setMessage(s);
    UIModelNode n;

    // Setup the editors
    List selectedComponents = null;
    if (model != null) {
      int selectionCount = selection.getSelectedItemCount();
      // Null nodes are skipped, so the list can be shorter than the selection count.
      selectedComponents = new ArrayList(selectionCount);
      for (int i = 0; i < selectionCount; i++) {
        n = null;
        n = (UIModelNode)selection.getSelectedNode(i);
        if (n != null)
          selectedComponents.add(n.getComponent());
      }
    } else { // model == null
      // A shared immutable empty list, so both tables show no rows.
      selectedComponents = Collections.EMPTY_LIST;
    }
    setSelectedComponents(selectedComponents);
  }

  public void setFocus() {
    // Focus is requested outward-in: window, then panel, then the property table. This requires
    // the panel to sit inside a window.
    SwingUtilities.getWindowAncestor(this).requestFocus();
    this.requestFocus();
    propertyTable.requestFocus();
  }

  public void nodeAdded(UIModelNode n) {
  }

  public void nodeRemoved(UIModelNode oldParent, UIModelNode n) {
  }

  /**
   * Any node change refreshes the whole display, not just rows that belong to that node.
   */
  public void nodeChanged(UIModelNode n) {
    changed();
  }

  public void modelPropertyChanged(String propertyName) {
  }

  private void setUpHandlerEditor(JTable table) {
    HandlerEditor hndEditor = new HandlerEditor(this);
    // Column 1 of the events table is edited with HandlerEditor, which is given this panel.
    table.getColumnModel().getColumn(1).setCellEditor(hndEditor);
  }

  /**
   * Registers editors in the JVM-wide PropertyEditorManager, so they apply to every bean editor in
   * the process. Registering the same type again replaces the earlier editor.
   */
  private void registerPropertyEditors() {
    // Color
    PropertyEditorManager.registerEditor(Color.class, SwingColorEditor.class);
    // Font
    PropertyEditorManager.registerEditor(Font.class, CustomFontEditor.class);
    // Boolean
    PropertyEditorManager.registerEditor(Boolean.class, SwingBooleanEditor.class);
    // Boolean(Primitive)
    PropertyEditorManager.registerEditor(Boolean.TYPE, SwingBooleanEditor.class);
    // Integer
    PropertyEditorManager.registerEditor(Integer.class, SwingIntegerEditor.class);
    // Integer(Primitive)
    PropertyEditorManager.registerEditor(Integer.TYPE, SwingIntegerEditor.class);

    // Float
    // Float uses the general number editor, not a float-specific one.
    PropertyEditorManager.registerEditor(Float.class, SwingNumberEditor.class);
    // Float(Primitive)
    PropertyEditorManager.registerEditor(Float.TYPE, SwingNumberEditor.class);


    // Dimension
    PropertyEditorManager.registerEditor(Dimension.class, SwingDimensionEditor.class);
    // Rectangle
    PropertyEditorManager.registerEditor(Rectangle.class, SwingRectangleEditor.class);
    // Point
    PropertyEditorManager.registerEditor(Point.class, SwingPointEditor.class);
    // String
    PropertyEditorManager.registerEditor(String.class, SwingStringEditor.class);
    // Object
    PropertyEditorManager.registerEditor(Object.class, SwingObjectEditor.class);
    // Edit Formats
    PropertyEditorManager.registerEditor(EditFormat.class, EditFormatPropertyEditor.class);
    // Table Column Formats
    PropertyEditorManager.registerEditor(TableColumnFormat.class, TableColumnFormatEditor.class);
    // Lookup data sources
    PropertyEditorManager.registerEditor(LookupDataSource.class, LookupDataSourceEditor.class);
  }
  
  public void tableChanged(TableModelEvent evt) {
    // Resetting the uniform height first clears per-row heights left from the previous selection.
    // Each row then grows only if its custom editor is taller, e.g. a preferred height of 40 gives
    // a 40-pixel row, while 20 keeps 25.
    propertyTable.setRowHeight(ROW_HEIGHT);
    for(int i = 0; i < propertyTable.getRowCount(); i++) {
      // The view row index i is passed straight to the model as the property index.
      PropertyEditor editor = tableModel.getPropertyEditor(i);
      if(editor != null) {
        Component comp = editor.getCustomEditor();
        if(comp != null) {
          Dimension prefSize = comp.getPreferredSize();
          if(prefSize.height > ROW_HEIGHT)
            propertyTable.setRowHeight(i, prefSize.height);
        }
      }
    }
  }

}
