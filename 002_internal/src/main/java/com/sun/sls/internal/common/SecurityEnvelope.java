package com.sun.sls.internal.common;

import java.io.Serializable;

public class SecurityEnvelope implements Serializable {

	//-------------------------------------------------
	//	Data Members
	//-------------------------------------------------

	private byte[]		digest;
	private	byte[]		signature;

	//-------------------------------------------------
	//	Constructor
	//-------------------------------------------------

	/**
     * Construct the SecurityEnvelope object from the byte
     * arrays for both digest and signature.<br>
	 */
	public SecurityEnvelope(byte[] digest, byte[] signature) {
		//	Make copies of the byte arrays so that the fields cannot be
		//	modified through the references which are passed into the constructor.
		this.digest = new byte[digest.length];
        System.arraycopy(digest, 0, this.digest, 0, digest.length);
		this.signature = new byte[signature.length];
        System.arraycopy(signature, 0, this.signature, 0, signature.length);
        }

	//-------------------------------------------------
	//	Accessor methods
	//-------------------------------------------------

	/**
	 * Access the byte[] digest data value.
	 */

	public byte[] getDigest() {
		return digest;
	}

	/**
	 * Access the byte[] signature data value.
	 */

	public byte[] getSignature() {
		return signature;
	}

}
