package com.sun.sls.internal.util;

import java.awt.Component;

import javax.swing.JScrollBar;
import javax.swing.JScrollPane;

/**
 * Subclass of JScrollPane whose vertical scroll bar jumps to the
 * new maximum whenever the maximum changes.
 */
public class SlsScrollPane extends JScrollPane {

  public static String sccs_id = "@(#)SlsScrollPane.java	1.1 02/26/01 SMI";

  /**
   * Create a scroll pane to display the specified view with the
   * given vertical and horizontal scrollbar policies.
   */
  public SlsScrollPane(Component view, int vPolicy, int hPolicy) {
    super(view,vPolicy,hPolicy);
  }

  /**
   * Returns an SlsScrollBar for the vertical direction.
   */
  public JScrollBar createVerticalScrollBar() {
    return new SlsScrollBar(this, JScrollBar.VERTICAL);
  }

  static class SlsScrollBar extends JScrollBar {
    private int lastMax;
    private final SlsScrollPane scrollPane;

    public SlsScrollBar(SlsScrollPane sp,int orientation) {
      super(orientation);
      scrollPane = sp;
      // Starting at 0, the first nonzero maximum already counts as a change and scrolls to the
      // end.
      lastMax = 0;
    }

    /**
     * Each change of the maximum scrolls to the bottom and sets a page step to the new extent, so
     * appended content stays in view; for example max 0 to 400 with extent 100 sets the value to
     * 400 and the block increment to 100.
     */
    public void setValues(int newValue, int newExtent, int newMin, int newMax) {
      super.setValues(newValue,newExtent,newMin,newMax);
      if (newMax != lastMax) {
        setValue(newMax);
        setBlockIncrement(newExtent);
        lastMax = newMax;
      }
    }
  }
}
