/*
 * Remote interface for reading and clearing event logs, where each operation comes in a shorter
 * form and a form with a trailing int.
 */
package com.sun.sls.internal.common;

import java.rmi.RemoteException;

public interface EventLogManager   
     extends SlsManager {

    SlsResult clearEventLog(SecurityEnvelope security_envelope, int log_type)
	throws java.rmi.RemoteException, DataIntegrityException, AuthenticationException, AccessControlException;

    /**
     * EventLogManagerWrapper passes its instance number in this trailing int, named timeout.
     */
    SlsResult clearEventLog(SecurityEnvelope security_envelope, int log_type, int timeout)
	throws java.rmi.RemoteException, DataIntegrityException, AuthenticationException, AccessControlException;

    SlsResult getEventLog(SecurityEnvelope security_envelope, EventLogFilter logFilter)
	throws java.rmi.RemoteException, DataIntegrityException, AuthenticationException, AccessControlException;

    SlsResult getEventLog(SecurityEnvelope security_envelope, EventLogFilter logFilter, int timeout)
	throws java.rmi.RemoteException, DataIntegrityException, AuthenticationException, AccessControlException;

    /**
     * Returns the entries directly, not wrapped in an SlsResult.
     */
    EventLogEntry[] getMoreEventLogEntries(SecurityEnvelope security_envelope)
	throws java.rmi.RemoteException, DataIntegrityException, AuthenticationException, AccessControlException;

    EventLogEntry[] getMoreEventLogEntries(SecurityEnvelope security_envelope, int timeout)
	throws java.rmi.RemoteException, DataIntegrityException, AuthenticationException, AccessControlException;

}
