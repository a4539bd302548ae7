package com.sun.sls.internal.obj;

import com.sun.sls.internal.common.Alert;
import com.sun.sls.internal.common.AlertEvent;
import com.sun.sls.internal.common.Instance;
import com.sun.sls.internal.common.InstanceManager;
import com.sun.sls.internal.common.PerformanceAlert;
import com.sun.sls.internal.common.SlsDebug;
import com.sun.sls.internal.common.SlsMessages;
import com.sun.sls.internal.common.SlsProperties;
import com.sun.sls.internal.nav.SelectionManager;
import com.sun.sls.internal.nav.SlsUIManager;
import com.sun.sls.internal.panels.LoginFrame;
import com.sun.sls.internal.panels.MainPage;
import com.sun.sls.internal.util.GenericSorter;
import com.sun.sls.internal.util.SlsImages;
import com.sun.sls.internal.util.ValueEvent;
import com.sun.sls.internal.util.ValueListener;

import java.awt.Cursor;
import java.awt.Frame;
import java.util.Enumeration;
import java.util.EventObject;
import java.util.Vector;

import javax.swing.SwingConstants;

/**
  * This class represents the root of the virtual server tree view.
  * It represents a single virtual server.
  */
public class ServerNode extends BaseNode implements AlertRepositoryListener, ValueListener, NodeListener {
	//SCCS Id, used to determine build.
	public static String sccs_id = "@(#)ServerNode.java\t1.196 06/20/01 SMI";

	//used to indicate addition of server
	public final static int ACTION_ADD = 25;
	//used to indicate immediate addition of self
	public static final String ADD_SERVER = "NODETOADD";

	/**
	  * Initialization vector.  Holds InstanceNodes
	  */
	private Vector initNodes;

	private PrintersNode printernode;

	private InstanceNode snode;
	private BaseNode perfnode, solpolicynode, child, perfpolicy;
	private BaseNode addinstance = null;

	private boolean expandafter = false;
	private boolean addmode = false;
	private boolean user_logout = false;
	private boolean mainWin = false;
	private boolean initAlert = false;

	private boolean firstInitNodes = true;
	private Vector pnodes = new Vector();
	private NodeSorter ns = new NodeSorter();
	private GenericSorter gs = new GenericSorter();

	/**
	  * Tracks the number of instances still to be setup.
	  */
	private int instanceCountRemaining = -1;


	//instance list management
	private int inodeCount = 0;
	private InstanceNode[] inodes = new InstanceNode[InstanceManager.MAX_INSTANCES];
	private InstanceNode magicNode = null;


	private LoginAction la = null;

	/**
	 * Creates a Server root object, as the root object for a UI.
	 * @param sm The Selection Manager
	 * @param name The name of the host
	 */
	public ServerNode(SelectionManager sm, String name){
		super(sm, name);

		setLargeIcon(SlsImages.bigComputerOff); 
		setSmallIcon(SlsImages.littleComputerOff);
		setAvailableActions(true /* all */
			, false /*copy*/
			, false /*cut*/
			, false /*paste*/
			, true /*props*/
			, false /*properties*/
			, true
		);
		setDefaultAction(2);
		setRefreshable(true);

		sm.addNodeListener(this);  //Added for Refresh support

		setUrl("/main/main_010.htm");
		setOpenUrl("/main/main_020.htm");

		addDetailsValue(SlsMessages.getMessage("Not logged on"));
		addDetailsValue(SlsMessages.getMessage("Not Available"));

		// Set up details headers and values
		setDetailsTooltip(0, SlsMessages.getMessage("Name of the Item"));

		addDetailsHeader(SlsMessages.getMessage("Domain"));
		addDetailsAlignment(SwingConstants.LEFT);
		addDetailsTooltip(SlsMessages.getMessage("Domain Associated with the PC NetLink Server"));

		addDetailsHeader(SlsMessages.getMessage("Role"));
		addDetailsAlignment(SwingConstants.LEFT);
		addDetailsTooltip(SlsMessages.getMessage("Role of the PC NetLink Server"));

		int[] pcols = new int[3];
		pcols[0] = SlsProperties.getInt("sls.column.server.name");
		pcols[1] = SlsProperties.getInt("sls.column.server.domain");
		pcols[2] = SlsProperties.getInt("sls.column.server.role");
		setWidths(pcols);

		ServerTable.addServer(name);
		getSolarisServerInfo().registerServerNode(this);

		populateNode();

		/* if the server is already logged in, then set up its children */
		if (loggedIn() == 0) {
			Vector detailsValues = new Vector();
			detailsValues.addElement(this); 
			detailsValues.addElement(getSolarisServerInfo().getUserName()); 
			detailsValues.addElement(getSolarisServerInfo().getServerVersion());
			setDetailsValues(detailsValues);
			setLargeIcon(SlsImages.bigComputerOn); 
			setSmallIcon(SlsImages.littleComputerOn);
			setInstanceWizard(!getServerInfo().isOlderVersion());
			setupNode(false, false);
		}
	}

