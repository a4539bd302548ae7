/*
 * Declares the remote calls that read and replace each kind of server policy, plus a check on a
 * shell string. Each call takes a SecurityEnvelope first and returns an SlsResult, and every
 * method declares RemoteException plus the data-integrity, authentication and access-control
 * exceptions, so a caller has to handle all four. Most policies come in a plain form and a form
 * with a trailing int instance. PolicyConfigurationManagerWrapper picks the instance form only
 * when it was not built for an older server and setInstance gave a value other than -1. The
 * Netbios and security policies, the getDefault calls and the shell check have no instance form.
 */
package com.sun.sls.internal.common;

import java.rmi.RemoteException;

/**
 Public Interface for remote retrieval and update of policies.
 */
public interface PolicyConfigurationManager extends SlsManager
{

    /**
     * From the wrapper, the envelope here is null whenever the session does not enforce data
     * integrity, so an implementation receives null as well as built envelopes.
     */
    SlsResult getBrowserServicesPolicy(SecurityEnvelope envelope)
	throws java.rmi.RemoteException, DataIntegrityException, AuthenticationException, AccessControlException;

    /**
     * The wrapper calls this form only with a stored instance other than -1; with -1, or for an
     * older server, it falls back to the form above.
     */
    SlsResult getBrowserServicesPolicy(SecurityEnvelope envelope, int instance)
	throws java.rmi.RemoteException, DataIntegrityException, AuthenticationException, AccessControlException;

    SlsResult getFileNameSpaceMappingPolicy(SecurityEnvelope envelope)
	throws java.rmi.RemoteException, DataIntegrityException, AuthenticationException, AccessControlException;

    SlsResult getFileNameSpaceMappingPolicy(SecurityEnvelope envelope, int instance)
	throws java.rmi.RemoteException, DataIntegrityException, AuthenticationException, AccessControlException;

    SlsResult getFileSystemIntegrationPolicy(SecurityEnvelope envelope)
	throws java.rmi.RemoteException, DataIntegrityException, AuthenticationException, AccessControlException;

    SlsResult getFileSystemIntegrationPolicy(SecurityEnvelope envelope, int instance)
	throws java.rmi.RemoteException, DataIntegrityException, AuthenticationException, AccessControlException;

    /**
     * There is no instance form, and the wrapper builds this envelope directly through
     * SecurityContext with the server's public key, not through its own envelope helper.
     */
    SlsResult getNetbiosPolicy(SecurityEnvelope envelope)
	throws java.rmi.RemoteException, DataIntegrityException, AuthenticationException, AccessControlException;

    SlsResult getPowerFailureAlertPolicy(SecurityEnvelope envelope)
	throws java.rmi.RemoteException, DataIntegrityException, AuthenticationException, AccessControlException;

    SlsResult getPowerFailureAlertPolicy(SecurityEnvelope envelope, int instance)
	throws java.rmi.RemoteException, DataIntegrityException, AuthenticationException, AccessControlException;

    /**
     * Like the Netbios policy, this has only the envelope form, so the security policy is not
     * selected per instance.
     */
    SlsResult getSecurityPolicy(SecurityEnvelope envelope)
	throws java.rmi.RemoteException, DataIntegrityException, AuthenticationException, AccessControlException;

    SlsResult getUserAccountMigrationPolicy(SecurityEnvelope envelope)
	throws java.rmi.RemoteException, DataIntegrityException, AuthenticationException, AccessControlException;

    SlsResult getUserAccountMigrationPolicy(SecurityEnvelope envelope, int instance)
	throws java.rmi.RemoteException, DataIntegrityException, AuthenticationException, AccessControlException;

    /**
     * Unlike the other getters, the wrapper builds this envelope every time, even when data
     * integrity is not enforced.
     */
    SlsResult getPerformanceTuningPolicy(SecurityEnvelope envelope)
	throws java.rmi.RemoteException, DataIntegrityException, AuthenticationException, AccessControlException;

    SlsResult getPerformanceTuningPolicy(SecurityEnvelope envelope, int instance)
	throws java.rmi.RemoteException, DataIntegrityException, AuthenticationException, AccessControlException;

    /**
     * The default getters take only the envelope, so the wrapper never adds an instance number for
     * them.
     */
    SlsResult getDefaultBrowserServicesPolicy(SecurityEnvelope envelope)
	throws java.rmi.RemoteException, DataIntegrityException, AuthenticationException, AccessControlException;

    SlsResult getDefaultFileNameSpaceMappingPolicy(SecurityEnvelope envelope)
	throws java.rmi.RemoteException, DataIntegrityException, AuthenticationException, AccessControlException;

    SlsResult getDefaultFileSystemIntegrationPolicy(SecurityEnvelope envelope)
	throws java.rmi.RemoteException, DataIntegrityException, AuthenticationException, AccessControlException;

