package com.sun.sls.internal.panels;

import com.sun.sls.internal.nav.SelectionManager;
import com.sun.sls.internal.nav.View;
import com.sun.sls.internal.obj.BaseNode;
import com.sun.sls.internal.obj.NodeEvent;
import com.sun.sls.internal.obj.NodeListener;
import com.sun.sls.internal.obj.ServerNode;

import java.awt.Cursor;
import java.util.Hashtable;

import javax.swing.JComponent;
import javax.swing.JScrollBar;
import javax.swing.tree.TreeNode;

/**
 * This is the panel for the Performance view.  The actual 
 * content of the view is found in PerformanceView.java.
 */

public class PerformanceNode implements View, NodeListener {

    public static String sccs_id =
        "@(#)PerformanceNode.java	1.9 04/11/00 SMI";

    //////////////////
    // View Methods //
    //////////////////

    /**
     * This view has nothing to open.  Do nothing.
     */
    public void openSelected() {
        // do nothing
    }

    /**
     * There is nothing to refresh.  Do nothing.
     */
    public void refresh() {
        // do nothing
    }

    public void pageUp() {
        if (performance_view != null) {
            JScrollBar sb = performance_view.getVerticalScrollBar();
            // Scrolls one block up; the scrollbar clamps the value to its range, so paging past
            // the top stops at the minimum.
            sb.setValue(sb.getValue()
                - sb.getBlockIncrement(-1));
        }
    }

    public void pageDown() {
        if (performance_view != null) {
            JScrollBar sb = performance_view.getVerticalScrollBar();
            sb.setValue(sb.getValue() +
                sb.getBlockIncrement(1));
        }
    }

    public void selectFirst() {
        if (performance_view != null) {
            JScrollBar sb = performance_view.getVerticalScrollBar();
            sb.setValue(sb.getMinimum());
        }
    }

    public void selectLast() {
        if (performance_view != null) {
            JScrollBar sb = performance_view.getVerticalScrollBar();
            // Setting the maximum is clamped by the scrollbar to maximum minus the visible extent,
            // leaving the last page shown.
            sb.setValue(sb.getMaximum());
        }
    }

    public void selectNextUp() {
        if (performance_view != null) {
            JScrollBar sb = performance_view.getVerticalScrollBar();
            sb.setValue(sb.getValue() -
                sb.getUnitIncrement(-1));
        }
    }

    public void selectNextDown() {
        if (performance_view != null) {
            JScrollBar sb = performance_view.getVerticalScrollBar();
            sb.setValue(sb.getValue() +
                sb.getUnitIncrement(1));
        }
    }

    // There are no horizontal scrolling options for this view

    public void selectNextLeft() {
        // do nothing
    }

    public void selectNextRight() {
        // do nothing
    }

    public void removePopup() {
        // Unlike the scrolling methods this is not guarded, so it throws if no node has been set
        // yet.
        performance_view.removePopup();
    }

    /**
     * There is nothing to do.
     */
    public void setSelectionManager(SelectionManager manager) {
    }

    /**
     * Handles a new node
     */
    public void setNode(BaseNode node) {
	// The node is cast to TreeNode so the parent chain can be walked; a BaseNode that is not a
	// TreeNode fails here.
	TreeNode tmp_node = (TreeNode) node;

	// set the cursor to "busy"
	node.getSelectionManager().
	    getTopLevelWindow().setCursor(new Cursor(Cursor.WAIT_CURSOR));

	// find the ServerNode associated with this node
	while (!(tmp_node instanceof ServerNode)) {
	    tmp_node = tmp_node.getParent();
	}
	server_node = (ServerNode) tmp_node;
	// One PerformanceView is kept per ServerNode in a table shared by all instances, so returning
	// to a server reuses its view rather than building a new one.
	performance_view = (PerformanceView) view_table.get(server_node);
	if (performance_view == null) {
	    // build a new performance view for this server
	    performance_view = new PerformanceView(node);

	    // put the performance view in the table
	    view_table.put(server_node, performance_view);

	    // add listeners
	    selection_manager = server_node.getSelectionManager();
	    // The listener is added only when a view is first built, so logoutEvent can see each
	    // server's logout once per stored view.
	    if (selection_manager != null) {
		selection_manager.addNodeListener(this);
	    }

	} else {
	    // we have already seen this performance view
	    // just reselect it
	    performance_view.reselect(node);
	}
    }

    //////////////////////
    // NodeListener API //
    //////////////////////

    public void openChildrenEvent(NodeEvent event) { } 
    public void showPanelEvent(NodeEvent event) { } 
    public void showDialogEvent(NodeEvent event) { } 
    public void changeViewEvent(NodeEvent event) { } 
    public void refreshEvent(NodeEvent event) { } 

    /**
     * Handles logouts
     */
    public void logoutEvent(NodeEvent event) {
        // Only the logout of this panel's own server is acted on; other servers' logouts pass
        // through untouched.
        if (event.getNode() == server_node) {
            // remove listeners
            performance_view.logout();
	    // Removing the table entry makes the next setNode for this server build a fresh view
	    // instead of reusing the logged-out one.
	    view_table.remove(server_node);
            if (selection_manager != null) {
                selection_manager.removeNodeListener(this);
            }
        }
    }
  
    /**
     * Returns the JComponent which this
     * panel is wrapping.
     */
    public JComponent getDisplayComponent() {
	// Requires setNode to have run first; before that performance_view is null.
	return performance_view.getDisplayComponent();
    }


    /**
     * Deselects a node.
     *
     * @param node
     *	Node that needs deselection.
     */
    public void deselect(BaseNode node) {
	performance_view.deselect(node);
    }


    /**
     * Returns the performance view displayed
     * in this panel.
     */
    public PerformanceView getPerformanceView() {
	return performance_view;
    }


    /**
     * Private bookkeeping variables
     */
    private PerformanceView performance_view;
    private SelectionManager selection_manager = null;
    private ServerNode server_node;
    /**
     * Static, so views survive across PerformanceNode instances until their server logs out.
     */
    private static Hashtable view_table = new Hashtable();
}
