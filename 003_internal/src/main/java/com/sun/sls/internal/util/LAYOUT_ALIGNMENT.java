package com.sun.sls.internal.util;

/**
 * Type-safe set of alignment constants; identity is the only thing that tells them apart.
 */
public class LAYOUT_ALIGNMENT {
    public static String sccs_id = "@(#)LAYOUT_ALIGNMENT.java	1.4 04/11/00 SMI";
    
    /**
     * LAYOUT_CENTER
     */

    public static final LAYOUT_ALIGNMENT CENTER = new LAYOUT_ALIGNMENT();
    /**
     * LAYOUT_LEFT
     */
    public static final LAYOUT_ALIGNMENT LEFT = new LAYOUT_ALIGNMENT();
    /**
     * LAYOUT_RIGHT
     */
    public static final LAYOUT_ALIGNMENT RIGHT = new LAYOUT_ALIGNMENT();
    /**
     * LAYOUT_TOP
     */
    public static final LAYOUT_ALIGNMENT TOP = new LAYOUT_ALIGNMENT();
    /**
     * LAYOUT_BOTTOM
     */
    public static final LAYOUT_ALIGNMENT BOTTOM = new LAYOUT_ALIGNMENT();
    /**
     * EXPAND and FIT are compared by reference like the others and carry no other data.
     */
    public static final LAYOUT_ALIGNMENT EXPAND = new LAYOUT_ALIGNMENT();
    public static final LAYOUT_ALIGNMENT FIT = new LAYOUT_ALIGNMENT();

    /**
     * To prevent anyone else from creating any of these.  This also
     * allows us to use the == operator on them.
     */
    private LAYOUT_ALIGNMENT() {
    }
}
