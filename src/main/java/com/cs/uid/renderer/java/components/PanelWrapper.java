/*
 * Wraps a JPanel with no layout manager, so child controls are placed by their own bounds. The
 * border follows the title: the etched border when there is no title, or a titled line border,
 * whose color follows the foreground.
 */
package com.cs.uid.renderer.java.components;

import java.awt.Color;
import java.awt.Rectangle;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.border.Border;
import javax.swing.border.TitledBorder;

public class PanelWrapper extends ControlWrapper {
   static final Color DEFAULTBACKGROUNDCOLOR = new Color(218, 224, 218);
   Border etched = BorderFactory.createEtchedBorder();
   TitledBorder titled = BorderFactory.createTitledBorder(BorderFactory.createLineBorder(Color.black), "");
   String title = "";

   public PanelWrapper() {
      JPanel p = new JPanel();
      // With a null layout, each child must have its bounds set or it is not sized.
      p.setLayout(null);
      p.setBackground(DEFAULTBACKGROUNDCOLOR);
      p.setBorder(this.etched);
      this.c = p;
      this.setTitle("");
   }

   public void addControl(ControlWrapper cw) {
      cw.setParent(this);
      ((JComponent)this.c).add((JComponent)cw.c);
   }

   public void addChild(ComponentWrapper child) throws Exception {
      if (child instanceof ControlWrapper) {
         this.addControl((ControlWrapper)child);
      } else {
         throw new Exception("Only a 'Control' can be added to a 'Panel'");
      }
   }

   /**
    * Example values: null or "" use the etched border; "?" leaves b null, so the panel gets no
    * border; "-" uses the line border with no caption; any other text becomes the caption. The raw
    * value is what the title field keeps.
    */
   public void setTitle(String title) {
      Border b = null;
      this.title = title;
      if (title != null && title.length() != 0) {
         if (!title.equals("?")) {
            if (title.equals("-")) {
               title = null;
            }

            this.titled.setTitle(title);
            b = this.titled;
         }
      } else {
         b = this.etched;
      }

      ((JComponent)this.c).setBorder(b);
   }

   public String getTitle() {
      return this.title;
   }

   public void setBackground(Color color) {
      ((JComponent)this.c).setBackground(color);
   }

   public Color getBackground() {
      return ((JComponent)this.c).getBackground();
   }

   /**
    * Recolors the caption and rebuilds the line border in the same color, so the titled border
    * matches the foreground.
    */
   public void setForeground(Color color) {
      ((JComponent)this.c).setForeground(color);
      this.titled.setTitleColor(color);
      this.titled.setBorder(BorderFactory.createLineBorder(color));
   }

   public Color getForeground() {
      return ((JComponent)this.c).getForeground();
   }

   /**
    * Keeps the preferred size equal to the bounds size, e.g. 200x100 for both.
    */
   public void setBounds(Rectangle r) {
      super.setBounds(r);
      ((JComponent)this.c).setPreferredSize(r.getSize());
   }
}
