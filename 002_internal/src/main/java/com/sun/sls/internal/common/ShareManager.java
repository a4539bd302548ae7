/*
 * Declares the remote share calls. Each takes a SecurityEnvelope first and the instance number
 * last, and answers with an SlsResult. Adding, changing and removing take a whole ShareEntry,
 * while checkShareExists takes only a name.
 */
package com.sun.sls.internal.common;

/**
 * Remote interface of the share manager (manager id 13): file shares of an instance.
 */
public interface ShareManager extends SlsManager {

    SlsResult addShare(SecurityEnvelope env, ShareEntry share_entry, int instance_num)
	throws java.rmi.RemoteException, DataIntegrityException, AuthenticationException, AccessControlException;

    SlsResult changeShare(SecurityEnvelope env, ShareEntry a_share, int instance_num)
	throws java.rmi.RemoteException, DataIntegrityException, AuthenticationException, AccessControlException;

    SlsResult checkShareExists(SecurityEnvelope env, String share_name, int instance_num)
	throws java.rmi.RemoteException, DataIntegrityException, AuthenticationException, AccessControlException;

    /**
     * Takes no share argument, only the envelope and the instance.
     */
    SlsResult getShares(SecurityEnvelope env, int instance_num)
	throws java.rmi.RemoteException, DataIntegrityException, AuthenticationException, AccessControlException;

    SlsResult removeShare(SecurityEnvelope env, ShareEntry share, int instance_num)
	throws java.rmi.RemoteException, DataIntegrityException, AuthenticationException, AccessControlException;

}
