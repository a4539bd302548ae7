/*
 * Stateless policy type whose text form is only its header line.
 */
package com.sun.sls.internal.common;

public class DataStorePolicy extends SlsPolicy
{
    public DataStorePolicy()
    {
    }

    public String toString()
    {
	String str_rep = "DataStorePolicy:\n";
	return str_rep;
    }
}
