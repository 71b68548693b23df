/*
 * Dialog that collects a search string and a replacement string. The fields are a labelled find
 * field and a labelled replace field stacked vertically. setInitialText prefills only the find
 * field, and show() selects that field's contents before the dialog is made visible. onOK
 * validates only the find text, so getReplace may return an empty string, which callers can use to
 * delete matches.
 */
package com.cs.uid.designer.ide.codeEditor;

import com.borland.jbcl.layout.VerticalFlowLayout;
import com.cs.ui.BaseDialog;
import com.cs.ui.mdi.MDIApp;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Frame;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class FindReplaceDialog extends BaseDialog {
    JPanel panel1 = new JPanel();
    VerticalFlowLayout verticalFlowLayout1 = new VerticalFlowLayout();
    JTextField ebText = new JTextField();
    JLabel jLabel1 = new JLabel();
    JLabel jLabel2 = new JLabel();
    JTextField ebReplace = new JTextField();

    /**
     * jbInit builds the layout before pack() sizes the dialog; a failure in either step is printed
     * and leaves the dialog partly built.
     */
    FindReplaceDialog(Frame frame, String title, boolean modal) {
        super(frame, title, modal);
        try {
            jbInit();
            pack();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public String getFind() {
        return ebText.getText();
    }

    public String getReplace() {
        return ebReplace.getText();
    }

    /**
     * The fixed size applied after pack() is taller than FindDialog's to fit the second row; focus
     * starts in the find field.
     */
    public FindReplaceDialog() {
        this(null, "", false);
        setSize(230, 150);
        setFocusComponent(ebText);
    }

    void jbInit() throws Exception {
        panel1.setLayout(verticalFlowLayout1);
        jLabel1.setText("Find Text:");
        this.setTitle("Find/Replace Text");
        ebText.setPreferredSize(new Dimension(104, 21));
        verticalFlowLayout1.setAlignment(VerticalFlowLayout.MIDDLE);
        verticalFlowLayout1.setHgap(4);
        verticalFlowLayout1.setVgap(4);
        jLabel2.setToolTipText("");
        jLabel2.setText("Replace With:");
        getContentPane().add(panel1, BorderLayout.CENTER);
        panel1.add(jLabel1, null);
        panel1.add(ebText, null);
        panel1.add(jLabel2, null);
        panel1.add(ebReplace, null);
    }

    /**
     * Prefills and selects the find field only; the replacement field keeps its previous contents.
     */
    public void setInitialText(String text) {
        ebText.setText(text);
        ebText.selectAll();
    }

    public void show() {
        ebText.selectAll();
        super.setVisible(true);
    }

    /**
     * Only the find text must be non-empty; a blank replacement passes.
     */
    public boolean onOK() {

        String text = ebText.getText();
        if (text.length() < 1) {
            MDIApp.doMessageBox("Please enter a text");
            return false;
        }
        return true;
    }

}
