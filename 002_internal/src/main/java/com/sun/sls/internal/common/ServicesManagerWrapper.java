package com.sun.sls.internal.common;

import java.rmi.RemoteException;

/**
 * ServicesManagerWrapper is a wrapper around ServicesManager which does
 * everything ServicesManager does with the following addition:<br>
 * <ol>
 * <li>Get the digest and sign the digest if data integrity is enforced
 * and pass the client's digest and signature onto the server.
 * </ol>
 */

public class ServicesManagerWrapper  {

	private ServicesManager		manager;
	private SessionManagerWrapper	session_manager;
    private boolean older;
    private int instance = -1;

	public ServicesManagerWrapper(
                ServicesManager    manager,
                SessionManagerWrapper  session_manager, boolean older) {
	this.older = older;
	this.manager         = manager;
	this.session_manager = session_manager;
	}




	public SlsResult areNTServicesRunning(
                               int[]       service_numbers)
		throws RemoteException, DataIntegrityException, AuthenticationException,
                                AccessControlException
		{

	SecurityEnvelope security_envelope = null;
	if (session_manager.isDataIntegrityEnforced()) {
                Object[] parameters = new Object[service_numbers.length];
                for (int i = 0; i < service_numbers.length; i++) {
                   parameters[i] = new Integer(service_numbers[i]);
                }
		security_envelope =
                   SecurityContext.getSecurityEnvelope(
                                         session_manager.getServersPublicKey(),
                                         parameters
                                                       );
	}
	return manager.areNTServicesRunning( security_envelope,
                                   service_numbers);
	}




	public SlsResult isSlsServerRunning(

                )
		throws RemoteException, DataIntegrityException, AuthenticationException,
                                AccessControlException
		{

	SecurityEnvelope security_envelope = null;
	if (session_manager.isDataIntegrityEnforced()) {
		security_envelope =
                   SecurityContext.getSecurityEnvelope(
                                         session_manager.getServersPublicKey(),
                                         null
                                                       );
	}
	return manager.isSlsServerRunning( security_envelope
               );
	}




	public SlsResult listNetworkInterfaces(

                )
		throws RemoteException, DataIntegrityException, AuthenticationException,
                                AccessControlException
		{

	SecurityEnvelope security_envelope = null;
	if (session_manager.isDataIntegrityEnforced()) {
		security_envelope =
                   SecurityContext.getSecurityEnvelope(
                                         session_manager.getServersPublicKey(),
                                         null
                                                       );
	}
	return manager.listNetworkInterfaces( security_envelope
               );
	}




	public SlsNTService[] listNTServices(

                )
		throws RemoteException, DataIntegrityException, AuthenticationException,
                                AccessControlException
		{

	SecurityEnvelope security_envelope = null;
	if (session_manager.isDataIntegrityEnforced()) {
		security_envelope =
                   SecurityContext.getSecurityEnvelope(
                                         session_manager.getServersPublicKey(),
                                         null
                                                       );
	}
	return manager.listNTServices( security_envelope
               );
	}




	public SlsResult startNetbios(

                )
		throws RemoteException, DataIntegrityException, AuthenticationException,
                                AccessControlException
		{

	SecurityEnvelope security_envelope = null;
	if (session_manager.isDataIntegrityEnforced()) {
		security_envelope =
                   SecurityContext.getSecurityEnvelope(
                                         session_manager.getServersPublicKey(),
                                         null
                                                       );
	}
	return manager.startNetbios( security_envelope
               );
	}




	public SlsResult stopNetbios(

                )
		throws RemoteException, DataIntegrityException, AuthenticationException,
                                AccessControlException
		{

	SecurityEnvelope security_envelope = null;
	if (session_manager.isDataIntegrityEnforced()) {
		security_envelope =
                   SecurityContext.getSecurityEnvelope(
                                         session_manager.getServersPublicKey(),
                                         null
                                                       );
	}
	return manager.stopNetbios( security_envelope
               );
	}




	public SlsResult startSlsServer(

                )
		throws RemoteException, DataIntegrityException, AuthenticationException,
                                AccessControlException
		{

	SecurityEnvelope security_envelope = null;
	if (session_manager.isDataIntegrityEnforced()) {
		security_envelope =
                   SecurityContext.getSecurityEnvelope(
                                         session_manager.getServersPublicKey(),
                                         null
                                                       );
	}
	return manager.startSlsServer( security_envelope
               );
	}




	public SlsResult stopSlsServer(

                )
		throws RemoteException, DataIntegrityException, AuthenticationException,
                                AccessControlException
		{

	SecurityEnvelope security_envelope = null;
	if (session_manager.isDataIntegrityEnforced()) {
		security_envelope =
                   SecurityContext.getSecurityEnvelope(
                                         session_manager.getServersPublicKey(),
                                         null
                                                       );
	}
	return manager.stopSlsServer( security_envelope
               );
	}




	public SlsResult startNTServices(

                               SlsProgressListener     listener,
                               int[]        service_numbers)
		throws RemoteException, DataIntegrityException, AuthenticationException,
                                AccessControlException
		{

	SecurityEnvelope security_envelope = null;
	if (session_manager.isDataIntegrityEnforced()) {
                Object[] parameters = new Object[service_numbers.length];
                for (int i = 0; i < service_numbers.length; i++) {
                   parameters[i] = new Integer(service_numbers[i]);
                }
		security_envelope =
                   SecurityContext.getSecurityEnvelope(
                                         session_manager.getServersPublicKey(),
                                         parameters
                                                       );
	}
	return manager.startNTServices( security_envelope,
                                   listener, service_numbers);
	}




	public SlsResult stopNTServices(

                               SlsProgressListener     listener,
                               int[]        service_numbers)
		throws RemoteException, DataIntegrityException, AuthenticationException,
                                AccessControlException
		{

	SecurityEnvelope security_envelope = null;
	if (session_manager.isDataIntegrityEnforced()) {
                Object[] parameters = new Object[service_numbers.length];
                for (int i = 0; i < service_numbers.length; i++) {
                   parameters[i] = new Integer(service_numbers[i]);
                }
		security_envelope =
                   SecurityContext.getSecurityEnvelope(
                                         session_manager.getServersPublicKey(),
                                         parameters
                                                       );
	}
	return manager.stopNTServices( security_envelope,
                                   listener, service_numbers);
	}


    public ServicesManager unwrap() {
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

}   // ServicesManagerWrapper
