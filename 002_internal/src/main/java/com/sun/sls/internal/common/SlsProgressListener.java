package com.sun.sls.internal.common;

import java.rmi.Remote;
import java.rmi.RemoteException;

/**
 *	Clients wishing to receive SlsProgressEvent notifications implement
 *	this remote listener interface.
 *
 */

public interface SlsProgressListener extends Remote {
    /**
     *	Called when the operation has completed successfully.
     */
    public void completionNotification(SlsProgressEvent event) throws RemoteException;

    /**
     *	Called when the operation has failed.
     */
    public void failureNotification(SlsProgressEvent event) throws RemoteException;

    /**
     *	Called to report progress of a running operation.
     */
    public void progressUpdate(SlsProgressEvent event) throws RemoteException;
}
