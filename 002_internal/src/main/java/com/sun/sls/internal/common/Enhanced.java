package com.sun.sls.internal.common;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * The cipher that carries a password from the server to the host commands, keyed by the
 * one-way function string of the logged-on user (the crypt string the client sends at log-on,
 * zero-padded to keyLen bytes), which the host can look up itself.
 * <p>
 * Scheme: keystream block i (i = 0, 1, ...) is SHA-1 of the key bytes followed by i as four
 * bytes, big-endian; the blocks are joined and XORed with the plain text bytes; the result is
 * written as lower-case hex, two digits a byte. Decryption is the same steps on the bytes
 * the hex text stands for.
 */
public class Enhanced {

    public Enhanced() {
    }

    public EnhancedKey enhanced_key( int keyLen, byte[] key ) {
        byte[] k = new byte[keyLen];
        System.arraycopy( key, 0, k, 0, Math.min( keyLen, key.length ) );
        return new EnhancedKey( k );
    }

    public String enhanced( EnhancedKey key, int keyLen, byte[] plaintext ) {
        MessageDigest sha;
        try {
            sha = MessageDigest.getInstance( "SHA-1" );
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException( e.toString() );
        }
        StringBuffer out = new StringBuffer();
        byte[] block = null;
        for (int i = 0; i < plaintext.length; i++) {
            if (i % 20 == 0) {
                int n = i / 20;
                sha.update( key.key );
                sha.update( new byte[] { (byte) (n >>> 24), (byte) (n >>> 16), (byte) (n >>> 8), (byte) n } );
                block = sha.digest();
            }
            int b = (plaintext[i] ^ block[i % 20]) & 0xff;
            out.append( Character.forDigit( b >> 4, 16 ) ).append( Character.forDigit( b & 15, 16 ) );
        }
        return out.toString();
    }
}
