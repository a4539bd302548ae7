package com.sun.sls.internal.util;

import java.awt.Color;
import java.awt.Font;

import javax.swing.JCheckBox;

/**
 * A simple multiline check box class.
 *
 * @see JCheckBox
 *
 * @version 1.11     03/20/01
 * @see	HTMLFormatter
 *
 */
 
public class MultiLineCheckBox extends JCheckBox {

    // SCCS Info
    public static String sccs_id = "@(#)MultiLineCheckBox.java	1.11 03/20/01 SMI";

    // member variables
    private Color origForeground = null;
    private String plainText = null;
    private String cacheText = null;
    
    /**
     * creates a check box with the specified text and font.
     * @param text the text for the check box
     * @param f the font to use for the text
     */
    public MultiLineCheckBox(String text, Font f) {
        super();
	setFont(f);
	// Kept unformatted; getText wraps it through HTMLFormatter each time it is read.
	plainText = text;
	// remember the initial foreground for use in setEnabled()
	origForeground = getForeground();
    }


    /**
     * creates a check box with the specified text and no selection.
     * @param text the text for the check box
     */
    public MultiLineCheckBox(String text) {
	this(text, null);
    }


    /**
     * creates a check box, with the specified text and selection.
     * 
     * @param text the text for the button
     * @param selected true if the button is initially selected; otherwise,
     *	false. 
     */
    public MultiLineCheckBox(String text, boolean selected) {
	this(text);
	setSelected(selected);
    }


    /**
     * creates a check box, with the specified text, selection and font.
     * @param text the text for the button
     * @param selected true if the button is initially selected; otherwise,
     *	false. 
     * @param font the font to use for the text.
     */
    public MultiLineCheckBox(String text, boolean selected, Font font) {
	this(text, font);
	setSelected(selected);
    }

    /**
     * sets the plain text of the button.
     * @param text the text for the button
     */
    public void setText(String text) {
	// Stored without calling the superclass, so the displayed text updates only on the next
	// getText call.
	plainText = text;
    }

    /**
     * returns the text of the button
     * @return text the text for the button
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
     * returns this check box
     */
    public JCheckBox getCheckBox() {
        return this;
    }

    // NOTE change when name of UI class changes
    public String getUIClassID() {
        return "MultiLineCheckBoxUI";
    }

    // NOTE change when name of UI class changes
    public void updateUI() {
	setUI(new MultiLineCheckBoxUI());
    }

    /**
     * set the state of the component, typically enabled or 
     * greyed out
     * @param b new state to use
     */
    public void setEnabled(boolean b) {
	if (b) {
	    setForeground(origForeground);
	} else {
	    // Disabled look is drawn by a foreground darker than the background rather than the
	    // look-and-feel's disabled colour.
	    setForeground(getBackground().darker());
	}
	super.setEnabled(b);
    }
  
    /**
     * Sets the keyboard mnemonic (shortcut key or accelerator key)
     * for this button. For the mnemonic to activate the button,
     * the button must be in the same component hierarchy as the
     * mnemonic, and the component hierarchy must be visible.<p>
     * The first occurance of the mnemonic character in the button's
     * text string is underlined.
     *
     * @param mnemonic the character which represents the mnemonic
     * @see java.awt.event.KeyEvent
     */
    public void setMnemonic(char mnemonic) {
	// set the superclass mnemonic
	super.setMnemonic(mnemonic);

	// highlight the mnemonic
	StringBuffer textBuffer = new StringBuffer(plainText);

	// if the mnemonic exists in the name >> insert underline tags	
	if (plainText.indexOf(mnemonic) != -1) {
	    textBuffer.insert(plainText.indexOf(mnemonic) + 1, "</U>");
	    textBuffer.insert(plainText.indexOf(mnemonic), "<U>");
	} else if (plainText.indexOf(Character.toLowerCase(mnemonic)) != -1) {
	    textBuffer.insert(plainText.indexOf(Character.toLowerCase(mnemonic)) + 1, "</U>");
	    textBuffer.insert(plainText.indexOf(Character.toLowerCase(mnemonic)), "<U>");
	} else if (mnemonic != 0) {
	    // append the mnemonic character at the end (0 is no mnemonic)
	    textBuffer.append("(<U>" + mnemonic + "</U>)");
	}
	// Calling this again inserts the tags again, since plainText now already contains them.
	plainText = textBuffer.toString();	        
    }

}
