/*
 * Sizes the column as the widest visible component plus a horizontal gap on each side, and the sum
 * of visible heights plus one vertical gap above, between and below them; with the default gaps of
 * 5, two components 20 and 30 high give a height of 65 plus the insets.
 */
package com.borland.jbcl.layout;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Insets;

/**
 * Stand-in for JBuilder's VerticalFlowLayout (its library is not served): lays the visible
 * components out in one column at their preferred heights. The alignment places the column at the
 * top, middle or bottom; each component takes the column's width; vfill gives the last component
 * the height that is left.
 */
public class VerticalFlowLayout extends FlowLayout {
	private static final long serialVersionUID = 1L;
	public static final int TOP = 0;
	public static final int MIDDLE = 1;
	public static final int BOTTOM = 2;
	boolean vfill = false;

	public VerticalFlowLayout() {
		super(MIDDLE, 5, 5);
	}

	public void setVerticalFill(boolean vfill) {
		this.vfill = vfill;
	}

	public Dimension preferredLayoutSize(Container target) {
		return layoutSize(target, true);
	}

	public Dimension minimumLayoutSize(Container target) {
		return layoutSize(target, false);
	}

	Dimension layoutSize(Container target, boolean preferred) {
		synchronized (target.getTreeLock()) {
			int width = 0, height = 0, count = 0;
			for (int i = 0; i < target.getComponentCount(); i++) {
				Component c = target.getComponent(i);
				if (!c.isVisible())
					continue;
				Dimension d = preferred ? c.getPreferredSize() : c.getMinimumSize();
				width = Math.max(width, d.width);
				height += d.height;
				count++;
			}
			Insets in = target.getInsets();
			return new Dimension(width + in.left + in.right + 2 * getHgap(),
					height + in.top + in.bottom + (count + 1) * getVgap());
		}
	}

	public void layoutContainer(Container target) {
		synchronized (target.getTreeLock()) {
			Insets in = target.getInsets();
			int width = target.getWidth() - in.left - in.right - 2 * getHgap();
			int height = target.getHeight() - in.top - in.bottom;
			int total = getVgap(), last = -1;
			for (int i = 0; i < target.getComponentCount(); i++) {
				Component c = target.getComponent(i);
				if (c.isVisible()) {
					total += c.getPreferredSize().height + getVgap();
					last = i;
				}
			}
			int y = in.top + getVgap();
			if (!vfill && getAlignment() == MIDDLE)
				y += Math.max(0, (height - total) / 2);
			else if (!vfill && getAlignment() == BOTTOM)
				y += Math.max(0, height - total);
			for (int i = 0; i <= last; i++) {
				Component c = target.getComponent(i);
				if (!c.isVisible())
					continue;
				int h = c.getPreferredSize().height;
				if (vfill && i == last)
					h = Math.max(h, in.top + height - getVgap() - y);
				c.setBounds(in.left + getHgap(), y, width, h);
				y += h + getVgap();
			}
		}
	}
}
