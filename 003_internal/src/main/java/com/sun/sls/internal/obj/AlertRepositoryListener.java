package com.sun.sls.internal.obj;

import com.sun.sls.internal.common.AlertEvent;

import java.util.EventObject;

/**
 * Receives alert changes from AlertRepository on the caller's thread.
 */
public interface AlertRepositoryListener {

    public static String sccs_id = "@(#)AlertRepositoryListener.java	1.4 04/11/00 SMI";

    /**
     * Called when the repository receives a new alert.
     */
    void alertAdded(AlertEvent alert_event);

    /**
     * Called when an alert has expired.
     */
    void alertExpired(AlertEvent alert_event);

    /**
     * Called when all currently existing alerts have expired
     */
    void allAlertsExpired(AlertEvent alert_event);

    /**
     * Called when the alert manager is disabled
     */
    void alertsDisabled(EventObject event);

    /**
     * Called when the alert manager is enabled
     */
    void alertsEnabled(EventObject event);

}
