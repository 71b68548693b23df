package com.cs.uid.designer;

import com.cs.uid.designer.interfaces.UIModelNode;

import java.awt.Rectangle;
import java.util.Comparator;

class NodeLocationComparator implements Comparator {
  int axis;

  /** ctor intializes the axis */
  public NodeLocationComparator(int axis) {
    this.axis = axis;
  }

  /**
   * Compares two UIModelNodes by the position of their "bounds" property on the axis
   * (x for axis 2, y otherwise).
   * A node without bounds sorts first. Equal positions, or two nodes without bounds, are equal.
   * @todo get rid of the casts in here and use a freindly interface.
   * @todo get rid of the hard-coded magic "bounds" strings in here that must be shared with design
   * canvas.
   */
  public int compare(Object o1, Object o2) {
    Rectangle r1 =
        (Rectangle) ((UIModelNode) o1).getComponent().getWrapper().getProperty("bounds");
    Rectangle r2 =
        (Rectangle) ((UIModelNode) o2).getComponent().getWrapper().getProperty("bounds");
    if (r1 == null) return r2 == null ? 0 : -1;
    if (r2 == null) return 1;
    int p1, p2;
    int e1, e2;
    // Only axis 2 compares x; every other value, including 0 and 1, compares y.
    if (axis == 2) {
      p1 = r1.x;
      p2 = r2.x;
      e1 = r1.width;
      e2 = r2.width;
    } else {
      p1 = r1.y;
      p2 = r2.y;
      e1 = r1.height;
      e2 = r2.height;
    }
    if (p1 == p2) {
      return 0;
    } else {
      // Example: y of 30 against y of 10 gives 20, so the first node sorts later.
      return p1 - p2;
    }
  }

}
