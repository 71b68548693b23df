/*
 * Wraps a JMenu whose children can be items, nested menus or separators, and forwards its text and
 * mnemonic.
 */
package com.cs.uid.renderer.java.components;

import javax.swing.JMenu;

public class MenuWrapper extends ComponentWrapper {
   JMenu menu = new JMenu();

   public void addChild(ComponentWrapper child) throws Exception {
      if (child instanceof MenuItemWrapper) {
         this.addMenuItem((MenuItemWrapper)child);
      } else if (child instanceof MenuWrapper) {
         this.addMenu((MenuWrapper)child);
      } else {
         if (!(child instanceof MenuSeperatorWrapper)) {
            throw new Exception("only menu item or a menu can be added to a  menu");
         }

         // The separator wrapper itself is not kept; only a Swing separator is appended at the
         // current position.
         this.menu.addSeparator();
      }

   }

   public void addMenu(MenuWrapper subMenu) {
      this.menu.add(subMenu.getMenu());
   }

   public void addMenuItem(MenuItemWrapper menuItem) {
      this.menu.add(menuItem.getMenuItem());
   }

   public void setText(String text) {
      this.menu.setText(text);
   }

   public String getText() {
      return this.menu.getText();
   }

   public void setMnemonic(String mnemonic) {
      // An empty string clears the mnemonic with 0; otherwise the first character is used, so
      // "File" sets 'F'.
      if (mnemonic.length() == 0) {
         this.menu.setMnemonic(0);
      } else {
         this.menu.setMnemonic(mnemonic.charAt(0));
      }

   }

   public String getMnemonic() {
      // Maps a mnemonic of 0 back to an empty string, mirroring setMnemonic.
      return this.menu.getMnemonic() == 0?"":String.valueOf((char)this.menu.getMnemonic());
   }

   public JMenu getMenu() {
      return this.menu;
   }
}
