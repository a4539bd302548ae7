package com.sun.sls.internal.nav;

import java.awt.Container;
import java.awt.FlowLayout;

/** ViewLayout is a thin wrapper around FlowLayout that can skip a single
 * layout pass.
 */

class ViewLayout extends FlowLayout {

    public static String sccs_id = "@(#)ViewLayout.java	1.3 04/11/00 SMI";

    private boolean relayout = true;

    /** constructor for ViewLayout objects */
    public ViewLayout(int i) {
	super(i);
    }

    /** lays out the container unless the layout was suppressed once. */
    public void layoutContainer(Container parent) {
	// A suppressed pass is skipped exactly once; the flag resets so the following layout runs
	// normally.
	if (relayout == false) {
	    relayout = true;
	} else {
	    super.layoutContainer(parent);
	}
    }


    /** When we want to avoid doing the next layout on the parent, we call
     * this.
     */
    public void dontLayout() {
	// Affects only the next layoutContainer call; calling it twice still skips just one pass.
	relayout = false;
    }




}
