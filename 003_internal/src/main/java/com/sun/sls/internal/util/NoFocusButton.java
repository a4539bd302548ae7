/*
 * A JButton that is skipped by focus traversal and does not request focus when clicked, since both
 * focus checks return false.
 */
package com.sun.sls.internal.util;

import javax.swing.Icon;
import javax.swing.JButton;

public class NoFocusButton extends JButton {
    static public String sccs_id = "@(#)NoFocusButton.java	1.2 04/11/00 SMI";

    public NoFocusButton(Icon i) {
	super(i);
    }

    public NoFocusButton() {
	super();
    }

    public boolean isFocusTraversable() {
	return false;
    }

    public boolean isRequestFocusEnabled() {
	return false;
    }
}
