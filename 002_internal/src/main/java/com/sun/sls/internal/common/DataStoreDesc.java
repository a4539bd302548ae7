/*
 * Serializable, read-only description of a data store, holding its name, a blob flag string and
 * whether a domain name is required, all fixed by the constructor.
 */
package com.sun.sls.internal.common;

public class DataStoreDesc implements java.io.Serializable
{
    private String data_store_name;
    private String blob_flag;
    private boolean domain_name_required;

    public DataStoreDesc( String dsn, String bf, boolean dnr )
    {
	data_store_name = dsn;
	blob_flag = bf;
	domain_name_required = dnr;
    }

    public String getBlobFlag()
    {
	return blob_flag;
    }

    public String getDataStoreName()
    {
	return data_store_name;
    }

    public boolean isDomainNameRequired()
    {
	return domain_name_required;
    }

    public String toString()
    {
	// Object's class-name@hash form comes first, and only the name is printed after it.
	String str_rep = super.toString() + "\n";
	str_rep += "\t\t    name: " + data_store_name + "\n";
	return str_rep;
    }
}