	public PrintersNode getPrintersNode() { return printernode; }
	public BaseNode getPerformance() { return perfnode; }
	public BaseNode getPerformancePolicyNode() { return perfpolicy; }

	/**
	  * Unregisters this node from its server info.
	  */
	public void cleanup(){
		getSolarisServerInfo().unregisterServerNode(this);
	}

	/**
	 * Deletes a server.
	 */
	public void delete() {
		BaseNode parent = (BaseNode) (getParent());

		// Cancels a login prompt still open before the server is logged out and removed.
		if (getServerInfo().isLoggedIn() == 2) {
			LoginFrame lf = getSolarisServerInfo().getLoginFrame();
			if (lf != null) {
				lf.cancel();
			}
		}

		ValueChanger vc = new ValueChanger(new LogoutAction(this, true));

		SlsUIManager.removeServer(this);
		SlsUIManager.repaintViews(parent, true);
	}

	/**
	 * Login to a server.  The login must be authenticated.
	 */
	public void login(){
		doLogin(this, 0);
    }

	/**
	 * Logout of a server.
	 */
	public void logout(){
		// The flag stops notifyLogout from calling sm.logout a second time while this logout is
		// running.
		user_logout = true;
		doLogout(this);
		sm.logout(this);
		user_logout = false;
	}

	/** Override of NodeListener
	*/
	public void notifyLogout() {
		// Skips the selection manager logout while the application is shutting down.
		if (!user_logout && !MainPage.isExiting()) {
			sm.logout(this);
		}
	}

	/**
	 * Log onto Server.  For use with new Servers.
	 */
	public void addSelf() {
		doLogin(this, ACTION_ADD);
	}

	/**
	 * Performs Login tasks for a server.
	 * <p>
	 * Call this method to ensure only one prompt is 
	 * displayed for login.  If you do not use this method, a login window
	 * can appear for every node in a server if Read Tacl fails for that node.
	 * @param snode The node of the server to log into.
	 * @param operation The login operation, e.g. ACTION_ADD.
	 */
	public void doLogin(ServerNode snode, int operation) {
		doLogin(snode, operation, null, null);
	}

	/**
	 * Performs Login tasks for a server.
	 * <p>
	 * Call this method to ensure only one prompt is 
	 * displayed for login.  If you do not use this method, a login window
	 * can appear for every node in a server if Read Tacl fails for that node.
	 * @param sn The node of the server to log into.
	 * @param operation The login operation, e.g. ACTION_ADD.
	 */
	public void doLogin(ServerNode sn, int operation, String name, String uname) {
		// A state of 2 means a login frame is already in progress; the frame is raised or restored
		// instead of opening a second prompt.
		if (getServerInfo().isLoggedIn() == 2) {
			// this means login is already in progress or was...
			LoginFrame lf = getSolarisServerInfo().getLoginFrame();
			if (lf == null) {
				return;
			} else {
				if (lf.getState() != Frame.ICONIFIED) {
					lf.toFront();
					return;
				} else {
					// An iconified frame is restored to normal and then goes on to create a new
					// LoginAction below.
					lf.setState(Frame.NORMAL);
				}
			}
		}

		// Add mode keeps a null name, because the real host name is not known until the user
		// enters it.
		if (name == null && operation != ACTION_ADD) {
			name = getName();
		}

		if (operation == ACTION_ADD) {
			if (uname == null) {
				uname = "root";
			}
			addmode = true;
			SlsDebug.debug("ADDSERVER");
		} else {
			if (uname == null) {
				uname = SlsUIManager.getUserName(name);
			}
		}

		LoginAction la = new LoginAction(sn, operation, name, uname);
	}

