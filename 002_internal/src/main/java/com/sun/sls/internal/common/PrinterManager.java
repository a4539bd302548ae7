/*
 * Declares the remote printer and print-share calls. Printer operations come in pairs: one
 * overload with a leading SecurityEnvelope and one without. Most of them take an
 * SlsProgressListener, and all of them may also throw IOException. Print-share calls exist only
 * with an envelope and a trailing int instance. PrinterManagerWrapper uses only the no-envelope
 * printer overloads, and for every share call it builds the envelope over the call's arguments
 * followed by the instance.
 */
package com.sun.sls.internal.common;

import java.io.IOException;
import java.rmi.RemoteException;

/**
 Public Interface for remote printer queue manager.
 <p>
 */
public interface PrinterManager
    extends SlsManager
{

    /**
     * The wrapper's envelope covers share_name, printer_name, port_name and remark in that order,
     * then the instance as an Integer, matching the order of the arguments here.
     */
    SlsResult addPrintShare(SecurityEnvelope security_envelope, String share_name, String printer_name, String port_name, String remark, int instance)
	throws java.rmi.RemoteException, DataIntegrityException, AuthenticationException, AccessControlException;

    /**
     * This is the envelope form; the wrapper forwards to the overload below, which has the same
     * eight remaining arguments in the same order.
     */
    SlsResult addPrinter(SecurityEnvelope security_envelope, SlsProgressListener result_stream, String name, boolean local, String printer_port, String printer_driver, String location, boolean required, boolean enabled)
	throws java.rmi.RemoteException, DataIntegrityException, AuthenticationException, AccessControlException, java.io.IOException;

    /**
     * The wrapper catches IOException from this call and returns null in place of a result.
     */
    SlsResult addPrinter(SlsProgressListener result_stream, String name, boolean local, String printer_port, String printer_driver, String location, boolean required, boolean enabled)
	throws java.rmi.RemoteException, DataIntegrityException, AuthenticationException, AccessControlException, java.io.IOException;

    SlsResult arePrinterJobs(SecurityEnvelope security_envelope, SlsProgressListener result_stream, String name)
	throws java.rmi.RemoteException, DataIntegrityException, AuthenticationException, AccessControlException, java.io.IOException;

    SlsResult arePrinterJobs(SlsProgressListener result_stream, String name)
	throws java.rmi.RemoteException, DataIntegrityException, AuthenticationException, AccessControlException, java.io.IOException;

    SlsResult cancelPrinterJobs(SecurityEnvelope security_envelope, SlsProgressListener result_stream, String name)
	throws java.rmi.RemoteException, DataIntegrityException, AuthenticationException, AccessControlException, java.io.IOException;

    SlsResult cancelPrinterJobs(SlsProgressListener result_stream, String name)
	throws java.rmi.RemoteException, DataIntegrityException, AuthenticationException, AccessControlException, java.io.IOException;

    /**
     * Unlike addPrintShare this takes no port, so the wrapper's envelope covers share_name,
     * printer_name and remark, then the instance.
     */
    SlsResult changePrintShare(SecurityEnvelope security_envelope, String share_name, String printer_name, String remark, int instance)
	throws java.rmi.RemoteException, DataIntegrityException, AuthenticationException, AccessControlException;

    SlsResult checkPrinter(SecurityEnvelope security_envelope, SlsProgressListener result_stream, String name)
	throws java.rmi.RemoteException, DataIntegrityException, AuthenticationException, AccessControlException, java.io.IOException;

    SlsResult checkPrinter(SlsProgressListener result_stream, String name)
	throws java.rmi.RemoteException, DataIntegrityException, AuthenticationException, AccessControlException, java.io.IOException;

    /**
     * The wrapper's envelope covers the share name followed by the instance, the same two values
     * passed here.
     */
    SlsResult checkPrinterShare(SecurityEnvelope security_envelope, String name, int instance)
	throws java.rmi.RemoteException, DataIntegrityException, AuthenticationException, AccessControlException;

    /**
     * The envelope is built as for checkPrinterShare, and the call is not retried or confirmed by
     * the wrapper.
     */
    SlsResult deletePrintShare(SecurityEnvelope security_envelope, String name, int instance)
	throws java.rmi.RemoteException, DataIntegrityException, AuthenticationException, AccessControlException;

    /**
     * Returns an array rather than an SlsResult and takes no listener; the wrapper turns an
     * IOException here into a null array.
     */
    PrinterItem[] getListPrinter()
	throws java.rmi.RemoteException, DataIntegrityException, AuthenticationException, AccessControlException, java.io.IOException;

    PrinterItem[] getListPrinter(SecurityEnvelope security_envelope)
	throws java.rmi.RemoteException, DataIntegrityException, AuthenticationException, AccessControlException, java.io.IOException;

    /**
     * Same envelope-plus-instance shape as getPrintShareInfo.
     */
    SlsResult getPrintShareComments(SecurityEnvelope security_envelope, String name, int instance)
	throws java.rmi.RemoteException, DataIntegrityException, AuthenticationException, AccessControlException;

    SlsResult getPrintShareInfo(SecurityEnvelope security_envelope, String name, int instance)
	throws java.rmi.RemoteException, DataIntegrityException, AuthenticationException, AccessControlException;

    SlsResult getPrinterInfo(SecurityEnvelope security_envelope, SlsProgressListener result_stream, String name)
	throws java.rmi.RemoteException, DataIntegrityException, AuthenticationException, AccessControlException, java.io.IOException;

    SlsResult getPrinterInfo(SlsProgressListener result_stream, String name)
	throws java.rmi.RemoteException, DataIntegrityException, AuthenticationException, AccessControlException, java.io.IOException;

    /**
     * This is the only share call that declares IOException. Its envelope from the wrapper covers
     * no arguments, so the instance is the only value added.
     */
    SlsResult getPrinterShares(SecurityEnvelope security_envelope, int instance)
	throws java.rmi.RemoteException, DataIntegrityException, AuthenticationException, AccessControlException, java.io.IOException;

    SlsResult removePrinter(SecurityEnvelope security_envelope, SlsProgressListener result_stream, String name)
	throws java.rmi.RemoteException, DataIntegrityException, AuthenticationException, AccessControlException, java.io.IOException;

    /**
     * Reached through the wrapper with the caller's listener passed through unchanged.
     */
    SlsResult removePrinter(SlsProgressListener result_stream, String name)
	throws java.rmi.RemoteException, DataIntegrityException, AuthenticationException, AccessControlException, java.io.IOException;

    SlsResult verifyDriver(SecurityEnvelope security_envelope, SlsProgressListener result_stream, String name)
	throws java.rmi.RemoteException, DataIntegrityException, AuthenticationException, AccessControlException, java.io.IOException;

    SlsResult verifyDriver(SlsProgressListener result_stream, String name)
	throws java.rmi.RemoteException, DataIntegrityException, AuthenticationException, AccessControlException, java.io.IOException;

    SlsResult verifyPort(SecurityEnvelope security_envelope, SlsProgressListener result_stream, String name)
	throws java.rmi.RemoteException, DataIntegrityException, AuthenticationException, AccessControlException, java.io.IOException;

    /**
     * Like the other no-envelope printer calls, no session or instance information is sent.
     */
    SlsResult verifyPort(SlsProgressListener result_stream, String name)
	throws java.rmi.RemoteException, DataIntegrityException, AuthenticationException, AccessControlException, java.io.IOException;

}
