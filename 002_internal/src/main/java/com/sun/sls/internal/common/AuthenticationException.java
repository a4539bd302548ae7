/*
 * Checked exception with an optional message, declared by every remote call of the manager
 * interfaces.
 */
package com.sun.sls.internal.common;

public class AuthenticationException extends Exception
{
    public AuthenticationException() {}

    public AuthenticationException( String message )
    {
	super( message );
    }
}
