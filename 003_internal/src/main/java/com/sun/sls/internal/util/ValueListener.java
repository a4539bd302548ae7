package com.sun.sls.internal.util;

/**
 * Implemented by objects that want to be notified of value changes for a
 * cache element. valueChanged() is called when the value of a cache element
 * changes. valueGetFailed() is called when a request to get data for a
 * cache element fails.
 */
public interface ValueListener {
  public static String sccs_id= "@(#)ValueListener.java	1.4 04/11/00 SMI";

  /**
   * Marker for a missing command index. It is an int here, while ValueEvent stores the index as a
   * long.
   */
  public static final int NO_INDEX = -1;

  /**
   * Notification for changes to values of a cache element
   */
  void valueChanged( ValueEvent revent );

  /**
   * Notification for failure to refresh the value of a cache element
   * because of any server access errors
   */
  void valueGetFailed( ValueEvent revent );
}
