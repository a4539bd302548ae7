/*
 * Extends SortingTableModel so callers can ask which column sorts and in which direction.
 */
package com.sun.sls.internal.util;

public interface GlyphTableModel extends SortingTableModel {
    public static final String sccs_id = "@(#)GlyphTableModel.java	1.1 06/27/01 SMI";

    public int getSortColumn();
    public boolean getAscending();    
}
