package com.sun.sls.internal.util;

/**
 * Represents entity interested in receiving mover events
 * @see MoverEvent
 */

public interface MoverEventListener 
{

    // sccs info
    public String sccs_id = "@(#)MoverEventListener.java	1.2 07/31/00 SMI";
    
    /**
     * Handle the event if the mover is empty or not
     * @param e a mover event specialized for movers
     */
    public void valueChanged(MoverEvent e);
    
}
