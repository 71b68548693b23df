package com.cs.uid.designer;

import com.cs.uid.designer.interfaces.UIModel;
import com.cs.uid.designer.interfaces.UIModelNode;
import com.cs.uid.designer.interfaces.event.UIModelListener;
import com.cs.util.SortedArrayList;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ListModel;
import javax.swing.Timer;
import javax.swing.event.EventListenerList;
import javax.swing.event.ListDataEvent;
import javax.swing.event.ListDataListener;

/**
 * StructureListModel lists the structure of a UIModel.
 * This structure consists of the functions in the UIModel's behavior script.
 */
class StructureListModel
    implements UIModelListener, ListModel {

  // delay time (ms) before we force a refresh
  // Refresh is done on detection of a modelPropertyChanged("behaviorScript")
  static final int DELAY_TIME = 1000;

  /**
   * Controls things, gets things started and stopped
   */
  Timer timer;

  /**
   * The (single) model we are listening to
   */
  UIModel model;

  /**
   * The function names found in the script.
   */
  SortedArrayList list = new SortedArrayList();

  /**
   *  The registered list data listeners.
   */
  EventListenerList listenerList = new EventListenerList();

  /*================================================================
       ListModel Method <editor-fold>
    ================================================================*/

  public int getSize() {
    return list.size();
  }

  public Object getElementAt(int index) {
    return list.get(index);
  }

  public void addListDataListener(ListDataListener l) {
    listenerList.add(ListDataListener.class, l);
  }

  public void removeListDataListener(ListDataListener l) {
    listenerList.remove(ListDataListener.class, l);
  }

  /**
   * Notify all listeners that have registered interest for
   * notification on this event type.  The event instance
   * is lazily created using the parameters passed into
   * the fire method.
   * @see EventListenerList
   */
  void fireContentsChanged(Object source, int index0, int index1) {
    // Guaranteed to return a non-null array
    Object[] listeners = listenerList.getListenerList();
    // Process the listeners last to first, notifying
    // those that are interested in this event
    ListDataEvent e = null;
    // The listener array holds class/listener pairs, so the loop steps by 2 from the last pair.
    // The event is built once, and only if some listener matches.
    for (int i = listeners.length - 2; i >= 0; i -= 2) {
      if (listeners[i] == ListDataListener.class) {
        if (e == null) {
          e = new ListDataEvent(source, ListDataEvent.CONTENTS_CHANGED,
                                index0, index1);
        }
        ( (ListDataListener) listeners[i + 1]).contentsChanged(e);
      }
    }
  }

  /**
   * Sent after the indices in the index0,index1
   * interval have been inserted in the data model.
   * The new interval includes both index0 and index1.
   *
   * @see EventListenerList
   */
  protected void fireIntervalAdded(Object source, int index0, int index1) {
    // Guaranteed to return a non-null array
    Object[] listeners = listenerList.getListenerList();
    // Process the listeners last to first, notifying
    // those that are interested in this event
    ListDataEvent e = null;
    for (int i = listeners.length - 2; i >= 0; i -= 2) {
      if (listeners[i] == ListDataListener.class) {
        if (e == null) {
          e = new ListDataEvent(source, ListDataEvent.INTERVAL_ADDED,
                                index0, index1);
        }
        ( (ListDataListener) listeners[i + 1]).intervalAdded(e);
      }
    }
  }
  /**
   * Sent after the indices in the index0,index1 interval
   * have been removed from the data model.  The interval
   * includes both index0 and index1.
   *
   * @see EventListenerList
   */
  protected void fireIntervalRemoved(Object source, int index0, int index1) {
    // Guaranteed to return a non-null array
    Object[] listeners = listenerList.getListenerList();
    // Process the listeners last to first, notifying
    // those that are interested in this event
    ListDataEvent e = null;
    for (int i = listeners.length - 2; i >= 0; i -= 2) {
      if (listeners[i] == ListDataListener.class) {
        if (e == null) {
          e = new ListDataEvent(source, ListDataEvent.INTERVAL_REMOVED,
                                index0, index1);
        }
        ( (ListDataListener) listeners[i + 1]).intervalRemoved(e);
      }
    }
  }
  // </editor-fold>

  /*================================================================
        UIModelListener Events <editor-fold>
     ================================================================*/


  /**
   * A node was added to the given model.
   * Currently ignored.
   * @param n
   */
  public void nodeAdded(UIModelNode n) {
  }

  /**
   * A node was removed to the given model.
   * Currently ignored.
   * @param n
   */
  public void nodeRemoved(UIModelNode oldParent, UIModelNode n) {
  }

  /**
   * A node was deep changed (i.e., something inside it was changed)
   * Currently ignored.
   * @param n
   */
  public void nodeChanged(UIModelNode n) {
  }

  /**
   * Model has updated with "behaviorScript"
   * Updates the list model.
   * @param propertyName
   */
  public void modelPropertyChanged(String propertyName) {
    // Script edits only restart the timer, so a burst of edits causes one refresh DELAY_TIME after
    // the last one.
    if (propertyName.equals("behaviorScript")) {
      startRefresh();
    }
  }
  // </editor-fold>

  /*================================================================
       Model Things <editor-fold>
    ================================================================*/

  /**
   * Set the model and refresh the whole structure list.
   * This model is NOT shared, so it hadler one model only.
   * @param model
   */
  void setModel(UIModel model) {
    if (this.model != null) {
      this.model.removeUIModelListener(this);
    }
    this.model = model;
    if (this.model != null) {
      this.model.addUIModelListener(this);
    }

    // Refresh at once instead of through the timer, so a new model's list appears immediately. A
    // pending timer refresh is not stopped and can still run.
    refresh();
  }

  /**
   * clear the list and fire an event for the range.
   */
  private void clear() {
    // The size is read before clearing. An empty list fires no event, since its range would be
    // 0..-1.
    int index1 = list.size() - 1;
    list.clear();
    if (index1 >= 0) {
      fireIntervalRemoved(this, 0, index1);
    }
  }

  /**
   * Start the timer which will eventually initiate
   * a refresh action.
   */
  private synchronized void startRefresh() {
    // Stopping first discards any pending refresh before the countdown starts again.
    killTimer();
    setTimer();
  }

  /**
   * Refresh the model.
   * If we have no model, the list is only cleared of its old data.
   */
  private synchronized void refresh() {
    clear();
    if (model != null) {
      generate();
    }
  }

  /**
   * Lightweight parse that collects the names of the script's functions.
   */
  private void generate() {
    // The trailing space means an unnamed "function(" is not matched.
    String expr = "function ";
    int exprLen = expr.length();
    String s = model.getBehaviorScript();
    // A null script leaves the list empty after clear.
    if(s == null) return;
    int i;
    int j;
    int len = s.length();
    // Each pass drops the text before the '(' just found, so indexOf only searches the remaining
    // tail. Example: "function a() {} function b() {}" yields a, then b.
    for (;;) {
      i = s.indexOf(expr);
      if(i == -1) break;
      i = i + exprLen;
      for (j = i; j < len && s.charAt(j) != '(';) {
        j++;
      }
      // A keyword with no '(' after it ends the scan, and that name is not listed.
      if (j == len) {
        break;
      }
      String name = s.substring(i, j);
      // Trimmed, so "function foo ()" lists "foo".
      list.add(name.trim());
      s = s.substring(j);
      len = s.length();
    }
    // One added event covers the whole new range, after clear reported the old range removed.
    if (list.size() > 0) {
      fireIntervalAdded(this, 0, list.size() - 1);
    }
  }

  /**
   * Stop a refresh from happening.
   */
  public void killTimer() {
    if (timer == null) {
      return;
    }
    timer.stop();
  }

  /**
   * Every time we're asked to refresh, we reset the timer to ensure it
   * only refreshes if no reset has been done in the last DELAY_TIME milliseconds.
   */
  public void setTimer() {
    if (timer == null) {
      // Created once and reused. The action stops the timer, so each restart fires at most one
      // refresh.
      timer = new Timer(DELAY_TIME,
                        new ActionListener() {
                          public void actionPerformed(ActionEvent evt) {
                            timer.stop();
                            // Swing Timer actions run on the event dispatch thread, so listeners
                            // are notified there.
                            refresh();
                          }
                        });
    }
    timer.restart();
  }

} // </editor-fold>