	/**
	 * Performs Logout tasks for a server.
	 * @param snode The node of the server to logout of
	 */
	public void doLogout(ServerNode snode) {
		ValueChanger vc = new ValueChanger(new LogoutAction(snode, true));
	}



	/**
	 * Restores Variables to logged out status.
	 */
	public void reset() {
		SlsDebug.debug("servernode.reset()");

		expandafter = false;
		addmode = false;
		initAlert = false;

		//reset the instances
		for (int i=0; i<inodes.length; i++){
			if (inodes[i] != null){
				inodes[i].reset();
			}
		}

		if (magicNode != null) {
			magicNode.reset();
		}

		//always clear the instance list to force a refresh
		oldInstList = null;

		SlsDebug.debug("going to remove alert listener");

		if (getSolarisServerInfo().getAlertRepository() != null) {
			getSolarisServerInfo().getAlertRepository().removeAlertRepositoryListener(this);
		}

		// perfnode is created in populateNode, which runs in the constructor, so it is never null
		// here.
		perfnode.setLargeIcon(SlsImages.largePerformance);
		perfnode.setSmallIcon(SlsImages.smallPerformance);
	}

	protected void login(String user, String passwd, String name)
			throws Exception {

		// The placeholder ADD_SERVER entry is dropped from ServerTable before the duplicate check,
		// so a duplicate leaves the node with no table entry under either name.
		if (getName().equals(ADD_SERVER)) {
			ServerTable.removeServer(ADD_SERVER);
			// Checked before setName so a rejected name does not rename this node.
			if (SlsUIManager.getServerNames().containsKey(name)) {
				throw new IllegalArgumentException("Duplicate server");
			}
			setName(name);
			ServerTable.setupServer(name, user, passwd, this);
		} else {
			ServerTable.setupServer(getName(), user, passwd, this);
		}
	}

	/**
	  * Sets up children of the virtual server.
	  */ 
	public void setupNode(boolean open) {
		setupNode(open, true); // true main window (not necessarily sel node in current
							   // select group -- see ADD_SERVER handling)
	}

	public void setupNode(boolean open, LoginAction la) {
		this.la = la;
		setupNode(open);
	}

	public void setupNode(boolean open, boolean mainWin) {
		SlsDebug.debug("SetupNode");

		expandafter = open;
		SlsDebug.debug("mainwin set to " + mainWin + " for " + this);
		SlsDebug.debug("expand set to " + expandafter);

		this.mainWin = mainWin;

		setAvailableActions(true /* all */
			, false /*copy*/
			, false /*cut*/
			, false /*paste*/
			, false /*props*/
			, true /*properties*/
			, true
		);

		//now server Node is not special case - it has own properties
		setViewProperty("sls.view.server");
		setSortProperty("sls.sort.server");

		// command index of the instance list
		getServerInfo().addValueListener(this, 140737488355328L);
		getServerInfo().getValue(140737488355328L, this, false);

		if (mainWin) {
			sm.fireSelectionEvent(this, null, true);
		}

		SlsDebug.debug("going to add alert listener");
		// Assumes the alert repository is present once logged in; reset() checks it for null, this
		// call does not.
		getSolarisServerInfo().getAlertRepository().addAlertRepositoryListener(this);
	}

	public void expandAfterLogin() {
		// Reaching exactly zero triggers the final steps once; with the initial value of -1, calls
		// before initNodes() drive it further negative and never reach zero.
		instanceCountRemaining--;
		if (instanceCountRemaining == 0) {
			if (expandafter) {
				SlsDebug.debug("expanding the tree and repaint");
				sm.expandTreeNode(this);
				SlsUIManager.repaintTrees();
			}
			// Add mode skips the default action on the node and instead refreshes the parent view
			// if that is what is open.
			if (mainWin && !addmode) {
				SlsDebug.debug("MAINWIN");
				invokeAction(2);
			} else {
				SlsDebug.debug("NOTMAINWIN");
				if (sm.getOpenNode().equals(getParent())) {
					SlsUIManager.repaintViews((BaseNode)getParent(), false);
					SlsDebug.debug("re-open");
				}
			}
			sm.fireSelectionEvent(this, null, true);
			if (!addmode) {
				sm.getTopLevelWindow().invalidate();
				sm.getTopLevelWindow().validate();
				sm.getTopLevelWindow().repaint();
			}

			// Restores the default cursor that login set, only after all instances have reported.
			sm.getTopLevelWindow().setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
			SlsDebug.debug("cursor unset");

			// Alerts are read only after every instance is set up, and initAlert stays false until
			// then so alertAdded does not repaint the trees early.
			initializeAlerts();
		}
	}

