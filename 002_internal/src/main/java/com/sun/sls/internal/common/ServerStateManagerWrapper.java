/*
 * Forwards each server state call to the remote ServerStateManager after asking the shared
 * SessionManagerWrapper for a SecurityEnvelope. There is no short form: every call except
 * validateBackupLocation sends the instance number. The envelope covers only the instance and any
 * location string, while the actions object and listener are sent outside it.
 */
package com.sun.sls.internal.common;

import java.io.IOException;
import java.rmi.RemoteException;

/**
 * Wraps the remote ServerStateManager on the client side: builds the SecurityEnvelope for each call when
 * the session enforces data integrity and passes the rest on.
 */
public class ServerStateManagerWrapper {

    private ServerStateManager manager;
    private SessionManagerWrapper session_manager;
    /**
     * Stays -1 until setInstance runs and is then sent as is, so calls made before setInstance
     * carry -1 to the server.
     */
    private int instance = -1;

    public ServerStateManagerWrapper(ServerStateManager manager, SessionManagerWrapper session_manager) {
	this.manager = manager;
	this.session_manager = session_manager;
    }

    public ServerStateManager unwrap() {
	return manager;
    }

    public void setInstance(int instance) {
	this.instance = instance;
    }

    /**
     * Returns null when the session does not enforce data integrity, and the remote call then gets
     * a null envelope.
     */
    private SecurityEnvelope envelope(Object[] parameters) {
	return session_manager.getSecurityEnvelope(parameters);
    }

    public SlsResult saveServerState(SlsProgressListener listener, ServerStateActions actions)
	throws RemoteException, DataIntegrityException, AuthenticationException, AccessControlException, IOException {
	return manager.saveServerState(envelope(new Object[] {new Integer(instance)}), listener, actions, instance);
    }

    public SlsResult restoreServerState(SlsProgressListener listener, ServerStateActions actions)
	throws RemoteException, DataIntegrityException, AuthenticationException, AccessControlException, IOException {
	return manager.restoreServerState(envelope(new Object[] {new Integer(instance)}), listener, actions, instance);
    }

    public SlsTask generateSaveStateTask(ServerStateActions actions) throws RemoteException, DataIntegrityException, AuthenticationException, AccessControlException {
	return manager.generateSaveStateTask(envelope(new Object[] {new Integer(instance)}), actions, instance);
    }

    public String getDefaultSaveStateLocation() throws RemoteException, DataIntegrityException, AuthenticationException, AccessControlException {
	return manager.getDefaultSaveStateLocation(envelope(new Object[] {new Integer(instance)}), instance);
    }

    /**
     * The only call here without the instance; the directory is both the envelope's sole parameter
     * and the argument.
     */
    public int validateBackupLocation(String directory) throws RemoteException, DataIntegrityException, AuthenticationException, AccessControlException {
	return manager.validateBackupLocation(envelope(new Object[] {directory}), directory);
    }

    /**
     * The result object is a ServerStateActions[].
     */
    public SlsResult validateRestoreLocation(String path) throws RemoteException, DataIntegrityException, AuthenticationException, AccessControlException {
	// The envelope parameters are the path and then the instance, in the same order as the
	// arguments.
	return manager.validateRestoreLocation(envelope(new Object[] {path, new Integer(instance)}), path, instance);
    }
}
