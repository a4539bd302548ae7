package com.sun.sls.internal.obj;

import com.sun.sls.internal.common.AlertManager;
import com.sun.sls.internal.common.AlertManagerWrapper;
import com.sun.sls.internal.common.DatabaseManager;
import com.sun.sls.internal.common.DatabaseManagerWrapper;
import com.sun.sls.internal.common.DomainConfigurationManager;
import com.sun.sls.internal.common.DomainConfigurationManagerWrapper;
import com.sun.sls.internal.common.EventLogManager;
import com.sun.sls.internal.common.EventLogManagerWrapper;
import com.sun.sls.internal.common.FileSystemManager;
import com.sun.sls.internal.common.FileSystemManagerWrapper;
import com.sun.sls.internal.common.Instance;
import com.sun.sls.internal.common.InstanceManager;
import com.sun.sls.internal.common.InstanceManagerWrapper;
import com.sun.sls.internal.common.LoginResponse;
import com.sun.sls.internal.common.LoginResult;
import com.sun.sls.internal.common.PerformanceMonitoringManager;
import com.sun.sls.internal.common.PerformanceMonitoringManagerWrapper;
import com.sun.sls.internal.common.PolicyConfigurationManager;
import com.sun.sls.internal.common.PolicyConfigurationManagerWrapper;
import com.sun.sls.internal.common.PrinterManager;
import com.sun.sls.internal.common.PrinterManagerWrapper;
import com.sun.sls.internal.common.SchedulingManager;
import com.sun.sls.internal.common.SchedulingManagerWrapper;
import com.sun.sls.internal.common.SecurityContext;
import com.sun.sls.internal.common.ServerStateManager;
import com.sun.sls.internal.common.ServerStateManagerWrapper;
import com.sun.sls.internal.common.ServicesManager;
import com.sun.sls.internal.common.ServicesManagerWrapper;
import com.sun.sls.internal.common.SessionManager;
import com.sun.sls.internal.common.SessionManagerWrapper;
import com.sun.sls.internal.common.ShareManager;
import com.sun.sls.internal.common.ShareManagerWrapper;
import com.sun.sls.internal.common.SlsDebug;
import com.sun.sls.internal.common.SlsManagerDesc;
import com.sun.sls.internal.common.SlsMessages;
import com.sun.sls.internal.common.SlsProperties;
import com.sun.sls.internal.common.SlsSessionID;
import com.sun.sls.internal.common.UserAccountMappingManager;
import com.sun.sls.internal.common.UserAccountMappingManagerWrapper;
import com.sun.sls.internal.common.UserAccountRetrievalManager;
import com.sun.sls.internal.common.UserAccountRetrievalManagerWrapper;
import com.sun.sls.internal.panels.CommandLog;
import com.sun.sls.internal.panels.LoginFrame;
import com.sun.sls.internal.panels.MainPage;
import com.sun.sls.internal.panels.PerformanceAlertWindow;
import com.sun.sls.internal.util.ColumnLayout;
import com.sun.sls.internal.util.LAYOUT_ALIGNMENT;
import com.sun.sls.internal.util.SlsImages;
import com.sun.sls.internal.util.SlsUtilities;
import com.sun.sls.internal.util.TextPanel;
import com.sun.sls.internal.util.ValueListener;
import com.sun.sls.internal.wizards.CreateServer;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.rmi.RMISecurityManager;
import java.rmi.UnmarshalException;
import java.text.NumberFormat;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

