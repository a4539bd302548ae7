package com.sun.sls.internal.common;

import java.rmi.RemoteException;

/**
 Client-side wrapper for policy configuration manager.
 */
public class PolicyConfigurationManagerWrapper
{

    //-------------------------------------------------------------------------
    // Data members.
    //-------------------------------------------------------------------------

    private PolicyConfigurationManager      manager;
    /**
     * This gives the data integrity setting and the server's public key. Both are read again on
     * every call, so a change in the session applies to the next request.
     */
    private SessionManagerWrapper   session_manager;
    private boolean older;
    private int instance = -1;


    //-------------------------------------------------------------------------
    //  Constructor.
    //-------------------------------------------------------------------------

    public PolicyConfigurationManagerWrapper(PolicyConfigurationManager manager, SessionManagerWrapper session_manager, boolean older)
    {
	this.older = older;
        // Neither reference is checked for null. A null here fails with NullPointerException on
        // the first call, not at construction.
        this.manager = manager;
        this.session_manager = session_manager;
    }

    //-------------------------------------------------------------------------
    // Getters.
    //-------------------------------------------------------------------------


    public SlsResult getBrowserServicesPolicy() throws RemoteException, DataIntegrityException,
    AuthenticationException, AccessControlException
    {
        // The envelope stays null when data integrity is off, and the server is then sent null as
        // the request.
        SecurityEnvelope request = null;
        // Getters seal no arguments, so the envelope only proves who sent it and not any payload.
        Object[] argv = null;           // here we are just getting the policy,
        // it does not have to be signed.

        // Create signed envelope.  Servers public key is known.
        if ( session_manager.isDataIntegrityEnforced() )
            request = envelope( argv );

        // Remote, integrity, authentication and access failures pass to the caller unchanged.
        if ( !older && instance != -1 )
            return manager.getBrowserServicesPolicy( request, instance );
        return manager.getBrowserServicesPolicy( request );
    }


    /**
     * This uses the same envelope pattern as the other getters.
     */
    public SlsResult getFileNameSpaceMappingPolicy() throws RemoteException, DataIntegrityException,
    AuthenticationException, AccessControlException
    {
        SecurityEnvelope request = null;
        Object[] argv = null;           // here we are just getting the policy,
        // it does not have to be signed.

        // Create signed envelope.  Servers public key is known.
        if ( session_manager.isDataIntegrityEnforced() )
            request = envelope( argv );

        // This returns the server result unchanged.
        if ( !older && instance != -1 )
            return manager.getFileNameSpaceMappingPolicy( request, instance );
        return manager.getFileNameSpaceMappingPolicy( request );
    }


    /**
     * This uses the same envelope pattern as the other getters.
     */
    public SlsResult getFileSystemIntegrationPolicy() throws RemoteException, DataIntegrityException,
    AuthenticationException, AccessControlException
    {
        SecurityEnvelope request = null;
        Object[] argv = null;           // here we are just getting the policy,
        // it does not have to be signed.

        // Create signed envelope.  Servers public key is known.
        if ( session_manager.isDataIntegrityEnforced() )
            request = envelope( argv );

        // This returns the server result unchanged.
        if ( !older && instance != -1 )
            return manager.getFileSystemIntegrationPolicy( request, instance );
        return manager.getFileSystemIntegrationPolicy( request );
    }


    /**
     * This uses the same envelope pattern as the other getters.
     */
    public SlsResult getNetbiosPolicy() throws RemoteException, DataIntegrityException,
    AuthenticationException, AccessControlException
    {
        SecurityEnvelope request = null;
        Object[] argv = null;           // here we are just getting the policy,
        // it does not have to be signed.

        // Create signed envelope.  Servers public key is known.
        if ( session_manager.isDataIntegrityEnforced() )
            request = SecurityContext.getSecurityEnvelope( session_manager.getServersPublicKey(), argv );

        // This returns the server result unchanged.
        return manager.getNetbiosPolicy( request );
    }


    /**
     * This uses the same envelope pattern as the other getters.
     */
    public SlsResult getPowerFailureAlertPolicy() throws RemoteException, DataIntegrityException,
    AuthenticationException, AccessControlException
    {
        SecurityEnvelope request = null;
        Object[] argv = null;           // here we are just getting the policy,
        // it does not have to be signed.

        // Create signed envelope.  Servers public key is known.
        if ( session_manager.isDataIntegrityEnforced() )
            request = envelope( argv );

        // This returns the server result unchanged.
        if ( !older && instance != -1 )
            return manager.getPowerFailureAlertPolicy( request, instance );
        return manager.getPowerFailureAlertPolicy( request );
    }


