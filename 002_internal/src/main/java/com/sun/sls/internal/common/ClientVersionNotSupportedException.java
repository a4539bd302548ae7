package com.sun.sls.internal.common;

/**
 * Thrown at log-on when the client is older than the server accepts.
 */
public class ClientVersionNotSupportedException extends Exception
{
    public ClientVersionNotSupportedException( String message )
    {
	super( message );
    }
}
