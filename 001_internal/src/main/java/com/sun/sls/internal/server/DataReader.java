package com.sun.sls.internal.server;

import com.sun.sls.internal.common.SlsProperties;

/**
 * Provide static access to data held in the ServerContext.
 */
public class DataReader {

    // set the sccs id
    public static String sccs_id = "@(#)DataReader.java\t1.2 03/26/02 SMI";

    /**
     * This method is used to get information from the ServerContext.
     * See ServerContext.r() for details.
     */
    public static synchronized String readData(String key) {
	String data  = null;
	try {
	    ServerContext.initialize();
	    data = ServerContext.r(key);
	}
	catch (Exception e) {
	    // return null on error
	    data = null;
	    e.printStackTrace();
	}
	return(data);
    }
    
    /**
     * This method is used to write information to the ServerContext.
     * See ServerContext.w() for details.
     */    
    public static synchronized void writeData(String key, String put) {
	ServerContext.w(key, put);
    }

    /**
     * Reads the value for the key given as first argument
     */
    public static void main(String[] args) {
	String key = args[0];
	try {
	    SlsProperties.initialize();
	}
	catch (Exception e) {
	    // doing no error handling
	}
	System.out.println(DataReader.readData(key));
    }
}
