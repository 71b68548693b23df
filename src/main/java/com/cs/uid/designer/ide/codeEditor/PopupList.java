/*
 * Shows a lightweight popup listing Editor.Property items and lets the user pick one with the
 * mouse or keyboard. init() builds the list and its scroll pane on the first show(), so
 * setSelectedIndex, nextItem and previousItem need an earlier show(). show() takes a snapshot of
 * the item names, and typed characters pass from MyList into keyTyped, which jumps to a matching
 * item and chooses it when it is the only match. Choosing stores the property, notifies the
 * ActionListener, then hides the popup and tells the PopupMenuListener.
 */
package com.cs.uid.designer.ide.codeEditor;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Arrays;

import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JScrollPane;
import javax.swing.KeyStroke;
import javax.swing.ListModel;
import javax.swing.Popup;
import javax.swing.PopupFactory;
import javax.swing.SwingUtilities;
import javax.swing.event.PopupMenuListener;

class PopupList {
    /**
     * Maximum list height, in pixels, before the scroll pane's insets are added.
     */
    static final int STANDART_HEIGHT = 200;

    boolean bVisible = false;
    Editor.Property selectedProperty;
    int firstIndex=0;
    String[] names=null;

    ListModel lm;
    MyList l;
    JScrollPane sp;
    Popup p;
    PopupMenuListener pml;
    ActionListener al;

    public PopupList() {
    }

    /**
     * May be called before the list exists; init() then builds the list with this model.
     */
    public void setModel(ListModel lm) {
        this.lm = lm;
        if (l != null) {
          l.setModel(lm);
        }
    }

    /**
     * Also scrolls the list so the selected row is visible.
     */
    public void setSelectedIndex(int selectedIndex) {
       l.setSelectedIndex(selectedIndex);
       l.ensureIndexIsVisible(selectedIndex);
    }

    public void setPopupListener(PopupMenuListener pl) {
        pml = pl;
    }

    public void setActionListener(ActionListener al) {
        this.al = al;
    }


    public boolean isVisible() {
        return bVisible;
    }


    /**
     * Builds the list only once. Each key is bound WHEN_IN_FOCUSED_WINDOW, so Escape, Enter and
     * the arrow keys reach the popup while focus stays in the editor's window.
     */
    void init() {

        if (l == null) {
          if ( lm != null )
              l = new MyList(this, lm);
          else
              l = new MyList(this);
                KeyStroke ks = null;
                ks = KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0);
                l.registerKeyboardAction(new CancelAction(this), ks,
                                        JComponent.WHEN_IN_FOCUSED_WINDOW);

                Action retAction = new ReturnAction(this);
                ks = KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0);
                l.registerKeyboardAction(retAction, ks,
                                        JComponent.WHEN_IN_FOCUSED_WINDOW);

                ks = KeyStroke.getKeyStroke(KeyEvent.VK_DOWN, 0);
                l.registerKeyboardAction(new SelectNextItemAction(this), ks,
                                        JComponent.WHEN_IN_FOCUSED_WINDOW);

                ks = KeyStroke.getKeyStroke(KeyEvent.VK_UP, 0);
                l.registerKeyboardAction(new SelectPreviousItemAction(this), ks,
                                        JComponent.WHEN_IN_FOCUSED_WINDOW);

                // A left double-click chooses the selected item, the same as Enter.
                l.addMouseListener(new MouseAdapter() {
                    public void mouseClicked(MouseEvent me) {
                        if (me.getClickCount() == 2 &&
                            SwingUtilities.isLeftMouseButton(me)) {
                            chooseSelected();
                        }
                    }
                });

