/*
 * Client-side front for a ServicesManager stub: each method builds the SecurityEnvelope that the
 * remote call needs and then forwards the call with the same arguments. An envelope comes from one
 * of three places: the session manager, SecurityContext with the server's public key, or the
 * envelope helper, which hands the parameters and either the instance or -1 to
 * SessionManagerWrapper.addInstance. The older flag and the instance field, which is -1 until
 * setInstance changes it, decide whether a call goes to the overload with a trailing instance. For
 * calls made through the helper, the value given to addInstance is -1 exactly when the overload
 * without an instance is called, so the digested data and the chosen overload stay paired.
 */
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

	/**
	 * The remote stub that every call is forwarded to; unwrap hands it out unchanged.
	 */
	private ServicesManager		manager;
	/**
	 * Supplies the integrity setting, the server's public key and the session's envelopes.
	 */
	private SessionManagerWrapper	session_manager;
    /**
     * When true, no call through the helper uses an instance overload, and the helper passes -1 to
     * addInstance whatever setInstance stored.
     */
    private boolean older;
    /**
     * -1 means no instance has been chosen: paired calls then go to the overloads without an
     * instance, while generateServerRestartTask and the listUnused methods still send -1 as their
     * instance argument.
     */
    private int instance = -1;

	/**
	 * References are stored as given and nothing is checked, so a null session manager surfaces
	 * only when the first call uses it.
	 */
	public ServicesManagerWrapper(
                ServicesManager    manager,
                SessionManagerWrapper  session_manager, boolean older) {
	this.older = older;
	this.manager         = manager;
	this.session_manager = session_manager;
	}




	/**
	 * Example: with older false, instance 3 and numbers {5, 7}, the Integers 5 and 7 go to the
	 * helper with 3, and the three-argument overload is called with 3. With instance -1, the
	 * helper gets -1 and the two-argument overload is used.
	 */
	public SlsResult areNTServicesRunning(
                               int[]       service_numbers)
		throws RemoteException, DataIntegrityException, AuthenticationException,
                                AccessControlException
		{

	SecurityEnvelope security_envelope = null;
	// With integrity off, the call goes out with a null envelope and nothing is fed into the
	// digest or the signature.
	if (session_manager.isDataIntegrityEnforced()) {
                // Boxes each number in array order, the order in which
                // SecurityContext.checkSecurityEnvelope feeds parameters when it recomputes the
                // digest.
                Object[] parameters = new Object[service_numbers.length];
                for (int i = 0; i < service_numbers.length; i++) {
                   parameters[i] = new Integer(service_numbers[i]);
                }
		security_envelope =
                   envelope(
                                         parameters
                                                       );
	}
	// This test matches the helper's choice of -1; if the two disagreed, the digest would cover an
	// instance that the called overload does not carry.
	if (!older && instance != -1)
	    return manager.areNTServicesRunning(security_envelope, service_numbers, instance);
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
		// Null parameters go to the helper together with either the instance or -1.
		security_envelope =
                   envelope(
                                         null
                                                       );
	}
	if (!older && instance != -1)
	    return manager.isSlsServerRunning(security_envelope, instance);
	return manager.isSlsServerRunning( security_envelope
               );
	}




	/**
	 * This call has no instance overload, so the envelope is made straight from SecurityContext
	 * over the server's public key alone, without the helper or the instance.
	 */
	public SlsResult listNetworkInterfaces(

                )
		throws RemoteException, DataIntegrityException, AuthenticationException,
                                AccessControlException
		{

	SecurityEnvelope security_envelope = null;
	if (session_manager.isDataIntegrityEnforced()) {
		// SecurityContext.getSecurityEnvelope is synchronized on the class, so two such envelope
		// builds cannot mix the data they feed into its shared digest and signature.
		security_envelope =
                   SecurityContext.getSecurityEnvelope(
                                         session_manager.getServersPublicKey(),
                                         null
                                                       );
	}
	return manager.listNetworkInterfaces( security_envelope
               );
	}




	/**
	 * Returns the service list; the envelope and the choice of overload follow isSlsServerRunning.
	 */
	public SlsNTService[] listNTServices(

                )
		throws RemoteException, DataIntegrityException, AuthenticationException,
                                AccessControlException
		{

	SecurityEnvelope security_envelope = null;
	if (session_manager.isDataIntegrityEnforced()) {
		security_envelope =
                   envelope(
                                         null
                                                       );
	}
	if (!older && instance != -1)
	    return manager.listNTServices(security_envelope, instance);
	return manager.listNTServices( security_envelope
               );
	}




	/**
	 * Like listNetworkInterfaces, this call is enveloped directly with no parameters and is never
	 * sent with an instance; stopNetbios below works the same way.
	 */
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




	/**
	 * Paired with the instance overload in the same way as isSlsServerRunning, and stopSlsServer
	 * below follows the same pattern.
	 */
	public SlsResult startSlsServer(

                )
		throws RemoteException, DataIntegrityException, AuthenticationException,
                                AccessControlException
		{

	SecurityEnvelope security_envelope = null;
	if (session_manager.isDataIntegrityEnforced()) {
		security_envelope =
                   envelope(
                                         null
                                                       );
	}
	if (!older && instance != -1)
	    return manager.startSlsServer(security_envelope, instance);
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
                   envelope(
                                         null
                                                       );
	}
	if (!older && instance != -1)
	    return manager.stopSlsServer(security_envelope, instance);
	return manager.stopSlsServer( security_envelope
               );
	}




	/**
	 * Only the service numbers are digested; the listener is passed to the stub untouched.
	 */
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
                   envelope(
                                         parameters
                                                       );
	}
	if (!older && instance != -1)
	    return manager.startNTServices(security_envelope, listener, service_numbers, instance);
	return manager.startNTServices( security_envelope,
                                   listener, service_numbers);
	}




	/**
	 * Uses the same digesting and dispatch as startNTServices.
	 */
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
                   envelope(
                                         parameters
                                                       );
	}
	if (!older && instance != -1)
	    return manager.stopNTServices(security_envelope, listener, service_numbers, instance);
	return manager.stopNTServices( security_envelope,
                                   listener, service_numbers);
	}


    /**
     * Unlike the methods above, the envelope is requested on every call with no
     * isDataIntegrityEnforced test, and integers boxes the numbers first; setNTServicesStartup
     * does the same.
     */
    public SlsResult getNTServicesStartup(int[] service_numbers) throws RemoteException, DataIntegrityException, AuthenticationException, AccessControlException {
	// This is the negation of the earlier test: older, or an instance of -1, selects the overload
	// without an instance.
	if (older || instance == -1)
	    return manager.getNTServicesStartup(envelope(integers(service_numbers)), service_numbers);
	return manager.getNTServicesStartup(envelope(integers(service_numbers)), service_numbers, instance);
    }

    public SlsResult setNTServicesStartup(int[] service_numbers) throws RemoteException, DataIntegrityException, AuthenticationException, AccessControlException {
	if (older || instance == -1)
	    return manager.setNTServicesStartup(envelope(integers(service_numbers)), service_numbers);
	return manager.setNTServicesStartup(envelope(integers(service_numbers)), service_numbers, instance);
    }

    /**
     * Always sends the instance, even -1, and digests the actions followed by the instance as an
     * Integer; older is not consulted.
     */
    public SlsTask generateServerRestartTask(ServerRestartActions actions) throws RemoteException, DataIntegrityException, AuthenticationException, AccessControlException {
	return manager.generateServerRestartTask(
	    session_manager.getSecurityEnvelope(new Object[] {actions, new Integer(instance)}), actions, instance);
    }

    public SlsResult performSlsDiagnostics(SlsDiagnostic[] diagnostics, SlsProgressListener listener) throws RemoteException, DataIntegrityException, AuthenticationException, AccessControlException {
	if (older || instance == -1)
	    return manager.performSlsDiagnostics(envelope(new Object[] {diagnostics}), diagnostics, listener);
	return manager.performSlsDiagnostics(envelope(new Object[] {diagnostics}), diagnostics, listener, instance);
    }

    /**
     * The session manager builds an envelope over no parameters on every call; this method and the
     * three list calls below take no instance.
     */
    public Boolean isSlsClustered() throws RemoteException, DataIntegrityException, AuthenticationException, AccessControlException {
	return manager.isSlsClustered(session_manager.getSecurityEnvelope(null));
    }

    public SlsResult listLogicalHosts() throws RemoteException, DataIntegrityException, AuthenticationException, AccessControlException {
	return manager.listLogicalHosts(session_manager.getSecurityEnvelope(null));
    }

    public SlsResult listPhysicalIPs() throws RemoteException, DataIntegrityException, AuthenticationException, AccessControlException {
	return manager.listPhysicalIPs(session_manager.getSecurityEnvelope(null));
    }

    public SlsResult listLogicalIPs() throws RemoteException, DataIntegrityException, AuthenticationException, AccessControlException {
	return manager.listLogicalIPs(session_manager.getSecurityEnvelope(null));
    }

    /**
     * The physical addresses not taken by another virtual server, for this one as a domain controller.
     */
    public SlsResult listUnusedDCPhysicalIPs() throws RemoteException, DataIntegrityException, AuthenticationException, AccessControlException {
	// The instance is both the only digested parameter and the domain_number argument, so the two
	// always agree.
	return manager.listUnusedDCPhysicalIPs(
	    session_manager.getSecurityEnvelope(new Object[] {new Integer(instance)}), instance);
    }

    /**
     * The physical addresses not taken by another virtual server, for this one as a member server.
     */
    public SlsResult listUnusedMemSrvPhysicalIPs() throws RemoteException, DataIntegrityException, AuthenticationException, AccessControlException {
	return manager.listUnusedMemSrvPhysicalIPs(
	    session_manager.getSecurityEnvelope(new Object[] {new Integer(instance)}), instance);
    }

    /**
     * Calls made on the returned stub bypass this wrapper, so the caller must supply its own
     * envelope.
     */
    public ServicesManager unwrap() {
	return manager;
    }

    /**
     * Takes effect from the next call; setting -1 sends later calls back to the overloads without
     * an instance, unless older is set.
     */
    public void setInstance(int instance) {
	this.instance = instance;
    }

    /**
     * The envelope for the parameters, with the instance number added last when the call goes
     * to an instance.
     */
    private SecurityEnvelope envelope(Object[] parameters) {
	// Example: with older true and instance 4, addInstance gets the parameters and -1; with older
	// false, it gets them and 4.
	return session_manager.getSecurityEnvelope(
	    SessionManagerWrapper.addInstance(parameters, older ? -1 : instance));
    }

    /**
     * Boxes each int in order; an empty array gives an empty result, and a null array throws
     * NullPointerException when its length is read.
     */
    private static Object[] integers(int[] numbers) {
	Object[] parameters = new Object[numbers.length];
	for (int i = 0; i < numbers.length; i++)
	    parameters[i] = new Integer(numbers[i]);
	return parameters;
    }

}   // ServicesManagerWrapper
