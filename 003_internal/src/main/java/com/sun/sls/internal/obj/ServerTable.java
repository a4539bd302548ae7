package com.sun.sls.internal.obj;

import com.sun.sls.internal.common.EncryptString;
import com.sun.sls.internal.common.SessionManagerWrapper;
import com.sun.sls.internal.common.SlsDebug;
import com.sun.sls.internal.common.WrongNameException;

import java.rmi.ServerException;
import java.util.Enumeration;
import java.util.Hashtable;

/**
 * Maintains storage of server information
 */
 
public class ServerTable {

    public static String sccs_id = "@(#)ServerTable.java\t1.13 04/11/00 SMI";

    /**
     * Static and shared by the whole application, keyed by server name.
     */
    private static Hashtable table = new Hashtable();

    public static void addServer(String server) {
        if (table.containsKey(server)) { return; }
        ServerInfo info = new ServerInfo();
        table.put(server, info);
    }

    /**
     * Sets up the info for a server.
     *
     * @param server - server name
     */
    public static void setupServer(String server, String userName,
                String password, BaseNode node)
                        throws Exception {
        // A server not added before is created with logged-in state 2 before setup.
        if (!table.containsKey(server)) {
            ServerInfo sinfo = new ServerInfo();
            sinfo.setLoggedIn(2);
            table.put(server, sinfo);
        }
        ServerInfo info = (ServerInfo) table.get(server);
        
        try {
            info.setupServerInfo(server, userName, password, node);
        }
        catch (ServerException e) {
            // A WrongNameException wrapped in the RMI exception is unwrapped and rethrown after
            // trying to end the session on the node's server info; logout failures are only
            // logged.
            Throwable t = e.detail;
            if (t instanceof WrongNameException) {
                try {
                    node.getServerInfo().getSessionManager().logout(
                        node.getServerInfo().getID());
                }
                catch (Throwable ee) {
                    SlsDebug.debug("emergency logout failed: " + ee);
                }
                SlsDebug.debug("WrongNameException: " + t);
                throw (WrongNameException) t;
            }
            else {
                throw e;
            }
        }
        // Puts back the same instance already in the table.
        table.put(server, info);
        SessionManagerWrapper smw = info.getSessionManager();
        if (smw == null) {
            SlsDebug.debug("ServerTable.setupServer(): session manager "
                                + "is null.");
        }
        else {
            // Only the Solaris OWF is sent up.
            String unixOWF = new EncryptString(password).GetEncryptedString();
            // Only the one-way form of the password is sent to the session manager.
            smw.setUserOWF(unixOWF);
        }
    }

    /**
     * Returns a server's information
     *
     * @param server - server name
     * @return ServerInfo
     */
    public static ServerInfo getServer(String server) {
        // Returns null for unknown servers; callers must check.
        if (table.containsKey(server)) {
            return (ServerInfo) table.get(server);
        }
        SlsDebug.debug("Error getting info for server: " + server); //$NON-NLS-1$
        return null;
    }

    /**
     * Removes a server from those being monitored
     *
     * @param server - server name
     */
    public static void removeServer(String server) {
        table.remove(server);
    }

    /**
     * Checks to see if the Serve Table contains a server
     *
     * @param server - server name
     * @return boolean - true if server is found
     */
    public static boolean containsServer(String server) {
        return table.containsKey(server);
    }

    /**
     * Returns a list of servers
     *
     * @return Enumeration
     */
    public static Enumeration listServers() {
        // Enumerates live keys of the shared table, which can change while it is being read.
        return table.keys();
    }
}
