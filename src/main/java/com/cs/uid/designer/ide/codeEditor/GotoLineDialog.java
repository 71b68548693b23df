/*
 * Dialog that asks for a line number and checks it against an optional upper bound.
 * setMaxLineCount stores the bound, updates the label and installs a NumberDocument sized from the
 * bound's digit count. onOK parses and validates the entry into linenumber, and onCancel resets
 * it, so getLineNumber returns -1 unless OK succeeded.
 */
package com.cs.uid.designer.ide.codeEditor;

import com.borland.jbcl.layout.VerticalFlowLayout;
import com.cs.ui.BaseDialog;
import com.cs.ui.formattedEdit.NumberDocument;
import com.cs.ui.mdi.MDIApp;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Frame;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class GotoLineDialog extends BaseDialog {
  JPanel panel1 = new JPanel();
  VerticalFlowLayout verticalFlowLayout1 = new VerticalFlowLayout();
  JTextField ebLineNumber = new JTextField();
  JLabel jLabel1 = new JLabel();
  /**
   * -1 means no valid line was chosen; maxLineCount -1 means no upper bound.
   */
  int linenumber=-1;
  int maxLineCount=-1;

  GotoLineDialog(Frame frame, String title, boolean modal) {
    super(frame, title, modal);
    try {
      jbInit();
      pack();
    }
    catch (Exception ex) {
      ex.printStackTrace();
    }
  }

  public int getLineNumber()
  {
      return linenumber;
  }

  public GotoLineDialog() {
    this(null, "", false);
    setSize(230,110);
    setFocusComponent(ebLineNumber);
  }

  /**
   * Digit count of the bound. Example: 100 gives ceil(log10(101)) = 3, and 9 gives 1.
   */
  int findPrecisionFromMaxLineNumber(int maxLineNumber) {
    return (int)Math.ceil(Math.log(maxLineNumber+1) / Math.log(10));
  }


  void jbInit() throws Exception {
    panel1.setLayout(verticalFlowLayout1);
    jLabel1.setText("Enter Line Number:");
    this.setTitle("Go to Line Number");
    ebLineNumber.setPreferredSize(new Dimension(104, 21));
    verticalFlowLayout1.setAlignment(VerticalFlowLayout.MIDDLE);
    verticalFlowLayout1.setHgap(4);
    verticalFlowLayout1.setVgap(4);
    getContentPane().add(panel1, BorderLayout.CENTER);
    panel1.add(jLabel1, null);
    panel1.add(ebLineNumber, null);
  }

  /**
   * linenumber is reset first, so text that fails to parse leaves -1 and is rejected by the check
   * below.
   */
  public boolean onOK() {
     linenumber =-1;
     try {
     linenumber = Integer.valueOf(ebLineNumber.getText());
     }
     catch (Exception e) {}

     if ( linenumber < 1 ) {
         MDIApp.doMessageBox("Not a valid line number");
         return false;
     }

     // The upper bound applies only after setMaxLineCount has been called with a value other than
     // -1.
     if ( maxLineCount != -1 ) {
         if ( linenumber > maxLineCount ) {
             MDIApp.doMessageBox("Not a valid line number");
             return false;
         }
     }

     return true;
  }

  /**
   * Clears any earlier result so a cancelled dialog reports -1.
   */
  public boolean onCancel() {
      linenumber=-1;
      return true;
  }

  /**
   * A bound of 0 or less leaves the label text as it was, but the bound is still stored and used
   * by onOK.
   */
  public void setMaxLineCount(int maxLineCount)
  {
      this.maxLineCount = maxLineCount;
      if ( maxLineCount > 0 )
          jLabel1.setText("Enter line number (1 - " + maxLineCount + ")");

      // A new document is installed on each call, replacing the field's previous content model.
      NumberDocument doc = new NumberDocument( findPrecisionFromMaxLineNumber(maxLineCount), false);
      ebLineNumber.setDocument(doc);
  }
}