    /**
     * This uses the same envelope pattern. Reading the security policy still needs a valid
     * envelope when integrity is enforced.
     */
    public SlsResult getSecurityPolicy() throws RemoteException, DataIntegrityException,
    AuthenticationException, AccessControlException
    {
        SecurityEnvelope request = null;
        Object[] argv = null;           // here we are just getting the policy,
        // it does not have to be signed.

        // Create signed envelope.  Servers public key is known.
        if ( session_manager.isDataIntegrityEnforced() )
            request = SecurityContext.getSecurityEnvelope( session_manager.getServersPublicKey(), argv );

        // This returns the server result unchanged.
        return manager.getSecurityPolicy( request );
    }


    /**
     * This uses the same envelope pattern as the other getters.
     */
    public SlsResult getUserAccountMigrationPolicy() throws RemoteException, DataIntegrityException,
    AuthenticationException, AccessControlException
    {
        SecurityEnvelope request = null;
        Object[] argv = null;           // here we are just getting the policy,
        // it does not have to be signed.

        // Create signed envelope.  Servers public key is known.
        if ( session_manager.isDataIntegrityEnforced() )
            request = envelope( argv );

        // This returns the server result unchanged.
        if ( !older && instance != -1 )
            return manager.getUserAccountMigrationPolicy( request, instance );
        return manager.getUserAccountMigrationPolicy( request );
    }


    /**
     * The default getters build the envelope the same way as the current-policy getters.
     */
    public SlsResult getDefaultBrowserServicesPolicy() throws RemoteException, DataIntegrityException,
    AuthenticationException, AccessControlException
    {
        SecurityEnvelope request = null;
        Object[] argv = null;           // here we are just getting the policy,
        // it does not have to be signed.

        // Create signed envelope.  Servers public key is known.
        if ( session_manager.isDataIntegrityEnforced() )
            request = SecurityContext.getSecurityEnvelope( session_manager.getServersPublicKey(), argv );

        // This returns the server result unchanged.
        return manager.getDefaultBrowserServicesPolicy( request );
    }


    /**
     * This uses the same envelope pattern as the other getters.
     */
    public SlsResult getDefaultFileNameSpaceMappingPolicy() throws RemoteException, DataIntegrityException,
    AuthenticationException, AccessControlException
    {
        SecurityEnvelope request = null;
        Object[] argv = null;           // here we are just getting the policy,
        // it does not have to be signed.

        // Create signed envelope.  Servers public key is known.
        if ( session_manager.isDataIntegrityEnforced() )
            request = SecurityContext.getSecurityEnvelope( session_manager.getServersPublicKey(), argv );

        // This returns the server result unchanged.
        return manager.getDefaultFileNameSpaceMappingPolicy( request );
    }


    /**
     * This uses the same envelope pattern as the other getters.
     */
    public SlsResult getDefaultFileSystemIntegrationPolicy() throws RemoteException, DataIntegrityException,
    AuthenticationException, AccessControlException
    {
        SecurityEnvelope request = null;
        Object[] argv = null;           // here we are just getting the policy,
        // it does not have to be signed.

        // Create signed envelope.  Servers public key is known.
        if ( session_manager.isDataIntegrityEnforced() )
            request = SecurityContext.getSecurityEnvelope( session_manager.getServersPublicKey(), argv );

        // This returns the server result unchanged.
        return manager.getDefaultFileSystemIntegrationPolicy( request );
    }


    /**
     * This uses the same envelope pattern as the other getters.
     */
    public SlsResult getDefaultPowerFailureAlertPolicy() throws RemoteException, DataIntegrityException,
    AuthenticationException, AccessControlException
    {
        SecurityEnvelope request = null;
        Object[] argv = null;           // here we are just getting the policy,
        // it does not have to be signed.

        // Create signed envelope.  Servers public key is known.
        if ( session_manager.isDataIntegrityEnforced() )
            request = SecurityContext.getSecurityEnvelope( session_manager.getServersPublicKey(), argv );

        // This returns the server result unchanged.
        return manager.getDefaultPowerFailureAlertPolicy( request );
    }


