package com.sun.sls.internal.obj;

/** ListEditor is a convenience interface for an object
  * that needs to edit its depends list, using depend object
  * from a cache
  */
public interface ListEditor {
    public static String sccs_id = "@(#)ListEditor.java\t1.1 05/24/01 SMI";

    public void addToList(Object d);

    public void removeFromList(Object d);

    public void replaceInList(Object a_d, Object b_d);
}