                sp = new JScrollPane(l);
                sp.setBorder(BorderFactory.createLineBorder(Color.black));

        }
    }

    public void hide()
    {
        if ( !isVisible() )
            return;

        bVisible = false;
        p.hide();

        if ( pml != null )
               pml.popupMenuWillBecomeInvisible(null);
    }


    /**
     * A second call while visible is ignored. The preferred height is capped at STANDART_HEIGHT
     * before the inset padding is added. Example: a list 350 pixels high is shown as 200 plus the
     * insets.
     */
    public void show(Component owner, Point location) {
       if ( isVisible() )
           return;

        init();
        Dimension listSize = l.getPreferredSize();
        Insets i = sp.getInsets();
        listSize.height = Math.min(listSize.height, STANDART_HEIGHT) + i.left +
                          i.right;
        listSize.width += 16 + i.top + i.bottom;
        sp.setPreferredSize(listSize);

        // Clears the earlier choice, so getSelectedProperty returns null until an item is chosen.
        setSelectedProperty(null);
        // The names are taken from the model here, so the model must keep this order while the
        // popup is open.
        makeNames();

        bVisible = true;

        // Each show creates a new Popup from the shared factory; hide() disposes of it through
        // p.hide().
        p=PopupFactory.getSharedInstance().getPopup(owner,sp, location.x, location.y);
        p.show();

        if (pml != null) {
              pml.popupMenuWillBecomeVisible(null);
          }

    }


    /**
     * Every model element must be an Editor.Property, or the cast fails.
     */
    void makeNames()
    {

        names = new String[lm.getSize()];
        for ( int i=0;i < names.length;i++) {
             names[i] = ((Editor.Property) lm.getElementAt(i)).name;
        }
    }


    public void previousItem() {
        int index = l.getSelectedIndex();
        if (index > 0) {
            setSelectedIndex(index - 1);
        }
    }

    public void nextItem() {
        int index = l.getSelectedIndex();
        if (index < l.getModel().getSize() - 1) {
            setSelectedIndex(index + 1);
        }
    }



    /**
     * With no selection, selectedProperty keeps its previous value, which is null after show();
     * the listener is notified and the popup hides in either case.
     */
    void chooseSelected() {
        if ( l.getSelectedIndex() != -1 )
            selectedProperty=(Editor.Property) lm.getElementAt(l.getSelectedIndex());

        if (al != null) {
            al.actionPerformed(new ActionEvent(this, 0, ""));
        }
        hide();
    }


    Editor.Property getSelectedProperty() {
       return selectedProperty;
    }

    void setSelectedProperty(Editor.Property p)
    {
       selectedProperty = p;
    }

    // A negative result -(index)-1 means the only match was found and the list should close.
    int findNextMatchingItem(String s,int startIndex)
    {

        // Matches are the indexes Editor.getMatchingIndexes returns for the typed character. With
        // no match, binarySearch requires names sorted under Editor.noCaseComparator; a miss
        // returns the insertion point, which can equal names.length. Example: names
        // ["alpha","beta"] and "z" give -3 from the search, so 2 is returned and keyTyped clamps
        // it to 1.
        ArrayList indexes= new ArrayList(names.length);
        for( int i=0;i < names.length;i++)
             indexes.add(new Integer(i));

        ArrayList matches =  Editor.getMatchingIndexes(names,indexes, 0, s.charAt(0));
        if ( matches.size() == 0 ) {
            int index = Arrays.binarySearch(names,s,Editor.noCaseComparator);
            if ( index >= 0 )
                return index;

            return -index -1;
        }

        // Example: a single match at index 4 returns -5, which keyTyped turns back into 4 and
        // chooses.
        if ( matches.size() == 1 ) {
            int index = ((Integer) matches.get(0)).intValue();
             return -index -1;
        }

        int nextArrayIndex=0;
        int index =startIndex;

        // Several matches cycle forward from startIndex and wrap around. Example: matches [2,5,7]
        // with a start of 5 give 7, a start of 7 gives 2, and a start of -1, meaning no selection,
        // gives 2.
        if ( startIndex >= ((Integer) matches.get(matches.size() - 1)).intValue()) {
           return ((Integer) matches.get(0)).intValue();
        }

        int nextIndex;
        do {

            nextIndex = ((Integer) matches.get(nextArrayIndex)).intValue();
            if ( nextIndex > startIndex ) {
               return nextIndex;
            }

            nextArrayIndex++;
        } while ( nextArrayIndex!=matches.size() );

        return nextIndex;

    }

    /**
     * Every KEY_TYPED event returns true, so MyList consumes each typed character and the list's
     * own type-ahead never runs.
     */
    boolean keyTyped( KeyEvent e )
    {
        if (e.getID() == KeyEvent.KEY_TYPED) {

                  boolean bClose=false;

        String s = "";
        s += e.getKeyChar();

        int index  = findNextMatchingItem(s,l.getSelectedIndex());
        // A negative result marks a single match, so it is decoded and chosen below.
        if ( index < 0 )  {
           index = -index-1;
           bClose = true;
        }
        else if  ( index >=names.length ) {
             index = names.length-1;
        }


        if ( index != l.getSelectedIndex() ) {
            setSelectedIndex(index);
        }

        if (bClose) {
          chooseSelected();
          return true;
         }
        return true;
    }
    else if (e.getID() == KeyEvent.KEY_PRESSED) {
            // MyList forwards only KEY_TYPED events here. For key presses, Escape hides, Enter
            // chooses, and other keys go to the list's own bindings.
            if (e.getKeyCode() == KeyEvent.VK_ESCAPE) {
                hide();
            }
            else if (e.getKeyCode() == KeyEvent.VK_ENTER) {
              chooseSelected();
            } else {
              l.processListKey(e);
            }

            return true;
     }

     // Other event types are reported as not handled.
     return false;

    }


}
