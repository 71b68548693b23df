/*
 * Swing editor panel for PlainEditFormat settings, laid out with absolute bounds. init copies an
 * existing format's fields into the controls. getEditFormat builds a new PlainEditFormat from
 * whatever the controls currently show. The alignment combo is filled during layout setup and the
 * constraint combo right after it, so both hold their items before init selects one.
 */
package com.cs.ui.formattedEdit.editFormat;

import java.awt.Dimension;
import java.awt.Rectangle;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JTextField;

/**
 * Panel for plain format.
 * 
 * @see PlainEditFormat
 * 
 */
public class PlainEditFormatPanel extends EditFormatPanel {
    private static final long serialVersionUID = 1L;

    JLabel jLabel1 = new JLabel();

    JTextField tfMaxLen = new JTextField();

    JLabel jLabel2 = new JLabel();

    JComboBox cmbAlignment = new JComboBox();

    JLabel jLabel3 = new JLabel();

    JComboBox cmbConstraint = new JComboBox();

    JCheckBox chkUppercase = new JCheckBox();

    /**
     * Create plain format panel.
     */
    public PlainEditFormatPanel() {
        // Any exception from layout setup or combo filling is only printed, so construction still
        // succeeds with a possibly incomplete panel.
        try {
            jbInit();

            fillConstraintsCombo(cmbConstraint);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * With a null layout, each component's setBounds alone decides where it appears.
     */
    void jbInit() throws Exception {
        jLabel1.setText("Max Length:");
        jLabel1.setBounds(new Rectangle(96, 58, 69, 17));
        this.setLayout(null);
        jLabel2.setText("Alignment:");
        jLabel2.setBounds(new Rectangle(4, 9, 60, 17));
        cmbAlignment.setPreferredSize(new Dimension(80, 21));
        cmbAlignment.setBounds(new Rectangle(71, 7, 112, 21));
        jLabel3.setText("Constraint: ");
        jLabel3.setBounds(new Rectangle(4, 35, 65, 17));
        cmbConstraint.setPreferredSize(new Dimension(90, 21));
        cmbConstraint.setBounds(new Rectangle(71, 32, 112, 21));
        tfMaxLen.setBounds(new Rectangle(169, 58, 30, 21));
        chkUppercase.setText("Uppercase");
        chkUppercase.setBounds(new Rectangle(4, 55, 87, 25));
        tfMaxLen.setPreferredSize(new Dimension(30, 21));

        fillAlignmentCombo(cmbAlignment);

        this.add(jLabel3, null);
        this.add(cmbConstraint, null);
        this.add(cmbAlignment, null);
        this.add(jLabel2, null);
        this.add(jLabel1, null);
        this.add(tfMaxLen, null);
        this.add(chkUppercase, null);
    }

    /**
     * The argument must be a PlainEditFormat, or the cast throws ClassCastException. An unset
     * length of -1 appears in the text field as "-1".
     */
    public void init(EditFormat ef) {
        PlainEditFormat pef = (PlainEditFormat) ef;

        tfMaxLen.setText(Integer.toString(pef.maxLen));
        cmbAlignment.setSelectedItem(pef.alignment);
        cmbConstraint.setSelectedItem(pef.constraint);
        chkUppercase.setSelected(pef.uppercase);
    }

    /**
     * An empty length field maps to -1, the unset value, while "-1" written by init parses back to
     * -1. Any other non-numeric text throws NumberFormatException out of this method.
     */
    public EditFormat getEditFormat() {
        String tMaxLen = null;

        PlainEditFormat pef = new PlainEditFormat();

        tMaxLen = tfMaxLen.getText();
        pef.maxLen = tMaxLen == null || tMaxLen.equals("") ? -1 : Integer
                .parseInt(tMaxLen);
        pef.alignment = (AlignmentItem) cmbAlignment.getSelectedItem();
        pef.constraint = (ConstraintItem) cmbConstraint.getSelectedItem();
        pef.uppercase = chkUppercase.isSelected();

        return pef;
    }

    /**
     * Fill combobox with the available constraint items.
     * 
     * @param cmbConstraint combobox to fill
     */
    public void fillConstraintsCombo(JComboBox cmbConstraint) {
        Object[] constraints = ConstraintItem.getAvaliableConstraintItems();

        for (int i = 0; i < constraints.length; i++) {
            cmbConstraint.addItem(constraints[i]);
        }
    }

}