	/**
	  * Getter method to get the internal ServerInfo object
	  */
	public ServerInfo getSolarisServerInfo() {
		// Cast throws ClassCastException if the table holds a provider of another type, and
		// returns null when getServerInfo does.
		return (ServerInfo) getServerInfo();
	}

	/**
	  * Get the ServerInfo for the server this node represents.
	  * @return Instance of ServerInfo
	  */
	public ValueProvider getServerInfo() {
		try {
			// Any lookup failure is swallowed and gives null, so callers that dereference the
			// result at once fail with NullPointerException.
			return ServerTable.getServer(getName());
		} catch (Exception event){
			SlsDebug.debug("No server info available: " + event);
			return null;
		}
	}

	/**
	  * Overrides method to make sure server is logged in.
	  * This overrides the default method that just opens the view.
	  * In this case, if the server is not logged in and opened,
	  * we need to do a login instead.
	  */
	public void open(){
		//only do child open if logged in
		if (loggedIn() != 0){
			doLogin(this, 2);
		} else {
			super.open();
		}
	}

	/** Is the user logged in or has the user been authenticated?
	  */
	public int loggedIn() {
		return getServerInfo().isLoggedIn();
	}

	//instance list management
	
	public InstanceNode getInstance(int i) {
		// -1 denotes the magic instance
		if (i == -1) {
			return magicNode;
		}

		// Instance numbers 1..MAX_INSTANCES map to slots 0..MAX_INSTANCES-1, so instance 3 lives
		// in inodes[2]; -1 is handled above and any other value outside the range throws
		// ArrayIndexOutOfBoundsException.
		return inodes[i-1];
	}

	public int getInstanceCount() {
		return inodeCount;
	}

	public void addInstance(Instance instance) {
		InstanceNode inode = new InstanceNode(sm, instance);
		if (getServerInfo().isOlderVersion()) {
			inode.setDeletable(false);
		}
		add(inode);
		//also add to init vector - critical to get methods called
		//on it
		initNodes.add(inode);
		inodeCount++;
		// The -1 instance is kept apart from the numbered array but still counts toward
		// inodeCount, so inodeCount can exceed the number of non-null slots in inodes by one.
		if (instance.getNumber() == -1) {
			magicNode = inode;
		} else {
			// Slot index is the instance number minus one, matching getInstance; adding a second
			// instance with a number already present overwrites the slot while inodeCount still
			// grows.
			inodes[instance.getNumber()-1] = inode;
		}
	}

	public void mergeInstanceList(Instance[] newInstances) {
		int i,j;

		// First pass adds only instances with no node yet; existing nodes are kept as they are, so
		// changes to an existing instance are not copied into its node here.
		for (i=0; i<newInstances.length; i++) {
			if (newInstances[i].getNumber() == -1) {
				if (magicNode == null) {
					addInstance(newInstances[i]);
				}
			} else if (inodes[newInstances[i].getNumber()-1] == null) {
				addInstance(newInstances[i]);
			}
		}

		// Second pass drops numbered nodes whose number is absent from the new list; the -1 node
		// is never removed here because it is not held in inodes.
		for (i=0; i<inodes.length; i++) {
			if (inodes[i] != null) {
				boolean found = false;
				for (j=0; j<newInstances.length; j++) {
					// Compares slot index with number minus one, e.g. slot 4 matches instance 5.
					if (i == (newInstances[j].getNumber()-1)) {
						found = true;
					}
				}
				if (!found) {
					//INode doesn't exist in the new list - get rid of it
					//and remove from initnodes vector
					initNodes.removeElement(inodes[i]);
					remove(inodes[i]);
					inodes[i] = null;
					inodeCount--;
				}
			}
		}
	
		SlsUIManager.repaintTrees(true, true);
		SlsUIManager.repaintViews(sm.getOpenNode(), true);
	}

