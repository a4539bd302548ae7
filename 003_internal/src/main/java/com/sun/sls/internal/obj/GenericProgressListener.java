package com.sun.sls.internal.obj;

import com.sun.sls.internal.common.SlsDebug;
import com.sun.sls.internal.common.SlsProgressEvent;
import com.sun.sls.internal.common.SlsProgressListener;

import java.rmi.RemoteException;
import java.rmi.server.UnicastRemoteObject;
import java.util.Vector;

/**
 * <p>
 * This object is used to receive progress notifications from any
 * task.  It is like a clearinghouse for progress updates.
 * </p>
 * <p>
 * It may have any number of listeners which it notifies every time
 * a notification occurs.
 * </p>
 *
 */


public class GenericProgressListener extends UnicastRemoteObject
        implements SlsProgressListener {

    public static String sccs_id =
	"@(#)GenericProgressListener.java	1.9 04/11/00 SMI";

    /**
     * Used only as a prefix in debug output when there are no listeners.
     */
    private String name = null;

    /**
     * Keeps track of all the other listeners that are interested in
     * getting notified.
     */   	
    protected Vector listeners;
    

    public GenericProgressListener() throws RemoteException {
	// All constructors end up in the two-argument form, so listeners is never null.
	this(null, "unnamed listener");
    }
    
    
    public GenericProgressListener(String name) throws RemoteException {
	this(null, name);
    }
    
    
    public GenericProgressListener(SlsProgressListener listenerToAdd) throws
	    RemoteException {
	this(listenerToAdd, "unnamed listener");
    }

    
    public GenericProgressListener(SlsProgressListener listenerToAdd,
		    		   String name)
	    throws RemoteException {
	this.listeners = new Vector();
	this.name = name;

	if (listenerToAdd != null) {
	    listeners.addElement(listenerToAdd);
	}
    }


    
    public void addSlsProgressListener(SlsProgressListener listenerToAdd) {
        // Duplicates are skipped, so each listener gets each event once.
        if (!(listeners.contains(listenerToAdd))) {
	    listeners.addElement(listenerToAdd);
        }
    }


    
    public void removeSlsProgressListener(SlsProgressListener listenerToRemove) {
	listeners.removeElement(listenerToRemove);
    }

    
    public void completionNotification(SlsProgressEvent evt)
	    throws RemoteException {
	if (listeners.size() != 0) {
	    // Forwards to each listener in order. A RemoteException from one stops the loop, so the
	    // rest are not notified.
	    for (int i = 0; i < listeners.size(); i++) {
		((SlsProgressListener)listeners.
			elementAt(i)).completionNotification(evt);
	    }
	} else { //if it's not event propagation, default to debug msg
	    SlsDebug.debug(name +
		":GenericProgressListener: complete notification");
	}
    }

    
    public void failureNotification(SlsProgressEvent evt)
	    throws RemoteException {

	if (listeners.size() != 0) {
	    for (int i = 0; i < listeners.size(); i++) {
		((SlsProgressListener)listeners.
			elementAt(i)).failureNotification(evt);
	    }
	} else { //if it's not event propagation, default to debug msg
	    SlsDebug.debug(name +
		":GenericProgressListener: failure notification");
	    // The event message is logged only when no listener is attached.
	    SlsDebug.debugSupport(" msg: " + evt.getMessage());
	}
    }

    
    public void progressUpdate(SlsProgressEvent evt)
	    throws RemoteException {
	if (listeners.size() != 0) {
	    for (int i = 0; i < listeners.size(); i++) {
		((SlsProgressListener)listeners.
			elementAt(i)).progressUpdate(evt);
	    }
	} else { //if it's not event propagation, default to debug msg
	    SlsDebug.debug(name +
			    ":GenericProgressListener: progress notification");
	    SlsDebug.debugSupport(
	        "Code: "+evt.getProgressCode());
	    SlsDebug.debugSupport( " msg: " + evt.getMessage());
	}
    }
}
