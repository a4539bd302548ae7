package com.sun.sls.internal.util;

/**
 * Represents a mover event which should notify
 * subscribers if either their left or right list
 * is empty
 * @see Mover
 * @see MoverEventListener
 */

public class MoverEvent {
    
    // sccs id
    public static String sccs_id = "@(#)MoverEvent.java	1.2 07/31/00 SMI";
    
    int type = 0;
    Mover source = null;
    
    // mover is empty or not
    public static final int LEFT_EMPTY = 1;
    public static final int RIGHT_EMPTY = 2;
    public static final int LEFT_NON_EMPTY= 4;
    public static final int RIGHT_NON_EMPTY = 8;
    
    /**
     * Constructor
     * @param in_type combination of the empty / non-empty flags of both lists
     * @param mover the mover the event happened in
     */
    public MoverEvent(int in_type, Mover mover) {
	type = in_type;
	source = mover;
    }
    
    /**
     * Get type of event, rather, whether each list is empty or not
     * @return LEFT_EMPTY or LEFT_NON_EMPTY combined with
     * RIGHT_EMPTY or RIGHT_NON_EMPTY
     */
    public int getType() {
	return type;
    }
    
    /**
     * Return source of the query (mover)
     * @return source of query
     */
    public Mover getSource() {
	return source;
    }
}
