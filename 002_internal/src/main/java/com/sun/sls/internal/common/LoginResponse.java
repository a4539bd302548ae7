/*
 * Holds the server's answer to a login request: a challenge, a salt and the server's public key.
 */
package com.sun.sls.internal.common;

import java.security.PublicKey;

public class LoginResponse
     implements java.io.Serializable {

    private int challenge;
    private String salt;
    private PublicKey server_public_key;

    public LoginResponse(
	int challenge,
	String salt,
	PublicKey server_public_key
    ) {

	this.challenge = challenge;
	this.salt = salt;
	this.server_public_key = server_public_key;

    }

    public int getChallenge()		    { return(challenge); }
    public String getSalt()                 { return(salt); }
    /**
     * The getter's name differs from the field name, server_public_key.
     */
    public PublicKey getServersPublicKey()  { return(server_public_key); }

}
