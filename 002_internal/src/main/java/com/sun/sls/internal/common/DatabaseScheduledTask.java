/*
 * Serializable record of a scheduled database job: when it runs, how often it repeats, which
 * databases to back up and into which directory, which to clean up, and whether to restart the
 * server. The constructor copies both id arrays, but the getters hand out those internal arrays
 * themselves, so changes made through a getter alter the task. The scheduled flag starts false and
 * can only be turned on, and the script path stays null until it is set.
 */
package com.sun.sls.internal.common;

import java.util.Calendar;

public class DatabaseScheduledTask implements java.io.Serializable
{
    /**
     * These are the values for repeat_flag; the constructor accepts any int, and toString labels
     * only these four.
     */
    public static final int REPEAT_NONE    = 0;
    public static final int REPEAT_DAILY   = 1;
    public static final int REPEAT_WEEKLY  = 2;
    public static final int REPEAT_MONTHLY = 3;

    private Calendar schedule;
    private int repeat_flag;
    private int[] databases_to_backup;
    private String directory;
    private int[] databases_to_cleanup;
    private boolean restart_server;
    private String script_path;
    private boolean scheduled;

    public DatabaseScheduledTask( Calendar sched, int rf, 
				  int[] dbs_to_backup, String dir, 
				  int[] dbs_to_clean, boolean r_server )
    {
	schedule = sched;
	repeat_flag = rf;
	// A null array throws NullPointerException here, as a null dbs_to_clean does below.
	databases_to_backup = new int[dbs_to_backup.length];
	System.arraycopy( dbs_to_backup, 0, 
			  databases_to_backup, 0, dbs_to_backup.length );
	directory = dir;
	databases_to_cleanup = new int[dbs_to_clean.length];
	System.arraycopy( dbs_to_clean, 0, 
			  databases_to_cleanup, 0, dbs_to_clean.length );
	restart_server = r_server;
	script_path = null;
	scheduled = false;
    }

    public Calendar getSchedule()
    {
	return schedule;
    }

    public int[] getDatabasesToBackup()
    {
	return databases_to_backup;
    }

    public int[] getDatabasesToCleanup()
    {
	return databases_to_cleanup;
    }

    public String getDirectory()
    {
	return directory;
    }

    public int getRepeatFlag()
    {
	return repeat_flag;
    }

    public boolean getRestartServer()
    {
	return restart_server;
    }

    public boolean getScheduled()
    {
	return scheduled;
    }

    public String getScriptPath()
    {
	return script_path;
    }

    public void setScheduled()
    {
	scheduled = true;
    }

    public void setScriptPath( String sp )
    {
	script_path = sp;
    }

    public String toString()
    {
	String str_rep = "DatabaseScheduledTask:\n";
	// Needs a non-null schedule; getTime() turns the Calendar into a Date for printing.
	str_rep += "            schedule: " + schedule.getTime() + "\n";
	str_rep += " databases_to_backup: ";
	for( int i = 0; i < databases_to_backup.length; i++ )
	    str_rep += databases_to_backup[i] + " "; 
	str_rep += "\n";
	str_rep += "           directory: " + directory + "\n";
	str_rep += "databases_to_cleanup: ";
	for( int i = 0; i < databases_to_cleanup.length; i++ )
	    str_rep += databases_to_cleanup[i] + " "; 
	str_rep += "\n";
	str_rep += "      restart_server: " + restart_server + "\n";
	str_rep += "         repeat_flag: " + repeat_flag + " ";
	if( repeat_flag == REPEAT_NONE )
	    str_rep += "(REPEAT_NONE)";
	else if( repeat_flag == REPEAT_DAILY )
	    str_rep += "(REPEAT_DAILY)";
	else if( repeat_flag == REPEAT_WEEKLY )
	    str_rep += "(REPEAT_WEEKLY)";
	else if( repeat_flag == REPEAT_MONTHLY )
	    str_rep += "(REPEAT_MONTHLY)";
	str_rep += "\n";
	str_rep += "           scheduled: " + scheduled + "\n";
	// The script line appears only after setScriptPath has been given a non-null path.
	if( script_path != null )
	    str_rep += "         script_path: " + script_path + "\n";
	return str_rep;
    }
}
