/*
 * Wraps an EventLogManager with the same envelope building and instance routing as the other
 * manager wrappers: the overload with a trailing int is used only when older is false and an
 * instance has been set.
 */
package com.sun.sls.internal.common;

import java.rmi.RemoteException;

public class EventLogManagerWrapper {

    private EventLogManager		 manager;
    private SessionManagerWrapper		 session_manager;
    /**
     * When true, the trailing-int overloads are never used and no instance is signed.
     */
    private boolean older;
    /**
     * -1 until setInstance is called, meaning the overloads without an instance are used.
     */
    private int instance = -1;

    public EventLogManagerWrapper(
	EventLogManager manager,
	SessionManagerWrapper session_manager, boolean older
    ) {
	this.older = older;
	this.manager = manager;
	this.session_manager = session_manager;
    }

    public SlsResult getEventLog(
	EventLogFilter filter
    ) throws RemoteException,
	     DataIntegrityException,AuthenticationException,AccessControlException {


	SecurityEnvelope envelope = null;
	// With integrity off the envelope is null; clearEventLog, by contrast, always builds one.
	if (session_manager.isDataIntegrityEnforced() == true) {
	envelope = envelope(
		    new Object[] { 
			filter, 
			});
	}
	    
	// Sends the instance number as the trailing int argument.
	if (!older && instance != -1)
	    return manager.getEventLog(envelope, filter, instance);
	return(
	    manager.getEventLog(
		envelope,
		filter)
	    );

    }

    public EventLogEntry[] getMoreEventLogEntries(
    ) throws RemoteException,
	     DataIntegrityException,AuthenticationException,AccessControlException {


	SecurityEnvelope envelope = null;
	if (session_manager.isDataIntegrityEnforced() == true) {
	envelope = envelope(
		    null);
	}
	    
	if (!older && instance != -1)
	    return manager.getMoreEventLogEntries(envelope, instance);
	return(
	    manager.getMoreEventLogEntries(envelope)
	    );

    }

    /**
     * Builds an envelope even when integrity is not enforced; the signed list is the log type,
     * plus the instance when it is sent.
     */
    public SlsResult clearEventLog(int log_type) throws RemoteException,
	     DataIntegrityException,AuthenticationException,AccessControlException {
	SecurityEnvelope envelope = envelope(new Object[] {new Integer(log_type)});
	// The same routing written as its negation: older or instance -1 selects the two-argument
	// overload.
	if (older || instance == -1)
	    return manager.clearEventLog(envelope, log_type);
	return manager.clearEventLog(envelope, log_type, instance);
    }

    /**
     * Calls on the returned manager bypass envelope building and routing.
     */
    public EventLogManager unwrap() {
	return manager;
    }

    public void setInstance(int instance) {
	this.instance = instance;
    }

    /**
     * The envelope for the parameters, with the instance number added last when the call goes
     * to an instance.
     */
    private SecurityEnvelope envelope(Object[] parameters) {
	return session_manager.getSecurityEnvelope(
	    SessionManagerWrapper.addInstance(parameters, older ? -1 : instance));
    }

}
