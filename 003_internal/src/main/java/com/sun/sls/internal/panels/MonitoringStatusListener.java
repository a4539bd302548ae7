/*
 * Declares one callback that takes an event carrying both monitoring status flags.
 */
package com.sun.sls.internal.panels;

public interface MonitoringStatusListener
{
    static public String  sccs_id =
	"@(#)MonitoringStatusListener.java	1.2 04/11/00 SMI";



    public void monitoringStatusChange(MonitoringStatusEvent evt);
}
