package com.sun.sls.internal.util;

/**
 * This listener interface is for those objects which wish to know when the
 * items in a Reordering panel have been reordered.
 */
public interface ReorderingListener {
    /**
     * Fired after a swap and after every setEntries, including the call in the panel's
     * constructor.
     */
    static public String sccs_id = "@(#)ReorderingListener.java	1.2 04/11/00 SMI";

    /**
     * This method is called when the items in the Reordering panel have
     * been reordered.
     */
    void reorderingPerformed(ReorderingEvent e);
}
