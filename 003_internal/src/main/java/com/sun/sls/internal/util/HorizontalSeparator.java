package com.sun.sls.internal.util;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Rectangle;

import javax.swing.JComponent;

/**
 * The HorizontalSeparator component is used to separate parts of dialog boxes.
 */
public class HorizontalSeparator extends JComponent {
    public static String sccs_id = "@(#)HorizontalSeparator.java	1.4 04/11/00 SMI";
    
	/**
	 * Returns a preferred size that fills the horizontal length of its
	 * parent container.
	 */
	public Dimension getPreferredSize() {
		Dimension size = super.getPreferredSize();
		Component parent = getParent();
		
		// Fills the parent's width; with no parent the inherited width is used.
		if ( parent != null) size.width = parent.getSize().width;
		size.height = 2;
		return size;
	}

	public void paint( Graphics g ) {
		Rectangle r = getBounds();
		Color bg = getBackground();
		Color  downColor = bg.brighter();
		Color upColor = bg.darker();

		// brighter or darker can return the same color (for example white or black), which would
		// leave no visible line, so grey is used instead.
		if (bg.equals(downColor) || bg.equals(upColor)) {
			Color grey = Color.gray;
			downColor = grey.brighter();
			upColor = grey.darker();
		}

		// Height 2 gives a one-pixel dark line above a one-pixel light one.
		int upper = r.height / 2;

		g.setColor( upColor );
		g.fillRect( 0, 0, r.width, upper);
		g.setColor( downColor );
		g.fillRect( 0, upper, r.width, upper );
	}
}
