/*
 * Client-side adapter over the remote FileSystemManager: each method builds a SecurityEnvelope
 * from the SessionManagerWrapper over the same arguments it forwards, then returns the remote
 * result unchanged. getHomeDirectory has no arguments and passes null.
 */
package com.sun.sls.internal.common;

import java.rmi.RemoteException;

/**
 * Wraps the remote FileSystemManager on the client side: builds the SecurityEnvelope for each call when
 * the session enforces data integrity and passes the rest on.
 */
public class FileSystemManagerWrapper {

    private FileSystemManager manager;
    /**
     * Source of the envelopes; every call dereferences it, so it must not be null.
     */
    private SessionManagerWrapper session_manager;

    public FileSystemManagerWrapper(FileSystemManager manager, SessionManagerWrapper session_manager) {
	this.manager = manager;
	this.session_manager = session_manager;
    }

    public ServerFile createFileObject(String filename)
	throws RemoteException, DataIntegrityException, AuthenticationException, AccessControlException {
	return manager.createFileObject(session_manager.getSecurityEnvelope(new Object[] {filename}), filename);
    }

    public ServerFile createDirectory(java.io.File dir, String subdir)
	throws RemoteException, DataIntegrityException, AuthenticationException, AccessControlException {
	// Both the File and the subdirectory name go into the envelope array, in parameter order.
	return manager.createDirectory(session_manager.getSecurityEnvelope(new Object[] {dir, subdir}), dir, subdir);
    }

    public ServerFile getHomeDirectory()
	throws RemoteException, DataIntegrityException, AuthenticationException, AccessControlException {
	return manager.getHomeDirectory(session_manager.getSecurityEnvelope(null));
    }

    /**
     * The result object is a ServerFile[].
     */
    public SlsResult listDirectoryContents(String dir)
	throws RemoteException, java.io.FileNotFoundException, FileNotDirectoryException,
	       DataIntegrityException, AuthenticationException, AccessControlException {
	// FileNotFoundException and FileNotDirectoryException from the server pass straight through to
	// the caller.
	return manager.listDirectoryContents(session_manager.getSecurityEnvelope(new Object[] {dir}), dir);
    }
}
