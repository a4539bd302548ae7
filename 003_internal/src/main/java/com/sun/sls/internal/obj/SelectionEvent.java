package com.sun.sls.internal.obj;

import java.util.EventObject;

/**
 * Event that defines the selection of a node
 */

public class SelectionEvent extends EventObject {

    public static String sccs_id = "@(#)SelectionEvent.java\t1.4 02/28/01 SMI";

    /**
     * Event Type - Selected
     */
    public static final int SELECTION = 0;
    
    /**
     * Event Type - Deselected
     */
    public static final int DESELECTION = 1;
    
    /**
     * Event Type - Selected, no help
     */
    public static final int SELECT_NO_HELP = 2;
    
    /**
     * One of SELECTION, DESELECTION or SELECT_NO_HELP; not checked.
     */
    protected int id;

    /**
     * Constructor - defines the type of event
     *
     * @param id - Type of event
     * @param node - Node where event is happening
     */
    public SelectionEvent(int id, BaseNode node) {
        // The node becomes the event source, which getNode casts back to BaseNode.
        super(node);
        this.id = id;
    }

    /**
     * Returns node that event is taking place on
     *
     * @return BaseNode
     */
    public BaseNode getNode() {
        return (BaseNode) getSource();
    }

    /**
     * Returns event type
     *
     * @return int
     */
    public int getID() {
        return id;
    }
}
