/*
 * Wraps a single JMenuItem that accepts no children and forwards its text, mnemonic and action
 * command. The wrapper registers itself as the item's action listener and turns each activation
 * into a "clicked" UI event.
 */
package com.cs.uid.renderer.java.components;

import com.cs.uid.renderer.java.components.event.ClickedEvent;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JMenuItem;

public class MenuItemWrapper extends ComponentWrapper implements ActionListener {
   JMenuItem menuItem = new JMenuItem();

   public MenuItemWrapper() {
      this.menuItem.addActionListener(this);
   }

   public void addChild(ComponentWrapper child) throws Exception {
      throw new Exception("can not add to a menu item");
   }

   public void setText(String text) {
      this.menuItem.setText(text);
   }

   public String getText() {
      return this.menuItem.getText();
   }

   /**
    * An empty string clears the mnemonic by setting 0; otherwise only the first character is used,
    * so "Open" sets 'O'.
    */
   public void setMnemonic(String mnemonic) {
      if (mnemonic.length() == 0) {
         this.menuItem.setMnemonic(0);
      } else {
         this.menuItem.setMnemonic(mnemonic.charAt(0));
      }

   }

   public String getMnemonic() {
      // Inverse of setMnemonic: 0 maps back to an empty string.
      return this.menuItem.getMnemonic() == 0?"":String.valueOf((char)this.menuItem.getMnemonic());
   }

   public void setActionCommand(String actionCommand) {
      this.menuItem.setActionCommand(actionCommand);
   }

   public String getActionCommand() {
      return this.menuItem.getActionCommand();
   }

   /**
    * The event object is built and fired only when a "clicked" listener is registered.
    */
   public void actionPerformed(ActionEvent ae) {
      if (this.hasListenerForEvent("clicked")) {
         this.fireUIEvent("clicked", new ClickedEvent(this));
      }
   }

   public JMenuItem getMenuItem() {
      return this.menuItem;
   }
}