	private Instance[] oldInstList;
	/**
	  * Overrides ValueListener method;
	  * Makes sure instance list is valid.
	  */
	public void valueChanged(ValueEvent event){

		// Only successful replies for the instance-list command are handled; a status of 1 is
		// ignored and leaves the current nodes untouched.
		if ((event.getCommandIndex() == 140737488355328L) &&
		   (event.getStatus() != 1)) {
			Instance[] instList = (Instance[])event.getNewValue();

			SlsDebug.debug("ServerNode: LIST_INSTANCES");

			// A null oldInstList means nothing has been seen since construction or reset(), so the
			// first list is always applied in full.
			if (oldInstList != null) {
				Instance[] added = Instance.addedInstances(oldInstList, instList);
				Instance[] removed = Instance.removedInstances(oldInstList, instList);
				Instance[] changed = Instance.changedInstances(oldInstList, instList);

				// Returns early only when nothing was added, removed or changed; in that case
				// initNodes() is not called again, so instanceCountRemaining is not re-armed.
				if ((added == null || added.length == 0) &&
					(removed == null || removed.length == 0) &&
					(changed == null || changed.length == 0)) {
					return;
				}
			}

			oldInstList = instList;

			SlsDebug.debug("ServerNode: list changed");

			//do we have a list?
			if (inodeCount != instList.length) {
				//no list - just initialize
				if (inodeCount == 0) {
					for (int i=0; i<instList.length; i++) {
						addInstance(instList[i]);
					}
					SlsUIManager.repaintTrees(true, true);
					SlsUIManager.repaintViews(sm.getOpenNode(), true);
				} else {
					//first need to remove what no longer exists
					//then new it
					mergeInstanceList(instList);
				}

			} else { 
				SlsDebug.debug("ServerNode: list same");
				//nothing to do here
			}

			// Runs after any add or merge so the command log sees the final count, and initNodes()
			// then resets instanceCountRemaining from that same count.
			getServerInfo().getCommandLog().setInstanceCount(inodeCount);
			initNodes();
		}
	}

	/**
	  * Overrides ValueListener method
	  */
	public void valueGetFailed(ValueEvent event){
	}


