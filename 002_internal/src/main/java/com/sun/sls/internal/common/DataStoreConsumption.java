/*
 * Serializable count of the pages a data store occupies; the byte size is the page count times
 * BYTES_PER_PAGE.
 */
package com.sun.sls.internal.common;

public class DataStoreConsumption implements java.io.Serializable
{
    /**
     * Example: 256 pages times 4096 gives 1,048,576 bytes; in int arithmetic the product overflows
     * from 524,288 pages upward.
     */
    public static final int BYTES_PER_PAGE = 4096;

    private int number_of_pages;

    public DataStoreConsumption( int nop )
    {
	number_of_pages = nop;
    }

    public int getNumberOfPages()
    {
	return number_of_pages;
    }

    public void setNumberOfPages( int nop )
    {
	number_of_pages = nop;
    }

    public String toString()
    {
	String str_rep = "DataStoreConsumption:\n";
	str_rep += "\tnumber_of_pages: = " + number_of_pages + "\n";
	return str_rep;
    }
}
