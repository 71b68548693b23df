/*
 * Holds a JMenuBar and fills it only with menus, raising an exception for any other child;
 * MDIMainFrameWrapper installs the bar through getMenuBar.
 */
package com.cs.uid.renderer.java.components;

import javax.swing.JMenuBar;

public class MainMenuWrapper extends ComponentWrapper {
   JMenuBar menubar = new JMenuBar();

   public void addChild(ComponentWrapper child) throws Exception {
      if (child instanceof MenuWrapper) {
         this.addMenu((MenuWrapper)child);
      } else {
         throw new Exception("only a menu can be added to a  menubar");
      }
   }

   public void addMenu(MenuWrapper menu) {
      this.menubar.add(menu.getMenu());
   }

   public JMenuBar getMenuBar() {
      return this.menubar;
   }
}
