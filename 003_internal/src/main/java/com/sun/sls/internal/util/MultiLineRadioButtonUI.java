/*
 * Paints a radio button whose text may be HTML, keeping the Metal radio look but drawing icon,
 * text and focus itself. createUI hands the same instance to every button, so paint is
 * synchronized and holds per-button state only in locals. Layout fills the icon and text
 * rectangles, an icon is picked from the model state, and then the text is drawn through an HTML
 * View or as a plain string.
 */
package com.sun.sls.internal.util;

import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Rectangle;

import javax.swing.AbstractButton;
import javax.swing.ButtonModel;
import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.SwingUtilities;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicGraphicsUtils;
import javax.swing.plaf.metal.MetalRadioButtonUI;
import javax.swing.text.View;

public class MultiLineRadioButtonUI extends MetalRadioButtonUI {
    static public String sccs_id = "@(#)MultiLineRadioButtonUI.java	1.3 04/13/01 SMI";

    private static final MultiLineRadioButtonUI multiUI = new MultiLineRadioButtonUI();

    public static ComponentUI createUI(JComponent c) {
	return multiUI;
    }

    public synchronized void paint(Graphics g, JComponent c) {
	AbstractButton b = (AbstractButton) c;
	ButtonModel model = b.getModel();
        Dimension d = c.getSize();
        int w = d.width;
        int h = d.height;
	g.setFont(c.getFont());
        FontMetrics fm = g.getFontMetrics();

	Rectangle viewRect = new Rectangle(d);
        Rectangle ih = new Rectangle();
        Rectangle th = new Rectangle();


	Icon icon = b.getIcon();
        Icon selectedIcon = null;

        String text = null;

	// Fills ih and th in place and returns the clipped text; without a custom icon, the Metal
	// default icon is measured instead.
	text =
	    SwingUtilities.layoutCompoundLabel(
                c, fm, b.getText(), (icon != null) ? icon : getDefaultIcon(),
                b.getVerticalAlignment(), b.getHorizontalAlignment(),
                b.getVerticalTextPosition(), b.getHorizontalTextPosition(),
                viewRect, ih, th, getDefaultTextIconGap(b));

	//let html renderer paint into the text rect
	View htmlView = (View)c.getClientProperty("html");

	// The "html" client property holds the View Swing keeps for HTML button text; after it paints,
	// the layout is redone into fresh rectangles.
	if (htmlView != null) {
	    htmlView.paint(g,th);


            //recalculate - reform icon and text rects
            Rectangle newViewRect = new Rectangle(d);
            ih = new Rectangle();
            th = new Rectangle();
            text = SwingUtilities.layoutCompoundLabel(
                     c, fm, b.getText(), (icon != null) ? icon : getDefaultIcon(),
                     b.getVerticalAlignment(), b.getHorizontalAlignment(),
                     b.getVerticalTextPosition(), b.getHorizontalTextPosition(),
                     newViewRect, ih, th, getDefaultTextIconGap(b));

	}

	// fill background
	if(c.isOpaque()) {
	    g.setColor(b.getBackground());
	    g.fillRect(0,0, d.width, d.height);
	}


	//Paint the Icon first
	//then the text if needed
	if (icon != null) {
	    // State-specific icons apply only to a button with its own icon, checked in this order:
	    // disabled, then pressed and armed, then selected with optional rollover, then rollover;
	    // any choice left null falls back to the plain icon.
	    if (!model.isEnabled()) {
		if (model.isSelected()) {
		    icon = b.getDisabledSelectedIcon();
		} else {
		    icon = b.getDisabledIcon();
		}
	    } else if (model.isPressed() && model.isArmed()) {
		icon = b.getPressedIcon();
		if (icon == null) {
		    // Use selected icon
		    icon = b.getSelectedIcon();
		}
	    } else if (model.isSelected()) {
		if (b.isRolloverEnabled() && model.isRollover()) {
		    icon = b.getRolloverSelectedIcon();
		    if (icon == null) {
			icon = b.getSelectedIcon();
		    }
		} else {
		    icon = b.getSelectedIcon();
		}
	    } else if (b.isRolloverEnabled() && model.isRollover()) {
		icon = b.getRolloverIcon();
	    }

	    if (icon == null) {
		icon = b.getIcon();
	    }

	    // The icon's y is taken from the text rectangle plus 4 pixels, so the icon follows the top
	    // of the text.
	    icon.paintIcon(c,g,ih.x,th.y+4);
	} else {
	    getDefaultIcon().paintIcon(c,g,ih.x,th.y+4);
        }

	if (text != null) {
	    if (htmlView != null) {
		htmlView.paint(g,th);
	    } else {
		if (model.isEnabled()) {
		    g.setColor(b.getForeground());
		    BasicGraphicsUtils.drawString(g,text, model.getMnemonic(),
						  th.x, th.y + fm.getAscent());
		} else {
		    // Disabled text uses the darkened background, as MultiLineRadioButton.setEnabled does
		    // for its foreground.
		    g.setColor(b.getBackground().darker());
		    BasicGraphicsUtils.drawString(g,text, model.getMnemonic(),
						  th.x, th.y + fm.getAscent());
		}
	    }
	    // Focus is drawn around the text only when the button has focus and the text rectangle is
	    // non-empty.
	    if (b.hasFocus() && b.isFocusPainted() &&
		th.width > 0 && th.height > 0 ) {
		paintFocus(g, th, d);
	    }
	}
    }
}
