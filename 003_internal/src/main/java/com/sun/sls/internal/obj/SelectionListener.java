package com.sun.sls.internal.obj;

import java.util.EventListener;

/**
 * Listens for selection events on nodes
 */


public interface SelectionListener extends EventListener {

    /**
     * Source-control identification string for the interface.
     */
    String sccs_id = "@(#)SelectionListener.java\t1.3 04/11/00 SMI";
    
    /**
     * Node selected
     *
     * @param e - SelectionEvent.SELECTION
     */
    public void nodeSelected(SelectionEvent e);
    
    /**
     * Node deselected
     *
     * @param e - SelectionEvent.DESELECTION
     */
    public void nodeDeselected(SelectionEvent e);
}
