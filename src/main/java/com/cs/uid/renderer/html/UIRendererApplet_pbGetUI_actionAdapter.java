/*
 * Listener registered on the load button that forwards each action event, unchanged, to the
 * applet's pbGetUI_actionPerformed.
 */
package com.cs.uid.renderer.html;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class UIRendererApplet_pbGetUI_actionAdapter implements ActionListener {
  UIRendererApplet adaptee;

  UIRendererApplet_pbGetUI_actionAdapter(UIRendererApplet adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.pbGetUI_actionPerformed(e);
  }
}
