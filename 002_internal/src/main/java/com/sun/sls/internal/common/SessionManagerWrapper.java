package com.sun.sls.internal.common;

import java.rmi.RemoteException;
import java.security.PublicKey;

/**
 * The <i>SessionManagerWrapper</i> wraps the remote session manager
 * on the client side.
 *
 * @see com.sun.sls.internal.common.LoginAuthentication
 *
 */
public class SessionManagerWrapper {

    private SessionManager manager;
    private boolean older;
    private int instance = -1;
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
     * Construct an instance of class <i>SessionManagerWrapper</i> with a reference to
     * the session manager.
     */
    public SessionManagerWrapper(SessionManager manager) {
        this.manager = manager;
    }

    /**
     * A wrapper for one instance, sharing the session of a logged-on wrapper. older is true
     * for a server that knows no instances.
     */
    public SessionManagerWrapper(SessionManager manager, boolean older,
		boolean data_integrity_enforced, PublicKey servers_public_key) {
        this.manager = manager;
        this.older = older;
        this.data_integrity_enforced = data_integrity_enforced;
        this.servers_public_key = servers_public_key;
    }

    public SessionManager unwrap() {
        return manager;
    }

    public void setInstance(int instance) {
        this.instance = instance;
    }

    /**
     * This is the first step of the login.
     */
    public LoginResponse loginPhase1(String client_name, String server_name) throws RemoteException {

        LoginRequest loginRequest = new LoginRequest(client_name, server_name);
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
		String client_password, float client_version,
		SlsSessionListener listener)
		throws RemoteException, ClientVersionNotSupportedException {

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
                response.getChallenge(), SecurityContext.getDigest(), client_version );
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
     * Returns the managers of the session, one descriptor each.
     */
    public SlsManagerDesc[] getSlsManagers( SlsSessionID session_id )
	throws RemoteException, DataIntegrityException, AuthenticationException {
        return manager.getSlsManagers( session_id );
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
    public PublicKey getServersPublicKey() {
        return servers_public_key;
    }

    public SolarisInformation getSolarisInformation()
	throws RemoteException, DataIntegrityException, AuthenticationException {
        return manager.getSolarisInformation();
    }

    /**
     * Returns the server information, of this wrapper's instance when it has one.
     */
    public SunLinkServerInformation getSunLinkServerInformation()
	throws RemoteException, DataIntegrityException, AuthenticationException {
        if (older || instance == -1)
            return manager.getSunLinkServerInformation();
        return manager.getSunLinkServerInformation(instance);
    }

    public boolean isHostNameValid(String host_name)
	throws RemoteException, DataIntegrityException, AuthenticationException {
        return manager.isHostNameValid(host_name);
    }

    public boolean getGen() throws RemoteException {
        return manager.getGen();
    }

    /**
     * Sends the user's one-way encrypted password (crypt output, so plain ASCII) to the server.
     */
    public void setUserOWF(String owf) throws RemoteException {
        manager.setUserOWF(owf);
    }

    /**
     * The envelope for a manager call with these parameters, or null when data integrity is
     * not enforced.
     */
    SecurityEnvelope getSecurityEnvelope(Object[] parameters) {
        if (!data_integrity_enforced)
            return null;
        return SecurityContext.getSecurityEnvelope(servers_public_key, parameters);
    }

    /**
     * The parameters with the instance number added last, unless the instance is -1.
     */
    static Object[] addInstance(Object[] parameters, int instance) {
        if (instance == -1)
            return parameters;
        return append(parameters, new Integer(instance));
    }

    /**
     * The parameters (none if null) with one more added last.
     */
    static Object[] append(Object[] parameters, Object last) {
        int n = parameters == null ? 0 : parameters.length;
        Object[] all = new Object[n + 1];
        for (int i = 0; i < n; i++)
            all[i] = parameters[i];
        all[n] = last;
        return all;
    }

    /**
     * Returns <i>data_integrity_enforced</i>, which is a boolean flag that indicates whether
     * data integrity is enforced or not.
     */
    public boolean isDataIntegrityEnforced() {
        return data_integrity_enforced;
    }
}
