package com.sun.sls.internal.util;

import java.util.EventObject;

/**
 * Events triggered by <code>FilteredTextField</code> objects specifying
 * an entered numeric value within legal range.
 *
 * @see com.sun.sls.internal.util.FilteredTextField FilteredTextField
 */
public class FilteredTextFieldEvent extends EventObject {
    public static String sccs_id = "@(#)FilteredTextFieldEvent.java\t1.2" +
			" 04/11/00 SMI";

    private int new_value;

    /**
     * Create a new FilteredTextFieldEvent.
     *
     * @param source Object initiating the event
     * @param value Numeric value entered
     */
    public FilteredTextFieldEvent(Object source, int value) {
	super(source);
	// The value lies between the field's minimum and maximum inclusive, because it is sent only
	// from the range check.
	this.new_value = value;
    }

    /**
     * Get the new valid value entered.
     *
     * @return The value entered
     */
    public int getNewValue() {
	return new_value;
    }    
}
