package com.sun.sls.internal.common;

/**
 * The actions of a database task: the databases to back up into a directory, the databases
 * to check and repair, and whether to restart the server afterwards.
 */
public class DatabaseActions implements SlsActions {

    private int[] databases_to_backup;
    private String directory;
    private int[] databases_to_cleanup;
    private boolean restart_server;

    public DatabaseActions(int[] databasesToBackup, String directory,
			   int[] databasesToCleanup, boolean restartServer) {
	databases_to_backup = databasesToBackup;
	this.directory = directory;
	databases_to_cleanup = databasesToCleanup;
	restart_server = restartServer;
    }

    public String getTaskType() {
	return "DatabaseTask";
    }

    public int[] getDatabasesToBackup() {
	return databases_to_backup;
    }

    public String getDirectory() {
	return directory;
    }

    public int[] getDatabasesToCleanup() {
	return databases_to_cleanup;
    }

    public boolean getRestartServer() {
	return restart_server;
    }

    public String toString() {
	return getTaskType() + " " + java.util.Arrays.toString(databases_to_backup) + " " + directory
	    + " " + java.util.Arrays.toString(databases_to_cleanup) + " " + restart_server;
    }
}
