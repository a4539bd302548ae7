package com.sun.sls.internal.common;

import java.rmi.RemoteException;

/**
 * Remote interface: getEventLog starts a read using the filter, and getMoreEventLogEntries takes
 * no filter.
 */
public interface EventLogManager   
     extends SlsManager {

    SlsResult getEventLog(
	SecurityEnvelope envelope,
	EventLogFilter filter
    ) throws RemoteException,
             DataIntegrityException,
	     AuthenticationException,
	     AccessControlException;

    EventLogEntry[] getMoreEventLogEntries(
	SecurityEnvelope envelope
    ) throws RemoteException,
             DataIntegrityException,
	     AuthenticationException,
	     AccessControlException;

}
