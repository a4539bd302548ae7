/*
 * An event that carries only its source, with no details of the reordering.
 */
package com.sun.sls.internal.util;

import java.util.EventObject;

public class ReorderingEvent extends EventObject {
    static public String sccs_id = "@(#)ReorderingEvent.java	1.2 04/11/00 SMI";

    public ReorderingEvent(Object source) {
	super(source);
    }
}