    /**
     * The wrapper passes session_manager.getSecurityEnvelope(null) here unconditionally rather
     * than only under data-integrity enforcement.
     */
    SlsResult getDefaultPerformanceTuningPolicy(SecurityEnvelope envelope)
	throws java.rmi.RemoteException, DataIntegrityException, AuthenticationException, AccessControlException;

    SlsResult getDefaultPowerFailureAlertPolicy(SecurityEnvelope envelope)
	throws java.rmi.RemoteException, DataIntegrityException, AuthenticationException, AccessControlException;

    SlsResult getDefaultSecurityPolicy(SecurityEnvelope envelope)
	throws java.rmi.RemoteException, DataIntegrityException, AuthenticationException, AccessControlException;

    SlsResult getDefaultUserAccountMigrationPolicy(SecurityEnvelope envelope)
	throws java.rmi.RemoteException, DataIntegrityException, AuthenticationException, AccessControlException;

    /**
     * When integrity is enforced, the wrapper signs the envelope over a one-element array holding
     * the same policy object it passes as the second argument, so both carry one value.
     */
    SlsResult setBrowserServicesPolicy(SecurityEnvelope envelope, BrowserServicesPolicy policy)
	throws java.rmi.RemoteException, DataIntegrityException, AuthenticationException, AccessControlException;

    /**
     * Same envelope over the single policy as the form above, with the wrapper's instance appended
     * by its helper and also passed last.
     */
    SlsResult setBrowserServicesPolicy(SecurityEnvelope envelope, BrowserServicesPolicy policy, int instance)
	throws java.rmi.RemoteException, DataIntegrityException, AuthenticationException, AccessControlException;

    SlsResult setFileNameSpaceMappingPolicy(SecurityEnvelope envelope, FileNameSpaceMappingPolicy policy)
	throws java.rmi.RemoteException, DataIntegrityException, AuthenticationException, AccessControlException;

    SlsResult setFileNameSpaceMappingPolicy(SecurityEnvelope envelope, FileNameSpaceMappingPolicy policy, int instance)
	throws java.rmi.RemoteException, DataIntegrityException, AuthenticationException, AccessControlException;

    SlsResult setFileSystemIntegrationPolicy(SecurityEnvelope envelope, FileSystemIntegrationPolicy policy)
	throws java.rmi.RemoteException, DataIntegrityException, AuthenticationException, AccessControlException;

    SlsResult setFileSystemIntegrationPolicy(SecurityEnvelope envelope, FileSystemIntegrationPolicy policy, int instance)
	throws java.rmi.RemoteException, DataIntegrityException, AuthenticationException, AccessControlException;

    /**
     * The wrapper builds this envelope through SecurityContext directly, and there is no instance
     * form.
     */
    SlsResult setNetbiosPolicy(SecurityEnvelope envelope, NetbiosPolicy policy)
	throws java.rmi.RemoteException, DataIntegrityException, AuthenticationException, AccessControlException;

    SlsResult setPowerFailureAlertPolicy(SecurityEnvelope envelope, PowerFailureAlertPolicy policy)
	throws java.rmi.RemoteException, DataIntegrityException, AuthenticationException, AccessControlException;

    SlsResult setPowerFailureAlertPolicy(SecurityEnvelope envelope, PowerFailureAlertPolicy policy, int instance)
	throws java.rmi.RemoteException, DataIntegrityException, AuthenticationException, AccessControlException;

    SlsResult setSecurityPolicy(SecurityEnvelope envelope, SecurityPolicy policy)
	throws java.rmi.RemoteException, DataIntegrityException, AuthenticationException, AccessControlException;

    /**
     * The wrapper always builds this envelope over a one-element array holding the policy, whether
     * or not data integrity is enforced.
     */
    SlsResult setPerformanceTuningPolicy(SecurityEnvelope envelope, PerformanceTuningPolicy policy)
	throws java.rmi.RemoteException, DataIntegrityException, AuthenticationException, AccessControlException;

    SlsResult setPerformanceTuningPolicy(SecurityEnvelope envelope, PerformanceTuningPolicy policy, int instance)
	throws java.rmi.RemoteException, DataIntegrityException, AuthenticationException, AccessControlException;

    SlsResult setUserAccountMigrationPolicy(SecurityEnvelope envelope, UserAccountMigrationPolicy policy)
	throws java.rmi.RemoteException, DataIntegrityException, AuthenticationException, AccessControlException;

    SlsResult setUserAccountMigrationPolicy(SecurityEnvelope envelope, UserAccountMigrationPolicy policy, int instance)
	throws java.rmi.RemoteException, DataIntegrityException, AuthenticationException, AccessControlException;

    /**
     * This call carries the shell string besides the envelope and no instance, and its answer
     * comes back inside an SlsResult like the policy calls.
     */
    SlsResult isSolarisShellExecutable(SecurityEnvelope envelope, String shell)
	throws java.rmi.RemoteException, DataIntegrityException, AuthenticationException, AccessControlException;

}
