package com.sun.sls.internal.util;

import com.sun.sls.internal.obj.BaseNode;

import java.awt.event.KeyEvent;

import javax.swing.JButton;
import javax.swing.JTextField;

/**
 * Overrides the key handler so the button stays disabled whenever the server reports no modify
 * access, whatever the field holds; with access, the inherited check decides.
 */
public class SecureNameListener extends NameListener {
    public static String sccs_id = "@(#)SecureNameListener.java\t1.1 10/12/00 SMI";

    private BaseNode base;

    public SecureNameListener(JButton button, JTextField field, BaseNode base) {
	super(button, field);
	this.base = base;
    }

    public void keyReleased(KeyEvent event) {
	if (base.getServerInfo().getID().getModifyAccess() == false) {
	    // User has no right to change any values,
	    // don't activate the button.
	    next.setEnabled(false);
	}
	else {
	    // User has right to change value so check normally:
	    super.keyReleased(event);
	}
    }
}
