/*
 * Bundles two status flags, monitoring active and alert generation active, into an event; both are
 * fixed at construction and exposed read-only.
 */
package com.sun.sls.internal.panels;

import java.util.EventObject;

public class MonitoringStatusEvent extends EventObject {
    static public String  sccs_id =
	"@(#)MonitoringStatusEvent.java	1.4 04/11/00 SMI";


    private boolean monitoring_active;
    private boolean alert_generation_active;



    public MonitoringStatusEvent(Object source, boolean monitoringActive, 
				 boolean alertGenerationActive) {
	// EventObject rejects a null source with IllegalArgumentException.
	super(source);
	this.monitoring_active = monitoringActive;
	this.alert_generation_active = alertGenerationActive;
    }


    public boolean isAlertGenerationActive() {
	return alert_generation_active;
    }


    public boolean isMonitoringActive() {
	return monitoring_active;
    }
}