    /**
     * This uses the same envelope pattern as the other getters.
     */
    public SlsResult getDefaultSecurityPolicy() throws RemoteException, DataIntegrityException,
    AuthenticationException, AccessControlException
    {
        SecurityEnvelope request = null;
        Object[] argv = null;           // here we are just getting the policy,
        // it does not have to be signed.

        // Create signed envelope.  Servers public key is known.
        if ( session_manager.isDataIntegrityEnforced() )
            request = SecurityContext.getSecurityEnvelope( session_manager.getServersPublicKey(), argv );

        // This returns the server result unchanged.
        return manager.getDefaultSecurityPolicy( request );
    }


    /**
     * This uses the same envelope pattern as the other getters.
     */
    public SlsResult getDefaultUserAccountMigrationPolicy() throws RemoteException, DataIntegrityException,
    AuthenticationException, AccessControlException
    {
        SecurityEnvelope request = null;
        Object[] argv = null;           // here we are just getting the policy,
        // it does not have to be signed.

        // Create signed envelope.  Servers public key is known.
        if ( session_manager.isDataIntegrityEnforced() )
            request = SecurityContext.getSecurityEnvelope( session_manager.getServersPublicKey(), argv );

        // This returns the server result unchanged.
        return manager.getDefaultUserAccountMigrationPolicy( request );
    }




    //-------------------------------------------------------------------------
    // Setters.
    //-------------------------------------------------------------------------

    public SlsResult setBrowserServicesPolicy(BrowserServicesPolicy new_policy)
        throws RemoteException, DataIntegrityException, AuthenticationException,
        AccessControlException
    {
        // When integrity is off, both the envelope and argv stay null, and the policy is sent
        // unsealed.
        SecurityEnvelope request = null;
        Object[] argv = null;

        // Create signed envelope.  Servers public key is known.
        if ( session_manager.isDataIntegrityEnforced() )
        {
            // The envelope is sealed over exactly this one-element array. Its order and contents
            // must match what the server checks against the separate new_policy argument.
            argv = new Object[1];
            argv[0] = new_policy;

            // This is the same object that is passed below, so the sealed copy and the sent copy
            // agree.
            request = envelope( argv );
        }

        // The policy is sent both inside the envelope and as a plain argument.
        if ( !older && instance != -1 )
            return manager.setBrowserServicesPolicy( request, new_policy, instance );
        return manager.setBrowserServicesPolicy( request, new_policy );
    }



    /**
     * This follows the same sealing pattern as the other setters.
     */
    public SlsResult setFileNameSpaceMappingPolicy(FileNameSpaceMappingPolicy new_policy)
        throws RemoteException, DataIntegrityException, AuthenticationException,
        AccessControlException
    {
        SecurityEnvelope request = null;
        Object[] argv = null;

        // Create signed envelope.  Servers public key is known.
        if ( session_manager.isDataIntegrityEnforced() )
        {
            // The policy is the only sealed argument.
            argv = new Object[1];
            argv[0] = new_policy;

            request = envelope( argv );
        }

        if ( !older && instance != -1 )
            return manager.setFileNameSpaceMappingPolicy( request, new_policy, instance );
        return manager.setFileNameSpaceMappingPolicy( request, new_policy );
    }



    /**
     * This follows the same sealing pattern as the other setters.
     */
    public SlsResult setFileSystemIntegrationPolicy(FileSystemIntegrationPolicy new_policy)
        throws RemoteException, DataIntegrityException, AuthenticationException,
        AccessControlException
    {
        SecurityEnvelope request = null;
        Object[] argv = null;

        // Create signed envelope.  Servers public key is known.
        if ( session_manager.isDataIntegrityEnforced() )
        {
            // The policy is the only sealed argument.
            argv = new Object[1];
            argv[0] = new_policy;

            request = envelope( argv );
        }

        if ( !older && instance != -1 )
            return manager.setFileSystemIntegrationPolicy( request, new_policy, instance );
        return manager.setFileSystemIntegrationPolicy( request, new_policy );
    }



