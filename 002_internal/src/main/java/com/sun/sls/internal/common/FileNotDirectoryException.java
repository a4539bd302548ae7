package com.sun.sls.internal.common;

/**
 * Thrown when a directory listing is asked for a file that is not a directory.
 */
public class FileNotDirectoryException extends Exception
{
    public FileNotDirectoryException( String message )
    {
	super( message );
    }
}
