/*
 * Lists function names from a StructureListModel fed by the UI model, and forwards the user's
 * choice to the CF given by setCF. A settled selection calls selectFunction; a double click or
 * Enter calls editFunction with the selected name. Nothing happens without a CF or without a
 * selection.
 */
package com.cs.uid.designer;

import java.awt.BorderLayout;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;

import javax.swing.BorderFactory;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;

/**
 * The functions of the script: choosing one shows it in the script; a double click or Enter
 * goes into it.
 */
class StructurePanel extends JPanel {
	private static final long serialVersionUID = 1L;
	StructureListModel listModel = new StructureListModel();
	JList list = new JList(listModel);
	CF cf;

	StructurePanel() {
		super(new BorderLayout());
		setBorder(BorderFactory.createTitledBorder("Functions"));
		// With single selection, selected() always refers to at most one name.
		list.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		list.addListSelectionListener(new StructurePanel_list_listSelectionAdapter(this));
		list.addMouseListener(new StructurePanel_list_mouseAdapter(this));
		list.addKeyListener(new StructurePanel_list_keyAdapter(this));
		add(new JScrollPane(list), BorderLayout.CENTER);
	}

	void setCF(CF cf) {
		this.cf = cf;
	}

	void setModel(UIModel_Impl model) {
		listModel.setModel(model);
	}

	String selected() {
		return (String) list.getSelectedValue();
	}

	void list_valueChanged(ListSelectionEvent e) {
		// getValueIsAdjusting is true while the mouse still drags across rows; waiting for the
		// final event calls selectFunction once per choice.
		if (!e.getValueIsAdjusting() && selected() != null && cf != null)
			cf.selectFunction(selected());
	}

	void list_mouseClicked(MouseEvent e) {
		if (e.getClickCount() == 2 && selected() != null && cf != null)
			cf.editFunction(selected());
	}

	void list_keyPressed(KeyEvent e) {
		if (e.getKeyCode() == KeyEvent.VK_ENTER && selected() != null && cf != null)
			cf.editFunction(selected());
	}
}
