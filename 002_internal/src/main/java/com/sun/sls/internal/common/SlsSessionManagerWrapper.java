package com.sun.sls.internal.common;

import java.rmi.RemoteException;
import java.security.PublicKey;

/**
 * The <i>SlsSessionManagerWrapper</i> wraps the remote session manager
 * on the client side.
 *
 * @see com.sun.sls.internal.common.LoginAuthentication
 *
 */
public class SlsSessionManagerWrapper {

    private SessionManager manager;
    private boolean data_integrity_enforced;
    /**
     * Set by loginPhase1 and null until it has run.
     */
    private PublicKey servers_public_key;          // remote server's public key
    /**
     * Kept from phase 1 and used to encrypt the password in phase 2, so loginPhase1 must run first
     * on this same wrapper.
     */
    private String salt;

    /**
     * Construct an instance of class <i>SlsSessionManagerWrapper</i> with a reference to
     * the session manager.
     */
    public SlsSessionManagerWrapper(SessionManager manager) {
        this.manager = manager;
    }

    /**
     * This is the first step of the login.
     */
    public LoginResponse loginPhase1(String client_name) throws RemoteException {

        LoginRequest loginRequest = new LoginRequest(client_name);
        LoginResponse response = manager.loginPhase1(loginRequest);

        // keep server's public key and salt locally
        this.servers_public_key = response.getServersPublicKey();
        // The salt is stored here and is also carried in the response passed to loginPhase2; the
        // encryption uses this stored copy, and the digest uses the copy in the response.
        this.salt = response.getSalt();

        return response;
    }

    /**
     * This is the second step of the login.
     */
    public LoginResult loginPhase2(LoginResponse response,
		String client_password,
		SlsSessionListener listener) throws RemoteException {

	// password encryption here
        EncryptString encryptString = new EncryptString();
        encryptString.SetStringToBeEncrypted(client_password);
        encryptString.setSalt(salt);
        encryptString.DoEncryption();
        client_password = encryptString.GetEncryptedString();

	// The four feeds go into one shared digest, so the order password, salt, challenge, public key
	// must stay the same on both sides or the digests will not match.
	SecurityContext.feedDigestAndOrSignature( 1, client_password );
        SecurityContext.feedDigestAndOrSignature( 1, response.getSalt() );
        SecurityContext.feedDigestAndOrSignature( 1, response.getChallenge() );
        // The client's own public key goes into the digest and is also sent in the clear in the
        // authentication object.
        SecurityContext.feedDigestAndOrSignature( 1, SecurityContext.getPublicKey() );

        LoginAuthentication authentication =
            // form login authentication object which takes the public key,
            // challenge and digest
            new LoginAuthentication( SecurityContext.getPublicKey(),
                response.getChallenge(), SecurityContext.getDigest() );
        // data_integrity_enforced keeps its earlier value, false at first, if authentication
        // fails.
        LoginResult login_result = manager.loginPhase2(authentication,listener);

        if ( login_result.isAuthenticated() ) {
            data_integrity_enforced = login_result.getSlsSessionID().isDataIntegrityEnforced();
        }
        return login_result;
    }

    /**
     * This method is used to remove a session for a given <i>SlsSessionID</i>
     */
    public boolean logout(SlsSessionID session_id)
            throws RemoteException, DataIntegrityException, AuthenticationException {

        return manager.logout(session_id);
    }

    /**
     * Returns the help text for the given id, or null on a data integrity
     * or authentication failure.
     */
    public String getHelpMessage( SlsSessionID session_id, int id )
        throws RemoteException {

        // Stays null when either exception is caught; only RemoteException reaches the caller.
        String help_message = null;

        try {
            help_message = manager.getHelpMessage( session_id, id );
        } catch ( DataIntegrityException e) {
            // Failures are only printed to standard error; the caller cannot tell a rejected call
            // from an empty result except by the null.
            System.err.println( e );
        } catch ( AuthenticationException e) {
            System.err.println( e );
        }

        return help_message;
    }

    /**
    * This method sends an SlsLogEvent to the session manager.
    */
    public void logEvent(SlsSessionID session_id, SlsLogEvent event) throws RemoteException {

        try {
            // Data integrity and authentication failures are printed and dropped, so the caller
            // sees no error for a rejected event.
            manager.logEvent( session_id, event );
        } catch ( DataIntegrityException e ) {
            System.err.println( e );
        } catch ( AuthenticationException e ) {
            System.err.println( e );
        }
    }

    /**
    * This method is called to get a list of SlsManager available.
    */
    public SlsManagerDesc[] listManagerObjectTypes( SlsSessionID session_id ) throws RemoteException {

        // Null on a caught failure, which the caller must tell apart from an empty array.
        SlsManagerDesc[] result = null;

        try {
            result = manager.listManagerObjectTypes( session_id );
        } catch ( DataIntegrityException e) {
            System.err.println( e );
        } catch ( AuthenticationException e) {
            System.err.println( e );
        }

        return result;
    }

    /**
     * This method is called to issue a request to the session manager to create a
     * new manager object of the given type.
     */
    public SlsManager newManagerObject( SlsSessionID session_id, int type )
	throws RemoteException, DataIntegrityException, AuthenticationException {

        SlsManager client = null;

        // Unlike the query methods, this passes data integrity and authentication failures on to
        // the caller.
        client = manager.newManagerObject( session_id, type );

        return client;
    }

    /**
     * This method pings the session manager to check if the connection is alive or not.
     *
     * @exception <i>RemoteException</i> if the session manager can not be communicated with.
     * @exception <i>AuthenticationException</i> if authentication fails.
     */
    public void ping( SlsSessionID session_id )
	throws RemoteException, DataIntegrityException, AuthenticationException {
        manager.ping( session_id );
    }

    /**
     * Returns a <i>PublicKey</i> which is the server's public key.
     */
    PublicKey getServersPublicKey() {
        return servers_public_key;
    }

    /**
    * Returns the current Solaris version.
    */
    public String getSolarisVersion() throws RemoteException {
		// Every call prints this trace line to standard error.
		System.err.println( "SlsSessionManagerWrapper.getSolarisVersion()" );
        return manager.getSolarisVersion();
    }

    /**
     * Returns <i>data_integrity_enforced</i>, which is a boolean flag that indicates whether
     * data integrity is enforced or not.
     */
    boolean isDataIntegrityEnforced() {
        return data_integrity_enforced;
    }
}
