/*
 * Declares the remote calls for browsing the server's files: making a file or directory object,
 * finding the home directory and listing a directory. Each call takes a SecurityEnvelope first.
 */
package com.sun.sls.internal.common;

/**
 * Remote interface of the file system manager (manager id 8): browses files on the server.
 */
public interface FileSystemManager extends SlsManager {

    ServerFile createDirectory(SecurityEnvelope env, java.io.File dir, String subdir)
	throws java.rmi.RemoteException, DataIntegrityException, AuthenticationException, AccessControlException;

    ServerFile createFileObject(SecurityEnvelope env, String filename)
	throws java.rmi.RemoteException, DataIntegrityException, AuthenticationException, AccessControlException;

    ServerFile getHomeDirectory(SecurityEnvelope env)
	throws java.rmi.RemoteException, DataIntegrityException, AuthenticationException, AccessControlException;

    /**
     * The only call that can also throw FileNotFoundException or FileNotDirectoryException, the
     * latter when dir is not a directory.
     */
    SlsResult listDirectoryContents(SecurityEnvelope env, String dir)
	throws java.rmi.RemoteException, java.io.FileNotFoundException, FileNotDirectoryException, DataIntegrityException, AuthenticationException, AccessControlException;

}
