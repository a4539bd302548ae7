/*
 * Represents the entries selected in an EventViewer as a BaseNode so the selection machinery can
 * act on event log entries. Its parent is the viewer's node, open delegates to the viewer's
 * openSelected, and deselect saves the viewer's column sizes.
 */
package com.sun.sls.internal.panels;

import com.sun.sls.internal.nav.SelectionManager;
import com.sun.sls.internal.obj.BaseNode;

class EventBaseNodeAdapter extends BaseNode
{
    public EventBaseNodeAdapter(SelectionManager sM, EventViewer logObjRef)
    {
        super(sM, "Event Log Entry");
        this.viewer = logObjRef;

        // All three log types point at the same help page; any other log type leaves the URL
        // unset.
        if ( logObjRef.logtype == 4194304L)
        {
            setUrl("/main/mevt_000.htm");
		}
        else if ( logObjRef.logtype == 2097152L)
        {
            setUrl("/main/mevt_000.htm");
		}
        else if ( logObjRef.logtype == 8388608L)
        {
            setUrl("/main/mevt_000.htm");
		}
        setParent(logObjRef.node);
        setOpenAction(2);
        setDefaultAction(2);
        // Only the first of the action flags is enabled.
        setAvailableActions(true, false, false, false, false, false, false);
        setRefreshable(true);
        setDeletable(true);
    }

    // Open the entries selected in the viewer.
	public void open()
    {
        viewer.openSelected();
    }


    // Save the viewer's column sizes.
    public void deselect(BaseNode newNode)
    {
		viewer.saveColumnSizes();
	}

    private EventViewer viewer;
}
