package com.sun.sls.internal.util;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

import javax.swing.JComponent;

/**
 * A <code>ComponentAdapter</code> that resizes a child component
 * when its parent is resized.
 *
 * The child is expanded after the parent is resized.  From that
 * point on, the child will expand or contract with the parent as a
 * size offset between the two is maintained.
 *
 * Usage:
 * <PRE>
 * panel.addComponentListener(new ExpandComponentAdapter(panel, area1));
 * </PRE>
 */

public class ExpandComponentAdapter extends ComponentAdapter {
    public static String sccs_id = "@(#)ExpandComponentAdapter.java\t1.9" +
					   " 04/11/00 SMI";

    /**
     * Width is changed with parent resize
     */
    public static final int WIDTH  = 0x1;
        
    /**
     * Height is changed with parent resize
     */
    public static final int HEIGHT = 0x2;
    
    /**
     * Parent component whose size drives the resize
     */
    protected Component parent;

    /**
     * Child component that is resized
     */
    protected Component child;

    private int mask;
    private int hoff;
    private int voff;

    /**
     * Adapter to resize both height and width
     *
     * @param parent Component that ultimately triggers the resize
     * @param child Component that gets resized
     */
    public ExpandComponentAdapter(Component parent, Component child) {
	this(parent, child, WIDTH | HEIGHT);
    }

    /**
     * Adapter to conditionally resize the child
     * on dimensions d of the parent:
     * <UL>
     * <LI>WIDTH</LI>
     * <LI>HEIGHT</LI>
     * <LI>WIDTH | HEIGHT</LI>
     * </UL>
     *
     * @param parent Component that ultimately triggers the resize
     * @param child Component that gets resized
     * @param d Mask of dimensions to modify with parent resize
     */
    public ExpandComponentAdapter(Component parent, Component child, int d) {
	this(parent, child, d, 0, 0);
    }

    /**
     * Adapter to conditionally resize the child
     * on dimensions d of the parent with offsets:
     * <UL>
     * <LI>WIDTH</LI>
     * <LI>HEIGHT</LI>
     * <LI>WIDTH | HEIGHT</LI>
     * </UL>
     *
     * (i.e. if width=w and offset=n, child width = w-n).
     *
     * @param parent Component that ultimately triggers the resize
     * @param child Component that gets resized
     * @param d Mask of dimensions to modify with parent resize
     * @param hoffset Width offset (child at w-n)
     * @param voffset Height offset (child at h-n)
     */
    public ExpandComponentAdapter(Component parent, Component child,
				  int d, int hoffset, int voffset) {
	this.parent = parent;
	this.child = child;
	mask = d;
	hoff = hoffset;
	voff = voffset;
    }

    /**
     * Calculate new size and resize child
     *
     * @param e Resize event
     */
    public void componentResized(ComponentEvent e) {
	// The child is sized from the parent's current size, minus an offset in each dimension the
	// mask selects.
	Dimension pdim = parent.getSize();
	Dimension cdim = child.getSize();
	Dimension newSize = new Dimension();
	
	int x = 0, y = 0;
	
	int width;
	if ((mask & WIDTH) > 0) {
	    // For example, a parent 500 wide with hoff 20 gives a child width of 480; an offset larger
	    // than the parent gives a negative width.
	    width = pdim.width - hoff;
	} else {
	    // Dimensions outside the mask keep the child's current value.
	    width = cdim.width;
	}
	
	int height;
	if ((mask & HEIGHT) > 0) {
	    height = pdim.height - voff;
	} else {
	    height = cdim.height;
	}

	newSize.setSize(width, height);

	// If we have a JComponent, use setPreferredSize().  If not,
	// just try setSize()
	if (child instanceof JComponent) {
	    ((JComponent)child).setPreferredSize(newSize);
	} else {
	    child.setSize(newSize);
	}
	// The child is invalidated and the parent validated so the new size is laid out right away.
	child.invalidate();
	parent.validate();
    }
}
