package com.sun.sls.internal.util;

/**
 * Indicates that Objects implementing this interface can receive
 * notification of a valid value entered into a <code>FilteredTextField</code>
 * field.  (This is used in cases where handling numeric values is
 * needed).
 *
 * @see com.sun.sls.internal.util.FilteredTextField FilteredTextField
 * @see com.sun.sls.internal.util.FilteredTextFieldEvent FilteredTextFieldEvent
 */
public interface FilteredTextFieldListener {
    public static String sccs_id = "@(#)FilteredTextFieldListener.java\t1.2" +
		" 04/11/00 SMI";

    /**
     * Process the passed event.
     *
     * @param event FilteredTextFieldEvent specifying the new value
     */
    public void valueEntered(FilteredTextFieldEvent event);
}
