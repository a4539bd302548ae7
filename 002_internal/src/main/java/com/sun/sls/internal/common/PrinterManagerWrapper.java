package com.sun.sls.internal.common;

import java.io.IOException;
import java.rmi.RemoteException;

/**
 Client-side wrapper for Printer Admin.
 */
public
class PrinterManagerWrapper
{
    
    //-------------------------------------------------------------------------
    // Data members.
    //-------------------------------------------------------------------------

    private PrinterManager      manager;
    /**
     * This is held for symmetry with the other wrappers. These printer calls send no security
     * envelope.
     */
    private SessionManagerWrapper   session_manager;
    private boolean older;
    private int instance = -1;
    
    //-------------------------------------------------------------------------
    //  constructor
    //-------------------------------------------------------------------------

    public PrinterManagerWrapper(PrinterManager     manager,
                                 SessionManagerWrapper  session_manager, boolean older)

    {
	this.older = older;
        // Neither argument is checked for null.
        this.manager = manager;
        this.session_manager = session_manager;
    }
    

    //-------------------------------------------------------------------------
    //  printer related methods
    //-------------------------------------------------------------------------

    public SlsResult getPrinterInfo(SlsProgressListener	listener,
                                    String			printer_name)
	throws RemoteException, DataIntegrityException,
	AuthenticationException, AccessControlException
    {
        // This stays null if the remote call throws IOException, so callers must handle a null
        // result.
        SlsResult	result = null;
        
	try {
	    result = manager.getPrinterInfo(listener, printer_name);
	}
	catch(IOException e) {
	    // An IOException is only printed and swallowed, which is why this method does not declare
	    // it.
	    System.err.println(e);
	}

        return result;
    }

    
    public SlsResult checkPrinter(SlsProgressListener	listener,
                                  String			printer_name)
	throws RemoteException, DataIntegrityException,
	AuthenticationException, AccessControlException
    {
        // This is null when an IOException occurred.
        SlsResult	result = null;
        
	try {
	    result = manager.checkPrinter(listener, printer_name);
	}
	catch(IOException e) {
	    // The IOException is printed and swallowed, and null is returned.
	    System.err.println(e);
	}

        return result;
    }
    
    
    /**
     * The arguments are forwarded in the same order as in PrinterManager.addPrinter. Swapping the
     * two booleans or any of the strings would go unnoticed by the compiler.
     */
    public SlsResult addPrinter(SlsProgressListener	listener,
                                String			printer_name,
                                boolean			enabled,
                                String			model_name,
                                String			driver_name,
                                String			description,
                                boolean			is_default_printer)
	throws RemoteException, DataIntegrityException,
	AuthenticationException, AccessControlException
    {
        // This is null when an IOException occurred.
        SlsResult	result = null;
        
	try {
	    result = manager.addPrinter(listener, 
                                        printer_name, 
                                        enabled,
                                        model_name,
                                        driver_name,
                                        description,
                                        is_default_printer);
	}
	catch(IOException e) {
	    // The IOException is printed and swallowed. The caller only sees a null result.
	    System.err.println(e);
	}

        return result;
    }


    public PrinterManager unwrap() {
	return manager;
    }

    public void setInstance(int instance) {
	this.instance = instance;
    }

    /**
     * The envelope for the parameters, with the instance number added last when the call goes
     * to an instance.
     */
    private SecurityEnvelope envelope(Object[] parameters) {
	return session_manager.getSecurityEnvelope(
	    SessionManagerWrapper.addInstance(parameters, older ? -1 : instance));
    }

}
