package com.sun.sls.internal.obj;

import java.util.EventObject;

/**
   Class for events from Tree Nodes
*/
public class NodeEvent extends EventObject {

    public static String sccs_id =
	"@(#)NodeEvent.java	1.6 04/11/00 SMI";

    /**
     * Event IDs; each matches one NodeListener method.
     */
    public static final int OPEN_CHILDREN = 0;
    
    public static final int SHOW_PANEL = 1;

    public static final int SHOW_DIALOG = 2;

    public static final int CHANGE_VIEW = 3;

    public static final int REFRESH = 4;

    public static final int LOGOUT = 5;

    protected int id;

    
    /**
       Constructer
       @param idIn the ID of the event
       @param nodeIn the node causing the event
    */
    public NodeEvent(int idIn, BaseNode nodeIn) {
	super(nodeIn);
	id = idIn;

    }

    /**
       Returns the source of the event as a BaseNode Object
    */
    public BaseNode getNode() {
	return (BaseNode)getSource();
    }

    /**
       Returns the ID of the event
    */
    public int getID() {
	return id;
    }

}
