package com.sun.sls.internal.common;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.security.KeyPairGenerator;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.Security;
import java.security.SignatureException;
import java.util.Random;

/**
 * SecurityContext hides the details of security from the clients.
 * If enhanced security is requested by the client, at the server side
 * we need to be able to ensure that data has not been compromised
 * and that the authenticated client did indeed send the data.
 * To do this, we use digests and signatures to help ensure
 * data integrity (meaning the data has not been compromised) and
 * authentication (meaning that the client that sent this information
 * was the one who was authenticated).
 * <p>
 * A security envelope is used to hold the digest and signature from the requester.
 * <ul>
 * <li>
 * <b>Digest</b><br>
 * The request data is fed, in order, into the digest algorithm,
 * followed by the public key. The order in which the data is fed must
 * be the same on both sides for the digests to match.
 * <li>
 * <b>Signature</b><br>
 * The same data is fed, in the same order, into the signature
 * algorithm, which then signs it.
 * </ul>
 */

public class SecurityContext implements Runnable {

// Public constants

/**
 * Feed the data into neither the digest nor the signature.
 */
public static final int FEED_NEITHER = 0;

/**
 * Feed the data into the message digest.
 */
public static final int FEED_MESSAGE_DIGEST = 1;

/**
 * Feed the data into the signature.
 */
public static final int FEED_SIGNATURE = 2;

/**
 * Feed the data into both the message digest and the signature.
 */
public static final int FEED_BOTH = 3;

/**
 * The resource key used to check if data integrity is enforced on
 * every function call.  Data integrity is enforced if a security
 * digest and signature is sent with the requests.
 */
public static final String DATA_INTEGRITY_ENFORCED_RESOURCE =
                                            "sls.security.integrity.enforced";

/**
 * The resource key used to check if data access is enforced on every
 * function call.  Data access control is enforced if the user must have
 * the necessary privileges to make the manager function calls.
 */
public static final String DATA_ACCESS_ENFORCED_RESOURCE =
                                            "sls.security.access.enforced";

// Private constants

private static final String KEY_PAIR_GENERATOR_ALGORITHM = "DSA";

private static final String MESSAGE_DIGEST_ALGORITHM = "SHA";

private static final String SIGNATURE_ALGORITHM = "DSA";

private static final int KEY_PAIR_STRENGTH = 1024;

// Private data members

private static ByteArrayOutputStream          byte_array_output_stream;
private static java.security.Signature        client_signature;
private static java.security.KeyPair          key_pair;
private static java.security.KeyPairGenerator key_pair_generator;
private static boolean                        initialized;
private static MessageDigest                  message_digest;
private static PrintWriter                    print_writer;
private static PrivateKey                     private_key;
private static PublicKey                      public_key;
private static Random                         random_number_generator;
private static boolean                        signer;


// Public routines

/**
 * Initialize the client security classes.
 * @param <b>signer</b> If true, the Signature for the owner of this security
 * context (in other words, current user/client/server)
 * is initialized to be able to sign using the new key pair.  If false
 * a signature is not needed and only a Signature to verify other Signatures
 * (of other users) is needed.
 */
public static synchronized void initialize(boolean signer) {

    SecurityContext.signer = signer;

    Security.getProviders();

    //
    // Create a MessageDigest
    //

    try {
        message_digest = MessageDigest.getInstance(MESSAGE_DIGEST_ALGORITHM);
    } catch (java.security.NoSuchAlgorithmException e) {
        System.out.println("Exception on MessageDigest.getProvider");
        System.out.println(e);
    }

    //
    // Generate the key pair
    //

    try {
        key_pair_generator =
            KeyPairGenerator.getInstance(KEY_PAIR_GENERATOR_ALGORITHM);

        key_pair_generator.initialize(KEY_PAIR_STRENGTH, new SecureRandom());

        key_pair = key_pair_generator.generateKeyPair();

        // Rebuilt from its encoding, the key prints as it does at the other end of
        // the wire, and its printed form goes into every digest
        public_key = java.security.KeyFactory.getInstance(KEY_PAIR_GENERATOR_ALGORITHM).generatePublic(
            new java.security.spec.X509EncodedKeySpec(key_pair.getPublic().getEncoded()));

        private_key = key_pair.getPrivate();
    } catch (java.security.GeneralSecurityException e) {
        System.out.println("Exception on KeyPairGenerator.getInstance");
        System.out.println(e);
    }

    //
    // Create a Signature
    //

    try {
        // Create a signature object
        if (signer) {
           client_signature = java.security.Signature.
                                getInstance(SIGNATURE_ALGORITHM);
           client_signature.initSign(private_key);
        }
    } catch(java.security.NoSuchAlgorithmException e) {
        System.out.println("Exception on Signature.getInstance");
        System.out.println(e);
    } catch(java.security.InvalidKeyException e) {
        System.out.println("Exception on Signature.initSign");
        System.out.println(e);
    }

    random_number_generator = new SecureRandom();

    initialized = true;
}




/**
 * Compare digest using this server's digest algorithm with the one
 * generated from the client
 */
public static void checkSecurityEnvelope(
                                SecurityEnvelope  security_envelope,
                                java.security.Signature verification_signature,
                                Object[]                parameters
                                )
  throws DataIntegrityException, AuthenticationException    {
    byte[] digest;
    boolean bad_digest     = false;
    boolean bad_signature  = false;
    if (parameters != null) {
        for (int i = 0; i < parameters.length; i++) {
           feedDigestAndOrSignature(
                   FEED_BOTH,
                   verification_signature,
                   parameters[i]
           );
        }
    }
    feedDigestAndOrSignature(
                   FEED_BOTH,
                   verification_signature,
                   getPublicKey());

    digest = getDigest();

    if (security_envelope == null ||
        security_envelope.getDigest() == null) {
        bad_digest = true;
    } else if (!isEqualDigest(digest, security_envelope.getDigest())) {
        bad_digest = true;
    }

    if ( security_envelope == null ||
         (security_envelope.getSignature() == null ) ||
          !verifySignature(verification_signature, security_envelope.
                              getSignature() ) ) {
        bad_signature = true;
    }

    if (bad_digest) {
        throw new DataIntegrityException();
    }

    if (bad_signature) {
        throw new AuthenticationException();
    }
}

/**
 * Compare the digest of the parameters, fed in order and followed by this
 * server's public key, with the one in the envelope.  Used where no
 * session's Signature is at hand (singleton managers), so the signature
 * is not verified.
 */
public static void checkSecurityEnvelope(
                                SecurityEnvelope  security_envelope,
                                Object[]                parameters
                                )
  throws DataIntegrityException, AuthenticationException    {
    if (parameters != null) {
        for (int i = 0; i < parameters.length; i++) {
           feedDigestAndOrSignature(FEED_MESSAGE_DIGEST, null, parameters[i]);
        }
    }
    feedDigestAndOrSignature(FEED_MESSAGE_DIGEST, null, getPublicKey());

    byte[] digest = getDigest();

    if (security_envelope == null ||
        security_envelope.getDigest() == null ||
        !isEqualDigest(digest, security_envelope.getDigest())) {
        throw new DataIntegrityException();
    }
}

/**
 * Generate this client's key pair in the background, so it is ready by log on.
 */
public void run() {
    initialize(true);
}

/**
 * Feed the String data into the digest and/or the client's signature,
 * depending on the mode.  The method should be called on the
 * client system before an RMI call is made.
 * This method does nothing if the mode is FEED_NEITHER.
 */
public static void feedDigestAndOrSignature(int mode, String data) {
    feedDigestAndOrSignature(mode, client_signature, data);
}

/**
 * Feed the boolean data into the digest and/or the client's signature,
 * depending on the mode.  The method should be called on the
 * client system before an RMI call is made.
 * This method does nothing if the mode is FEED_NEITHER.
 */
public static void feedDigestAndOrSignature(int mode, boolean data) {
    feedDigestAndOrSignature(mode, client_signature, data);
}

/**
 * Feed the integer data into the digest and/or the client's signature,
 * depending on the mode.  The method should be called on the
 * client system before an RMI call is made.
 * This method does nothing if the mode is FEED_NEITHER.
 */
public static void feedDigestAndOrSignature(int mode, int data) {
    feedDigestAndOrSignature(mode, client_signature, data);
}

/**
 * Feed the string form of the object into the digest and/or the
 * client's signature, depending on the mode.  The method should be
 * called on the client system before an RMI call is made.
 * This method does nothing if the mode is FEED_NEITHER.
 */
public static void feedDigestAndOrSignature(int mode, Object data) {
    feedDigestAndOrSignature(mode, client_signature, data);
}

/**
 * Feed the String data into the digest algorithm and/or the
 * signature algorithm, depending on the mode value.
 * The Signature must be provided.
 */
public static void feedDigestAndOrSignature(
                                        int mode,
                                        java.security.Signature  signature,
                                        String data
                                            ) {
    if (mode == FEED_NEITHER) {
        return;   // Do nothing as the algorithms are not enforcing
    }

    openByteStream();
    print_writer.write(data);
    print_writer.flush();
    byte[] debug_bytes = byte_array_output_stream.toByteArray();
    closeByteStream();
    if ( (mode & FEED_MESSAGE_DIGEST) != 0) {
        // Update the message digest with the bytes of this data
        message_digest.update(debug_bytes);
    }
    if ( (mode & FEED_SIGNATURE) != 0) {
        // Update the signature with the bytes of this data
        try {
            signature.update(debug_bytes);
        } catch(java.security.SignatureException e) {
            System.err.println(e);
        }
    }
}

/**
 * Feed the boolean data into the digest and/or signature algorithms
 * as the integer 1 (true) or 0 (false).
 */

public static void feedDigestAndOrSignature(
                                        int mode,
                                        java.security.Signature  signature,
                                        boolean data
                                        ) {
    if (data) {
        feedDigestAndOrSignature(mode, signature, 1);
    } else {
        feedDigestAndOrSignature(mode, signature, 0);
    }
}

/**
 * Feed the int value into the digest and/or signature algorithms,
 * depending on the mode value.  The value is written as a single
 * character.
 */

public static void feedDigestAndOrSignature(
                                        int mode,
                                        java.security.Signature  signature,
                                        int    data
                                        ) {
    if (mode == FEED_NEITHER) {
        return;   // Do nothing as the algorithms are not enforcing
    }

    openByteStream();
    print_writer.write(data);
    print_writer.flush();
    byte[] debug_bytes = byte_array_output_stream.toByteArray();
    closeByteStream();
    if ( (mode & FEED_MESSAGE_DIGEST) != 0) {
        // Update the message digest with the bytes of this data
        message_digest.update(debug_bytes);
    }
    if ( (mode & FEED_SIGNATURE) != 0) {
        // Update the signature with the bytes of this data
        try {
            signature.update(debug_bytes);
        } catch(java.security.SignatureException e) {
            System.err.println(e);
        }
    }
}

/**
 * Feed the object value into the digest and/or signature algorithms
 * based on the mode flag.  The string form of the object is fed into
 * the digest if the mode flag includes the FEED_MESSAGE_DIGEST flag
 * and/or into the signature if it includes the FEED_SIGNATURE flag.
 */
public static void feedDigestAndOrSignature(
                                        int mode,
                                        java.security.Signature  signature,
                                        Object data
                                               ) {
    if (mode == FEED_NEITHER) {
        return;   // Do nothing as the algorithms are not enforcing
    }

    openByteStream();
    print_writer.write(data.toString());
    print_writer.flush();
    byte[] debug_bytes = byte_array_output_stream.toByteArray();
    closeByteStream();
    if ( (mode & FEED_MESSAGE_DIGEST) != 0) {
        // Update the message digest with the bytes of this data
        message_digest.update(debug_bytes);
    }
    if ( (mode & FEED_SIGNATURE) != 0) {
        // Update the signature with the bytes of this data
        try {
            signature.update(debug_bytes);
        } catch(SignatureException e) {
            System.err.println(e);
        }
    }
}

/**
 * Generate a random number.
 * @return
 * A random number.
 */
public static int generateRandomNumber(){
    return random_number_generator.nextInt();
}

/**
 * Get the client digest and clear the digest engine for the
 * next set of data to calculate another digest result.
 * @return
 * byte[] array of digest data with the exact length needed.
 */

public static byte[] getDigest() {
    return message_digest.digest();
}

/**
 * Finish up the security data by adding the given public key
 * and returning the SecurityEnvelope.
 */
public static synchronized SecurityEnvelope getSecurityEnvelope(
                                             PublicKey public_key,
                                             Object[] array_of_invocation
                                               ) {
    if (array_of_invocation != null) {
        for (int i = 0; i < array_of_invocation.length; i++) {
            feedDigestAndOrSignature(FEED_BOTH, array_of_invocation[i]);
        }
    }
    feedDigestAndOrSignature(FEED_BOTH, public_key);
    return new SecurityEnvelope(getDigest() , getSignature());
}

/**
 * Get the signature after feeding it data.
 * @return
 *  byte array that holds the signature.
 */
public static byte[] getSignature() {
        byte[] signed = null;

    try {
        signed = client_signature.sign();
    } catch(java.security.SignatureException e) {
        System.err.println(e);
    }

    return signed;
}

/**
 * Get the public key for this context.
 * @return
 * the public key of the generated key pair.
 */
public static PublicKey getPublicKey() {

    return public_key;
}

/**
 * Initialize and return a Signature that can be used to verify a client's
 * digested data
 */
public static java.security.Signature initSignatureVerification(
                                              PublicKey   public_key
                                             ) {
    java.security.Signature verification_signature = null;
    // Assign the client's public key for verification
    try {
        verification_signature = java.security.Signature.
                            getInstance(SIGNATURE_ALGORITHM);
        verification_signature.initVerify(public_key);
    } catch(NoSuchAlgorithmException e) {
        System.out.println("Exception on Signature.getInstance");
        System.out.println(e);
    } catch(java.security.InvalidKeyException e) {
        System.err.println(e);
    }
    return verification_signature;
}

/**
 * Are the two digests equal
 */

public static boolean isEqualDigest(byte[] digest1, byte[] digest2) {

        boolean digests_are_equal = false;

    digests_are_equal = MessageDigest.isEqual(digest1, digest2);

    return digests_are_equal;

}

/**
 * verify the signature is valid w/ this client given the signed data
 * has been fed into the verification signature
 */
public static boolean verifySignature(java.security.Signature  verification_signature,
                               byte[] clients_signature) {
    boolean response = false;
    if (clients_signature != null) {
       try {
          response = verification_signature.verify(clients_signature);
       } catch(java.security.SignatureException e) {
               System.err.println(e);
       }
    }
    return response;
}


/**
 * Close the byte array stream.
 */
private static void closeByteStream() {
    print_writer.close();
    try {
        byte_array_output_stream.close();
    } catch(IOException e) {
        System.err.println(e);
    }
}

/**
 * Open a new stream.
 */
private static void openByteStream() {
    byte_array_output_stream =
            new ByteArrayOutputStream(1024);
    print_writer =
            new PrintWriter(byte_array_output_stream);
}



   // This is for test only

    public static void main(String[] argvs) {

        initialize(true);

    }

}
