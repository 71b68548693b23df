/*
 * Runs a modal dialog that edits a list of import strings in a one-column table and hands the
 * result back to its caller. The constructor builds the widgets, then init wraps a copy of the
 * passed list in an ImportsTableModel, so Add and Remove touch only that copy. When onOK runs it
 * takes the model's list with blank rows dropped and, if the original was null or differs from it,
 * stores it in imports and sets bChanged. Callers read getImports and isChanged once the dialog is
 * done.
 */
package com.cs.uid.designer.ide;

import com.borland.jbcl.layout.VerticalFlowLayout;
import com.cs.ui.BaseDialog;
import com.cs.ui.table.tableColumnFormat.EditTableColumnFormat;
import com.cs.uid.designer.MF;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.TableCellEditor;

/** This dialog displays a list of imports and allows you to add/remove them.
 *
 */
public class ImportsDlg extends BaseDialog implements TableModelListener
{
	JPanel jPanel1 = new JPanel();
	JButton btnAddImport = new JButton();
	JButton btnRemoveImport = new JButton();
	VerticalFlowLayout verticalFlowLayout1 = new VerticalFlowLayout();
	/**
	 * Holds the caller's list until onOK replaces it with the edited one; it is never modified in
	 * place.
	 */
	ArrayList imports = null;
	boolean bChanged = false;
	ImportsTableModel tblMdlImports = null;
	JScrollPane jScrollPane2 = new JScrollPane();
	JTable tblImports = new JTable();

	public ImportsDlg(Frame frame, ArrayList imports)
	{
		super(frame, "Imports", true);
		try
		{
			jbInit();
			this.setSize(300, 300);
			// Must be set before init, which hands this list to the table model.
			this.imports = imports;
			init();
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		setLocationRelativeTo(MF.getInstance());
	}

	public void init()
	{
		tblMdlImports = new ImportsTableModel(imports, this);
		tblImports.setModel(tblMdlImports);

    // construct the cell editors for the columns
    EditTableColumnFormat etcf = new EditTableColumnFormat();
    TableCellEditor cellEditor = etcf.getCellEditor();
    // The table has one column, so this editor covers every file-name cell.
    tblImports.getColumnModel().getColumn(0).setCellEditor(cellEditor);
	}

	private void jbInit() throws Exception
	{
		btnAddImport.setText("Add");
		btnAddImport.addActionListener(new ImportsDlg_btnAddImport_actionAdapter(this));
		btnRemoveImport.setText("Remove");
		btnRemoveImport.addActionListener(new ActionListener() { public void actionPerformed(ActionEvent e) { btnRemoveImport_actionPerformed(e); } });
		jPanel1.setLayout(verticalFlowLayout1);
		getContentPane().add(jPanel1, BorderLayout.EAST);
		jPanel1.add(btnAddImport, null);
		jPanel1.add(btnRemoveImport, null);
		getContentPane().add(jScrollPane2, BorderLayout.CENTER);
		jScrollPane2.getViewport().add(tblImports, null);
	}

	/**
	 * Registered on the model in init but does nothing; bChanged is set only by onOK.
	 */
	public void tableChanged(TableModelEvent e)
	{
	}

	public ArrayList getImports()
	{
		return imports;
	}

	public boolean isChanged()
	{
		return bChanged;
	}

  public boolean onOK()
  {
    // getImports first drops rows that are blank after trimming, so empty rows left by Add never
    // reach the result.
    ArrayList newImports = ((ImportsTableModel) tblImports.getModel()).getImports();

    // A null original always counts as changed, even if the edited list is empty. Example:
    // original [a, b], table [a, "", b] gives [a, b] after blank removal, which is equal, so
    // bChanged stays false.
    if ( imports == null || (imports != null && !imports.equals(newImports)) )
    {
      imports = newImports;
      bChanged = true;
    }
    return true;
  }

	void btnAddImport_actionPerformed(ActionEvent e)
	{
		((ImportsTableModel) tblImports.getModel()).addRow();		
	}

	void btnRemoveImport_actionPerformed(ActionEvent e)
	{
    int[] selectedRows = tblImports.getSelectedRows();
		// With no rows selected there is nothing to remove.
		if (selectedRows.length < 1) return;

		((ImportsTableModel) tblImports.getModel()).removeRows(selectedRows);
	}
}
