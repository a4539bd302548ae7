package com.sun.sls.internal.util;

import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.event.KeyEvent;

import javax.swing.JTextField;

/**
 * JTextField subclass allowing only certain characters to be entered
 * into the field.
 *
 * The types defined are categories for which characters can be
 * filtered from being entered.  In the case of filter type
 * <code>TYPE_ALL</code> (-1), all characters are accepted except
 * those that have been denied through a call to {@link
 * #addDeniedCharacters addDeniedCharacters()}.  Conversely if the
 * filter is set to 0, only those characters that have been allowed
 * through a call to {@link #addAllowableCharacters
 * addAllowableCharacters()} will be accepted.
 *
 * <I>Note:</I> The default setting for a filter considers all
 * characters to be acceptable.  This is the setting needed to allow
 * copy and paste operations.  It is therefore not necessarily bad to
 * leave the filter at its default TYPE_ALL setting.
 */
public class FilteredTextField extends JTextField {
    public static String sccs_id =
		"@(#)FilteredTextField.java\t1.12 04/18/00 SMI";

    /**
     * Filter type for filtering only lowercase characters.
     */
    public static final int TYPE_LOWER_CASE = 0x01;

    /**
     * Filter type for filtering only uppercase characters.
     */
    public static final int TYPE_UPPER_CASE = 0x02;

    /**
     * Filter type for filtering only alphabetic characters.
     */
    public static final int TYPE_ALPHABETIC = 0x03;

    /**
     * Filter type for filtering only numeric characters.
     */
    public static final int TYPE_NUMERIC = 0x04;

    /**
     * Filter type for filtering only alphanumeric characters.
     */
    public static final int TYPE_ALPHANUMERIC = 0x07;

    /**
     * Filter type for filtering only whitespace characters.
     */
    public static final int TYPE_WHITESPACE = 0x08;

    /**
     * Filter type for filtering all characters.
     */
    public static final int TYPE_ALL = 0xffffffff;

    /**
     * The type masks combine bitwise: alphabetic is lower | upper (0x03) and alphanumeric adds
     * numeric (0x07). TYPE_ALL sets every bit.
     */
    private int typesAllowed = TYPE_ALL;
    /**
     * -1 means no length limit.
     */
    private int maxlen = -1;
    private String allowable = "";
    private String denied = "";
    private int maxlength;
    private int minimum = 0;
    private int maximum = 0;
    private boolean limits = false;
    private FilteredTextFieldListener listener = null;
    
    /**
     * Constructs new JTextField that allows all character types
     * and has default maxlength and initial strings.
     */
    public FilteredTextField() {
	super();
    }

    /**
     * Constructs a new JTextField initialized with the specified text.
     * Allows all character types.  Max string length is of the length 
     * of the initial string.
     *
     * @param initial Initial default string text
     */
    public FilteredTextField(String initial) {
	super(initial);
    }

    /**
     * Constructs a new JTextField with maxlength set.
     *
     * @param maxlen Max string length
     */
    public FilteredTextField(int maxlen) {
	super(maxlen);
	this.maxlen = maxlen;
    }

    /**
     * Constructs a new JTextField initialized with the specified text.  
     * Max string length is set to specified value.
     *
     * @param initial Initial default string
     * @param maxlen Max string length
     */
    public FilteredTextField(String initial, int maxlen) {
	super(initial, maxlen);
	this.maxlen = maxlen;
    }

    /**
     * Constructs a new JTextField initialized with the specified text.  
     * Max string length is set to specified value.
     *
     * @param initial Initial default string
     * @param columns Display columns (character width)
     * @param maxlen Max string length
     */
    public FilteredTextField(String initial, int columns, int maxlen) {
	super(initial, columns);
	this.maxlen = maxlen;
    }

    /**
     * Constructs a new JTextField initialized with the specified text.  
     * Max string length is set to specified value.
     *
     * @param initial Initial default string
     * @param columns Display columns (character width)
     * @param maxlen Max string length
     * @param filter Filter settings
     */
    public FilteredTextField(String initial, int columns, int maxlen, int filter) {
	super(initial, columns);
	this.maxlen = maxlen;
	this.typesAllowed = filter;
    }

