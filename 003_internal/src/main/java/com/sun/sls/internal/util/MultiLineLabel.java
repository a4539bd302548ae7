package com.sun.sls.internal.util;

import java.awt.Color;

import javax.swing.JLabel;

/**
 * A simple multiline label class.
 * 
 * @see JLabel
 *
 * @version 1.2     03/20/01
 * @see	HTMLFormatter
 *
 */
 
 public class MultiLineLabel extends JLabel {

    // SCCS Info
    public static String sccs_id = "@(#)MultiLineLabel.java	1.2 03/20/01 SMI";

    // member variables
    private Color origForeground = null;
    private String plainText = null;
    private String cacheText = null;
    
    /**
     * Creates a label showing the given text.
     *
     * @param s	the String to display in the label
     */
    public MultiLineLabel(String s) {
        super();
	// Stored raw; getText formats it and pushes it to the superclass only when it changes.
	plainText = s;
	// remember the initial foreground for use in setEnabled()
	origForeground = getForeground();
    }

    /**
     * Creates a label with no text.
     */
    public MultiLineLabel() {
	this(null);
    }

    /**
     * Specify and set text to be displayed.
     *
     * @param   text The new text to be set
     */
    public void setText(String text) {
	plainText = text;
	// Repaint makes the renderer call getText, which formats and applies the new text.
	repaint(); // repaint with the new text
    }

   /**
     * returns the text of the label
     * @return text the text for the label
     */
    public String getText() {
        HTMLFormatter f = new HTMLFormatter(this);
	f.addText(plainText);
	String text = f.toString();
	// cache the text
	if (cacheText == null || !cacheText.equals(text)) {
	    cacheText = text;
	    super.setText(cacheText);
	} 
	return text;
    }

    /**
     * Set the keyboard mnemonic on the current get/set property pair.
     * This will be the key used to select this component if it is
     * in a container with a compatible LookAndFeel.
     *
     * @param   mne     the character which represents the mnemonic
     * @see java.awt.event.KeyEvent
     * @see #getDisplayedMnemonic
     */
    public void setDisplayedMnemonic(char mne) {
	super.setDisplayedMnemonic(mne);
	// Fails with a NullPointerException if the label was created with no text.
	StringBuffer textBuffer = new StringBuffer(plainText);
	if (plainText.indexOf(mne) != -1) {
	    // The close tag goes in first so the open tag's index, from the unchanged plainText, still
	    // points at the mnemonic.
	    textBuffer.insert(plainText.indexOf(mne) + 1, "</U>");
	    textBuffer.insert(plainText.indexOf(mne), "<U>");
	} else if (mne != 0) {
	    // append the mnemonic character at the end (0 is no mnemonic)
	    textBuffer.append("(<U>" + mne + "</U>)");
	}
	// set it here for later
	plainText = textBuffer.toString();	        
    }
    
    /**
     * set the state of the component, typically enabled or 
     * greyed out
     * @param b new state to use
     */
    public void setEnabled(boolean b) {
	if (b == true) {
	    setForeground(origForeground);
	} else {
	    setForeground(getBackground().darker());
	}
	super.setEnabled(b);
    }

 }
