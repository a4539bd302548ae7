/*
 * Checked exception with an optional message, declared by every remote call of the manager
 * interfaces.
 */
package com.sun.sls.internal.common;

public class AccessControlException extends Exception
{
    public AccessControlException() {}

    public AccessControlException( String message )
    {
	super( message );
    }
}
