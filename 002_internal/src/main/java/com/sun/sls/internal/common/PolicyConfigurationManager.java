package com.sun.sls.internal.common;

import java.rmi.RemoteException;

/**
 Public Interface for remote retrieval and update of policies.
 */
public interface PolicyConfigurationManager extends SlsManager
{

    //-------------------------------------------------------------------------
    // Getters.
    //-------------------------------------------------------------------------

    SlsResult getBrowserServicesPolicy(SecurityEnvelope request) throws RemoteException,
    DataIntegrityException, AuthenticationException, AccessControlException;

    /**
     * A data store policy read is in the same form as every getter here: the envelope carries no
     * arguments, and the server checks it only when data integrity is enforced.
     */
    SlsResult getDataStorePolicy(SecurityEnvelope request) throws RemoteException,
    DataIntegrityException, AuthenticationException, AccessControlException;

    /**
     * This returns the current file name space mapping policy, wrapped in an SlsResult.
     */
    SlsResult getFileNameSpaceMappingPolicy(SecurityEnvelope request) throws RemoteException,
    DataIntegrityException, AuthenticationException, AccessControlException;

    /**
     * This returns the current file system integration policy. The caller has to cast the result's
     * content to the policy type.
     */
    SlsResult getFileSystemIntegrationPolicy(SecurityEnvelope request) throws RemoteException,
    DataIntegrityException, AuthenticationException, AccessControlException;

    /**
     * This has no getDefault counterpart, so a client cannot read a default NetBIOS policy through
     * this interface.
     */
    SlsResult getNetbiosPolicy(SecurityEnvelope request) throws RemoteException,
    DataIntegrityException, AuthenticationException, AccessControlException;

    /**
     * This returns the current power failure alert policy.
     */
    SlsResult getPowerFailureAlertPolicy(SecurityEnvelope request) throws RemoteException,
    DataIntegrityException, AuthenticationException, AccessControlException;

    /**
     * This returns the current security policy. It can fail with AccessControlException if the
     * session lacks the rights for it.
     */
    SlsResult getSecurityPolicy(SecurityEnvelope request) throws RemoteException,
    DataIntegrityException, AuthenticationException, AccessControlException;

    /**
     * This returns the current user account migration policy.
     */
    SlsResult getUserAccountMigrationPolicy(SecurityEnvelope request) throws RemoteException,
    DataIntegrityException, AuthenticationException, AccessControlException;

    /**
     * This returns the current user alert policy.
     */
    SlsResult getUserAlertPolicy(SecurityEnvelope request) throws RemoteException,
    DataIntegrityException, AuthenticationException, AccessControlException;

    /**
     * The getDefault methods return the default values, which may differ from the policy now in
     * effect.
     */
    SlsResult getDefaultBrowserServicesPolicy(SecurityEnvelope request) throws RemoteException,
    DataIntegrityException, AuthenticationException, AccessControlException;

    /**
     * This returns the default data store policy.
     */
    SlsResult getDefaultDataStorePolicy(SecurityEnvelope request) throws RemoteException,
    DataIntegrityException, AuthenticationException, AccessControlException;

    /**
     * This returns the default file name space mapping policy.
     */
    SlsResult getDefaultFileNameSpaceMappingPolicy(SecurityEnvelope request) throws RemoteException,
    DataIntegrityException, AuthenticationException, AccessControlException;

    /**
     * This returns the default file system integration policy.
     */
    SlsResult getDefaultFileSystemIntegrationPolicy(SecurityEnvelope request) throws RemoteException,
    DataIntegrityException, AuthenticationException, AccessControlException;

    /**
     * This returns the default power failure alert policy.
     */
    SlsResult getDefaultPowerFailureAlertPolicy(SecurityEnvelope request) throws RemoteException,
    DataIntegrityException, AuthenticationException, AccessControlException;

    /**
     * This returns the default security policy.
     */
    SlsResult getDefaultSecurityPolicy(SecurityEnvelope request) throws RemoteException,
    DataIntegrityException, AuthenticationException, AccessControlException;

    /**
     * This returns the default user account migration policy.
     */
    SlsResult getDefaultUserAccountMigrationPolicy(SecurityEnvelope request) throws RemoteException,
    DataIntegrityException, AuthenticationException, AccessControlException;

    /**
     * This returns the default user alert policy.
     */
    SlsResult getDefaultUserAlertPolicy(SecurityEnvelope request) throws RemoteException,
    DataIntegrityException, AuthenticationException, AccessControlException;




    //-------------------------------------------------------------------------
    // Setters.
    //-------------------------------------------------------------------------

    SlsResult setBrowserServicesPolicy(SecurityEnvelope request, BrowserServicesPolicy new_policy)
        throws RemoteException, DataIntegrityException, AuthenticationException,
        AccessControlException;

    /**
     * In each setter the policy is passed as its own argument beside the envelope, so the server
     * can compare it with the copy sealed inside the envelope.
     */
    SlsResult setDataStorePolicy(SecurityEnvelope request, DataStorePolicy new_policy)
        throws RemoteException, DataIntegrityException, AuthenticationException,
        AccessControlException;

    /**
     * This replaces the file name space mapping policy.
     */
    SlsResult setFileNameSpaceMappingPolicy(SecurityEnvelope request, FileNameSpaceMappingPolicy new_policy)
        throws RemoteException, DataIntegrityException, AuthenticationException,
        AccessControlException;

    /**
     * This replaces the file system integration policy.
     */
    SlsResult setFileSystemIntegrationPolicy(SecurityEnvelope request, FileSystemIntegrationPolicy new_policy)
        throws RemoteException, DataIntegrityException, AuthenticationException,
        AccessControlException;

    /**
     * This replaces the NetBIOS policy.
     */
    SlsResult setNetbiosPolicy(SecurityEnvelope request, NetbiosPolicy new_policy)
        throws RemoteException, DataIntegrityException, AuthenticationException,
        AccessControlException;

    /**
     * This replaces the power failure alert policy.
     */
    SlsResult setPowerFailureAlertPolicy(SecurityEnvelope request, PowerFailureAlertPolicy new_policy)
        throws RemoteException, DataIntegrityException, AuthenticationException,
        AccessControlException;

    /**
     * This replaces the security policy.
     */
    SlsResult setSecurityPolicy(SecurityEnvelope request, SecurityPolicy new_policy)
        throws RemoteException, DataIntegrityException, AuthenticationException,
        AccessControlException;

    /**
     * This replaces the user alert policy.
     */
    SlsResult setUserAlertPolicy(SecurityEnvelope request, UserAlertPolicy new_policy)
        throws RemoteException, DataIntegrityException, AuthenticationException,
        AccessControlException;

    /**
     * This replaces the user account migration policy.
     */
    SlsResult setUserAccountMigrationPolicy(SecurityEnvelope request, UserAccountMigrationPolicy new_policy)
        throws RemoteException, DataIntegrityException, AuthenticationException,
        AccessControlException;

}
