package com.sun.sls.internal.common;

import java.rmi.RemoteException;

/**
 * Thrown at log-on when the name given is that of a server instance, not of the host.
 */
public class WrongNameException extends RemoteException
{
    private String hostname;

    public WrongNameException( String hostname )
    {
	super( hostname );
	this.hostname = hostname;
    }

    public String getHostname()
    {
	return hostname;
    }
}
