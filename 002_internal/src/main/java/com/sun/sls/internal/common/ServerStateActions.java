package com.sun.sls.internal.common;

import java.util.Enumeration;
import java.util.Hashtable;

/**
 * The actions of a save or restore of the server state: where the state file is, its
 * description, and which databases it holds (database name to its file list).
 */
public class ServerStateActions implements SlsActions {

    private String directory;
    private String file_name;
    private String description;
    private int type;
    private Hashtable databases;
    private boolean restart_server;

    public ServerStateActions(String directory, String fileName, String description,
			      int type, Hashtable databases, boolean restartServer) {
	this.directory = directory;
	file_name = fileName;
	this.description = description;
	this.type = type;
	this.databases = databases;
	restart_server = restartServer;
    }

    public String getTaskType() {
	return "ServerStateTask";
    }

    public String getDirectory() {
	return directory;
    }

    public String getFileName() {
	return file_name;
    }

    public String getDescription() {
	return description;
    }

    /**
     * 1 when all the files are saved, 2 when only the databases listed are.
     */
    public int getType() {
	return type;
    }

    /**
     * The names of the databases.
     */
    public Enumeration getDatabases() {
	return databases.keys();
    }

    public int getNumDatabases() {
	return databases.size();
    }

    public boolean containsDatabase(String name) {
	return databases.containsKey(name);
    }

    public String getDatabaseFiles(String name) {
	return (String) databases.get(name);
    }

    public boolean getRestartServer() {
	return restart_server;
    }

    public void setRestartServer(boolean restartServer) {
	restart_server = restartServer;
    }

    public String toString() {
	return getTaskType() + " " + directory + " " + file_name + " " + description + " " + type
	    + " " + databases + " " + restart_server;
    }
}
