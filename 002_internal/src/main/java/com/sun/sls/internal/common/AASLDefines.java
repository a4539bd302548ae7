package com.sun.sls.internal.common;

/**
 *	Limits shared by the log-on code.
 */
public class AASLDefines {
    /** crypt(3) keys on the first eight characters; the buffers must also hold its 13-character result */
    public static final int MAX_ENCRYPT_STR_LENGTH = 16;
}
