/*
 * Forwards instance calls from the client to a remote InstanceManager. Each method packs its
 * arguments into an Object array and asks the SessionManagerWrapper for a SecurityEnvelope over
 * that array. It then passes the envelope, followed by the same arguments, to the matching remote
 * method and returns its SlsResult unchanged.
 */
package com.sun.sls.internal.common;

import java.rmi.RemoteException;

/**
 * Wraps the remote InstanceManager on the client side: builds the SecurityEnvelope for each call when
 * the session enforces data integrity and passes the rest on.
 */
public class InstanceManagerWrapper {

    private InstanceManager manager;
    /**
     * This is the shared source of envelopes for every call, and it must be non-null because each
     * method dereferences it through envelope().
     */
    private SessionManagerWrapper session_manager;

    public InstanceManagerWrapper(InstanceManager manager, SessionManagerWrapper session_manager) {
	this.manager = manager;
	this.session_manager = session_manager;
    }

    /**
     * This is the single place where envelopes are made: the array given is the argument list the
     * envelope covers, or null when the remote call has no arguments besides the envelope.
     */
    private SecurityEnvelope envelope(Object[] parameters) {
	return session_manager.getSecurityEnvelope(parameters);
    }

    /**
     * The result object is an Instance[].
     */
    public SlsResult listInstances() throws RemoteException, DataIntegrityException, AuthenticationException, AccessControlException {
	return manager.listInstances(envelope(null));
    }

    public SlsResult addInstanceAsPDC(String newDomainName, String oldDomainName, String PDCName,
				      String ownerPassword, String sharedName, boolean clustered,
				      SlsProgressListener listener) throws RemoteException, DataIntegrityException, AuthenticationException, AccessControlException {
	// The envelope array repeats the call's arguments in the same order, with each boolean boxed
	// as a Boolean and the progress listener left out. Adding or reordering a parameter means
	// changing both lists alike, or the envelope no longer matches what is sent.
	return manager.addInstanceAsPDC(envelope(new Object[] {newDomainName, oldDomainName, PDCName,
		ownerPassword, sharedName, new Boolean(clustered)}),
	    newDomainName, oldDomainName, PDCName, ownerPassword, sharedName, clustered, listener);
    }

    public SlsResult addInstanceAsBDC(String newDomainName, String oldDomainName, String PDCName,
				      String ownerPassword, boolean mirrorIPFCflag, String sharedName,
				      String passwordLogfile, String slsServer, boolean newClustered,
				      SlsProgressListener listener) throws RemoteException, DataIntegrityException, AuthenticationException, AccessControlException {
	return manager.addInstanceAsBDC(envelope(new Object[] {newDomainName, oldDomainName, PDCName,
		ownerPassword, new Boolean(mirrorIPFCflag), sharedName, passwordLogfile, slsServer,
		new Boolean(newClustered)}),
	    newDomainName, oldDomainName, PDCName, ownerPassword, mirrorIPFCflag, sharedName,
	    passwordLogfile, slsServer, newClustered, listener);
    }

    public SlsResult addInstanceAsMember(String newDomainName, String oldDomainName, String slsServer,
					 String slsPassword, String slsCPassword, boolean mirrorIPFCflag,
					 String sharedName, String passwordLogfile,
					 String disposableDomainName, boolean newClustered,
					 SlsProgressListener listener) throws RemoteException, DataIntegrityException, AuthenticationException, AccessControlException {
	return manager.addInstanceAsMember(envelope(new Object[] {newDomainName, oldDomainName, slsServer,
		slsPassword, slsCPassword, new Boolean(mirrorIPFCflag), sharedName, passwordLogfile,
		disposableDomainName, new Boolean(newClustered)}),
	    newDomainName, oldDomainName, slsServer, slsPassword, slsCPassword, mirrorIPFCflag,
	    sharedName, passwordLogfile, disposableDomainName, newClustered, listener);
    }

    public SlsResult deleteInstance(int instance_number) throws RemoteException, DataIntegrityException, AuthenticationException, AccessControlException {
	// The int is boxed as an Integer so it can sit in the Object array; for example, instance 3
	// becomes {Integer(3)}.
	return manager.deleteInstance(envelope(new Object[] {new Integer(instance_number)}), instance_number);
    }
}