//
// Holds information about an SLS server specific to a node or user session.
//
public class ServerInfo
	implements ValueProvider
{
    public static String  sccs_id = "@(#)ServerInfo.java\t1.119 05/24/01 SMI";

    public static final int LOGGED_IN = 0;
    public static final int NOT_LOGGED_IN = 1;
    public static final int LOGGING_IN = 2;

    public static final Object NOT_IN_CACHE = new Object();

    private Vector serverNodes = new Vector();
    private String user = null;
    // Information about each instance, keyed by instance number
    private Hashtable instanceTable = new Hashtable();

    private ServerCache cache;
    private ServerEventSupport events;
    private LockManager lm;
    private String hn;
    private LoginFrame lf;
    private SessionManagerWrapper smr;
    private EventLogManagerWrapper elm;
    private PolicyConfigurationManagerWrapper pcm;
    private DatabaseManagerWrapper dbm;
    private ServicesManagerWrapper srm;
    private DomainConfigurationManagerWrapper dcm;
    private PrinterManagerWrapper prm;
    private PerformanceMonitoringManagerWrapper perf;
    private FileSystemManagerWrapper fsm;
    private UserAccountRetrievalManagerWrapper urm;
    private UserAccountMappingManagerWrapper umm;
    private AlertManagerWrapper alm;
    private SchedulingManagerWrapper schm;
    private ShareManagerWrapper shm;
    private ServerStateManagerWrapper ssm;
    private InstanceManagerWrapper instm;
    private AlertRepository alert_repository;
    private SlsSessionID id;
    // Current login state (LOGGED_IN, NOT_LOGGED_IN or LOGGING_IN)
    private int loggedIn = NOT_LOGGED_IN;
    private CommandLog cmdLog;
    private PerformanceAlertWindow alertWindow = null;
    private CreateServer instanceWiz = null;

    // a reference to the last service list viewed
    private BaseNode lastServiceList = null;

    // True if the server is running an older version (1.2)
    private boolean older_version = false;

    // True if this node has been initialized
    private static Boolean initialized = Boolean.FALSE;

    private static int lookup_timeout;
    private final static int DEFAULT_NAMING_LOOKUP_TIMEOUT = 60;
    static {
	//
	// Set up a security manager that will allow the user to log in
	// to this server
	//
	System.setSecurityManager(new RMISecurityManager());

	// A missing, zero or negative property falls back to 60 seconds, so the timeout is always
	// positive.
	lookup_timeout = SlsProperties.getInt("naming.lookup.timeout");
	if (lookup_timeout <= 0)
	    lookup_timeout = DEFAULT_NAMING_LOOKUP_TIMEOUT;
    }
    // Flag to mark if we had a failure to fetch all values from
    // this server
    private boolean majorFailure = false;
    private Vector wrappers = null;
    private String sversion = null;

    //
    // Constructor...Creates the lock manager and command log
    //
    public ServerInfo() {
	lm = new LockManager();
	cmdLog = new CommandLog();
    }

    //
    // Register a server node.
    //
    public void registerServerNode(ServerNode b) {
	serverNodes.addElement(b);
    }

    //
    // Unregister a server node.
    //
    public void unregisterServerNode(ServerNode b) {
	// The loop walks backwards so that removing an element does not skip the next one; every
	// occurrence of b is removed.
	for (int i = serverNodes.size() - 1; i >= 0; i--)
	    if (serverNodes.elementAt(i) == b)
		serverNodes.removeElementAt(i);
    }

    //
    // Returns the first registered server node, or null if there is none
    //
    public BaseNode getServerNode() {
        SlsDebug.debug("getServerNode no arg");
        SlsDebug.debug("serverNodes.size == " + serverNodes.size());

        if (serverNodes.size() == 0)
            return null;
        else
            return (ServerNode)(serverNodes.elementAt(0));
    }

    //
    // Helper method to return the ServerNode instead of the InstanceNode
    // in a tree
    //
    public ServerNode getServerNode(BaseNode b) {
        SlsDebug.debug("getServerNode with arg");
        ServerNode ret = null;

        // The search starts at the parent, so if b is itself a ServerNode it is not returned. The
        // result is then mapped to the matching node in b's window tree, and ret may be null when
        // no ancestor is a ServerNode.
        BaseNode snCandidate = (BaseNode)b.getParent();
        while (snCandidate != null && ret == null) {
            if (snCandidate instanceof ServerNode) {
                ret = (ServerNode)snCandidate;
            }
            snCandidate = (BaseNode)snCandidate.getParent();
        }

        MainPage mp = (MainPage)SlsUtilities.getWindow(b);
        ServerNode ret_new = (ServerNode)mp.getTreeManager().getNodeInTree(ret);
        SlsDebug.debug("getServerNode returning: "+ret_new);
        return ret_new;
    }

    //
    // Sets the user name used to log on to this server
    //
    public void setUserName(String username) {
	user = username;
    }

    //
    // Returns the user name being used to log on to this server
    //
    public String getUserName() {
	return user;
    }

    //
    // Returns the login state of this ServerInfo object
    //
    public int isLoggedIn() {
	return loggedIn;
    }

    //
    // Return True if connected instance is an older version (REL 1.2)
    //
    public boolean isOlderVersion() {
	return older_version;
    }

    //
    // Returns the command log for this server
    //
    public CommandLog getCommandLog() {
	return cmdLog;
    }

    //
    // Returns the performance alert window
    //
    public PerformanceAlertWindow getAlertWindow() {
	return alertWindow;
    }

    /**
     * Used to determine whether the user is currently within a
     * create server wizard.
     *
     * @return the reference to the current instance of the create
     * server wizard open.  null if there is no instance open on this
     * instance object.
     */
    public CreateServer getInstanceWizard() {
       return instanceWiz;
    }

    public void setInstanceWizard(CreateServer wiz) {
       instanceWiz = wiz;
    }

    //
    // Sets whether the server is logged in or not
    //
    public synchronized void setLoggedIn(int b) {
	setLoggedIn(b, null);
    }

    //
    // Sets whether the server is logged in or not
    //
    public synchronized void setLoggedIn(int b, ServerNode serverInstance) {
	// Logging in refreshes every registered server node. It requires a non-null serverInstance, so
	// the one-argument setLoggedIn(LOGGED_IN) throws a NullPointerException once at least one node
	// is registered.
	if (b == LOGGED_IN) {
            Vector nodeDetails = null;

	    for (int i = 0; i < serverNodes.size(); i++) {
                SlsDebug.debug("setLoggedIn i="+i);
		ServerNode sn = (ServerNode)serverNodes.elementAt(i);
		BaseNode parentnode = (BaseNode)sn.getParent();
		nodeDetails = new Vector();

		//set what should show up in the table for this node
		nodeDetails.addElement(sn);
		nodeDetails.addElement(user);
		nodeDetails.addElement(sversion);

		sn.setDetailsValues(nodeDetails);

		//set the icons
		sn.setLargeIcon(SlsImages.bigComputerOn);
		sn.setSmallIcon(SlsImages.littleComputerOn);

		// Set up the nodes that are not in the given node's window
		if (!serverInstance.sameWindow(sn)) {
                    SlsDebug.debug("b != base at i="+i);
                    sn.setupNode(false, false);
                } else {
                    SlsDebug.debug("b == base at i="+i);
                }
	    }

	    // A successful login clears any earlier failure flag.
	    majorFailure = false;
	} else if (b == NOT_LOGGED_IN) {
            Vector nodeDetails = null;

	    for (int i = 0; i < serverNodes.size(); i++) {
		ServerNode sn = (ServerNode)serverNodes.elementAt(i);
		BaseNode parentnode = (BaseNode)sn.getParent();
		nodeDetails = new Vector();

		//set what should show up in the table for this node
		nodeDetails.addElement(sn);
		nodeDetails.addElement(SlsMessages.getMessage("Not logged on"));
		nodeDetails.addElement(SlsMessages.getMessage("Not Available"));

		sn.setDetailsValues(nodeDetails);

		//set the icons
		sn.setLargeIcon(SlsImages.bigComputerOff);
		sn.setSmallIcon(SlsImages.littleComputerOff);

		sn.notifyLogout();
	    }
	    // Logging out hides and empties the command log and hides the alert window without
	    // disposing of it, so the next login reuses the same window.
	    cmdLog.setVisible(false);
	    cmdLog.clear();

	    if (alertWindow != null)
 		alertWindow.setVisible(false);
 
	    if (instanceWiz != null)
		instanceWiz = null;
	}

	// LOGGING_IN, or any other value, only updates the state and leaves the nodes unchanged.
	loggedIn = b;
    }

    //
    // Sets and gets the loginframe object associated with this object
    //
    public void setLoginFrame(LoginFrame loginFrame) {
	lf = loginFrame;
    }

    public LoginFrame getLoginFrame() {
	return lf;
    }

    public void setupServerInfo(String s, String user, String pass,
	    BaseNode n )
	throws Exception
    {
	init(s,
	     SlsProperties.getInt("sls.default.rmiport"),
	     user, pass, n);
    }

    public void setupServerInfo(String s, int port, String user, String pass,
	    BaseNode n )
	throws Exception
    {
	init(s, port, user, pass, n);
    }

    public void init(String s, int port, String user, String pass,
	    BaseNode n) throws Exception
    {
	// Store the host name of this server
	hn = s;

	// Set the host name of the instance for command logging
	cmdLog.setName(hn);

        // Forget information that we may have known about instances on
        // other servers with this name
        instanceTable.clear();

	// Manage unique singular initialization operation for this process
	// tree...
	synchronized (initialized) {
	    if (initialized == Boolean.FALSE) {
		// Enable the security context...
		SecurityContext.initialize(true);
		initialized = Boolean.TRUE;
	    }
	}

	// The steps must run in this order. login uses the session manager wrapper created by lookup,
	// and getObjs needs both that wrapper and the session ID set by login. Each false result
	// aborts with the same generic message.
	if ( lookup(s,port) == false )
            throw(new Exception("Unable to log on"));
        if ( login(user, pass, n, hn) == false )
            throw(new Exception("Unable to log on"));
        if ( getObjs(hn) == false )
            throw(new Exception("Unable to log on"));

	// The alert window is created once per ServerInfo and reused on later logins. Because of that,
	// it keeps the node, host name and alert repository from the first successful init.
	if (alertWindow == null) {
            alertWindow = new PerformanceAlertWindow(n,this, hn, alert_repository);
        }
    }

    private boolean lookup(String hn, int port) throws Exception {
        // Do the lookup in a separate thread so that we can set
        // a timeout on it.
        LookupThread t = new LookupThread("//"+hn+":"+port+"/"+"SlsSessionManager");
        t.start();
        SessionManager sm = t.waitForSessionManager(lookup_timeout);

        smr = new SessionManagerWrapper(sm);

	return true;
    }

    private boolean login(String user, String pass, BaseNode n, String hostname)
	throws Exception
    {
        GUISessionListener listener = new GUISessionListener(this);
        SlsDebug.debug("starting login");
        LoginResponse r = smr.loginPhase1(user, hostname);
        SlsDebug.debug("phase 1 complete");
        LoginResult lr = smr.loginPhase2(r, pass, 2.0f, listener);
        SlsDebug.debug("phase 2 complete");
	// The session ID is stored before the authentication check, so a failed login still leaves id
	// set, and getID returns it.
	id = lr.getSlsSessionID();

	// A failed authentication returns false without showing any version or access dialog; init
	// turns this into an "Unable to log on" exception.
	if (lr.isAuthenticated() == false)
	    return false;

	SlsDebug.debug("login_results:");
	SlsDebug.debug(
	    "\tisAuthenticated = " + lr.isAuthenticated());
	SlsDebug.debug(
	    "\tisDataIntegrity = " + id.isDataIntegrityEnforced() );
	SlsDebug.debug(
	    "\tsls_session_id = " + id.getSessionName() );

	boolean auth = lr.isAuthenticated();

        // Versions are compared as floats against 2.0; only exactly 1.2 sets older_version, so a
        // 1.0 or 1.5 server gets the upgrade warning but is not treated as older by the wrappers.
        float server_version = lr.getServerVersion();
        NumberFormat nf = NumberFormat.getInstance();
        nf.setMinimumFractionDigits(1);
        nf.setMaximumFractionDigits(1);
        // The version is formatted to exactly one fraction digit for the details table, so 2.0
        // shows as "2.0" and 1.25 rounds to one digit; the text follows the default locale's
        // decimal separator.
        sversion = nf.format(server_version).toString();

        if (server_version < 2.0f) {

            if (server_version == 1.2f)
                older_version = true;

            // Create a dialog to display the warning message
            nf = NumberFormat.getInstance();
            nf.setMinimumFractionDigits(1);
            nf.setMaximumFractionDigits(1);
 
            TextPanel tPanel = new TextPanel();
            tPanel.setMaxWidth(400);
            tPanel.setFont(SlsProperties.getFont("sls.font.dialogfont"));
            tPanel.addText(
                SlsMessages.getFormattedMessage(
                    "The server {0} is running version {1} of PC NetLink Server Manager, and this is version {2}. "
                    +"You should consider upgrading the software on the server.",
                    n.getName(), 
                    nf.format(server_version), 
                    nf.format(2.0)));
            tPanel.addBreak();
            tPanel.addText(SlsMessages.getFormattedMessage("Note: Some features that are available in version {0} of PC NetLink will not be " +
                    "available when managing this {1} server.", 
                    nf.format(2.0),
                    nf.format(server_version)));

	    Object[] options = { SlsMessages.getMessage("OK") };
            JOptionPane pane = 
		new JOptionPane(
		    tPanel, 
		    JOptionPane.WARNING_MESSAGE, 
		    JOptionPane.DEFAULT_OPTION, 
		    null, 
		    options, 
		    options[0]);
            JDialog dialog = 
		pane.createDialog(
		    n.getSelectionManager().getTopLevelWindow(), 
		    SlsMessages.getMessage("Warning"));
            dialog.show();
	} else if (server_version > 2.0f) {
		nf = NumberFormat.getInstance();
		nf.setMinimumFractionDigits(1);
		nf.setMaximumFractionDigits(1);

                TextPanel tPanel = new TextPanel();
		tPanel.setMaxWidth(400);
		tPanel.setFont(SlsProperties.getFont("sls.font.dialogfont"));
                tPanel.addText(SlsMessages.getFormattedMessage(
		    "The server {0} is running version {1} of PC NetLink Server Manager, and this is version {2} of the client application. " +
		    "You should upgrade the software on the client if you want access to the {1} features.",
		    n.getName(),
		    nf.format(server_version), 
		    nf.format(2.0)));

		Object[] options = { SlsMessages.getMessage("OK") };
		JOptionPane pane = 
		    new JOptionPane(
			tPanel, 
			JOptionPane.INFORMATION_MESSAGE, 
			JOptionPane.DEFAULT_OPTION, 
			null, 
			options, 
			options[0]);
		JDialog dialog = 
		    pane.createDialog(
			n.getSelectionManager().getTopLevelWindow(), 
			SlsMessages.getMessage("Warning"));
		dialog.show();
            }

	// The read-only dialog and the contention warning are exclusive: a user without modify access
	// never sees the contention warning, even when the result reports contention.
	if (!id.getModifyAccess() 
	 && !SlsProperties.getBoolean("sls.readonly.dontshowdialog")) {
	    // Create a dialog to display the warning message
	    JPanel panel = new JPanel();
	    panel.setLayout(new ColumnLayout(LAYOUT_ALIGNMENT.EXPAND, 0, 0));

            TextPanel tPanel = new TextPanel();
	    tPanel.setMaxWidth(400);
	    tPanel.setFont(SlsProperties.getFont("sls.font.dialogfont"));
            tPanel.addText(SlsMessages.getFormattedMessage(
                "You have been logged on to the server {0} with read-only privileges." +
                "  To make any changes to current values, you must log on as root.",
		getHostName()));
	    panel.add(tPanel);

	    final JCheckBox dontShowdft = 
		new JCheckBox(SlsMessages.getMessage("Don't show this message again"));
	    dontShowdft.setFont(SlsProperties.getFont("sls.font.dialogfont"));
	    panel.add(dontShowdft);
            panel.setBorder(BorderFactory.createEmptyBorder(5, 0, 10, 0));

	    Object[] options = { SlsMessages.getMessage("OK") };
	    JOptionPane pane = 
		new JOptionPane(
		    panel, 
		    JOptionPane.INFORMATION_MESSAGE, 
		    JOptionPane.DEFAULT_OPTION, 
		    null, 
		    options, 
		    options[0]);
	    JDialog dialog = 
		pane.createDialog(
		    n.getSelectionManager().getTopLevelWindow(), 
		    SlsMessages.getFormattedMessage(
			"Read-Only Log On to {0}", getHostName()));

	    // Give the focus to the checkbox when the dialog is activated
	    dialog.addWindowListener(new WindowAdapter() {
		public void windowActivated(WindowEvent e) {
		    dontShowdft.requestFocus();
		}
	    });
	    dialog.show();

	    // Store the checkbox choice in the property...
	    SlsProperties.setProperty(
		"sls.readonly.dontshowdialog", dontShowdft.isSelected());
	} else if (lr.isContention()) {

            TextPanel tPanel = new TextPanel();
	    tPanel.setMaxWidth(400);
	    tPanel.setFont(SlsProperties.getFont("sls.font.dialogfont"));
            tPanel.addText(SlsMessages.getFormattedMessage(
                    "Another user with modify permission may be logged on to server {0} using PC NetLink Server Manager.  "
                    +"PC NetLink Server Manager does not support multiple concurrent users and unexpected behavior may "
		    + "occur if both users are making changes at the same time.",
                    getHostName()));

	    Object[] options = { SlsMessages.getMessage("OK") };
	    JOptionPane pane = 
		new JOptionPane(
		    tPanel, 
		    JOptionPane.WARNING_MESSAGE, 
		    JOptionPane.DEFAULT_OPTION, 
		    null, 
		    options, 
		    options[0]);
	    JDialog dialog = 
		pane.createDialog(
		    n.getSelectionManager().getTopLevelWindow(), 
		    SlsMessages.getMessage("Warning"));
	    dialog.show();
	}

	return auth;
    }

    public boolean getObjs(String hn) throws Exception
    {
	boolean result = false;

        SlsDebug.debug("getObjs");

	try {

            // The session manager wrapper is always the first element. The others follow in the
            // order the server lists its managers, and the cache receives the list in that order.
            wrappers = new Vector();
            wrappers.addElement(smr);

	    SlsManagerDesc[] descs =  smr.getSlsManagers(id);

	    for (int i=0; i<descs.length; i++) {
		SlsManagerDesc desc = descs[i];
		// Manager IDs map to fixed wrapper types. An unknown ID is skipped silently, and a manager
		// the server does not offer leaves its field and getter null.
		switch(desc.getManagerID()) {
                    case 1:
			ServicesManager srm_obj =
			    (ServicesManager) desc.getSlsManager();
			srm =
			    new ServicesManagerWrapper(srm_obj, smr, isOlderVersion());
                        wrappers.addElement(srm);
			break;
                    case 2:
			DomainConfigurationManager dcm_obj =
			    (DomainConfigurationManager) desc.getSlsManager();
			dcm =
			    new DomainConfigurationManagerWrapper(dcm_obj,smr, isOlderVersion());
                        wrappers.addElement(dcm);
			break;
                    case 3:
			PolicyConfigurationManager pcm_obj =
			    (PolicyConfigurationManager) desc.getSlsManager();
			pcm =
			    new PolicyConfigurationManagerWrapper(pcm_obj,smr, isOlderVersion());
                        wrappers.addElement(pcm);
			break;
                    case 4:
			EventLogManager elm_obj =
			    (EventLogManager) desc.getSlsManager();
			elm =
			    new EventLogManagerWrapper(elm_obj, smr,isOlderVersion());
                        wrappers.addElement(elm);
			break;
                    case 5:
			DatabaseManager dbm_obj =
			    (DatabaseManager) desc.getSlsManager();
			dbm =
			    new DatabaseManagerWrapper(dbm_obj,smr, isOlderVersion());
                        wrappers.addElement(dbm);
			break;
		    case 6:
			PrinterManager prm_obj =
			    (PrinterManager) desc.getSlsManager();
			prm =
			    new PrinterManagerWrapper(prm_obj,smr, isOlderVersion());
                        wrappers.addElement(prm);
			break;
		    case 7:
			PerformanceMonitoringManager perf_obj =
			    (PerformanceMonitoringManager) desc.getSlsManager();
			perf =
			    new PerformanceMonitoringManagerWrapper(perf_obj,smr, isOlderVersion());
                        wrappers.addElement(perf);
			break;
		    case 8:
			FileSystemManager fsm_obj =
			    (FileSystemManager) desc.getSlsManager();
			fsm =
			    new FileSystemManagerWrapper(fsm_obj,smr);
                        wrappers.addElement(fsm);
			break;
		    case 9:
			UserAccountRetrievalManager urm_obj =
			    (UserAccountRetrievalManager) desc.getSlsManager();
			urm =
			    new UserAccountRetrievalManagerWrapper(
				urm_obj, smr);
                        wrappers.addElement(urm);
			break;
		    case 10:
			UserAccountMappingManager umm_obj =
			    (UserAccountMappingManager) desc.getSlsManager();
			umm =
			    new UserAccountMappingManagerWrapper(
				umm_obj, smr);
                        wrappers.addElement(umm);
			break;
		    case 11:
			AlertManager alm_obj =
			    (AlertManager) desc.getSlsManager();
			alm =
			    new AlertManagerWrapper(
				alm_obj, smr);
                        wrappers.addElement(alm);
			break;
                    case 12:
                        SchedulingManager schm_obj =
                            (SchedulingManager) desc.getSlsManager();
                        schm =
                            new SchedulingManagerWrapper(
                                schm_obj, smr, isOlderVersion(),
				2.0f);
                        wrappers.addElement(schm);
                        break;
                    case 13:
                        ShareManager shm_obj =
                            (ShareManager) desc.getSlsManager();
                        shm =
                            new ShareManagerWrapper(
                                shm_obj, smr);
                        wrappers.addElement(shm);
                        break;
                    case 14:
                        ServerStateManager ssm_obj =
                            (ServerStateManager) desc.getSlsManager();
                        ssm =
                            new ServerStateManagerWrapper(
                                ssm_obj, smr);
                        wrappers.addElement(ssm);
                        break;
                    case 15:
                        InstanceManager instm_obj =
                            (InstanceManager) desc.getSlsManager();
                        instm =
                            new InstanceManagerWrapper(
                                instm_obj, smr);
                        wrappers.addElement(instm);
                        break;
		 }
	    }

	    // Now that all the managers have been retrieved and initialized
	    // Create a cache for this server
	    cache = new ServerCache(wrappers, this);
	    events = new ServerEventSupport(this);

	    // The alert repository only exists if the server offered an alert manager. If it did not,
	    // the alert window is built with a null repository.
	    if (alm != null)
                alert_repository = new AlertRepository(alm);
	    result = true;
	} catch (UnmarshalException ue) {
		ue.printStackTrace();
		throw ue;
	} catch (Exception e) {
	    SlsDebug.debug(e);
	    e.printStackTrace();
	} 
	return result;
    }

    //
    // Use the caching capability of the class to get a value that we need
    //
    public void getValue(long name, ValueListener listener) {
	cache.getValue(name, null, true, listener, null);
    }

    //
    // Use the caching capability of the class to get a value that we need
    //
    public void getValue(long name, ValueListener listener, 
      Instance instance) 
    {
	((ServerNode)getServerNode()).
	  getInstance(instance.getNumber()).getServerInfo(). 
	    getValue(name, listener);
    }

    //
    // Use the caching capability of the class to get a value that we need
    // This one permits reloading
    //
    public void getValue(long name, ValueListener listener, boolean reload) {
	cache.getValue(name, null, reload, listener, null);
    }

    //
    // Use the caching capability of the class to get a value that we need
    //
    public void getValue
	(long name, ValueListener listener, String key, boolean defaultvalue,
	 Object object, boolean boo)
    {
	cache.getValue(name, key, defaultvalue, listener, object, boo);
    }

    //
    // Use the caching capability of the class to get a value that we need,
    // with validation
    //
    public void getValue
	(long name, ValueListener listener, String key, boolean defaultvalue,
	 Object object, boolean boo, boolean validate)
    {
	cache.getValue(name, key, defaultvalue, listener, object, boo, validate);
    }

    //
    // Use the caching capability of the class to get a value that we need
    //
    public void getValue
	(long name, ValueListener listener, String key, boolean defaultvalue,
	 Object object)
    {
	cache.getValue(name, key, defaultvalue, listener, object);
    }

    //
    // Read a value from the cache (if it's not there, get it from the
    // server).  This method is useful for wizards that have a one time use.
    //
    public void readValue(long name, String key, boolean defaultvalue,
	Object object)
    {
	cache.readValue(name, key, defaultvalue, object);
    }

    //
    // Read a value from the cache (if it's not there, get it from the
    // server).  This method is useful for wizards that have a one time use.
    //
    public void readValue(long name, String key, boolean defaultvalue, 
	  Object object, boolean b)
    {
	cache.readValue(name, key, defaultvalue, object, b);
    }

    //
    // Read a value from the cache (if it's not there, get it from the
    // server).  This method is useful for wizards that have a one time use.
    //
    public void readValue(long name, String key, boolean defaultvalue, 
	  Object object, boolean b, boolean validation)
    {
	cache.readValue(name, key, defaultvalue, object, b, validation);
    }

    //
    // Read a value from the cache (if it's not there, get it from the
    // server).  This method is useful for wizards that have a one time use.
    //
    public void readValue(long name) {
	cache.readValue(name, null, true, null);
    }

    //
    // Get the default value for a value
    //
    public Object getDefaultValue(long name) {
	Object ret = null;
	try {
	    ret = (Object)cache.getDefaultValue(name);
	} catch (Exception e) {
	    SlsDebug.debug(e);
	}
	return ret;
    }

    //
    // Add a value listener for a particular value name
    //
    public void addValueListener(ValueListener listener, long name) {
        events.addValueListener(listener, name);
    }

    //
    // Remove a value listener for a particular value name
    //
    public void removeValueListener(ValueListener listener, long name) {
        // Removal is tolerated before getObjs has succeeded; adding a listener or firing a change
        // at that point is not.
        if (events == null)
            SlsDebug.debug("events was null: " + hn);
        else
            events.removeValueListener(listener, name);
    }

    //
    // Tell all the listeners for a particular name that it was changed
    //
    public void valueChanged(long name) {
	// Element 3 is what the one- and two-argument forms pass as the element.
	events.valueChanged(name, null, 3);
    }

    //
    // Tell all the listeners for a particular name that it was changed
    //
    public void valueChanged(long name, Object value) {
	events.valueChanged(name, value, 3);
    }

    //
    // Tell all the listeners for a particular name that it was changed
    //
    public void valueChanged(long name, Object value, int element) {
        events.valueChanged(name, value, element);
    }

    //
    // Remove a particular value from the cache
    //
    public void clearValue(long name) {
	cache.clearValue(name);
    }

    //
    // Clear the whole cache
    //
    public void clearCache() {
	cache.clearCache();
    }

    //
    // Returns the lock manager that will lock a particular value
    //
    public LockManager getLockManager() {
	return lm;
    }

    //
    // Returns the session manager
    //
    public SessionManagerWrapper getSessionManager() {
	return smr;
    }

    //
    // Returns the event log manager
    //
    public EventLogManagerWrapper getEventLogManager() {
	return elm;
    }

    //
    // Returns the printer manager
    //
    public PrinterManagerWrapper getPrinterManager() {
	return prm;
    }

    //
    // Returns the policy configuration manager
    //
    public PolicyConfigurationManagerWrapper getPolicyConfigurationManager() {
	return pcm;
    }

    //
    // Returns the database manager
    //
    public DatabaseManagerWrapper getDatabaseManager() {
	return dbm;
    }

    //
    // Returns the services manager
    //
    public ServicesManagerWrapper getServicesManager() {
	return srm;
    }

    //
    // Returns the domain configuration manager
    //
    public DomainConfigurationManagerWrapper getDomainConfigurationManager() {
	return dcm;
    }

    //
    // Returns the performance monitoring manager
    //
    public PerformanceMonitoringManagerWrapper getPerformanceMonitoringManager() {
	return perf;
    }

    //
    // Returns the file system manager
    //
    public FileSystemManagerWrapper getFileSystemManager() {
	return fsm;
    }

    //
    // Returns the user account retrieval manager
    //
    public UserAccountRetrievalManagerWrapper getUserAccountRetrievalManager() {
	return urm;
    }

    //
    // Returns the user account mapping manager
    //
    public UserAccountMappingManagerWrapper getUserAccountMappingManager() {
	return umm;
    }

    //
    // Returns the alert manager
    //
    public AlertManagerWrapper getAlertManager() {
	return alm;
    }

    //
    // Returns the scheduling manager
    //
    public SchedulingManagerWrapper getSchedulingManager() {
	return schm;
    }

    //
    // Returns the share manager
    //
    public ShareManagerWrapper getShareManager() {
        return shm;
    }

    //
    // Returns the server state manager
    //
    public ServerStateManagerWrapper getServerStateManager() {
        return ssm;
    }

    //
    // Returns the instance manager
    //
    public InstanceManagerWrapper getInstanceManager() {
        return instm;
    }

    //
    // Returns the alert repository for this server
    //
    public AlertRepository getAlertRepository() {
        return alert_repository;
    }

    //
    // Returns the host name of this server
    //
    public String getHostName() {
	return hn;
    }

    //
    // Get a pointer to the server cache
    //
    public ServerCache getCache() {
	return cache;
    }

    //
    // Get the session identification object for this GUI instance
    //
    public SlsSessionID getID() {
	return id;
    }

    public void setLastServiceList(BaseNode node) {
	lastServiceList = node;
    }

    public BaseNode getLastServiceList() {
	return lastServiceList;
    }

    public void assignInstanceInfo(InstanceNode node, InstanceInfo info) {
        // Entries are keyed by instance number, so assigning again for the same number replaces
        // the earlier info.
        instanceTable.put( new Integer(node.getInstanceNumber()), info);
    }

    public InstanceInfo findInstanceInfo(InstanceNode node) {
        return findInstanceInfo(node.getInstanceNumber());
    }

    public InstanceInfo findInstanceInfo(int num) {
        Object objValue = instanceTable.get(new Integer(num));
        // Returns null for an instance number that has not been assigned since the last init.
        if (objValue != null)
            return (InstanceInfo)objValue;
        else
            return null;
    }

    public boolean getMajorFailure() {
        return majorFailure;
    }

    public void setMajorFailure(boolean state) {
        majorFailure = state;
    }

    public String getServerVersion() {
        return sversion;
    }
}
