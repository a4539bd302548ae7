package com.sun.sls.internal.util;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager2;

/**
 * Lays the visible children out left to right, each at its preferred width,
 * with hgap between them and vgap above and below the row. The run starts on
 * the left, or is centred (CENTER) or pushed right (RIGHT). Down the row a
 * child sits at its preferred height at the TOP, the BOTTOM or in the middle;
 * EXPAND gives it the whole inner height and FIT the tallest child's
 * preferred height, at the top.
 */
public class RowLayout implements LayoutManager2 {
    private LAYOUT_ALIGNMENT align;
    private int hgap;
    private int vgap;

    public RowLayout() {
	this(LAYOUT_ALIGNMENT.LEFT, 5, 0);
    }

    public RowLayout(LAYOUT_ALIGNMENT align) {
	this(align, 5, 0);
    }

    public RowLayout(LAYOUT_ALIGNMENT align, int hgap, int vgap) {
	this.align = align;
	this.hgap = hgap;
	this.vgap = vgap;
    }

    public void layoutContainer(Container parent) {
	synchronized (parent.getTreeLock()) {
	    Insets in = parent.getInsets();
	    Dimension pref = size(parent, true);
	    int height = parent.getHeight() - in.top - in.bottom - 2 * vgap;
	    int fit = pref.height - in.top - in.bottom - 2 * vgap;
	    int x = in.left;
	    if (align == LAYOUT_ALIGNMENT.CENTER)
		x += (parent.getWidth() - pref.width) / 2;
	    else if (align == LAYOUT_ALIGNMENT.RIGHT)
		x += parent.getWidth() - pref.width;
	    for (int i = 0; i < parent.getComponentCount(); i++) {
		Component c = parent.getComponent(i);
		if (!c.isVisible())
		    continue;
		Dimension d = c.getPreferredSize();
		int y = in.top + vgap;
		int h = d.height;
		if (align == LAYOUT_ALIGNMENT.EXPAND)
		    h = height;
		else if (align == LAYOUT_ALIGNMENT.FIT)
		    h = fit;
		else if (align == LAYOUT_ALIGNMENT.BOTTOM)
		    y += height - h;
		else if (align != LAYOUT_ALIGNMENT.TOP)
		    y += (height - h) / 2;
		c.setBounds(x, y, d.width, h);
		x += d.width + hgap;
	    }
	}
    }

    /**
     * Sum of the widths and tallest child, plus gaps and insets; from the
     * preferred or the minimum sizes of the children.
     */
    private Dimension size(Container parent, boolean preferred) {
	synchronized (parent.getTreeLock()) {
	    int w = 0, h = 0, n = 0;
	    for (int i = 0; i < parent.getComponentCount(); i++) {
		Component c = parent.getComponent(i);
		if (!c.isVisible())
		    continue;
		Dimension d = preferred ? c.getPreferredSize() : c.getMinimumSize();
		w += d.width;
		h = Math.max(h, d.height);
		n++;
	    }
	    if (n > 1)
		w += (n - 1) * hgap;
	    Insets in = parent.getInsets();
	    return new Dimension(w + in.left + in.right, h + 2 * vgap + in.top + in.bottom);
	}
    }

    public Dimension preferredLayoutSize(Container parent) {
	return size(parent, true);
    }

    public Dimension minimumLayoutSize(Container parent) {
	return size(parent, false);
    }

    public Dimension maximumLayoutSize(Container parent) {
	return new Dimension(Integer.MAX_VALUE, Integer.MAX_VALUE);
    }

    public float getLayoutAlignmentX(Container parent) {
	return 0.5f;
    }

    public float getLayoutAlignmentY(Container parent) {
	return 0.5f;
    }

    // Children are taken in order from the container; nothing is kept here.
    public void addLayoutComponent(String name, Component comp) {
    }

    public void addLayoutComponent(Component comp, Object constraints) {
    }

    public void removeLayoutComponent(Component comp) {
    }

    public void invalidateLayout(Container parent) {
    }
}
