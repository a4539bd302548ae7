/*
 * Holds the outcome of a login: whether it was authenticated, the contention flag, the session id
 * and the server's version.
 */
package com.sun.sls.internal.common;

public class LoginResult
     implements java.io.Serializable {

    private boolean authenticated;
    private boolean contention;
    private SlsSessionID session_id;
    private float server_version;

    /**
     * Leaves server_version at 0.0f, so a zero version means none was supplied.
     */
    public LoginResult(
	boolean authenticated,
	boolean contention,
	SlsSessionID session_id
    ) {

	this.authenticated = authenticated;
	this.contention = contention;
	this.session_id = session_id;

    }

    /**
     * The version comes before the session id here, unlike the field order in the three-argument
     * constructor.
     */
    public LoginResult(
	boolean authenticated,
	boolean contention,
	float server_version,
	SlsSessionID session_id
    ) {

	this(authenticated, contention, session_id);
	this.server_version = server_version;

    }

    public boolean isAuthenticated()    { return(authenticated); }
    public boolean isContention()       { return(contention); }
    public SlsSessionID getSlsSessionID() { return(session_id); }
    public float getServerVersion()     { return(server_version); }

}