    /**
     * Constructs a new JTextField initialized with the specified text.  
     * Max string length is set to specified value and numeric input only
     *
     * @param initial Initial default string
     * @param columns Display columns (character width)
     * @param maxlen Max string length
     * @param minimum Minimum numeric input
     * @param maximum Maximum numeric input
     * @param listen Listener notified of values within range
     */
    public FilteredTextField(String initial, int columns, int maxlen, 
			     int minimum, int maximum,
			     FilteredTextFieldListener listen) {
	super(initial, columns);
	this.maxlen = maxlen;
	this.typesAllowed = FilteredTextField.TYPE_NUMERIC;
	this.minimum = minimum;
	this.maximum = maximum;
	this.listener = listen;
	this.limits = true;
    }
    
    /**
     * Constructs a new JTextField initialized with the specified text.  
     * Max string length is set to specified value.
     *
     * @param initial Initial default string
     * @param columns Display columns (character width)
     * @param maxlen Max string length
     * @param filter Filter settings
     * @param allow String of allowable characters
     * @param deny String of denied characters
     */
    public FilteredTextField(String initial, int columns, int maxlen,
    		     int filter, String allow, String deny) {
	super(initial, columns);
	this.maxlen = maxlen;
	this.typesAllowed = filter;
	allowable = allow;
	denied = deny;
    }
    
    /**
     * Add characters which will be allowed through the filter.
     *
     * @param chars String of characters
     */
    public void addAllowableCharacters(String chars) {
	allowable = allowable.concat(chars);
    }

    /**
     * Adds characters which will be allowed through the filter.
     *
     * @param types Bit mask of types to allow
     */
    public void addAllowableCharacters(int types) {
	typesAllowed |= types;
    }

    /**
     * Add characters which will be denied by the filter.
     *
     * @param chars String of characters
     */
    public void addDeniedCharacters(String chars) {
	denied = denied.concat(chars);
    }

    /**
     * Adds character types which will be denied by the filter.
     *
     * @param types Bit mask of types to deny
     */
    public void addDeniedCharacters(int types) {
	typesAllowed &= ~types;
    }
    
    /**
     * Get the maximum string length for this field.
     *
     * @return Maximum allowed string length
     */
    public int getMaxLength() {
	return maxlen;
    }

    /**
     * Set the maximum string length allowable for this field.
     *
     * @param maxlen Maximum allowable string length
     */
    public void setMaxLength(int maxlen) {
	this.maxlen = maxlen;
    }
    
    private boolean skipNext = false;

    /**
     * Intercept Key events to see if we should process this keystroke.
     *
     * @param kev the key event in question from AWT.  The only 
     * events that are useful are KeyEvent.KEY_TYPED events.
     */
    public void processKeyEvent(KeyEvent kev) {
	// The only KeyEvents we're really interested in are KEY_TYPED
	if (kev.getID() == KeyEvent.KEY_TYPED) {
	    char key = kev.getKeyChar();
	    // Some platforms send a KEY_TYPED for Enter with a char other than newline; the
	    // KEY_PRESSED branch below flags it so that one event is dropped.
	    if (skipNext) { // Swallow the KEY_TYPED following a flagged Enter press
		skipNext = false;
		return;
	    } 
	    else if ((key == 10) || (key == 9) || Character.isISOControl(key)) {   // NL,TAB or control
		super.processKeyEvent(kev);
		return;
	    }
	    if (checkChar(key)) {
		// At the length limit a key is still accepted when text is selected, because it replaces
		// the selection.
		if ((maxlen != -1) && (getText().length() >= maxlen) && (getSelectedText() == null)) {
		    beep();
		    return;
		}
		super.processKeyEvent(kev);
	    }
	    else {
		beep();	// Reject the keystroke
	    }
	} 
	else {
	    if ((kev.getID() == KeyEvent.KEY_PRESSED) &&
		(kev.getKeyCode() == KeyEvent.VK_ENTER) && (kev.getKeyChar() != '\n')) {
		skipNext = true;
	    }
	    super.processKeyEvent(kev);
	}
    }
    
