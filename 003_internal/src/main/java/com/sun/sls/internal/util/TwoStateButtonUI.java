package com.sun.sls.internal.util;

import java.awt.Dimension;
import java.awt.Graphics;

import javax.swing.AbstractButton;
import javax.swing.plaf.metal.MetalToggleButtonUI;

/**
 * TwoStateButton UI
 * <p>
 * Paints the pressed state by filling the content area with the
 * select color.
 */
public class TwoStateButtonUI extends MetalToggleButtonUI {
    
    public static String sccs_id=
	"@(#)TwoStateButtonUI.java	1.1 06/08/01 SMI";

    /**
     * Paints only when the button fills its content area, so a transparent button shows no pressed
     * fill. The rectangle starts at (2, 2) and keeps the full width and height.
     */
    protected void paintButtonPressed(Graphics g, AbstractButton b) {
	if (b.isContentAreaFilled()) {
	    Dimension size = b.getSize();
	    g.setColor(getSelectColor());
	    g.fillRect(2, 2, size.width , size.height );
	}
    }

}
