package com.sun.sls.internal.common;

import java.security.PublicKey;

/**
 * Carries a login reply: the client key, the challenge it answers, a digest and the client's
 * version.
 */
public class LoginAuthentication
     implements java.io.Serializable {

    private byte[] digest;
    private PublicKey client_public_key;
    private int original_challenge;
    /**
     * Clients built before the version was sent are 1.2 clients.
     */
    private float client_version = 1.2f;

    public LoginAuthentication(
	PublicKey client_public_key,
	int original_challenge,
	byte[] d
    ) {

	this.client_public_key = client_public_key;
	this.original_challenge = original_challenge;

	// Copies the digest so later changes to the caller's array do not alter it; a null d throws
	// NullPointerException.
	this.digest = new byte[d.length];
	System.arraycopy(d, 0, this.digest, 0, d.length);

    }

    public LoginAuthentication(
	PublicKey client_public_key,
	int original_challenge,
	byte[] d,
	float client_version
    ) {

	this(client_public_key, original_challenge, d);
	this.client_version = client_version;

    }

    /**
     * Returns the internal array itself, not a copy.
     */
    public byte[] getDigest()		    { return(digest); }
    public PublicKey getPublicKey()         { return(client_public_key); }
    public int getOriginalChallenge()     { return(original_challenge); }
    public float getClientVersion()       { return(client_version); }

}
