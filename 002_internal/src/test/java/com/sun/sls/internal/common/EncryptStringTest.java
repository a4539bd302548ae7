/*
 * Checks EncryptString against fixed crypt(3) results: each case sets a password and a
 * two-character salt and compares the 13-character output.
 */
package com.sun.sls.internal.common;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class EncryptStringTest {

    /**
     * Both the string and the salt are set before GetEncryptedString is called.
     */
    private static String crypt(String password, String salt) {
	EncryptString e = new EncryptString();
	e.SetStringToBeEncrypted(password);
	e.setSalt(salt);
	return e.GetEncryptedString();
    }

    /** the same 13 characters as the system's crypt(3) */
    @Test
    public void matchesUnixCrypt() {
	assertEquals("abNANd1rDfiNc", crypt("secret", "ab"));
	assertEquals("x7DWGZxwwhn2c", crypt("Passw0rd", "x7"));
    }
}
