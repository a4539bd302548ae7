package com.sun.sls.internal.common;

import java.rmi.Remote;
import java.rmi.RemoteException;

/**
* The <i>SlsSessionListener</i> implements functionality that is to send messages to
* remote clients asynchronously at the time of occurrence.
*
*/
public interface SlsSessionListener extends Remote {

    /**
    * Ping the client
    */
    public void ping() throws RemoteException;

    /**
    * Send a session terminated event to the appropriate clients.
    */
    public void sessionTerminated( SlsSessionEvent event ) throws RemoteException;

    /**
    * Send a server stopped event to the appropriate clients.
    */
    public void serverStopped( SlsSessionEvent event ) throws RemoteException;
}
