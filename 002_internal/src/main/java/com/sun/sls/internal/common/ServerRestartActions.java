package com.sun.sls.internal.common;

/**
 * The actions of a server restart task: stop the server, start it, or both.
 */
public class ServerRestartActions implements SlsActions {

    private boolean stop_server;
    private boolean start_server;

    public ServerRestartActions(boolean stopServer, boolean startServer) {
	stop_server = stopServer;
	start_server = startServer;
    }

    public String getTaskType() {
	return "ServerRestartTask";
    }

    public boolean getStopServer() {
	return stop_server;
    }

    public boolean getStartServer() {
	return start_server;
    }

    public String toString() {
	return getTaskType() + " " + stop_server + " " + start_server;
    }
}
