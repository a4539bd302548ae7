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

    //-------------------------------------------------------------------------
    //  printer related methods
    //-------------------------------------------------------------------------

    SlsResult getPrinterInfo(SlsProgressListener	listener,
                             String 			printer_name)
        throws RemoteException, DataIntegrityException,
    AuthenticationException, AccessControlException, IOException;

    /**
     * This runs remotely and may report progress through the listener. IOException signals a
     * transport or server-side I/O failure.
     */
    SlsResult checkPrinter(SlsProgressListener	listener,
                           String			printer_name)
        throws RemoteException, DataIntegrityException,
    AuthenticationException, AccessControlException, IOException;

    /**
     * Every flag and string is sent as given. Validating the model, driver and default choice is
     * left to the server.
     */
    SlsResult addPrinter(SlsProgressListener	listener,
                         String			printer_name,
                         boolean			enabled,
                         String			model_name,
                         String			driver_name,
                         String			description,
                         boolean			is_default_printer)
        throws RemoteException, DataIntegrityException,
    AuthenticationException, AccessControlException, IOException;
}
