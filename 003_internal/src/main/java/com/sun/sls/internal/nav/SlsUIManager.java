package com.sun.sls.internal.nav;

import com.sun.sls.internal.common.SlsDebug;
import com.sun.sls.internal.obj.BaseNode;
import com.sun.sls.internal.obj.ServerInfo;
import com.sun.sls.internal.obj.ServerNode;
import com.sun.sls.internal.obj.ServerTable;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

public class SlsUIManager {

    /** A string containing Source Code Control System (SCCS) information */
    public static String sccs_id =  "@(#)SlsUIManager.java\t1.26 04/06/01 SMI";

    /** Global Vector whose elements are the different TreeManager objects. */
    private static Vector<TreeManager> treeManagers = new Vector<TreeManager>();

    /** Global Vector whose elements are the different ViewManager objects. */
    private static Vector<ViewManager> viewManagers = new Vector<ViewManager>();

    /** Path of the file holding the known servers and their user names. */
    private static String serverList = System.getProperty("user.home") 
					+ "/.slsmgr.servers";

    /**
     * Maps server name to the user name used for it. Filled from the server list file and by
     * addServer and changeUser; writeNames saves it back to that file.
     */
    private static Hashtable<String,String> serveruserNames =
					new Hashtable<String,String>();

    /**
     * Static initializer. Calls the readNames static method.
     */
    static {
	readNames();
    }

    public static void readNames() {
	try {
	    BufferedReader br = new BufferedReader(new FileReader(serverList));
	    // A fresh table is made only once the file has opened, so a missing file leaves the
	    // current entries alone.
	    serveruserNames = new Hashtable<String,String>();
	    String s = br.readLine();
	    

	    while (s != null) {
		// One server per line as "server,user". A line without a comma gets user "root"; an empty
		// line makes nextToken throw NoSuchElementException, which the IOException handler does
		// not catch.
		StringTokenizer st = new StringTokenizer(s, ",", false);
		String servername = st.nextToken();
		String username = "root";
		if (st.hasMoreTokens())
		    username = st.nextToken();
		SlsDebug.debug("username: " + username);
		// When a server name appears more than once, the last line for it wins.
		serveruserNames.put(servername,username);
		s = br.readLine();
	    }

	    // The reader is closed only on the normal path; an IOException part way through leaves it
	    // open.
	    br.close();
	} catch (IOException ioe) {
	    SlsDebug.debug("IOError reading server names: " + ioe);
	}
    }


    /**
     * Writes those names stored in the serveruserNames Hashtable to the
     * file given by the "serverList" field.  OVERWRITES the previous
     * contents of the file.
     */
    public static synchronized void writeNames() {
	try {
	    PrintWriter pw = new PrintWriter(new BufferedWriter(new 
			FileWriter(serverList)));
	    // Hashtable key order is not defined, so the rewritten file may list servers in a
	    // different order than before.
	    Enumeration em = serveruserNames.keys();
	    while (em.hasMoreElements()) {
		String servername = (String) em.nextElement();
		pw.print(servername);
		pw.print(",");
		pw.println((String) serveruserNames.get(servername));
	    }
	    pw.close();
	} catch (IOException e) {
	    SlsDebug.debug("IO error writing server list: " + e);
	    e.printStackTrace();
	}
    }


    /* **************************************************************** */
    /*                    Methods Dealing with Views                    */
    /* **************************************************************** */

    /**
     * Repaints all of the views.  If a BaseNode is passed in, then it
     * only repaints the views with such a node as the current default node.
     * 
     * @param currentNode 	current default node, may be null
     * @param panels update graphical panels also
     */
    public static void repaintViews(BaseNode currentNode, boolean panels) {
	Enumeration em = viewManagers.elements();
	ViewManager vm;
	while (em.hasMoreElements()) {
	    vm = (ViewManager) em.nextElement();
	    if (currentNode != null) {
		// Throws NullPointerException if a view has no current node while a node filter is given.
		if (vm.currentNode.equals(currentNode))
		    vm.repaintView(panels);
	    } else
		vm.repaintView(panels);
	}
    }
    
    public static void changeIcon(BaseNode currentNode) {
	SlsDebug.debug("changeIcon: " + currentNode);
	Enumeration e = viewManagers.elements();
	ViewManager v;
	while(e.hasMoreElements()) {
	    v = (ViewManager) e.nextElement();
		if(currentNode != null)
		    v.changeIcon(currentNode);
	}
    }


    /* **************************************************************** */
    /*                     Methods Dealing with Trees                   */
    /* **************************************************************** */

    /**
     * Repaints all of the trees.
     */
    public static void repaintTrees() {
		repaintTrees(false,false);
    }

