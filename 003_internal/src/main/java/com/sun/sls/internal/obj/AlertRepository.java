package com.sun.sls.internal.obj;

import com.sun.sls.internal.common.Alert;
import com.sun.sls.internal.common.AlertEvent;
import com.sun.sls.internal.common.AlertListener;
import com.sun.sls.internal.common.AlertManagerWrapper;

import java.rmi.RemoteException;
import java.rmi.server.UnicastRemoteObject;
import java.util.EventObject;
import java.util.Vector;

/**
 * This class implements the AlertListener interface.  It manages
 * the alerts for the SLS system by keeping a list of all of the
 * alerts and notifying all of the listeners of an alert operation
 */
public class AlertRepository extends UnicastRemoteObject implements AlertListener {

    public static String sccs_id = "@(#)AlertRepository.java	1.8 04/11/00 SMI";


    private boolean alerts_enabled;
    private boolean initialized;
    private Vector alert_vector;
    private Vector listeners;
    private AlertManagerWrapper alert_manager;
    /**
     * This is the count of non-obsolete alerts. Expired alerts stay in alert_vector, so this count
     * can be smaller than the vector's size.
     */
    private int number_of_active_alerts;

    private final static int ALERT_ADDED = 1;
    private final static int ALERT_EXPIRED = 2;
    private final static int ALERTS_DISABLED = 3;
    private final static int ALERTS_ENABLED = 4;
    private final static int ALL_ALERTS_EXPIRED = 5;


    /**
     * constructor
     */
    AlertRepository(AlertManagerWrapper alert_manager) throws RemoteException {

        this.alert_manager = alert_manager;
        alert_vector = new Vector();
        listeners = new Vector();
        initialized = false;
    }


    /**
     * Add an AlertRepositoryListener to the alert repository
     */
    public void addAlertRepositoryListener(AlertRepositoryListener arl) {

        if (arl != null) {

            synchronized (this) {
                listeners.addElement(arl);
            }
        }
    }


    /**
     * Tests whether alerts are enabled
     * @return true for enabled, false for disabled
     */
    public boolean areAlertsEnabled() {

        // The cached flag is refreshed from the manager on every call. Any failure is reported as
        // disabled.
        try {
            alerts_enabled = alert_manager.isAlertGenerationActive();
        } catch (Exception e) {
            System.out.println(e);
            alerts_enabled = false;
        }

        return alerts_enabled;

    }


    /**
     * Begins receiving alert information on the first call.
     * It is also used to obtain the initial alert states
     * @return the list of currently active alerts
     */
    public synchronized Alert[] getAlerts() {


        Alert[] list;

        if (initialized) {

            list = new Alert[alert_vector.size()];

            for (int i = 0; i < alert_vector.size(); i++)
                list[i] = (Alert)alert_vector.elementAt(i);

            return list;

        }

        try {
            list = alert_manager.getAlerts(); // try to get active alerts
            number_of_active_alerts = list.length;

            // add to vector
            for (int i = 0; i < number_of_active_alerts; i++)
                alert_vector.addElement(list[i]);

            // add to alert manager so we can get events
            alert_manager.addAlertListener(this);

            // set to true so we aren't reinitialized
            initialized = true;

        } catch (Exception e) {
            list = null;
        }

        return list;
    }


    /**
     * Remove an AlertRepositoryListener from the alert repository
     * @param arl AlertRepositoryListener
     */
    public void removeAlertRepositoryListener(AlertRepositoryListener arl) {

        if (arl != null) {

            synchronized (this) {
                listeners.removeElement(arl);
            }
        }
    }


    /*------------ The Alert Listener specific code follows -----------------*/
    /*
     * Called when the event manager receives a new alert.
     */
    public void alertAdded(AlertEvent alert_event) throws RemoteException {

        // Listeners are notified even when the alert is a duplicate, but the count rises only for
        // new alerts.
        Alert alert = alert_event.getAlert();

        // only add if its not there
        if (!alert_vector.contains(alert)) {

            number_of_active_alerts++;

            synchronized (this) {
                alert_vector.addElement(alert);
            }

        }

        notifyListeners(alert, ALERT_ADDED);

    }


    /**
     * Called when the event manager expires an alert.
     *
     * @param AlertEvent.  Note that in this system, an alert is not
     * removed, it is marked as being obsolete (by setting its
     * "obsolete" boolean), but it still remains in the vector.
     */
    public void alertRemoved(AlertEvent alert_event) {

        Alert alert = alert_event.getAlert();
        int index;

        // Alerts that are not known are ignored without notifying anyone.
        if ((index = alert_vector.indexOf(alert)) >= 0) { // if its there

            number_of_active_alerts--;

            synchronized (this) {
                alert.setObsolete(true);  // set as an obsolete alert
                alert_vector.setElementAt(alert, index);
            }

            notifyListeners(alert, ALERT_EXPIRED);

            // Fires once, when the count drops to exactly zero, right after the single-expiry
            // event.
            if (number_of_active_alerts == 0) // see if there are any other active alerts
                notifyListeners(alert, ALL_ALERTS_EXPIRED);

        }
    }


    /**
     * Called when the event manager is disabled.
     */
    public void alertsDisabled(EventObject event) throws RemoteException {

        alerts_enabled = false;
        notifyListeners(null, ALERTS_DISABLED);
    }


    /**
     * Called when the event manager is enabled.
     */
    public void alertsEnabled(EventObject event) throws RemoteException {

        alerts_enabled = true;
        notifyListeners(null, ALERTS_ENABLED);
    }


    // Notify all of the listeners of the alert that was added or removed.
    // The alert argument is only used for added and expired events.
    //
    private void notifyListeners(Alert alert, int type) {

        // The alert, or its absence, decides the event class. The switch cast relies on this
        // pairing: added and expired events carry an alert, and enabled and disabled events pass
        // null.
        if (listeners.size() > 0) { // if there are any listeners

            Object event = null;
            // Depending on the type of alert operation, a different
            // event is created.
            if (alert != null)
                event = new AlertEvent(this, alert);
            else
                event = new EventObject(this);

            Vector l;

            /*
             * Make a copy of the listeners so we don't
             * hold the lock and we can add/remove in an
             * event listener.
             */
            synchronized (this) {
                // Listeners run without the lock held, so they may add or remove listeners during
                // dispatch.
                l = (Vector)(listeners.clone());
            }

            for (int i = 0; i < l.size(); i++) { // report to each listener

                AlertRepositoryListener arl = (AlertRepositoryListener)l.elementAt(i);

                switch (type) { // call the appropriate listener method

                    case ALERT_ADDED:
                        arl.alertAdded((AlertEvent)event);
                        break;

                    case ALERT_EXPIRED:
                        arl.alertExpired((AlertEvent)event);
                        break;

                    case ALL_ALERTS_EXPIRED:
                        arl.allAlertsExpired((AlertEvent)event);
                        break;

                    case ALERTS_DISABLED:
                        arl.alertsDisabled((EventObject)event);
                        break;

                    case ALERTS_ENABLED:
                        arl.alertsEnabled((EventObject)event);
                        break;

                    default:
                        break;

                }

            } // for

        } // if
    }

}
