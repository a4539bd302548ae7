package com.sun.sls.internal.common;

import java.rmi.RemoteException;

/**
 * The ServicesManager interface defines the Remote Method calls for the
 * services.
 */
public interface ServicesManager extends SlsManager {

	/**
	 * Check whether the given NT services are running.
	 */
	SlsResult   areNTServicesRunning(
                                 SecurityEnvelope       security_envelope,
                                 int[]       service_numbers)
            throws RemoteException, DataIntegrityException,
                AuthenticationException, AccessControlException;

	/**
	 * Check whether the SLS server is running.
	 */
	SlsResult                               isSlsServerRunning(
                                                SecurityEnvelope security_envelope)
            throws RemoteException, DataIntegrityException,
                AuthenticationException, AccessControlException;

	/**
	 * List the network interfaces.
	 */
	SlsResult                               listNetworkInterfaces(
                                                SecurityEnvelope security_envelope)
            throws RemoteException, DataIntegrityException,
                AuthenticationException, AccessControlException;

	/**
	 * List the NT services.
	 */
	SlsNTService[]                          listNTServices(
                                                SecurityEnvelope security_envelope)
            throws RemoteException, DataIntegrityException,
                AuthenticationException, AccessControlException;

	/**
	 * Start the NetBIOS service.
	 */
	SlsResult   startNetbios(
                                SecurityEnvelope security_envelope
                                )
            throws RemoteException, DataIntegrityException,
                AuthenticationException, AccessControlException;

	/**
	 * Stop the NetBIOS service.
	 */
	SlsResult   stopNetbios(
                                SecurityEnvelope security_envelope
                                )
            throws RemoteException, DataIntegrityException,
                AuthenticationException, AccessControlException;

	SlsResult   startSlsServer(
                                SecurityEnvelope security_envelope)
            throws RemoteException, DataIntegrityException,
                AuthenticationException, AccessControlException;

	SlsResult   stopSlsServer(
                                SecurityEnvelope security_envelope)
            throws RemoteException, DataIntegrityException,
                AuthenticationException, AccessControlException;

	SlsResult   startNTServices(
                                SecurityEnvelope        security_envelope,
                                SlsProgressListener     listener,
                                int[]        service_numbers)
            throws RemoteException, DataIntegrityException,
                AuthenticationException, AccessControlException;

	SlsResult   stopNTServices(
                                SecurityEnvelope        security_envelope,
                                SlsProgressListener     listener,
                                int[]        service_numbers)
            throws RemoteException, DataIntegrityException,
                AuthenticationException, AccessControlException;

} // ServicesManager
