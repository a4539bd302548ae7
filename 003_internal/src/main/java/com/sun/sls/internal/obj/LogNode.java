package com.sun.sls.internal.obj;

import com.sun.sls.internal.nav.SelectionManager;
import com.sun.sls.internal.panels.EventDetails;
import com.sun.sls.internal.panels.EventViewer;

/**
 * A deletable tree node for one event log. It keeps at most one EventDetails panel, so that
 * clearing the log can be passed on to it.
 */
public class LogNode extends BaseNode {
    /** sccs id. */
    public static String sccs_id = "@(#)LogNode.java\t1.5 06/13/01 SMI";

    EventDetails ed = null;

    /**
     *  LogNode constructor.
     *
     *  @param      sm      This is the instance of the SelectionManager.
     *  @param      name    This is the name of the node.
     */
    public LogNode (SelectionManager sm, String name) {
        super (sm, name);
        setDeletable(true);
        // Column 0 already exists and is renamed here; the loop then appends the remaining sort
        // columns so that the headers line up with EventViewer's sort order.
        changeDetailsHeader(0, EventViewer.getSortColumnName(0));
        for (int i = 1; i < EventViewer.getSortColumnCount(); i++) {
	    addDetailsHeader(EventViewer.getSortColumnName(i));
        }
    }

    //going to need to know when to remove the details. somebody has to
    //tell a node that the node has been removed and let the node do it...
    public void setEventDetails(EventDetails ed) {
	this.ed = ed;
    }

    public EventDetails getEventDetails() {
	return ed;
    }

    public void removeEventDetails(EventDetails ed) {
	// The field is cleared only if the panel being removed is the one this node currently holds,
	// so a stale panel closing cannot drop a newer one.
	if (this.ed == ed) {
	    this.ed = null;
	}
    }

    public void logCleared() {
	if (ed != null) {
	    ed.logCleared();
	}
    }
}
