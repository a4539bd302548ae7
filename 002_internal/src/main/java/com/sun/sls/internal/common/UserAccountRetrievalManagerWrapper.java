/*
 * Forwards account enumeration and listing calls to a UserAccountRetrievalManager, putting first
 * in each call a SecurityEnvelope that the SessionManagerWrapper builds from the call's arguments.
 * Each method packs its arguments into an Object array for the envelope, boxing primitives and
 * putting the instance number last. It then passes the same values again, unboxed, after the
 * envelope. The instance field is shared by all calls except listSolarisAccounts, so setInstance
 * should run before calls meant for one instance; until then -1 is sent.
 */
package com.sun.sls.internal.common;

import java.io.IOException;
import java.rmi.RemoteException;

/**
 * Wraps the remote UserAccountRetrievalManager on the client side: builds the SecurityEnvelope for each call when
 * the session enforces data integrity and passes the rest on.
 */
public class UserAccountRetrievalManagerWrapper {

    private UserAccountRetrievalManager manager;
    private SessionManagerWrapper session_manager;
    /**
     * -1 until setInstance is called; every call but listSolarisAccounts sends this value both
     * inside the envelope array and as a separate argument.
     */
    private int instance = -1;

    public UserAccountRetrievalManagerWrapper(UserAccountRetrievalManager manager, SessionManagerWrapper session_manager) {
	this.manager = manager;
	this.session_manager = session_manager;
    }

    /**
     * Hands out the remote manager itself, so calls made on it carry no envelope built by this
     * wrapper.
     */
    public UserAccountRetrievalManager unwrap() {
	return manager;
    }

    public void setInstance(int instance) {
	this.instance = instance;
    }

    /**
     * The parameters array lists the call's arguments in the order they follow the envelope, with
     * the instance last.
     */
    private SecurityEnvelope envelope(Object[] parameters) {
	return session_manager.getSecurityEnvelope(parameters);
    }

    public SlsResult EnumS2P(SlsProgressListener listener, String domain, String token_id,
			     int user_password_hash_length, String user_password_hash)
	throws RemoteException, DataIntegrityException, AuthenticationException, AccessControlException, IOException {
	// The listener goes to the remote call but is not part of the envelope array; only the values
	// after it are.
	return manager.EnumS2P(envelope(new Object[] {domain, token_id, new Integer(user_password_hash_length),
		user_password_hash, new Integer(instance)}),
	    listener, domain, token_id, user_password_hash_length, user_password_hash, instance);
    }

    public SlsResult EnumP2S(SlsProgressListener listener, String domain, String token_id,
			     String computer_entry_format, int computer_entry_format_length,
			     String extended_info) throws RemoteException, DataIntegrityException, AuthenticationException, AccessControlException, IOException {
	return manager.EnumP2S(envelope(new Object[] {domain, token_id, computer_entry_format,
		new Integer(computer_entry_format_length), extended_info, new Integer(instance)}),
	    listener, domain, token_id, computer_entry_format, computer_entry_format_length,
	    extended_info, instance);
    }

    public SlsResult EnumAll(SlsProgressListener listener, boolean S2P, boolean P2S, String domain,
			     String token_id, String computer_entry_format,
			     int computer_entry_format_length, String extended_info)
	throws RemoteException, DataIntegrityException, AuthenticationException, AccessControlException, IOException {
	return manager.EnumAll(envelope(new Object[] {new Boolean(S2P), new Boolean(P2S), domain, token_id,
		computer_entry_format, new Integer(computer_entry_format_length), extended_info,
		new Integer(instance)}),
	    listener, S2P, P2S, domain, token_id, computer_entry_format, computer_entry_format_length,
	    extended_info, instance);
    }

    public SlsResult listGroups() throws RemoteException, DataIntegrityException, AuthenticationException, AccessControlException, IOException {
	// These list calls take no other arguments, so the envelope covers just the boxed instance
	// number.
	return manager.listGroups(envelope(new Object[] {new Integer(instance)}), instance);
    }

    public SlsResult listMappings() throws RemoteException, DataIntegrityException, AuthenticationException, AccessControlException, IOException {
	return manager.listMappings(envelope(new Object[] {new Integer(instance)}), instance);
    }

    public SlsResult listNetlinkAccounts() throws RemoteException, DataIntegrityException, AuthenticationException, AccessControlException, IOException {
	return manager.listNetlinkAccounts(envelope(new Object[] {new Integer(instance)}), instance);
    }

    public SlsResult listSolarisAccounts() throws RemoteException, DataIntegrityException, AuthenticationException, AccessControlException {
	// The envelope is built from null rather than an array, and no instance number is passed at
	// all.
	return manager.listSolarisAccounts(envelope(null));
    }
}