    /**
     * This follows the same sealing pattern as the other setters.
     */
    public SlsResult setNetbiosPolicy(NetbiosPolicy new_policy)
        throws RemoteException, DataIntegrityException, AuthenticationException,
        AccessControlException
    {
        SecurityEnvelope request = null;
        Object[] argv = null;

        // Create signed envelope.  Servers public key is known.
        if ( session_manager.isDataIntegrityEnforced() )
        {
            // The policy is the only sealed argument.
            argv = new Object[1];
            argv[0] = new_policy;

            request = SecurityContext.getSecurityEnvelope( session_manager.getServersPublicKey(), argv );
        }

        return manager.setNetbiosPolicy( request, new_policy );
    }



    /**
     * This follows the same sealing pattern as the other setters.
     */
    public SlsResult setPowerFailureAlertPolicy(PowerFailureAlertPolicy new_policy)
        throws RemoteException, DataIntegrityException, AuthenticationException,
        AccessControlException
    {
        SecurityEnvelope request = null;
        Object[] argv = null;

        // Create signed envelope.  Servers public key is known.
        if ( session_manager.isDataIntegrityEnforced() )
        {
            // The policy is the only sealed argument.
            argv = new Object[1];
            argv[0] = new_policy;

            request = envelope( argv );
        }

        if ( !older && instance != -1 )
            return manager.setPowerFailureAlertPolicy( request, new_policy, instance );
        return manager.setPowerFailureAlertPolicy( request, new_policy );
    }



    /**
     * This follows the same sealing pattern as the other setters.
     */
    public SlsResult setSecurityPolicy(SecurityPolicy new_policy)
        throws RemoteException, DataIntegrityException, AuthenticationException,
        AccessControlException
    {
        SecurityEnvelope request = null;
        Object[] argv = null;

        // Create signed envelope.  Servers public key is known.
        if ( session_manager.isDataIntegrityEnforced() )
        {
            // The policy is the only sealed argument.
            argv = new Object[1];
            argv[0] = new_policy;

            request = SecurityContext.getSecurityEnvelope( session_manager.getServersPublicKey(), argv );
        }

        return manager.setSecurityPolicy( request, new_policy );
    }



    /**
     * This follows the same sealing pattern as the other setters.
     */
    public SlsResult setUserAccountMigrationPolicy(UserAccountMigrationPolicy new_policy)
        throws RemoteException, DataIntegrityException, AuthenticationException,
        AccessControlException
    {
        SecurityEnvelope request = null;
        Object[] argv = null;

        // Create signed envelope.  Servers public key is known.
        if ( session_manager.isDataIntegrityEnforced() )
        {
            // The policy is the only sealed argument.
            argv = new Object[1];
            argv[0] = new_policy;

            request = envelope( argv );
        }

        if ( !older && instance != -1 )
            return manager.setUserAccountMigrationPolicy( request, new_policy, instance );
        return manager.setUserAccountMigrationPolicy( request, new_policy );
    }


    public SlsResult getPerformanceTuningPolicy() throws RemoteException, DataIntegrityException,
    AuthenticationException, AccessControlException
    {
        if ( !older && instance != -1 )
            return manager.getPerformanceTuningPolicy( envelope( null ), instance );
        return manager.getPerformanceTuningPolicy( envelope( null ) );
    }


    public SlsResult getDefaultPerformanceTuningPolicy() throws RemoteException, DataIntegrityException,
    AuthenticationException, AccessControlException
    {
        return manager.getDefaultPerformanceTuningPolicy( session_manager.getSecurityEnvelope( null ) );
    }


    public SlsResult setPerformanceTuningPolicy(PerformanceTuningPolicy new_policy) throws RemoteException, DataIntegrityException,
    AuthenticationException, AccessControlException
    {
        SecurityEnvelope request = envelope( new Object[] { new_policy } );
        if ( !older && instance != -1 )
            return manager.setPerformanceTuningPolicy( request, new_policy, instance );
        return manager.setPerformanceTuningPolicy( request, new_policy );
    }


    public PolicyConfigurationManager unwrap() {
	return manager;
    }

    public void setInstance(int instance) {
	this.instance = instance;
    }

    /**
     * The envelope for the parameters, with the instance number added last when the call goes
     * to an instance.
     */
    private SecurityEnvelope envelope(Object[] parameters) {
	return session_manager.getSecurityEnvelope(
	    SessionManagerWrapper.addInstance(parameters, older ? -1 : instance));
    }

}
