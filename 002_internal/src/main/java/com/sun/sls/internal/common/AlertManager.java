/*
 * Declares the remote calls the alert manager serves: listing the current alerts, registering and
 * dropping AlertListener callbacks, reporting whether alerts are being generated, and reading or
 * setting the mail notification policy. Every call takes a SecurityEnvelope first and can fail
 * with the remote, data integrity, authentication or access control exceptions.
 */
package com.sun.sls.internal.common;

/**
 * Remote interface of the alert manager (manager id 11, one per server).
 */
public interface AlertManager extends SlsManager {

    void addAlertListener(SecurityEnvelope access_e, AlertListener listener)
	throws java.rmi.RemoteException, DataIntegrityException, AuthenticationException, AccessControlException;

    AlertNotificationPolicy getAlertNotificationPolicy(SecurityEnvelope access_e)
	throws java.rmi.RemoteException, DataIntegrityException, AuthenticationException, AccessControlException;

    Alert[] getAlerts(SecurityEnvelope access_e)
	throws java.rmi.RemoteException, DataIntegrityException, AuthenticationException, AccessControlException;

    /**
     * Returns the default wrapped in an SlsResult rather than as an AlertNotificationPolicy the
     * way the getter above does.
     */
    SlsResult getDefaultAlertNotificationPolicy(SecurityEnvelope access_e)
	throws java.rmi.RemoteException, DataIntegrityException, AuthenticationException, AccessControlException;

    boolean isAlertGenerationActive(SecurityEnvelope access_e)
	throws java.rmi.RemoteException, DataIntegrityException, AuthenticationException, AccessControlException;

    void removeAlertListener(SecurityEnvelope access_e, AlertListener listener)
	throws java.rmi.RemoteException, DataIntegrityException, AuthenticationException, AccessControlException;

    /**
     * The only call that also takes the caller's session id besides the envelope.
     */
    boolean setAlertNotificationPolicy(SecurityEnvelope access_e, SlsSessionID session_id, AlertNotificationPolicy policy)
	throws java.rmi.RemoteException, DataIntegrityException, AuthenticationException, AccessControlException;

}