	/**
	  * Sets Children
	  * Populate is called when you want the child nodes to be created.
	  */
	public void populateNode() {

		initNodes = new Vector();

		// Six fixed children come before the instance nodes: add-instance, Solaris information,
		// performance, printers, name services and general policies.
		setRootedCount(6);	

		addinstance = new BaseNode(sm, SlsMessages.getMessage("New PC NetLink Virtual Server"), false);

		addinstance.setOpenAction(2);
		addinstance.setAvailableActions(true /* all */
			, false /*copy*/
			, false /*cut*/
			, false /*paste*/
			, false /*props*/
			, false /*properties*/
			, false
		);
		addinstance.setAvailableViews(0);
		// Each panel class is loaded once and cached in a static field shared by all server nodes.
		addinstance.setOpenClass(
			createServerClass == null ? 
			createServerClass = classForName("com.sun.sls.internal.wizards.CreateServer") : 
			createServerClass);

		addinstance.setLargeIcon(SlsImages.largeTask); 
		addinstance.setSmallIcon(SlsImages.smallTask);
		addinstance.setUrl("/main/main_055.htm");

		addinstance.addDetailsValue(" ");
		addinstance.addDetailsValue(" ");

		add(addinstance);

		BaseNode statusNode = new BaseNode(sm, SlsMessages.getMessage("Solaris Information"));

		statusNode.setOpenAction(1);
		statusNode.setAvailableActions(true /* all */
			, false /*copy*/
			, false /*cut*/
			, false /*paste*/
			, false /*props*/
			, false /*properties*/
			, false
		);
		statusNode.setAvailableViews(0);
		statusNode.setOpenClass(
				solarisViewClass == null ?
				solarisViewClass = classForName("com.sun.sls.internal.panels.SolarisView") :
				solarisViewClass
			);

		statusNode.setLargeIcon(SlsImages.largeStatus); 
		statusNode.setSmallIcon(SlsImages.smallStatus);
		statusNode.setUrl("/main/main_030.htm");
		statusNode.setRefreshable(true);

		statusNode.addDetailsValue(" ");
		statusNode.addDetailsValue(" ");

		add(statusNode);

		perfnode = new BaseNode(sm, SlsMessages.getMessage("Performance"));
		perfnode.setOpenAction(1);
		perfnode.setAvailableActions(true /* all */
			, true /*copy*/
			, false /*cut*/
			, false /*paste*/
			, false /*props*/
			, false /*properties*/
			, false
		);
		perfnode.setAvailableViews(0);
		perfnode.setOpenClass(
			performanceNodeClass == null ?
			performanceNodeClass = classForName("com.sun.sls.internal.panels.PerformanceNode") :
			performanceNodeClass
		);
		perfnode.setPropertyClass(
			performancePoliciesClass == null ?
			performancePoliciesClass = classForName("com.sun.sls.internal.panels.PerformancePolicies") :
			performancePoliciesClass);

		perfnode.setLargeIcon(SlsImages.largePerformance); 
		perfnode.setSmallIcon(SlsImages.smallPerformance);
		perfnode.setUrl("/main/mper_000.htm");
		perfnode.setRefreshable(false);

		perfnode.addDetailsValue(" ");
		perfnode.addDetailsValue(" ");

		add(perfnode);



		//PRINTERS NODE
		printernode = new PrintersNode(sm, SlsMessages.getMessage("Solaris Printers"));
		// Printers are initialised with the instances on every initNodes call, unlike the other
		// fixed children.
		initNodes.addElement(printernode);
		add(printernode);


		statusNode = new BaseNode(sm, SlsMessages.getMessage("Name Services"));

		statusNode.setOpenAction(1);
		statusNode.setAvailableActions(true /* all */
			, false /*copy*/
			, false /*cut*/
			, false /*paste*/
			, false /*props*/
			, false /*properties*/
			, false
		);
		statusNode.setAvailableViews(0);
		statusNode.setOpenClass(
				nameServiceViewClass == null ?
				nameServiceViewClass = classForName("com.sun.sls.internal.panels.NameServiceView") :
				nameServiceViewClass
			);

		statusNode.setLargeIcon(SlsImages.largeNameServices); 
		statusNode.setSmallIcon(SlsImages.smallNameServices);
		statusNode.setUrl("/main/main_035.htm");
		statusNode.setRefreshable(true);

		statusNode.addDetailsValue(" ");
		statusNode.addDetailsValue(" ");

		add(statusNode);

		// SOLARIS POLICIES NODE
		solpolicynode = new BaseNode(sm, SlsMessages.getMessage("General Policies"));

		solpolicynode.setAvailableActions(true /* all */
			, false /*copy*/
			, false /*cut*/
			, false /*paste*/
			, false /*props*/
			, false /*properties*/
			, false
		);
		solpolicynode.setLargeIcon(SlsImages.largePolicies); 
		solpolicynode.setSmallIcon(SlsImages.smallPolicies);
		solpolicynode.setUrl("/main/main_045.htm");
		solpolicynode.setOpenUrl("/main/mgp_000.htm");

		//Handling of Solaris Policies as a special case
		solpolicynode.setViewProperty("sls.view.solarispolicies");
		solpolicynode.setSortProperty("sls.sort.solarispolicies");

		solpolicynode.addDetailsHeader(SlsMessages.getMessage("Description"));
		solpolicynode.addDetailsAlignment(SwingConstants.LEFT);
		solpolicynode.addDetailsTooltip(SlsMessages.getMessage("Description"));

		solpolicynode.addDetailsValue(" ");
		solpolicynode.addDetailsValue(" ");

		add(solpolicynode);

	}
	private void addSolarisPolicies() {
		//fill the vector like the other vectors
		Vector v = new Vector();


		//NetBIOS Policy
		child = new BaseNode(sm, SlsMessages.getMessage("NetBIOS"), false);
		child.setAvailableActions(false /* all */
				, true /*copy*/
				, false /*cut*/
				, false /*paste*/
				, false /*props*/
				, false /*properties*/
				, false 
		);
		child.setPropertyClass(
				netbiosClass == null ?
				netbiosClass = classForName("com.sun.sls.internal.panels.Netbios") :
				netbiosClass);
		child.setDefaultAction(1);

		child.setLargeIcon(SlsImages.largePolicy); 
		child.setSmallIcon(SlsImages.smallPolicy);
		child.setUrl("/main/mgp_020.htm");

		child.addDetailsValue(SlsMessages.getMessage("Control how network devices communicate."));

		v.add(child);



		//security Manager Security Transactions
		child = new BaseNode(sm, SlsMessages.getMessage("PC NetLink Server Manager Security"), false);
		child.setAvailableActions(false /* all */
				, true /*copy*/
				, false /*cut*/
				, false /*paste*/
				, false /*props*/
				, false /*properties*/
				, false 
		);
		child.setPropertyClass(
				securityClass == null ?
				securityClass = classForName("com.sun.sls.internal.panels.Security") :
				securityClass);
		child.setDefaultAction(1);

		child.setLargeIcon(SlsImages.largePolicy); 
		child.setSmallIcon(SlsImages.smallPolicy);
		child.setUrl("/main/mgp_050.htm");

		child.addDetailsValue(SlsMessages.getMessage("Control the security of transactions."));

		v.add(child);

		//Performance Policies
		perfpolicy = new BaseNode(sm, SlsMessages.getMessage("Performance and Alarms"), false);
		perfpolicy.setAvailableActions(false , true , false , false , false , false , false);
		perfpolicy.setPropertyClass(
				performancePoliciesClass == null ?
				performancePoliciesClass = classForName("com.sun.sls.internal.panels.PerformancePolicies") :
				performancePoliciesClass);
		perfpolicy.setDefaultAction(1);

		perfpolicy.setLargeIcon(SlsImages.largePolicy); 
		perfpolicy.setSmallIcon(SlsImages.smallPolicy);
		perfpolicy.setUrl("/main/mgp_040.htm");

		perfpolicy.addDetailsValue(SlsMessages.getMessage("Control performance monitoring and alarms."));

		v.add(perfpolicy);
		//sort the vector
		ns.doSort(v, solpolicynode);
	}

