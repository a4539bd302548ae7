/*
 * Serializable policy that holds three integer intervals and a flag for recording browsing events.
 * The constructor sets all four, and each can then be changed through its own setter. No setter
 * checks its value, so zero or negative intervals are stored as given, and this code does not fix
 * their units.
 */
package com.sun.sls.internal.common;

public class BrowserServicesPolicy extends SlsPolicy implements java.io.Serializable
{
    private int master_update_interval;
    private int backup_update_interval;
    private int backup_recovery_interval;
    private boolean record_browsing_events;

    public BrowserServicesPolicy( int mui, int bui, int bri, boolean rbe )
    {
	master_update_interval = mui;
	backup_update_interval = bui;
	backup_recovery_interval = bri;
	record_browsing_events = rbe;
    }

    public int getBackupRecoveryInterval()
    {
	return backup_recovery_interval;
    }

    public int getBackupUpdateInterval()
    {
	return backup_update_interval;
    }

    public int getMasterUpdateInterval()
    {
	return master_update_interval;
    }

    public boolean getRecordBrowsingEvents()
    {
	return record_browsing_events;
    }

    public void setBackupRecoveryInterval( int bri )
    {
	backup_recovery_interval = bri;
    }

    public void setBackupUpdateInterval( int bui )
    {
	backup_update_interval = bui;
    }

    public void setMasterUpdateInterval( int mui )
    {
	master_update_interval = mui;
    }

    public void setRecordBrowsingEvents( boolean rbe )
    {
	record_browsing_events = rbe;
    }

    public String toString()
    {
	String str_rep = "BrowserServicesPolicy:\n";
	str_rep += "  master_update_interval: " + master_update_interval + "\n";
	str_rep += "  backup_update_interval: " + backup_update_interval + "\n";
	// The labels are right-aligned to 24 characters: the two-space prefixes pad the 22-character
	// names to the width of backup_recovery_interval, so this line has none.
	str_rep += "backup_recovery_interval: " + backup_recovery_interval + "\n";
	str_rep += "  record_browsing_events: " + record_browsing_events + "\n";
	return str_rep;
    }
}
