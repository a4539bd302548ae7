package com.sun.sls.internal.util;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager2;

/**
 * Stacks the visible children top to bottom, each at its preferred height,
 * with vgap between them and hgap to the left and right of the column.
 * Across the column a child sits at its preferred width on the LEFT (also
 * TOP and BOTTOM), CENTER or RIGHT; EXPAND gives it the whole inner width
 * and FIT the widest child's preferred width, on the left.
 */
public class ColumnLayout implements LayoutManager2 {
    private LAYOUT_ALIGNMENT align;
    private int hgap;
    private int vgap;

    public ColumnLayout() {
	this(LAYOUT_ALIGNMENT.LEFT, 0, 5);
    }

    public ColumnLayout(LAYOUT_ALIGNMENT align) {
	this(align, 0, 5);
    }

    public ColumnLayout(LAYOUT_ALIGNMENT align, int hgap, int vgap) {
	this.align = align;
	this.hgap = hgap;
	this.vgap = vgap;
    }

    public void layoutContainer(Container parent) {
	synchronized (parent.getTreeLock()) {
	    Insets in = parent.getInsets();
	    int width = parent.getWidth() - in.left - in.right - 2 * hgap;
	    int fit = size(parent, true).width - in.left - in.right - 2 * hgap;
	    int y = in.top;
	    for (int i = 0; i < parent.getComponentCount(); i++) {
		Component c = parent.getComponent(i);
		if (!c.isVisible())
		    continue;
		Dimension d = c.getPreferredSize();
		int x = in.left + hgap;
		int w = d.width;
		if (align == LAYOUT_ALIGNMENT.EXPAND)
		    w = width;
		else if (align == LAYOUT_ALIGNMENT.FIT)
		    w = fit;
		else if (align == LAYOUT_ALIGNMENT.CENTER)
		    x += (width - w) / 2;
		else if (align == LAYOUT_ALIGNMENT.RIGHT)
		    x += width - w;
		c.setBounds(x, y, w, d.height);
		y += d.height + vgap;
	    }
	}
    }

    /**
     * Widest child and sum of the heights, plus gaps and insets; from the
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
		w = Math.max(w, d.width);
		h += d.height;
		n++;
	    }
	    if (n > 1)
		h += (n - 1) * vgap;
	    Insets in = parent.getInsets();
	    return new Dimension(w + 2 * hgap + in.left + in.right, h + in.top + in.bottom);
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
