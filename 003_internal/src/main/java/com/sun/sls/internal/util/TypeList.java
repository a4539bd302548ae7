package com.sun.sls.internal.util;

import com.sun.sls.internal.common.SlsProperties;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.JList;

/**
 * A List that selects and scrolls to the first item starting with what
 * the user types.
 */
public class TypeList extends JList implements KeyListener {
    
    public static String sccs_id=
	"@(#)TypeList.java	1.2 05/24/01 SMI";

    private String typed;
    long ttime;
    long oldttime = 0;

    /**
     * Milliseconds of pause after which typing starts a new prefix, read once per list from
     * sls.timer.keyboard.
     */
    public long THRESHOLD =
	SlsProperties.getInt("sls.timer.keyboard");

    public TypeList() {
	super();
	typed = new String("");
	addKeyListener(this);
    }

    public void keyPressed(KeyEvent e) { }

    public void keyReleased(KeyEvent e) { }

    public void keyTyped(KeyEvent e) {
	if (Character.isLetterOrDigit(e.getKeyChar())) {
	    String lastlett =(new Character(e.getKeyChar())).toString();

	    if (ttime != 0)
		oldttime = ttime;

	    // start a new prefix if the pause since the last key was too long
	    ttime = System.currentTimeMillis();
	    // The gap is measured from the previous key. On the first key oldttime is 0, so the gap is
	    // the full clock value and a new prefix always starts.
	    if ((ttime-oldttime) > THRESHOLD) {
		typed = "";
		oldttime = 0;
	    }

	    typed += lastlett;

	    // Matching is case-sensitive and picks the lowest index whose text starts with the typed
	    // prefix. If none matches, the selection stays as it was.
	    for (int i = 0; i < getModel().getSize(); i++) {
		if (getModel().getElementAt(i).toString().startsWith(typed)) {
		    setSelectedValue(getModel().getElementAt(i), true);
		    break;
		}
	    }
	}
    }
}
