package com.sun.sls.internal.util;

import java.awt.Color;
import java.awt.Font;

import javax.swing.JRadioButton;

/**
 * This is a JRadioButton which is a subclass of AbstractButton and behaves in
 * the same way
 *
 * @see AbstractButton
 * @see JRadioButton
 */
public class MultiLineRadioButton extends JRadioButton {
    static public String sccs_id = "@(#)MultiLineCheckBox.java	1.10 10/12/00 SMI";

    private Color origForeground = null;
    /**
     * plainText holds the caller's text plus any <U> tags from setMnemonic; cacheText holds the
     * last HTML string handed to super.setText.
     */
    private String plainText = null;
    private String cacheText = null;

    /**
     * Constructs a MultiLineRadioButton with no image and with the specified text
     * and font.
     */
    public MultiLineRadioButton(String text, Font f) {
	super();
	setFont(f);
	plainText = text;
	// Saved so setEnabled(true) can restore the colour after a disabled state has darkened it.
	origForeground = getForeground();
    }

    /**
     * Constructs a MultiLineRadioButton with no image and with the specified text
     * It uses the system default font
     */
    public MultiLineRadioButton(String text) {
	this(text,null);
    }

    /**
     * Constructs a MultiLineRadioButton with the specified text and
     * selection state.
     */
    public MultiLineRadioButton(String text, boolean selected) {
	this(text);
	setSelected(selected);
    }

    /**
     * Constructs a MultiLineRadioButton with the specified text
     * selection state and font.
     */
    public MultiLineRadioButton(String text, boolean selected, Font f) {
	this(text, f);
	setSelected(selected);
    }

    /**
     * This method allows you to set the Button's text.
     * @param s : The text to put on the label
     */
    public void setText(String s) {
	// Only stores the text; the superclass sees it the next time getText runs.
	this.plainText = s;
    }

    /**
     * This method allows you to get the Button's text.
     * It returns a string with HTML formatting.
     */
    public String getText() {
	// Put the plain text in the buffer
	HTMLFormatter htmltext = new HTMLFormatter(this);
	htmltext.addText(plainText);
	String returnString = htmltext.toString();

	// If the newly formatted HTML is the same as the HTML existing
	// in the cache we don't call super.setText(...)
	if (cacheText == null || !cacheText.equals(returnString)) {
	    cacheText = returnString;
	    super.setText(cacheText);
	}
	return returnString;
    }

    /**
     * This method returns this button cast as a JRadioButton so that
     * it can be put in a ButtonGroup
     */
    public JRadioButton getRadioButton() {
	return this;
    }

    public String getUIClassID() {
        return "MultiLineRadioButtonUI";
    }

    public void updateUI() {
	setUI(new MultiLineRadioButtonUI());
    }

    public void setEnabled(boolean state) {
	if (state) {
	    setForeground(origForeground);
	} else {
	    // A darker background colour stands for disabled text; the real foreground stays in
	    // origForeground.
	    setForeground( getBackground().darker() );
	}
	super.setEnabled(state);
    }

    /**
     * This method sets the mnemonic on the button and automatically
     * changes the text on the button so the mnemonic letter is
     * underlined.
     * @param c : the mnemonic character
     */
    public void setMnemonic(char c) {
	// Only the first match is underlined: an exact-case match wins over a lower-case one, else
	// "(<U>c</U>)" is appended. With "Save" and 'a', the text becomes "S<U>a</U>ve". Each call
	// edits the already tagged text, so repeated calls add more tags.
	super.setMnemonic(c);
	StringBuffer newText = new StringBuffer(plainText);
	if (plainText.indexOf(c) != -1) {
	    // The closing tag goes in first so the opening tag's index, taken from the unchanged
	    // plainText, is still right.
	    newText.insert(plainText.indexOf(c) + 1, "</U>");
	    newText.insert(plainText.indexOf(c), "<U>");
	} else if (plainText.indexOf(Character.toLowerCase(c)) != -1) {
	    newText.insert(plainText.indexOf(Character.toLowerCase(c)) + 1, "</U>");
	    newText.insert(plainText.indexOf(Character.toLowerCase(c)), "<U>");
	} else if (c != 0) {
	    newText.append("(<U>" + c + "</U>)");
	}
	plainText = newText.toString();
    }
}
