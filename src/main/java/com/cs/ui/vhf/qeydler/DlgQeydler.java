/*
 * Reads every branch row from the XML file into a three-column table before the dialog is built,
 * then lets the user add blank rows, delete the selected row and save. Saving rebuilds the whole
 * file from the table in row order, replacing what was there. Closing the dialog does not save, so
 * unsaved edits are lost.
 */
package com.cs.ui.vhf.qeydler;

import com.cs.uid.DOMWriter;
import com.cs.util.XMLUtils;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * The taxpayer's branches (objects): code, name and address, kept in filiallar.xml in the
 * working folder as &lt;filiallar&gt;&lt;filial kod=".." ad=".." unvan=".."/&gt;...&lt;/filiallar&gt;.
 * The dialog shows itself, modal.
 */
public class DlgQeydler extends JDialog {
	private static final long serialVersionUID = 1L;
	static final String FILE = "filiallar.xml";
	static final String[] COLUMNS = { "Kod", "Ad", "Ünvan" };
	/**
	 * Paired with COLUMNS by index: load and save both treat table column j as attribute
	 * ATTRIBUTES[j], so a new column needs an entry in both arrays.
	 */
	static final String[] ATTRIBUTES = { "kod", "ad", "unvan" };
	DefaultTableModel model = new DefaultTableModel(COLUMNS, 0);
	JTable table = new JTable(model);

	public DlgQeydler(Frame owner) {
		super(owner, "Filial (Obyekt)", true);
		// Runs before the window is built, so the table already holds the file's rows when shown.
		// A missing file leaves the table empty with no message.
		load();
		JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		buttons.add(button("Əlavə et", new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				model.addRow(new Object[] { "", "", "" });
			}
		}));
		buttons.add(button("Sil", new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				if (table.getSelectedRow() != -1)
					model.removeRow(table.getSelectedRow());
			}
		}));
		buttons.add(button("Qeyd et", new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				save();
			}
		}));
		buttons.add(button("Bağla", new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				dispose();
			}
		}));
		getContentPane().add(new JScrollPane(table), BorderLayout.CENTER);
		getContentPane().add(buttons, BorderLayout.SOUTH);
		setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		setSize(500, 300);
		setLocationRelativeTo(owner);
		// The dialog is modal, so this call blocks the constructor until the dialog closes.
		setVisible(true);
	}

	static JButton button(String text, ActionListener l) {
		JButton b = new JButton(text);
		b.addActionListener(l);
		return b;
	}

	void load() {
		File file = new File(FILE);
		if (!file.isFile())
			return;
		try {
			InputStream is = new FileInputStream(file);
			try {
				NodeList rows = XMLUtils.getElementsByTagName(XMLUtils.readDocument(is).getDocumentElement(), "filial");
				for (int i = 0; rows != null && i < rows.getLength(); i++) {
					Element row = (Element) rows.item(i);
					// An absent attribute gives an empty string under DOM rules, so a partial
					// element still becomes a full row.
					model.addRow(new Object[] { row.getAttribute(ATTRIBUTES[0]), row.getAttribute(ATTRIBUTES[1]),
							row.getAttribute(ATTRIBUTES[2]) });
				}
			} finally {
				is.close();
			}
		} catch (Exception ex) {
			ex.printStackTrace();
			JOptionPane.showMessageDialog(this, FILE + " oxuna bilmədi: " + ex);
		}
	}

	void save() {
		// Commits the cell being typed into, so its text reaches the model before writing. Without
		// it, the last edit would be left out of the file.
		if (table.isEditing())
			table.getCellEditor().stopCellEditing();
		try {
			Document xml = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
			Element root = xml.createElement("filiallar");
			xml.appendChild(root);
			for (int i = 0; i < model.getRowCount(); i++) {
				Element row = xml.createElement("filial");
				for (int j = 0; j < ATTRIBUTES.length; j++)
					row.setAttribute(ATTRIBUTES[j], String.valueOf(model.getValueAt(i, j)));
				root.appendChild(row);
			}
			// The declaration is written here because DOMWriter writes none. UTF-8 here matches
			// the encoding the declaration names.
			PrintWriter out = new PrintWriter(new OutputStreamWriter(new FileOutputStream(FILE), "UTF-8"));
			out.println("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");
			new DOMWriter(out, true).print(xml, "");
			out.close();
		} catch (Exception ex) {
			ex.printStackTrace();
			JOptionPane.showMessageDialog(this, FILE + " yazıla bilmədi: " + ex);
		}
	}
}
