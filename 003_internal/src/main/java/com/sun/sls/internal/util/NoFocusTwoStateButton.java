package com.sun.sls.internal.util;

import javax.swing.Icon;

/**
 * The NoFocusTwoStateButton GUI component is a specialized version of the
 * TwoStateButton which does not take focus.
 *
 * @see TwoStateButton
 */
public class NoFocusTwoStateButton extends TwoStateButton {
    /**
     * Both overrides return false, so the button is neither reached by Tab traversal nor given
     * focus when clicked.
     */
    static public String sccs_id = "@(#)NoFocusTwoStateButton.java	1.2 04/11/00 SMI";

    /**
     * Creates a Two State Button with the specified Icon as the image
     */
    public NoFocusTwoStateButton(Icon i) {
	super(i);
    }

    /**
     * This method tells the LookandFeel that the component is not
     * reached by focus traversal.
     */
    public boolean isFocusTraversable() {
	return false;
    }

    /**
     * This method tells the LookandFeel that the component should
     * not request focus.
     */
    public boolean isRequestFocusEnabled() {
	return false;
    }
}
