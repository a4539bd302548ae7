/*
 * Client-side adapter over the remote AlertManager: each method asks the SessionManagerWrapper for
 * a SecurityEnvelope and forwards the call with it, returning the remote result unchanged. Calls
 * without data arguments request the envelope with null, while setAlertNotificationPolicy passes
 * its session id and policy. Remote and security exceptions propagate to the caller.
 */
package com.sun.sls.internal.common;

import java.rmi.RemoteException;

/**
 * Wraps the remote AlertManager on the client side: builds the SecurityEnvelope for each call when
 * the session enforces data integrity and passes the rest on.
 */
public class AlertManagerWrapper {

    private AlertManager manager;
    /**
     * Source of every envelope; each method dereferences it, so it must not be null.
     */
    private SessionManagerWrapper session_manager;

    public AlertManagerWrapper(AlertManager manager, SessionManagerWrapper session_manager) {
	this.manager = manager;
	this.session_manager = session_manager;
    }

    /**
     * Used by every method except setAlertNotificationPolicy; it passes null, so even the listener
     * calls give getSecurityEnvelope no arguments.
     */
    private SecurityEnvelope envelope() {
	return session_manager.getSecurityEnvelope(null);
    }

    public Alert[] getAlerts() throws RemoteException, DataIntegrityException, AuthenticationException, AccessControlException {
	return manager.getAlerts(envelope());
    }

    public void addAlertListener(AlertListener listener) throws RemoteException, DataIntegrityException, AuthenticationException, AccessControlException {
	manager.addAlertListener(envelope(), listener);
    }

    public void removeAlertListener(AlertListener listener) throws RemoteException, DataIntegrityException, AuthenticationException, AccessControlException {
	manager.removeAlertListener(envelope(), listener);
    }

    public boolean isAlertGenerationActive() throws RemoteException, DataIntegrityException, AuthenticationException, AccessControlException {
	return manager.isAlertGenerationActive(envelope());
    }

    public AlertNotificationPolicy getAlertNotificationPolicy() throws RemoteException, DataIntegrityException, AuthenticationException, AccessControlException {
	return manager.getAlertNotificationPolicy(envelope());
    }

    public SlsResult getDefaultAlertNotificationPolicy() throws RemoteException, DataIntegrityException, AuthenticationException, AccessControlException {
	return manager.getDefaultAlertNotificationPolicy(envelope());
    }

    public boolean setAlertNotificationPolicy(SlsSessionID session_id, AlertNotificationPolicy policy)
	throws RemoteException, DataIntegrityException, AuthenticationException, AccessControlException {
	// The argument array lists the session id then the policy, the same order as the parameters of
	// the remote call.
	return manager.setAlertNotificationPolicy(
	    session_manager.getSecurityEnvelope(new Object[] {session_id, policy}), session_id, policy);
    }
}
