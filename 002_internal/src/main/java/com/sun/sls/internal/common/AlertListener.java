package com.sun.sls.internal.common;

import java.rmi.Remote;
import java.rmi.RemoteException;
import java.util.EventObject;

/**
 * Remote callback through which the alert manager tells a client about alerts.
 */
public interface AlertListener extends Remote {

    void alertAdded(AlertEvent event) throws RemoteException;

    void alertRemoved(AlertEvent event) throws RemoteException;

    void alertsDisabled(EventObject event) throws RemoteException;

    void alertsEnabled(EventObject event) throws RemoteException;
}
