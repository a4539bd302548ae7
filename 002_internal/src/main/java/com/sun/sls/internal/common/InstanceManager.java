package com.sun.sls.internal.common;

/**
 * Remote interface of the instance manager (manager id 15): lists, adds and deletes instances.
 */
public interface InstanceManager extends SlsManager {

    /**
     * Highest instance number; instances are numbered 1 to MAX_INSTANCES and arrays indexed by
     * instance number - 1 are sized by it. (The product's own value is not in the sources.)
     */
    public static final int MAX_INSTANCES = 10;

    SlsResult listInstances(SecurityEnvelope env)
	throws java.rmi.RemoteException, DataIntegrityException, AuthenticationException, AccessControlException;

    SlsResult addInstanceAsPDC(SecurityEnvelope env, String newDomainName, String oldDomainName, String PDCName, String ownerPassword, String sharedName, boolean clustered, SlsProgressListener listener)
	throws java.rmi.RemoteException, DataIntegrityException, AuthenticationException, AccessControlException;

    SlsResult addInstanceAsBDC(SecurityEnvelope env, String newDomainName, String oldDomainName, String PDCName, String ownerPassword, boolean mirrorIPFCflag, String sharedName, String passwordLogfile, String slsServer, boolean newClustered, SlsProgressListener listener)
	throws java.rmi.RemoteException, DataIntegrityException, AuthenticationException, AccessControlException;

    SlsResult addInstanceAsMember(SecurityEnvelope env, String newDomainName, String oldDomainName, String slsServer, String slsPassword, String slsCPassword, boolean mirrorIPFCflag, String sharedName, String passwordLogfile, String disposableDomainName, boolean newClustered, SlsProgressListener listener)
	throws java.rmi.RemoteException, DataIntegrityException, AuthenticationException, AccessControlException;

    SlsResult deleteInstance(SecurityEnvelope env, int instanceNumber)
	throws java.rmi.RemoteException, DataIntegrityException, AuthenticationException, AccessControlException;

}
