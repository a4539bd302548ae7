package com.sun.sls.internal.wizards;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.JButton;
import javax.swing.JTextField;

/**
 * KeyListener to monitor changes to a text field.  Enables
 * the next button when a key is typed and disables it when
 * the text field is empty.
 */
public class TextChangeListener implements KeyListener {
    public static String sccs_id = "@(#)TextChangeListener.java	1.1 08/02/00 SMI";

    JTextField target1, target2, target3;
    JButton next;

    public TextChangeListener(JButton next, JTextField target1) {
        this(next, target1, null, null);
    }

    public TextChangeListener(JButton next, JTextField target1,
    JTextField target2) {
        this(next, target1, target2, null);
    }

    public TextChangeListener(JButton next, JTextField target1,
    JTextField target2, JTextField target3) {
        this.target1 = target1;
        this.target2 = target2;
        this.target3 = target3;
        this.next = next;
    }

    public void keyPressed(KeyEvent e) {

    }

    public void keyReleased(KeyEvent e) {
        JTextField source = (JTextField)e.getSource();
        // Ignores keys on fields not on screen, so a hidden field cannot change the button state.
        if (!source.isShowing()) {
          return;
        }
        // Only disables; a blank or whitespace-only field turns Next off, but a non-blank one
        // leaves it as keyTyped set it.
        if (source.getText() == null) {
            next.setEnabled(false);
        } else if (source.getText().equals("")) {
            next.setEnabled(false);
        } else if (source.getText().trim().length() == 0) {
            next.setEnabled(false);
        }
        return;
    }

    public void keyTyped(KeyEvent e) {
        // Hidden fields must not enable the next button.
        JTextField source = (JTextField)e.getSource();
        if (!source.isShowing()) {
        	return;
        }

        // Any typed character, including whitespace, enables Next; keyReleased then disables it
        // again if the text trims to empty.
        if(e.getKeyChar() != KeyEvent.CHAR_UNDEFINED) {
        	next.setEnabled(true);

        }
    }


}
