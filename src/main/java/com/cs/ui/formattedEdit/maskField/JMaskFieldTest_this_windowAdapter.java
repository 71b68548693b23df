/*
 * Forwards the frame's windowClosed event to the test panel's this_windowClosed, which wakes the
 * main thread waiting on that panel.
 */
package com.cs.ui.formattedEdit.maskField;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class JMaskFieldTest_this_windowAdapter extends WindowAdapter {
    JMaskFieldTest adaptee;

    JMaskFieldTest_this_windowAdapter(JMaskFieldTest adaptee) {
      this.adaptee = adaptee;
    }

    public void windowClosed(WindowEvent e) {
      adaptee.this_windowClosed(e);
    }
  }
