/*
 * Wraps a JPasswordField with a black line border plus a margin, and exposes colors, a tab order
 * value and the entered password. The three document callbacks each route to fireChangedEvent.
 */
package com.cs.uid.renderer.java.components;

import java.awt.Color;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JPasswordField;
import javax.swing.border.Border;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.plaf.basic.BasicBorders;

public class PasswordWrapper extends ControlWrapper implements DocumentListener {
   /**
    * Static, so one border instance is shared by every password field.
    */
   static Border border = BorderFactory.createCompoundBorder(BorderFactory.createLineBorder(Color.black), new BasicBorders.MarginBorder());
   static Insets margin = new Insets(0, 3, 0, 3);
   /**
    * Only stored and returned here; nothing in this class applies it to the field.
    */
   private int tabOrder = 0;

   void fireChangedEvent() {
   }

   public PasswordWrapper() {
      JPasswordField pf = new JPasswordField();
      pf.setBorder(border);
      pf.setMargin(margin);
      this.c = pf;
   }

   public void setTabOrder(int tabOrder) {
      this.tabOrder = tabOrder;
   }

   public int getTabOrder() {
      return this.tabOrder;
   }

   public void setBackground(Color color) {
      ((JComponent)this.c).setBackground(color);
   }

   public Color getBackground() {
      return ((JComponent)this.c).getBackground();
   }

   public void setForeground(Color color) {
      ((JComponent)this.c).setForeground(color);
   }

   public Color getForeground() {
      return ((JComponent)this.c).getForeground();
   }

   /**
    * Returns the characters as a char array rather than a String, as JPasswordField provides them.
    */
   public char[] getPassword() {
      return ((JPasswordField)this.c).getPassword();
   }

   public void insertUpdate(DocumentEvent e) {
      this.fireChangedEvent();
   }

   public void removeUpdate(DocumentEvent e) {
      this.fireChangedEvent();
   }

   public void changedUpdate(DocumentEvent e) {
      this.fireChangedEvent();
   }
}
