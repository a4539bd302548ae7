package com.sun.sls.internal.common;

import java.util.EventObject;

/**
 * Tells an AlertListener that an alert was added or removed; the alert may be null.
 */
public class AlertEvent extends EventObject {

    private Alert alert;

    public AlertEvent( Object source, Alert alert ) {
        super( source );
        this.alert = alert;
    }

    public Alert getAlert() {
        return alert;
    }
}
