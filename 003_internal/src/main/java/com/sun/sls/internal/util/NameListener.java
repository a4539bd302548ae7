/*
 * Enables a button once every given text field holds non-blank text, checked on each key release
 * from a field. The constructors fill fields left to right: a null second field means only the
 * first is checked, and a null third means the first two are.
 */
package com.sun.sls.internal.util;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.JButton;
import javax.swing.JTextField;

public class NameListener implements KeyListener {
    static public String sccs_id = "@(#)NameListener.java	1.5 10/12/00 SMI";

    JTextField target1;
    JTextField target2;
    JTextField target3;
    protected JButton next;

    public NameListener(JButton keep, JTextField t1) {
	this(keep, t1, null, null);
    }

    public NameListener(JButton keep, JTextField t1, JTextField t2) {
	this(keep, t1, t2, null);
    }

    public NameListener(JButton keep, JTextField t1, JTextField t2, JTextField t3) {
	target1 = t1;
	target2 = t2;
	target3 = t3;
	next = keep;
    }

    public void keyPressed(KeyEvent e) {
    }

    public void keyReleased(KeyEvent e) {
	//Ignore events from fields that are not showing.
	JTextField sourceField = (JTextField) e.getSource();
	// Key releases from fields not on screen change nothing.
	if (sourceField.isShowing() == false) {
	    return;
	}

	// A blank source field disables the button at once. Otherwise the button is only ever enabled
	// here, so a blank non-source field leaves its state as it was.
	if (sourceField.getText() == null) {
		next.setEnabled(false);
	} else if (sourceField.getText().equals("")) {
		next.setEnabled(false);
	} else if (sourceField.getText().trim().length() == 0) {
		next.setEnabled(false);
	} else if (target3 == null) {
	    if (target2 == null) {
		if (target1.getText().trim().length() != 0) {
		    next.setEnabled(true);
		}
	    } else {
		if (target1.getText().trim().length() != 0 &&
		    target2.getText().trim().length() != 0) {
		    next.setEnabled(true);
		}
	    }
	} else if (target1.getText().trim().length() != 0 &&
		   target2.getText().trim().length() != 0 &&
		   target3.getText().trim().length() != 0) {
	    next.setEnabled(true);
	}
    }

    public void keyTyped(KeyEvent e) {
    }
}
