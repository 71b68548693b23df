/*
 * Paints line numbers into the left margin of a JTextArea during background painting. installUI
 * records the text area. Each background paint fills a tinted gutter, draws a raised ruler at the
 * gutter's edge, then draws one right-aligned number for each document line inside the clip. Font
 * metrics are cached and fetched again only when the editor returns a different Font object.
 * Nothing is drawn unless the margin has a non-zero left inset.
 */
package com.cs.uid.designer.ide.codeEditor;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.Shape;

import javax.swing.JComponent;
import javax.swing.JTextArea;
import javax.swing.plaf.basic.BasicTextAreaUI;
import javax.swing.text.Document;
import javax.swing.text.Element;
import javax.swing.text.PlainView;
import javax.swing.text.View;

public class EditorTextUI extends BasicTextAreaUI {
    static Color lineNumbersRulerColor = new Color(230,230,235);
    static Color lightlightGray = new Color(210,210,210);

    static Color highColor =new Color(225,236,255);



    FontMetrics metrics;
    Font font;
    /**
     * Set by installUI before the superclass installs, so the painting methods can use it.
     */
    JTextArea myeditor=null;

    protected void modelChanged() {


        if ( myeditor !=null ) {
            super.modelChanged();
            return;
        }

        Document doc = myeditor.getDocument();
	Element elem = doc.getDefaultRootElement();
	setView( new PlainView( elem ) );
    }

    public void installUI(JComponent c) {
      myeditor = (JTextArea) c;
      super.installUI(c);
    }


    /**
     * Compares by identity, so a new Font object refreshes the metrics even when it is equal to
     * the old one.
     */
    void updateMetrics()
    {
      if ( font == myeditor.getFont() )
          return;
      font = myeditor.getFont();
      metrics= myeditor.getFontMetrics(font);

    }

    private Rectangle lineToRect(Shape area, int line)  {
        Rectangle r = null;
        updateMetrics();
        if (metrics != null) {
            Rectangle alloc = area.getBounds();
            r = new Rectangle(alloc.x, alloc.y + (line * metrics.getHeight()), alloc.width, metrics.getHeight());
        }
        return r;
    }


    /**
     * Any exception while painting is swallowed, and the caller's colour is restored afterwards.
     */
    protected void drawLineNumbersHeader(Graphics g)
    {
        Insets margin =myeditor.getMargin();
        if ( margin == null )
            return;

        int left = margin.left;
        // A zero left inset means there is no room for a gutter.
        if ( left ==0 )
            return;



        Color c = g.getColor();

        try {
            updateMetrics();

            Shape originalA =getVisibleEditorRect();

        Shape area=originalA;

        Rectangle alloc = (Rectangle) area;

        g.setFont(font);
        Rectangle clip =g.getClipBounds();



        g.setColor(highColor);
        // Stops 4 pixels short of the margin so the ruler drawn next sits between the gutter and
        // the text.
        g.fillRect(0,clip.y,margin.left - 4 , clip.height);

        g.setColor(lineNumbersRulerColor);
        g.fill3DRect(margin.left - 5,clip.y, 2,clip.height, true);

        g.setColor(Color.black);

        int fontHeight = metrics.getHeight();

        // only the lines inside the clip area are painted
        int  heightBelow = (alloc.y + alloc.height - (clip.y+clip.height));
        int linesBelow =Math.max(0,heightBelow/fontHeight);

        // Example: font height 15, alloc.y 0 and clip.y 50 give linesAbove 3, so numbering starts
        // at "4".
        int heightAbove = clip.y- alloc.y;
        int linesAbove = Math.max(0,heightAbove/fontHeight);

        // A partial last line still counts. A height of 100 with a font height of 15 gives 7
        // lines.
        int linesTotal = alloc.height / fontHeight;
        if ( alloc.height % fontHeight != 0 )
            linesTotal++;

        View rv = getRootView(myeditor);
             rv.getDocument();

        Rectangle lineArea = lineToRect(area, linesAbove);
        int y = lineArea.y + metrics.getAscent();
        int x = lineArea.x;


        Element map = rv.getElement();
        int lineCount = map.getElementCount();
        String text ="";
        // Numbers stop at the last document line even when the view has room for more.
        int endLine = Math.min(lineCount,
                               linesTotal - linesBelow);
        lineCount--;

        for (int line = linesAbove; line < endLine; line++) {
                  // Left-pads with spaces and keeps the last four characters, so 7 becomes "   7"
                  // and 12345 becomes "2345".
                  text ="    " + (line + 1 );
                  text = text.substring(text.length() - 4, text.length());
                  g.drawString(text, 0, y);
                  y += fontHeight;


            };
        }
        catch (Exception e2 )
         {

         }
        g.setColor(c);

    }

      protected void paintBackground(Graphics g)
      {
          super.paintBackground(g);
          // Drawn after the superclass background so the background fill does not cover the
          // numbers.
          drawLineNumbersHeader(g);
      }

}
