/*
 * Gives client code printer and print-share calls on a PrinterManager without building envelopes
 * by hand. Printer calls go straight to the no-envelope overloads. Where they catch IOException,
 * the error is printed to standard error and the caller gets null, so a null result can stand for
 * an I/O or remote failure. Print-share calls build a security envelope from the session over
 * their arguments followed by the instance number, and pass that same instance last. The instance
 * stays -1 until setInstance changes it. The older flag is not kept, so the instance is sent on
 * every share call.
 */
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
     * The printer calls send no security envelope; the print share calls do.
     */
    private SessionManagerWrapper   session_manager;
    /**
     * Each share call reads this when it runs, so a setInstance call affects only the calls made
     * after it.
     */
    private int instance = -1;
    
    //-------------------------------------------------------------------------
    //  constructor
    //-------------------------------------------------------------------------

    public PrinterManagerWrapper(PrinterManager     manager,
                                 SessionManagerWrapper  session_manager, boolean older)

    {
        // Neither argument is checked for null; the printer calls are the same for older servers.
        this.manager = manager;
        // Only envelope() reads this, so a null session manager would surface as a
        // NullPointerException on share calls alone.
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
        // This stays null if the remote call fails with an IOException, and that null is what the
        // method returns.
        SlsResult	result = null;
        
	try {
	    // RemoteException extends IOException, so the catch below also takes remote failures; they
	    // are printed and returned as null rather than thrown.
	    result = manager.getPrinterInfo(listener, printer_name);
	}
	catch(IOException e) {
	    // Only the exception's toString is printed, with no stack trace.
	    System.err.println(e);
	}

        return result;
    }

    
    public SlsResult checkPrinter(SlsProgressListener	listener,
                                  String			printer_name)
	throws RemoteException, DataIntegrityException,
	AuthenticationException, AccessControlException
    {
        SlsResult	result = null;
        
	try {
	    // The same catch applies, so a remote failure here also becomes a printed message and a
	    // null result.
	    result = manager.checkPrinter(listener, printer_name);
	}
	catch(IOException e) {
	    System.err.println(e);
	}

        return result;
    }
    
    
    /**
     * The arguments are forwarded in the same order as in PrinterManager.addPrinter. Swapping the
     * booleans or any of the strings would go unnoticed by the compiler.
     */
    public SlsResult addPrinter(SlsProgressListener	listener,
                                String			printer_name,
                                boolean			local,
                                String			printer_port,
                                String			driver_name,
                                String			location,
                                boolean			required,
                                boolean			enabled)
	throws RemoteException, DataIntegrityException,
	AuthenticationException, AccessControlException
    {
        SlsResult	result = null;
        
	try {
	    // No envelope is built and the session manager is not consulted for this call.
	    result = manager.addPrinter(listener, 
                                        printer_name, 
                                        local,
                                        printer_port,
                                        driver_name,
                                        location,
                                        required,
                                        enabled);
	}
	catch(IOException e) {
	    System.err.println(e);
	}

        return result;
    }


    public SlsResult removePrinter(SlsProgressListener	listener,
                                String			printer_name)
	throws RemoteException, DataIntegrityException,
	AuthenticationException, AccessControlException
    {
	try {
	    // The RemoteException declared on this method cannot reach the caller from this call,
	    // because the IOException catch takes it first.
	    return manager.removePrinter(listener, printer_name);
	}
	catch(IOException e) {
	    // Printed and swallowed: the caller gets null.
	    System.err.println(e);
	    return null;
	}
    }


    public SlsResult arePrinterJobs(SlsProgressListener	listener,
                                String			printer_name)
	throws RemoteException, DataIntegrityException,
	AuthenticationException, AccessControlException
    {
	try {
	    return manager.arePrinterJobs(listener, printer_name);
	}
	catch(IOException e) {
	    // Printed and swallowed: the caller gets null.
	    System.err.println(e);
	    return null;
	}
    }


    public SlsResult cancelPrinterJobs(SlsProgressListener	listener,
                                String			printer_name)
	throws RemoteException, DataIntegrityException,
	AuthenticationException, AccessControlException
    {
	try {
	    return manager.cancelPrinterJobs(listener, printer_name);
	}
	catch(IOException e) {
	    // Printed and swallowed: the caller gets null.
	    System.err.println(e);
	    return null;
	}
    }


    public SlsResult verifyDriver(SlsProgressListener	listener,
                                String			printer_name)
	throws RemoteException, DataIntegrityException,
	AuthenticationException, AccessControlException
    {
	try {
	    return manager.verifyDriver(listener, printer_name);
	}
	catch(IOException e) {
	    // Printed and swallowed: the caller gets null.
	    System.err.println(e);
	    return null;
	}
    }


    public SlsResult verifyPort(SlsProgressListener	listener,
                                String			printer_name)
	throws RemoteException, DataIntegrityException,
	AuthenticationException, AccessControlException
    {
	try {
	    return manager.verifyPort(listener, printer_name);
	}
	catch(IOException e) {
	    // Printed and swallowed: the caller gets null.
	    System.err.println(e);
	    return null;
	}
    }


    public PrinterItem[] getListPrinter()
	throws RemoteException, DataIntegrityException,
	AuthenticationException, AccessControlException
    {
	try {
	    // A null return may come from the catch below, so callers need to check for null before
	    // using the array.
	    return manager.getListPrinter();
	}
	catch(IOException e) {
	    // Printed and swallowed: the caller gets null.
	    System.err.println(e);
	    return null;
	}
    }


    //-------------------------------------------------------------------------
    //  print share methods; the server checks these with the instance number
    //  always last in the envelope
    //-------------------------------------------------------------------------

    public SlsResult getPrinterShares()
	throws RemoteException, DataIntegrityException,
	AuthenticationException, AccessControlException
    {
	try {
	    // envelope() is given an empty array here, so the instance is the only value it adds. The
	    // same catch turns remote failures into null.
	    return manager.getPrinterShares(envelope(new Object[] {}), instance);
	}
	catch(IOException e) {
	    // Printed and swallowed: the caller gets null.
	    System.err.println(e);
	    return null;
	}
    }

    public SlsResult getPrintShareInfo(String share_name)
	throws RemoteException, DataIntegrityException,
	AuthenticationException, AccessControlException
    {
	// The same share_name goes into the envelope and in as the argument, followed by the instance.
	// This call has no IOException catch, so remote failures are thrown.
	return manager.getPrintShareInfo(envelope(new Object[] {share_name}), share_name, instance);
    }

    public SlsResult checkPrinterShare(String share_name)
	throws RemoteException, DataIntegrityException,
	AuthenticationException, AccessControlException
    {
	return manager.checkPrinterShare(envelope(new Object[] {share_name}), share_name, instance);
    }

    public SlsResult deletePrintShare(String share_name)
	throws RemoteException, DataIntegrityException,
	AuthenticationException, AccessControlException
    {
	return manager.deletePrintShare(envelope(new Object[] {share_name}), share_name, instance);
    }

    public SlsResult addPrintShare(String share_name, String printer_name, String port_name,
                                   String remark)
	throws RemoteException, DataIntegrityException,
	AuthenticationException, AccessControlException
    {
	// The envelope array lists share, printer, port and remark in argument order. envelope() adds
	// the instance, which is also passed last.
	return manager.addPrintShare(envelope(new Object[] {share_name, printer_name, port_name, remark}),
				     share_name, printer_name, port_name, remark, instance);
    }

    public SlsResult changePrintShare(String share_name, String printer_name, String remark)
	throws RemoteException, DataIntegrityException,
	AuthenticationException, AccessControlException
    {
	// The array and the arguments keep the order share, printer, remark, and no port is involved.
	return manager.changePrintShare(envelope(new Object[] {share_name, printer_name, remark}),
					share_name, printer_name, remark, instance);
    }


    public PrinterManager unwrap() {
	// Returns the object given to the constructor, which gives access to the envelope overloads
	// this wrapper does not call.
	return manager;
    }

    public void setInstance(int instance) {
	// There is no range check; any int is stored, and setting -1 returns to the starting value.
	this.instance = instance;
    }

    /**
     * The envelope for the parameters, with the instance number added last, -1 included.
     */
    private SecurityEnvelope envelope(Object[] parameters) {
	// The current instance is boxed and handed with the parameters to
	// SessionManagerWrapper.append, and the session manager builds the envelope from the combined
	// array. Unlike the policy wrapper, nothing maps the instance to -1 for older servers.
	return session_manager.getSecurityEnvelope(
	    SessionManagerWrapper.append(parameters, new Integer(instance)));
    }

}
