/*
 * Modal-capable dialog that asks for one search string. It is built from a label and a text field
 * stacked vertically. setInitialText can prefill the field, and show() selects its contents.
 * getText returns what the user entered, and onOK rejects an empty entry.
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

public class FindDialog extends BaseDialog {
  JPanel panel1 = new JPanel();
  VerticalFlowLayout verticalFlowLayout1 = new VerticalFlowLayout();
  JTextField ebText = new JTextField();
  JLabel jLabel1 = new JLabel();

  FindDialog(Frame frame, String title, boolean modal) {
    super(frame, title, modal);
    try {
      jbInit();
      pack();
    }
    catch (Exception ex) {
      ex.printStackTrace();
    }
  }

  public String getText()
  {
      return ebText.getText();
  }

  /**
   * The size set here overrides the size from pack(). The text field receives focus when the
   * dialog opens.
   */
  public FindDialog() {
    this(null, "", false);
    setSize(230,110);
    setFocusComponent(ebText);
  }

  void jbInit() throws Exception {
    panel1.setLayout(verticalFlowLayout1);
    jLabel1.setText("Enter Text:");
    this.setTitle("Find Text");
    ebText.setPreferredSize(new Dimension(104, 21));
    verticalFlowLayout1.setAlignment(VerticalFlowLayout.MIDDLE);
    verticalFlowLayout1.setHgap(4);
    verticalFlowLayout1.setVgap(4);
    getContentPane().add(panel1, BorderLayout.CENTER);
    panel1.add(jLabel1, null);
    panel1.add(ebText, null);
  }

     /**
      * Selecting the text first means typing replaces the previous search.
      */
     public void show() {
           ebText.selectAll();
           super.setVisible(true);
         }

    public void setInitialText(String text)
    {
        ebText.setText(text);
        ebText.selectAll();
    }

    /**
     * Returns false after a message box when the field is empty; any non-empty text, even spaces,
     * passes.
     */
    public boolean onOK()
    {

        String text =ebText.getText();
        if ( text.length() < 1 ) {
            MDIApp.doMessageBox("Please enter a text");
            return false;
        }
        return true;
    }
}