	/**
	 * initializes pre-existent node.  This is a wrapper around the Instances
	 * nodes to prevent multiple operations on ValueListeners.  It serves 
	 * to initialize that which has already been created, instead of creating
	 * anew.
	 */
	public void initNodes(){
		//Populate server with children
		
		//set "instanceCountRemaining" to count of the added instances
		instanceCountRemaining = this.inodeCount;
		SlsDebug.debug("SERVERNODE: icr: " + inodeCount);
		// The add-instance node removal and the policy children are done only once per node
		// lifetime, so a later login does not add the policies a second time.
		if (firstInitNodes) {
			firstInitNodes = false;
			if (getServerInfo().isOlderVersion() && addinstance != null) {
				remove(addinstance);
				// One rooted child fewer, because the add-instance node was just taken out of the
				// six set in populateNode.
				setRootedCount(5);
			}
			addSolarisPolicies();
		}     //end if (firstInitNodes)

		Enumeration e = initNodes.elements();
		while (e.hasMoreElements()) {
			Object o = e.nextElement();
			if (o instanceof PrintersNode) {
				((PrintersNode)o).init();
				continue;
			}

			if (o instanceof InstanceNode) {
				((InstanceNode)o).init();
			}
		}
		if (la != null) {
			la.stopGears();
			la = null;
		}

		// With no instances nobody calls expandAfterLogin, so the count is set to 1 and
		// decremented here to reach zero and finish the login work.
		if (inodeCount == 0) {
			//no instances
			instanceCountRemaining = 1;
			expandAfterLogin();
		}
	}
	
	/** 
	 * Prevents cloned items from expanding -- they must be closed.
	 */
	public Object clone() {
		SlsDebug.debug("Cloning a ServerNode");
		// A clone is a fresh node built from the name only, so it starts collapsed and has no
		// instances until its own setup runs.
		return new ServerNode(sm, getName());
	}

	/**
     * A ServerNode's pathString is the name of the node
     * which is the name of the virtual server.
	 */
	public StringBuffer getPathString() {
		return new StringBuffer(getName());
	}

	/**
	 * Returns the action constants valid for the object
	 */
	public int getAvailableActions(){
		if (loggedIn()==0){
			setLoginable(false);
			setLogoutable(true);
			setCommandLog(true);
			setShowAlerts(true);

			if (getServerInfo()!=null) {
				if (!getServerInfo().isOlderVersion()) {
					setInstanceWizard(true);
				}
			}
		}else{
			setLoginable(true);
			setLogoutable(false);
			setCommandLog(false);
			setShowAlerts(false);
			setInstanceWizard(false);
		}
		setDefaultAction(2);
		return super.getAvailableActions();
	}

