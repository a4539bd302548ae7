package com.sun.sls.internal.common;

import java.rmi.RemoteException;

/**
 * Wraps the remote ShareManager on the client side: builds the SecurityEnvelope for each call when
 * the session enforces data integrity and passes the rest on.
 */
public class ShareManagerWrapper {

    private ShareManager manager;
    private SessionManagerWrapper session_manager;
    private int instance = -1;

    public ShareManagerWrapper(ShareManager manager, SessionManagerWrapper session_manager) {
	this.manager = manager;
	this.session_manager = session_manager;
    }

    public ShareManager unwrap() {
	return manager;
    }

    public void setInstance(int instance) {
	this.instance = instance;
    }

    private SecurityEnvelope envelope(Object[] parameters) {
	return session_manager.getSecurityEnvelope(parameters);
    }

    public SlsResult addShare(ShareEntry entry) throws RemoteException, DataIntegrityException, AuthenticationException, AccessControlException {
	return manager.addShare(envelope(new Object[] {entry, new Integer(instance)}), entry, instance);
    }

    public SlsResult changeShare(ShareEntry entry) throws RemoteException, DataIntegrityException, AuthenticationException, AccessControlException {
	return manager.changeShare(envelope(new Object[] {entry, new Integer(instance)}), entry, instance);
    }

    public SlsResult removeShare(ShareEntry entry) throws RemoteException, DataIntegrityException, AuthenticationException, AccessControlException {
	return manager.removeShare(envelope(new Object[] {entry, new Integer(instance)}), entry, instance);
    }

    /**
     * A status other than 0 means the name is shared already; the result object then names
     * the server that shares it.
     */
    public SlsResult checkShareExists(String name) throws RemoteException, DataIntegrityException, AuthenticationException, AccessControlException {
	return manager.checkShareExists(envelope(new Object[] {name, new Integer(instance)}), name, instance);
    }

    public SlsResult getShares() throws RemoteException, DataIntegrityException, AuthenticationException, AccessControlException {
	return manager.getShares(envelope(new Object[] {new Integer(instance)}), instance);
    }
}
