package com.sun.sls.internal.obj;

import com.sun.sls.internal.common.SessionManager;

import java.rmi.ConnectException;
import java.rmi.Naming;

// use a thread so we can timeout on lookup.
class LookupThread extends Thread {
    /**
     * This is a new thread that is used to get the sessionManager from
     * a remote location.
     * @param remote_object String
     * @see waitForSessionManager
     * Implementation notes: If this wasn't done in a thread we could not
     * timeout on the lookup.
     */
    LookupThread (String remote_object) {
	this.remote_object = remote_object;
    }

    /**
     * Runs the RMI lookup. Whether it succeeds or fails, it then interrupts the waiting thread to
     * end that thread's timeout sleep early.
     */
    public void run () {

	try {
	    session_manager =
		(SessionManager) Naming.lookup (remote_object); 
	} catch (Exception e) {
	    // save exception
	    exception = e;
	}

	if (sleep_thread != null) {
	    // interrupt sleep
	    sleep_thread.interrupt();
	}
    }

    /*
        Can throw the following:
	-- java.rmi.ConnectException if thread.sleep is not interrupted.
	-- the exception raised by the lookup.
     */
    SessionManager waitForSessionManager (int which)
	throws Exception {
	// The wait in seconds is converted to milliseconds for sleep; for example, a wait of 5 sleeps
	// for up to 5000 ms. If the sleep is interrupted, the lookup has finished, and any exception
	// it stored is rethrown.
	if (session_manager == null) {
	    try {
		sleep_thread = Thread.currentThread();
		// go to sleep.
		Thread.sleep (which * 1000);

		// sleep not interrupted, a timeout has occured.
		throw 
		    new ConnectException ("Lookup of server timed out.");
	    } catch (InterruptedException ie) {
		if (exception != null) {
		    throw exception;
		}
	    }
	} 

	// When the lookup ends with neither a result nor a stored exception, this surfaces as a
	// NullPointerException.
	if (session_manager == null) {
	    throw new NullPointerException();
	} else {
	    return session_manager;
	}
    }

    // this list each thread  needs to keep track of...

    private Exception exception	= null;
    private String remote_object = null;
    private SessionManager session_manager = null;
    private Thread sleep_thread = null;
}
