/*
 * Declares the remote calls a client makes to query and control services, the server process,
 * NetBIOS, network addresses and diagnostics on the server. Every call takes a SecurityEnvelope
 * first, whose digest and signature are built over the call's arguments. Each call can fail with
 * DataIntegrityException, AuthenticationException or AccessControlException as well as
 * RemoteException. Most calls come in pairs, one with a trailing int instance that aims it at one
 * numbered instance and one without it. ServicesManagerWrapper picks between the two and builds
 * the envelope.
 */
package com.sun.sls.internal.common;

import java.rmi.RemoteException;

/**
 * The ServicesManager interface defines the Remote Method calls for the
 * services.
 */
public interface ServicesManager extends SlsManager {

    /**
     * The service numbers are digested as boxed Integers in array order, so the array must reach
     * the server in the same order in which it was enveloped.
     */
    SlsResult areNTServicesRunning(SecurityEnvelope security_envelope, int[] nt_services_to_check)
	throws java.rmi.RemoteException, DataIntegrityException, AuthenticationException, AccessControlException;

    /**
     * Same query aimed at one instance; the wrapper gives the instance to its envelope helper
     * along with the service numbers.
     */
    SlsResult areNTServicesRunning(SecurityEnvelope security_envelope, int[] nt_services_to_check, int instance)
	throws java.rmi.RemoteException, DataIntegrityException, AuthenticationException, AccessControlException;

    /**
     * This call has no overload without an instance; the wrapper passes the actions and then the
     * instance, as an Integer, to the envelope, whatever the instance value is.
     */
    SlsTask generateServerRestartTask(SecurityEnvelope security_envelope, ServerRestartActions actions, int instance)
	throws java.rmi.RemoteException, DataIntegrityException, AuthenticationException, AccessControlException;

    /**
     * Reads the startup setting for the listed services; the wrapper asks for this envelope on
     * every call, without first testing whether integrity is enforced.
     */
    SlsResult getNTServicesStartup(SecurityEnvelope security_envelope, int[] services_that_start)
	throws java.rmi.RemoteException, DataIntegrityException, AuthenticationException, AccessControlException;

    SlsResult getNTServicesStartup(SecurityEnvelope security_envelope, int[] services_that_start, int instance)
	throws java.rmi.RemoteException, DataIntegrityException, AuthenticationException, AccessControlException;

    /**
     * Returns a boxed Boolean rather than an SlsResult and takes only the envelope, so its digest
     * covers no call arguments.
     */
    Boolean isSlsClustered(SecurityEnvelope security_envelope)
	throws java.rmi.RemoteException, DataIntegrityException, AuthenticationException, AccessControlException;

    SlsResult listLogicalHosts(SecurityEnvelope security_envelope)
	throws java.rmi.RemoteException, DataIntegrityException, AuthenticationException, AccessControlException;

    /**
     * The wrapper passes its instance value as domain_number and digests that value as the only
     * parameter.
     */
    SlsResult listUnusedDCPhysicalIPs(SecurityEnvelope security_envelope, int domain_number)
	throws java.rmi.RemoteException, DataIntegrityException, AuthenticationException, AccessControlException;

    /**
     * Same as the domain controller variant, for a member server; domain_number again comes from
     * the wrapper's instance.
     */
    SlsResult listUnusedMemSrvPhysicalIPs(SecurityEnvelope security_envelope, int domain_number)
	throws java.rmi.RemoteException, DataIntegrityException, AuthenticationException, AccessControlException;

    /**
     * This call and listLogicalIPs take no arguments besides the envelope and have no instance
     * overload.
     */
    SlsResult listPhysicalIPs(SecurityEnvelope security_envelope)
	throws java.rmi.RemoteException, DataIntegrityException, AuthenticationException, AccessControlException;

    SlsResult listLogicalIPs(SecurityEnvelope security_envelope)
	throws java.rmi.RemoteException, DataIntegrityException, AuthenticationException, AccessControlException;

    SlsResult isSlsServerRunning(SecurityEnvelope security_envelope)
	throws java.rmi.RemoteException, DataIntegrityException, AuthenticationException, AccessControlException;

