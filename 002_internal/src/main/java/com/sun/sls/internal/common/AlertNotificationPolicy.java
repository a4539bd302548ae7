/*
 * Immutable value holding whether alerts are mailed and the address they go to; toString lists
 * both on labelled lines.
 */
package com.sun.sls.internal.common;

import java.io.Serializable;

/**
 * Whether alerts are mailed, and to which address.
 */
public class AlertNotificationPolicy extends SlsPolicy implements Serializable {

    private boolean email_alerts_active;
    private String address;

    public AlertNotificationPolicy( boolean email_alerts_active, String address ) {
        this.email_alerts_active = email_alerts_active;
        // The address is kept even when mailing is off; a null address is accepted and prints as
        // "null" in toString.
        this.address = address;
    }

    public boolean isEmailAlertsActive() {
        return email_alerts_active;
    }

    public String getAddress() {
        return address;
    }

    public String toString() {
        String str = "AlertNotificationPolicy:\n";
        str += "email_alerts_active: " + email_alerts_active + "\n";
        str += "            address: " + address + "\n";
        return str;
    }
}