	/**
	 * Render equivalence for ServerNode objects.  Only triggers true if the nodes
	 * represent the same Sls Virtual Server
	 * @param sn The other ServerNode object
	 * @return true if they represent the same virtual server, false otherwise.
	 */
	public boolean sameWindow(ServerNode sn) {
		// Identity only: two nodes for the same host name are not treated as the same window.
		if (sn == this) {
			return true;
		}
		return false;
	}

	//Alert (Event) Listener methods - ServerNode only

	public void alertAdded(AlertEvent e) {
		SlsDebug.debug("alertAdded");
		setLargeIcon(SlsImages.bigSolarisAlarm);   
		setSmallIcon(SlsImages.alarm);
		perfnode.setLargeIcon(SlsImages.bigPerformanceAlarm);
		perfnode.setSmallIcon(SlsImages.alarm);
		//should only visit header not all -- too processor intensive

		if (initAlert) {
			SlsUIManager.repaintTrees();
		}

		// The performance icon is refreshed in the open view when this server is open, and the
		// server icon when its parent is open.
		if (sm.getOpenNode().equals(this)) {
			SlsUIManager.changeIcon(perfnode);
		}
		if (sm.getOpenNode().equals(getParent())) {
			SlsUIManager.changeIcon(this);
		}
	}
		
	public void alertExpired(AlertEvent e) {
		SlsDebug.debug("alertExpired");
	}

	public void alertsDisabled(EventObject e) {
		SlsDebug.debug("servernode alertsDisabled");
		// Disabling alerts resets the icons as if every alert had expired.
		allAlertsExpired(new AlertEvent(this, null));
	}

	public void alertsEnabled(EventObject e) {
		SlsDebug.debug("servernode alertsEnabled");
		initializeAlerts(true);
	}

	public void allAlertsExpired(AlertEvent e) {
		SlsDebug.debug("allalertexpired");

		setLargeIcon(SlsImages.bigComputerOn); 
		setSmallIcon(SlsImages.littleComputerOn);
		perfnode.setLargeIcon(SlsImages.largePerformance);
		perfnode.setSmallIcon(SlsImages.smallPerformance);

		SlsUIManager.repaintTrees();
		if (sm.getOpenNode().equals(this)) {
			SlsUIManager.changeIcon(perfnode);
		}
		if (sm.getOpenNode().equals(getParent())) {
			SlsUIManager.changeIcon(this);
		}
	}
		
	private void initializeAlerts() {
		initializeAlerts(getServerInfo().getAlertRepository().areAlertsEnabled());
	}

	private void initializeAlerts(boolean setHeader) {
		if (setHeader) {
			Alert [] alerts = getServerInfo().getAlertRepository().getAlerts();
			for (int i = 0; i < alerts.length; i++) {
				// Only current performance alerts change the icons; other alert kinds and obsolete
				// ones are skipped.
				if (alerts[i] instanceof PerformanceAlert && !alerts[i].isObsolete()) {
					alertAdded(new AlertEvent(this, alerts[i]));
				}
			}
		}
		initAlert = true;
	}

	public void openChildrenEvent(NodeEvent e){
	}

	public void showPanelEvent(NodeEvent e){
	}

	public void showDialogEvent(NodeEvent e){
	}

	public void changeViewEvent(NodeEvent e){
	}

	public void logoutEvent(NodeEvent e){
	}

	public void refreshEvent(NodeEvent e){
		// Reference comparison: only refreshes when this very node is the open one, not an equal
		// copy.
		if (sm.getOpenNode() == this) {
			refresh();
		}
	}

	private void refresh() {
		// Update the instance list
		getServerInfo().readValue(140737488355328L, SlsMessages.getMessage("Refreshing Virtual Server List..."), true, sm.getTopLevelWindow(), true);
	}

	static Class classForName(String name) {
		try {
			return Class.forName(name);
		} catch (ClassNotFoundException e) {
			// A missing panel class is turned into an Error, so callers do not need to handle a
			// checked exception.
			throw new NoClassDefFoundError(e.getMessage());
		}
	}

    static Class createServerClass;
	static Class solarisViewClass;
	static Class performanceNodeClass;
	static Class performancePoliciesClass;
	static Class nameServiceViewClass;
	static Class netbiosClass;
	static Class securityClass;
}
