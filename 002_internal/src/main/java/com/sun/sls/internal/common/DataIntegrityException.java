/*
 * Checked exception with an optional message, declared by every remote call of the manager
 * interfaces.
 */
package com.sun.sls.internal.common;

public class DataIntegrityException extends Exception
{
    public DataIntegrityException() {}

    public DataIntegrityException( String message )
    {
	super( message );
    }
}
