package com.sun.sls.internal.common;

/**
 * First login message; it holds only the username.
 */
public class LoginRequest
     implements java.io.Serializable {

    private String username;

    public LoginRequest(
	String username
    ) {

	this.username = username;

    }

    public String getUsername()         { return(username); }

}
