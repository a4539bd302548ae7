package com.sun.sls.internal.common;

/**
 * The key of the Enhanced cipher: a copy of the first keyLen bytes of the user's one-way
 * function string, as made by Enhanced.enhanced_key.
 */
public class EnhancedKey {

    byte[] key;

    EnhancedKey( byte[] key ) {
        this.key = key;
    }
}
