package com.sun.sls.internal.panels;

/**
 * Listener interface for new window events, notified when windows
 * are opened or closed.
 *
 * @see com.sun.sls.internal.panels.NewWindowEvent
 */
public interface NewWindowListener {

  /**
   * sccs_id information
   */
  public static String sccs_id = "@(#)NewWindowListener.java	1.2 04/11/00 SMI";

  /**
   * Called when a window is opened
   * @param e NewWindowEvent
   * @see com.sun.sls.internal.panels.NewWindowEvent
   */
  void windowOpened (NewWindowEvent e);


  /**
   * Called when a window is closed
   * @param e NewWindowEvent
   * @see com.sun.sls.internal.panels.NewWindowEvent
   */
  void windowClosed (NewWindowEvent e);

}
