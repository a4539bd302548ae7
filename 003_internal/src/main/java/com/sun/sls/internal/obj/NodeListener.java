package com.sun.sls.internal.obj;

import java.util.EventListener;

/**
   Listener for Nodes - mostly intended for 
   nodes to tell SelectionManager code was 
   happening
*/
public interface NodeListener extends EventListener {

    public static String sccs_id =
	"@(#)NodeListener.java	1.6 04/11/00 SMI";

    /**
     * Each method handles the NodeEvent with the corresponding ID.
     */
    public void openChildrenEvent(NodeEvent e);

    public void showPanelEvent(NodeEvent e);

    public void showDialogEvent(NodeEvent e);

    public void changeViewEvent(NodeEvent e);

    public void refreshEvent(NodeEvent e);
    
    public void logoutEvent(NodeEvent e);


}