    /**
     * Paste in this text box from the clipboard, verifying
     * that the text is legal.
     */
    public void paste() {
	Clipboard cb;
	cb = Toolkit.getDefaultToolkit().getSystemClipboard();
	String pasteString = null;
	Transferable tContents = cb.getContents(this);
	if (tContents != null) {
	    try {
		pasteString = (String)tContents
		    .getTransferData(DataFlavor.stringFlavor);
	    } catch (Exception e) {
		pasteString = null;
	    }
	}
	if (pasteString == null) { // Nothing retrieved
	    beep();
	    return;
	}

	if (maxlen != -1) {
	    int count = getText().length();
	    // Pasting over a selection counts only the text that will remain: 8 chars with 3 selected
	    // plus a 4-char paste gives 9.
	    if (getSelectedText() != null) {
		count -= getSelectedText().length();
	    }
	    count += pasteString.length();
	    if (count > maxlen) {
		beep();
		return;
	    }
	}
	
	for (int ll = 0; ll < pasteString.length(); ll++) {
	    char ea = pasteString.charAt(ll);
	    // Newlines are rejected outright, whatever the filter says.
	    if (ea == 10) {
		beep();
		return;
	    }
	    if (!checkChar(ea)) {
		beep();
		return;
	    }
	}
	
	super.paste();
    }
    
    /**
     * Checks to see if character is allowable.
     * 
     * @param key Character in question
     */
    public boolean checkChar(char key) {
	
	// The deny list is checked before the allow list, so a character in both is rejected.
	if (denied.indexOf(key) != -1) { // Explicitly denied
	    return false;
	}

	if (allowable.indexOf(key) != -1) { // Explicitly allowed
	    return true;
	}

	int type = 0x00; // character accepted?
	
	if (Character.isDigit(key)) {
	    type = typesAllowed & TYPE_NUMERIC;
	} else if (Character.isLowerCase(key)) {
	    type = typesAllowed & TYPE_LOWER_CASE;
	} else if (Character.isUpperCase(key)) {
	    type = typesAllowed & TYPE_UPPER_CASE;
	} else if (Character.isWhitespace(key)) {
	    type = typesAllowed & TYPE_WHITESPACE;
	}
	else if (Character.isISOControl(key)) {
	    // Control characters always pass the type check.
	    type = 1;
	} else if (typesAllowed == TYPE_ALL) {
	    type = 1;
	}

	// Now we check the limits
	
	if (type > 0) {
	    // In range mode, the text as it would read after this keystroke is parsed: "1" typed into
	    // "2" with the caret at 0 gives 12.
	    if (limits == true) {
		int offset = getCaretPosition();
		StringBuffer sb = new StringBuffer(getText());
		int selstart = getSelectionStart();
		int selend = getSelectionEnd();
		if (selend > selstart) {
		    sb = sb.delete(selstart, selend);
		    offset = selend - (selend - selstart);
		}
		sb = sb.insert(offset, key);
		String newText = sb.toString();
		try {
		    int tester = Integer.parseInt(newText);
		    // Values above the maximum are rejected, while values below the minimum are still
		    // accepted so larger numbers can be built digit by digit. Only values in range notify
		    // the listener.
		    if (tester > maximum) {
			type = 0;
		    } else if (tester >= minimum) {
			notifyListeners(tester);
		    }
		} catch (NumberFormatException nfe) {
		    // Text that does not parse as an int, such as an overflowing value, is rejected.
		    type = 0;
		}
	    }
	}
	
	return (type > 0);
    }

    /**
     * Notify any listeners that a legal value has been entered.
     *
     * @param newVal Numeric value entered
     */
    protected void notifyListeners(int newVal) {
	if (listener != null) {
	    FilteredTextFieldEvent evnt
		= new FilteredTextFieldEvent(this, newVal);
	    listener.valueEntered(evnt);
	}
    }
    
    /**
     * System beep, used for filtering error indication.
     */
    protected final void beep() {
	getToolkit().beep();
    }
}
