package com.sun.sls.internal.common;

/**
 * First login message: the username and, optionally, the server name the user logs on to.
 */
public class LoginRequest
     implements java.io.Serializable {

    private String username;
    private String servername;

    public LoginRequest(
	String username
    ) {

	this.username = username;

    }

    public LoginRequest(
	String username,
	String servername
    ) {

	this.username = username;
	this.servername = servername;

    }

    public String getUsername()         { return(username); }
    /**
     * Null when no server name was given; the server then does not check it.
     */
    public String getServername()       { return(servername); }

}
