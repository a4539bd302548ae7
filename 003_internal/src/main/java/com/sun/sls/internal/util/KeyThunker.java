/*
 * Key listener that rewrites each typed lowercase character in the event to its uppercase form and
 * leaves pressed and released events untouched.
 */
package com.sun.sls.internal.util;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

public class KeyThunker implements KeyListener {
    public static String sccs_id = "@(#)KeyThunker.java	1.2 01/25/01 SMI";
    
    public void keyPressed(KeyEvent e) {
	
    }
    
    public void keyReleased(KeyEvent e) {
	
    }
    
    public void keyTyped(KeyEvent e) {
	if (Character.isLowerCase(e.getKeyChar())) {
	    Character c = new Character(e.getKeyChar());
	    String value = c.toString();
	    e.setKeyChar((value.toUpperCase()).charAt(0));
	}
    }
}
