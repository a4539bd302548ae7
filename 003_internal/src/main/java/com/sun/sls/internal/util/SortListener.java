package com.sun.sls.internal.util;

/**
 * The tableSorted() method is called when the model is finished sorting
 */

public interface SortListener
{
    /**
     * Called by the model once its sort has finished.
     */
    public static String sccs_id =
        "@(#)SortListener.java	1.2 04/11/00 SMI";

    /**
     * notification to the application that the sort is finished
     */
    public void tableSorted();
}
