package com.sun.sls.internal.panels;

import java.awt.Window;
import java.util.EventObject;

import javax.swing.JComponent;

/**
 * Class definition for new window event.  These events are used to update
 * the user of all open windows in SLS.  They are sent to
 * NewWindowListener objects.
 *
 * @see com.sun.sls.internal.panels.NewWindowListener
 */
public class NewWindowEvent extends EventObject {

  /**
   * sccs id information
   */
  public static String sccs_id = "@(#)NewWindowEvent.java	1.4 04/11/00 SMI";

  private JComponent content;
  private Window window;

  /**
   * Constructor with both Window and Content
   * @param obj object that created event
   * @param win the Top-Level Window
   * @param content content existing in window
   * @see java.awt.Window
   */
  public NewWindowEvent (Object obj, Window win, JComponent content) {
    // EventObject rejects a null source.
    super(obj);
    this.window = win;
    this.content = content;
  }

  /**
   * returns the content
   * @return content in window
   */
  public JComponent getContent () {
    return content;
  }

  /**
   * returns the window
   * @return TopLevel window
   */
  public java.awt.Window getWindow () {
    return window;
  }

}
