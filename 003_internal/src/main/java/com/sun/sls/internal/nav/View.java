package com.sun.sls.internal.nav;

import com.sun.sls.internal.obj.BaseNode;

import javax.swing.JComponent;

/** defines the interface for interacting with a view of nodes. */

public interface View {

    /**
     * Views are driven by the SelectionManager; the select methods give keyboard navigation inside
     * the view.
     */
    String sccs_id = "@(#)View.java	1.8 04/11/00 SMI";

    /** sets the selection manager for this view */
    void setSelectionManager(SelectionManager sm);

    /*** sets the node for this view.  node objects determine the content
     * display of the view.
     */
    void setNode(BaseNode b);

    /** returns the JComponent that functions as the view. */
    JComponent getDisplayComponent();



    /** deselects a given node from the view */
    void deselect(BaseNode b);




    /** refreshes the view based on what's in the selection manager's
     * currently selected node.
     */
    void refresh();




    /** removes the popup item if there is one active in the view. */
    void removePopup();

    /** selects the first component in the view - the upper-left-hand-corner
     * item, regardless of what it is.
     */
    void selectFirst();

    /** selects the last component in the view - the lower-right-hand-corner
     * item, regardless of what it is.
     */
    void selectLast();

    /** selects the next component *up* in the view's list of things. */
    void selectNextUp();

    /** selects the next component *down* in the view's list of things. */
    void selectNextDown();

    /** selects the next component *left* in the view's list of things. */
    void selectNextLeft();

    /** selects the next component *right* in the view's list of things. */
    void selectNextRight();

    /** "opens" the selected thing. */
    void openSelected();





}