    SlsResult isSlsServerRunning(SecurityEnvelope security_envelope, int instance)
	throws java.rmi.RemoteException, DataIntegrityException, AuthenticationException, AccessControlException;

    /**
     * This call has no instance overload; the wrapper builds its envelope directly from
     * SecurityContext with the server's public key and no parameters.
     */
    SlsResult listNetworkInterfaces(SecurityEnvelope security_envelope)
	throws java.rmi.RemoteException, DataIntegrityException, AuthenticationException, AccessControlException;

    SlsNTService[] listNTServices(SecurityEnvelope security_envelope)
	throws java.rmi.RemoteException, DataIntegrityException, AuthenticationException, AccessControlException;

    SlsNTService[] listNTServices(SecurityEnvelope security_envelope, int instance)
	throws java.rmi.RemoteException, DataIntegrityException, AuthenticationException, AccessControlException;

    /**
     * startNetbios and stopNetbios likewise take no instance and are enveloped directly through
     * SecurityContext.
     */
    SlsResult startNetbios(SecurityEnvelope security_envelope)
	throws java.rmi.RemoteException, DataIntegrityException, AuthenticationException, AccessControlException;

    SlsResult stopNetbios(SecurityEnvelope security_envelope)
	throws java.rmi.RemoteException, DataIntegrityException, AuthenticationException, AccessControlException;

    SlsResult startSlsServer(SecurityEnvelope security_envelope)
	throws java.rmi.RemoteException, DataIntegrityException, AuthenticationException, AccessControlException;

    SlsResult startSlsServer(SecurityEnvelope security_envelope, int instance)
	throws java.rmi.RemoteException, DataIntegrityException, AuthenticationException, AccessControlException;

    SlsResult stopSlsServer(SecurityEnvelope security_envelope)
	throws java.rmi.RemoteException, DataIntegrityException, AuthenticationException, AccessControlException;

    SlsResult stopSlsServer(SecurityEnvelope security_envelope, int instance)
	throws java.rmi.RemoteException, DataIntegrityException, AuthenticationException, AccessControlException;

    /**
     * The listener receives progress while services start; it is left out of the digest, and only
     * the service numbers are digested.
     */
    SlsResult startNTServices(SecurityEnvelope security_envelope, SlsProgressListener listener, int[] nt_services_to_start)
	throws java.rmi.RemoteException, DataIntegrityException, AuthenticationException, AccessControlException;

    SlsResult startNTServices(SecurityEnvelope security_envelope, SlsProgressListener listener, int[] nt_services_to_start, int instance)
	throws java.rmi.RemoteException, DataIntegrityException, AuthenticationException, AccessControlException;

    SlsResult stopNTServices(SecurityEnvelope security_envelope, SlsProgressListener listener, int[] nt_services_to_stop)
	throws java.rmi.RemoteException, DataIntegrityException, AuthenticationException, AccessControlException;

    SlsResult stopNTServices(SecurityEnvelope security_envelope, SlsProgressListener listener, int[] nt_services_to_stop, int instance)
	throws java.rmi.RemoteException, DataIntegrityException, AuthenticationException, AccessControlException;

    /**
     * The whole diagnostics array is digested as a single parameter, and the listener is left out.
     */
    SlsResult performSlsDiagnostics(SecurityEnvelope security_envelope, SlsDiagnostic[] diagnostics, SlsProgressListener listener)
	throws java.rmi.RemoteException, DataIntegrityException, AuthenticationException, AccessControlException;

    SlsResult performSlsDiagnostics(SecurityEnvelope security_envelope, SlsDiagnostic[] diagnostics, SlsProgressListener listener, int instance)
	throws java.rmi.RemoteException, DataIntegrityException, AuthenticationException, AccessControlException;

    /**
     * Writes the startup setting; as with getNTServicesStartup, the wrapper digests the numbers in
     * order on every call.
     */
    SlsResult setNTServicesStartup(SecurityEnvelope security_envelope, int[] the_services)
	throws java.rmi.RemoteException, DataIntegrityException, AuthenticationException, AccessControlException;

    SlsResult setNTServicesStartup(SecurityEnvelope security_envelope, int[] the_services, int instance)
	throws java.rmi.RemoteException, DataIntegrityException, AuthenticationException, AccessControlException;

}
