/*
 * Declares the remote calls to save and restore server state. Each call takes a SecurityEnvelope
 * first, and all but validateBackupLocation take the instance number last. Save and restore also
 * accept an SlsProgressListener and declare IOException.
 */
package com.sun.sls.internal.common;

/**
 * Remote interface of the server state manager (manager id 14): saves and restores the server state.
 */
public interface ServerStateManager extends SlsManager {

    /**
     * Returns an SlsTask for the given actions.
     */
    SlsTask generateSaveStateTask(SecurityEnvelope se, ServerStateActions ssa, int instance)
	throws java.rmi.RemoteException, DataIntegrityException, AuthenticationException, AccessControlException;

    String getDefaultSaveStateLocation(SecurityEnvelope se, int instance)
	throws java.rmi.RemoteException, DataIntegrityException, AuthenticationException, AccessControlException;

    SlsResult restoreServerState(SecurityEnvelope se, SlsProgressListener spl, ServerStateActions ssa, int instance)
	throws java.rmi.RemoteException, DataIntegrityException, AuthenticationException, AccessControlException, java.io.IOException;

    SlsResult saveServerState(SecurityEnvelope se, SlsProgressListener spl, ServerStateActions ssa, int instance)
	throws java.rmi.RemoteException, DataIntegrityException, AuthenticationException, AccessControlException, java.io.IOException;

    /**
     * Answers with an int code rather than an SlsResult, and takes no instance.
     */
    int validateBackupLocation(SecurityEnvelope se, String directory)
	throws java.rmi.RemoteException, DataIntegrityException, AuthenticationException, AccessControlException;

    /**
     * Takes a path rather than ServerStateActions.
     */
    SlsResult validateRestoreLocation(SecurityEnvelope se, String path, int instance)
	throws java.rmi.RemoteException, DataIntegrityException, AuthenticationException, AccessControlException;

}