    public static void repaintTrees(boolean rebuild) {
		repaintTrees(rebuild,false);
    }
    
    /**
     * Repaints or rebuilds all of the trees.
     *
     * @param rebuild rebuild the trees instead of only repainting them
     * @param deep need to recalculate within
     */
    public static void repaintTrees(boolean rebuild, boolean deep) {
	Enumeration em = treeManagers.elements();
	TreeManager tm;
	while (em.hasMoreElements()) {
	    tm = (TreeManager) em.nextElement();
	    if(rebuild)
		tm.rebuild(deep);
	    else
		tm.repaint();
	}
    }
    
    public static void addServer(BaseNode newserver, String username) {
	SlsDebug.debug("UIManager: addServer: " + newserver 
					+ " user: " + username );
	if (newserver == null)
	   return;
	// The user name is recorded before the trees are updated, and each tree gets its own
	// ServerNode built around that tree's selection manager. The tree that already holds the
	// server (the one it was added in) gets none: a ServerNode registers with its server on
	// creation, so one the tree then drops would still handle every instance list.
	serveruserNames.put(newserver.getName(),username);
	TreeManager tm;
	Enumeration em = treeManagers.elements();
	while (em.hasMoreElements()) {
	    tm = (TreeManager) em.nextElement();
	    if (tm.getNodeInTree(newserver) == null)
		tm.addServer(new ServerNode(tm.getSelectionManager(), 
						newserver.getName()));
	}
    }

    public static void changeUser(BaseNode changedserver, String username) {
	SlsDebug.debug("UIManager: changeUser: " + changedserver 
					+ " user: " + username );
	if (changedserver == null) 
	    return;
	serveruserNames.put(changedserver.getName(),username);
    }


    public static void removeServer(BaseNode removedserver) {
	SlsDebug.debug("UIManager: removeServer: " + removedserver);
	if (removedserver == null)
	    return;
	// An unknown server is only logged; the trees and ServerTable are still told to remove it.
	if (!serveruserNames.containsKey(removedserver.getName()))
	    SlsDebug.debug("No such node to remove: "
					+ removedserver.getName());

	Enumeration em = treeManagers.elements();
	while(em.hasMoreElements())
	    ((TreeManager) em.nextElement()).removeServer(removedserver);
	ServerTable.removeServer(removedserver.getName());
	serveruserNames.remove(removedserver.getName());
    }

    /**
     * Logout the server named by servername
     *
     * @param servername the name of the server to logout
     */
    public static void logout(String servername) {
	SlsDebug.debug("logged out: " + servername);
	ServerInfo serverinfo = ServerTable.getServer(servername);
	// Passing 1 here is the value this code uses to mark a logout. getServer must return a server
	// for servername, or this line throws NullPointerException.
	serverinfo.setLoggedIn(1);
	ViewManager vm;
	Enumeration em = viewManagers.elements();
	while (em.hasMoreElements()) {
	    vm = (ViewManager) em.nextElement();
	    // Views showing any node of the logged-out server go back to the start node, and a
	    // selection event is fired for the server node.
	    if ((vm.currentNode != null) && 
				(vm.currentNode.getServerInfo() 
						== serverinfo)) {
		vm.showStartNode();
		vm.sm.fireSelectionEvent(serverinfo.getServerNode(),null);
	    }
	}	
	TreeManager tm;
	Enumeration em1 = treeManagers.elements();
	while (em1.hasMoreElements()) {
	    tm = (TreeManager) em1.nextElement();
	    tm.logoutServer(serverinfo.getServerNode());
	}
    }
	
    /**
     * Subscribes a ViewManager object, unless it is already subscribed.
     *
     * @param vm ViewManager object to be subscribed
     */
    public static void addViewManager(ViewManager vm) {
	// Contains is checked first so each manager is added only once, and repaint loops never visit
	// it twice.
	if (!viewManagers.contains(vm))
	    viewManagers.addElement(vm);
    }

    public static void addTreeManager(TreeManager tm) {
	if (!treeManagers.contains(tm))
	    treeManagers.addElement(tm);
    }

    public static void removeViewManager(ViewManager vm) {
	if (viewManagers.contains(vm))
	    viewManagers.removeElement(vm);
    }

    public static void removeTreeManager(TreeManager tm) {
	if (treeManagers.contains(tm))
	    treeManagers.removeElement(tm);
    }

    public static Hashtable getServerNames() {
	// Hands out the live table, so a caller's changes show up in the next writeNames.
	return (Hashtable)serveruserNames;
    }


    public static String getUserName(String servername) {
	String username = (String) serveruserNames.get(servername);
	SlsDebug.debug("getUserName returning: " + username);
	return username;
    }

}
