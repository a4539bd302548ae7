/*
 * Shows one server instance as a node in the navigation tree and builds its subtree:
 * configuration, event log, task and scheduled task nodes, plus domain member, user mapping and
 * share nodes when the server is not reported as an older version. The constructor only sets
 * appearance. The node becomes live through init(), which needs a parent whose server info is a
 * ServerInfo: it registers a per-instance InstanceInfo, builds the subtree once, initialises the
 * child nodes that load their own data and subscribes to value events. valueChanged then keeps the
 * icon, start and stop availability, name, window title and detail columns in step with the
 * server. Start, stop and delete use modal confirmation dialogs, and delete hands this node to a
 * ValueChanger as a ValueAction whose performAction removes the instance through the instance
 * manager.
 */
package com.sun.sls.internal.obj;

import com.sun.sls.internal.common.Instance;
import com.sun.sls.internal.common.InstanceManagerWrapper;
import com.sun.sls.internal.common.SlsDebug;
import com.sun.sls.internal.common.SlsMessages;
import com.sun.sls.internal.common.SlsProperties;
import com.sun.sls.internal.common.SlsResult;
import com.sun.sls.internal.nav.SelectionManager;
import com.sun.sls.internal.nav.SlsUIManager;
import com.sun.sls.internal.panels.MainPage;
import com.sun.sls.internal.util.SlsImages;
import com.sun.sls.internal.util.TextPanel;
import com.sun.sls.internal.util.ValueEvent;
import com.sun.sls.internal.util.ValueListener;

import java.util.Enumeration;
import java.util.Vector;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

/**
 * As a ValueListener it receives the event kinds selected by interested; as a ValueAction it
 * supplies the delete work, its lock, its progress text and its centering object.
 */
public class InstanceNode extends BaseNode implements ValueListener,
                                                      ValueAction
{

  public static String sccs_id = "@(#)InstanceNode.java\t1.55 06/27/01 SMI";

  /**
   * Collects, by bitwise OR, the command index of each received event that shares a bit with
   * interested; for example, events 1 and then 4 leave it at 5.
   */
  private long retrieved = 0;
  /**
   * 0 until the first status event arrives, then 1 while the server reports stopped and 2 while it
   * reports running; icons and start and stop availability follow it.
   */
  private int running;
  /**
   * Name from the latest name event, kept in the case the server sent it, before upper-casing.
   */
  private String slsname = null;
  /**
   * True only after the user confirmed a stop and the stop request was created; didUserCancelStop
   * reports the inverse.
   */
  private boolean stopping = false;
  /**
   * Whether the latest name event must be applied to the node label; recomputed on each name
   * event.
   */
  private boolean renamenow = true;
  /**
   * True until the first name event after construction or reset(); that event always renames and
   * asks the parent to expand.
   */
  private boolean firstrename = true;
  // start/stop (1), name (4), description (8) and domain role (16)
  private long interested = 29L;

  /**
   * Folder holding configuration options, policies and services; created in populateNode.
   */
  private BaseNode pcnode;
  /**
   * Tasks folder; populateNode creates it and addTasks fills it, so populateNode must run first.
   */
  private BaseNode tasknode;
  /**
   * Scratch reference reused while building policy nodes; after addInstancePolicies it points at
   * the last one built.
   */
  private BaseNode child;
  /**
   * Null until addTasks runs; exposed through getServerPropertiesNode.
   */
  private BaseNode spropnode;
  /**
   * Created only when the server is not reported as an older version, otherwise stays null.
   */
  private BaseNode usersyncnode;
  private BaseNode useracctnode = null;
  /**
   * Null before the first init(); the share, print share and domain members nodes also stay null
   * on older servers.
   */
  private ScheduledTaskNode schednode;
  private SharesNode sharesnode;
  private PrintShareListNode printsharelistnode;
  private DomainMembersNode domain_members_node;
  /**
   * Created empty in populateNode; addInstancePolicies later sorts the policy nodes into it.
   */
  private PolicyNode policynode;
  private MappingNode mapping_node;
  /**
   * Child nodes that need their own init() call; created in populateNode and walked by initNodes()
   * on every init.
   */
  private Vector initNodes = null;
  /**
   * Policy nodes gathered by addInstancePolicies before they are sorted into policynode.
   */
  private Vector pnodes = new Vector();
  private NodeSorter ns = new NodeSorter();
  /**
   * Source of the name, number, paths and address; it must not be null because the constructor
   * dereferences it.
   */
  private Instance inst = null;
  /**
   * Guards the one-time construction of the subtree; cleared by the first initNodes() call.
   */
  private boolean firstInit = true;

  /**
   * Localized type labels shown in the Tasks folder's second column; they are looked up once, when
   * the class is initialised.
   */
  public static String CONFIG_TASK =
    SlsMessages.getMessage("Configuration Task");
  public static String SCHEDULE_TASK =
    SlsMessages.getMessage("Schedule-Ready Task");
  public static String HOWTO_TASK =
    SlsMessages.getMessage("How-To Help Topic");


  
    /**
     * Class caches filled lazily by the loadClass ternaries; being static, one lookup serves every
     * InstanceNode, and the EventViewer and HowToHelper classes are shared by several nodes.
     */
    static Class statusViewClass;
    static Class eventViewerClass;
    static Class serverPropertiesClass;
    static Class diagnosticsClass;
    static Class databaseCleanupClass;
    static Class saveServerStateClass;
    static Class restoreServerStateClass;
    static Class userAccountMappingClass;
    static Class serverRestartClass;
    static Class howToHelperClass;
    static Class computerBrowsingClass;
    static Class fileNameMappingClass;
    static Class fileSystemIntegrationClass;
    static Class powerFailureAlertClass;
    static Class accountMigrationClass;
    static Class performanceTuningClass;


  /**
   * Sets only appearance and stores inst; child nodes and listener registration wait for init(),
   * because they need a parent to reach the server info.
   */
  public InstanceNode(SelectionManager sm, Instance inst)
  {
    // The tree label is the instance name upper-cased.
    super(sm, inst.getName().toUpperCase());
    setAvailableActions(true, false, false, false, false, false, false);
    this.setDeletable(true);

    setLargeIcon(SlsImages.largeInstanceOn);
    setSmallIcon(SlsImages.smallInstanceOn);

    setViewProperty("sls.view.instance");
    setSortProperty("sls.sort.instance");

    setUrl("/main/main_050.htm");
    setOpenUrl("/main/mpcn_000.htm");

    // Two blank placeholder columns, later overwritten by valueChanged through setDetailsValue at
    // indexes 1 and 2 with the description and the domain role.
    addDetailsValue(" ");
    addDetailsValue(" ");

    addDetailsHeader(SlsMessages.getMessage("Description"));
    addDetailsAlignment(2);
    addDetailsTooltip(SlsMessages.getMessage("Description"));

    // Widths of the name and description columns, read from properties.
    int[] widths = new int[2];
    widths[0] = SlsProperties.getInt("sls.column.instance.name");
    widths[1] = SlsProperties.getInt("sls.column.instance.description");
    setWidths(widths);

    // Starting at 0 means the first status event, whether running or stopped, always counts as a
    // change and redraws the icon.
    running = 0;
    this.inst = inst;
  }

  /**
   * Must be called after the node has a parent. Later calls skip building the subtree but
   * initialise the initNodes entries again and register the listener again.
   */
  public void init()
  {
    // select the appropriate valueprovider... as long as the instance
    // is not being deleted, getSolarisServerInfo should never return
    // null
    //

    if (getSolarisServerInfo().findInstanceInfo(this) == null) {
      // Registering the InstanceInfo first makes getServerInfo return it rather than the parent's
      // ServerInfo for every later call here, including isOlderVersion and the listener
      // registration.
      InstanceInfo ii = new InstanceInfo(this);
      getSolarisServerInfo().assignInstanceInfo(this, ii);
    }

    SlsDebug.debug("InstanceNode created for instance num: " +
                   inst.getNumber());

    // populateNode creates initNodes, tasknode and policynode, which initNodes() and its helpers
    // then use; reversing the order would hit null references.
    if (firstInit)
      populateNode();
    initNodes();

    // Subscribes to the four event kinds in interested, then requests their current values so the
    // icon, name and columns fill in without waiting for a change.
    getServerInfo().addValueListener(this, interested);
    getServerInfo().getValue(interested, this, null, true, this);
  }

  /**
   * Builds the parts of the subtree that do not depend on the server version: configuration
   * folder, policies, services, event logs, tasks folder and scheduled tasks, recording in
   * initNodes the two that need their own init.
   */
  private void populateNode()
  {
    initNodes = new Vector();

    // Create the PCNode which in turn has:
    //    configuration options, policies and services
    pcnode = new BaseNode(sm, SlsMessages.getMessage
			  ("Virtual Server Configuration"));
    pcnode.setAvailableActions(true, false, false, false, false,
                               false, false);
    pcnode.setLargeIcon(SlsImages.largeVirtualInfo);
    pcnode.setSmallIcon(SlsImages.smallVirtualInfo);
    pcnode.setUrl("/main/main_065.htm");
    pcnode.setOpenUrl("/main/mvsi_000.htm");
    pcnode.setViewProperty("sls.view.netlinkinfo");
    pcnode.setSortProperty("sls.sort.netlinkinfo");
    pcnode.addDetailsHeader(SlsMessages.getMessage("Description"));
    pcnode.addDetailsAlignment(2);
    pcnode.addDetailsTooltip(SlsMessages.getMessage("Description"));
    pcnode.addDetailsValue(SlsMessages.getMessage
			   ("View and edit virtual server information."));

    int[] widths = new int[2];
    widths[0] = SlsProperties.getInt("sls.column.netlinkinfo.name");
    widths[1] = SlsProperties.getInt("sls.column.netlinkinfo.description");
    pcnode.setWidths(widths);

    // Attached to this node first; its children are then attached to pcnode.
    add(pcnode);

    {
      // "Configuration Options" leaf - opens status panel

      BaseNode child = new BaseNode(sm, SlsMessages.getMessage
				    ("Configuration Options"));
      child.setOpenAction(1);
      child.setAvailableActions(true, false, false, false, false,
                                false, false);
      child.setAvailableViews(0);
      // The ternary loads the class by name on first use and stores it in the static cache, so
      // later nodes reuse it; a missing class surfaces as NoClassDefFoundError from loadClass.
      child.setOpenClass((statusViewClass==null ? 
			  (statusViewClass =
		     loadClass("com.sun.sls.internal.panels.StatusView")) :
			  statusViewClass));
      child.setLargeIcon(SlsImages.largeConfigure);
      child.setSmallIcon(SlsImages.smallConfigure);

      child.setUrl("/main/mvsi_010.htm");
      child.setOpenUrl("/main/mpci_000.htm");
      child.setRefreshable(true);

      child.addDetailsValue(SlsMessages.getMessage
                            ("Manage server configuration."));

      pcnode.add(child);
    }

    // Left empty here; addInstancePolicies sorts the policy nodes into it.
    policynode = new PolicyNode(sm, SlsMessages.getMessage("Policies"));
    pcnode.add(policynode);

    {
      ServiceListNode snode = new ServiceListNode(sm,
						  SlsMessages.getMessage
						  ("Services"));
      // Services need their own init, so the node is recorded in initNodes as well as attached.
      initNodes.addElement(snode);
      pcnode.add(snode);
    }

    {
      BaseNode eventNode = new BaseNode(sm, SlsMessages.getMessage("Events"));
      eventNode.setAvailableActions(true, false, false, false, false,
                                false, false);
      eventNode.setLargeIcon(SlsImages.largeEvents);
      eventNode.setSmallIcon(SlsImages.smallEvents);
      eventNode.setViewProperty("sls.view.events");
      eventNode.setSortProperty("sls.sort.events");

      eventNode.setUrl("/main/main_080.htm");
      eventNode.setOpenUrl("/main/mlog_000.htm");
      eventNode.setDetailsTooltip(0, SlsMessages.getMessage
				  ("Name of the Event Log"));
      eventNode.addDetailsHeader(SlsMessages.getMessage("Description"));
      eventNode.addDetailsAlignment(2);
      eventNode.addDetailsTooltip(SlsMessages.getMessage("Description"));
      eventNode.addDetailsValue(SlsMessages.getMessage
				("View system, security, and other logs."));

      int[] widths1 = new int[2];
      widths1[0] = SlsProperties.getInt("sls.column.events.name");
      widths1[1] = SlsProperties.getInt("sls.column.events.description");
      eventNode.setWidths(widths1);

      add(eventNode);

      {
        // The three log nodes differ only in label, description and help page; all open the same
        // cached EventViewer class.
        BaseNode evNode = new LogNode(sm, SlsMessages.getMessage
				      ("System Log"));
        evNode.setAvailableActions(true, false, false, false, false,
                                   false, false);
        evNode.setOpenAction(1);
        evNode.setAvailableViews(0);
        evNode.setOpenClass((eventViewerClass==null ? 
			  (eventViewerClass =
		     loadClass("com.sun.sls.internal.panels.EventViewer")) :
			  eventViewerClass));

        evNode.setLargeIcon(SlsImages.largeEventLog);
        evNode.setSmallIcon(SlsImages.smallEventLog);
        evNode.setViewProperty("sls.view.details");
        evNode.setSortProperty("sls.sort.log");
        evNode.addDetailsValue(SlsMessages.getMessage
                               ("System warnings, errors, and events"));
        evNode.setRefreshable(true);
        evNode.setUrl("/main/mlog_010.htm");
        evNode.setOpenUrl("/main/mevt_000.htm");
        eventNode.add(evNode);
      }

      {
        BaseNode evNode = new LogNode(sm, SlsMessages.getMessage
				      ("Security Log"));
        evNode.setAvailableActions(true, false, false, false, false,
                                   false, false);
        evNode.setOpenAction(1);
        evNode.setAvailableViews(0);

	evNode.setOpenClass((eventViewerClass==null ? 
			  (eventViewerClass =
		     loadClass("com.sun.sls.internal.panels.EventViewer")) :
			  eventViewerClass));

        evNode.setLargeIcon(SlsImages.largeEventLog);
        evNode.setSmallIcon(SlsImages.smallEventLog);
        evNode.setViewProperty("sls.view.details");
        evNode.setSortProperty("sls.sort.log");
        evNode.addDetailsValue(SlsMessages.getMessage("Security events"));
        evNode.setRefreshable(true);
        evNode.setUrl("/main/mlog_020.htm");
        evNode.setOpenUrl("/main/mevt_000.htm");
        eventNode.add(evNode);
      }

      {
        BaseNode evNode = new LogNode(sm, SlsMessages.getMessage
				      ("Application Log"));

        evNode.setAvailableActions(true, false, false, false, false,
                                   false, false);
        evNode.setOpenAction(1);
        evNode.setAvailableViews(0);
	evNode.setOpenClass((eventViewerClass==null ? 
			  (eventViewerClass =
		     loadClass("com.sun.sls.internal.panels.EventViewer")) :
			  eventViewerClass));
        evNode.setLargeIcon(SlsImages.largeEventLog);
        evNode.setSmallIcon(SlsImages.smallEventLog);

        evNode.setViewProperty("sls.view.details");
        evNode.setSortProperty("sls.sort.log");

        evNode.addDetailsValue(SlsMessages.getMessage
			       ("Events generated by applications"));
        evNode.setRefreshable(true);
        evNode.setUrl("/main/mlog_030.htm");
        evNode.setOpenUrl("/main/mevt_000.htm");
        eventNode.add(evNode);
      }
    }

    // "Tasks" folder.
    tasknode = new BaseNode(sm, SlsMessages.getMessage("Tasks"));
    tasknode.setAvailableActions(true, false, false, false, false, false,
                                 false);

    tasknode.setLargeIcon(SlsImages.largeTasks);
    tasknode.setSmallIcon(SlsImages.smallTasks);
    tasknode.setViewProperty("sls.view.tasks");
    tasknode.setSortProperty("sls.sort.tasks");
    tasknode.setUrl("/main/main_090.htm");
    tasknode.setOpenUrl("/main/mtsk_000.htm");
    // Tooltip for the first column, then a second Type column whose values are the CONFIG_TASK,
    // SCHEDULE_TASK or HOWTO_TASK labels set on each task leaf.
    tasknode.setDetailsTooltip(0, SlsMessages.getMessage("Name of the Task"));
    tasknode.addDetailsHeader(SlsMessages.getMessage("Type"));
    tasknode.addDetailsAlignment(2);
    tasknode.addDetailsTooltip(SlsMessages.getMessage("Type of the Task"));
    tasknode.addDetailsValue(SlsMessages.getMessage
			     ("Perform and schedule administrative tasks."));
    int[] widths2 = new int[2];
    widths2[0] = SlsProperties.getInt("sls.column.tasks.name");
    widths2[1] = SlsProperties.getInt("sls.column.tasks.type");
    tasknode.setWidths(widths2);
    add(tasknode);

    // Attached to the instance node itself, not to the Tasks folder, and listed in initNodes so it
    // gets its own init.
    schednode = new ScheduledTaskNode(sm,
				      SlsMessages.getMessage
				      ("Scheduled Tasks"));
    add(schednode);
    initNodes.addElement(schednode);

  }

  /**
   * Fills the Tasks folder with leaf nodes that each open a wizard class; called once, from the
   * first initNodes() call, after populateNode has created tasknode. Each leaf's Type column shows
   * its task category.
   */
  private void addTasks()
  {
    // Task leaves: configuration, schedule-ready and how-to entries
    spropnode = new BaseNode(sm, SlsMessages.getMessage
			     ("Change PC NetLink Server Configuration"),false);
    spropnode.setAvailableActions(true, false, false, false, false, false, false);
    spropnode.setAvailableViews(0);
    spropnode.setOpenAction(2);
    spropnode.setLargeIcon(SlsImages.largeTask);
    spropnode.setSmallIcon(SlsImages.smallTask);
    spropnode.setOpenClass((serverPropertiesClass==null ? 
			  (serverPropertiesClass =
		     loadClass("com.sun.sls.internal.wizards.ServerProperties")) :
			  serverPropertiesClass));
    // Kept in a field so other code can reach it through getServerPropertiesNode.
    spropnode.addDetailsValue(CONFIG_TASK);
    spropnode.setUrl("/main/mtsk_010.htm");
    tasknode.add(spropnode);

    {
      BaseNode child = new BaseNode(sm, SlsMessages.getMessage
				    ("PC NetLink Diagnostics"), false);
      child.setAvailableActions(true, false, false, false, false, false, false);
      child.setAvailableViews(0);
      child.setOpenAction(2);
      child.setLargeIcon(SlsImages.largeTask);
      child.setSmallIcon(SlsImages.smallTask);
      child.setOpenClass((diagnosticsClass==null ? 
			  (diagnosticsClass =
		     loadClass("com.sun.sls.internal.wizards.Diagnostics")) :
			  diagnosticsClass));
      child.addDetailsValue(CONFIG_TASK);
      child.setUrl("/main/mtsk_040.htm");
      tasknode.add(child);
    }

    {
      BaseNode child = new BaseNode(sm, SlsMessages.getMessage
				    ("Clean Up Databases"), false);
      child.setAvailableActions(true, false, false, false, false, false, false);
      child.setAvailableViews(0);
      child.setOpenAction(2);
      child.setLargeIcon(SlsImages.largeSched);
      child.setSmallIcon(SlsImages.smallSched);
      child.setOpenClass((databaseCleanupClass==null ? 
			  (databaseCleanupClass =
		     loadClass("com.sun.sls.internal.wizards.DatabaseCleanup")) :
			  databaseCleanupClass));
      child.setUrl("/main/mtsk_070.htm");
      child.addDetailsValue(SCHEDULE_TASK);
      tasknode.add(child);
    }

    {
      BaseNode child = new BaseNode(sm, SlsMessages.getMessage("Backup"), false);
      child.setAvailableActions(true, false, false, false, false, false, false);
      child.setAvailableViews(0);
      child.setOpenAction(2);
      child.setLargeIcon(SlsImages.largeSched);
      child.setSmallIcon(SlsImages.smallSched);
      child.setUrl("/main/mtsk_060.htm");
      child.setOpenClass((saveServerStateClass==null ? 
			  (saveServerStateClass =
		     loadClass("com.sun.sls.internal.wizards.SaveServerState")) :
			  saveServerStateClass));
      child.addDetailsValue(SCHEDULE_TASK);
      tasknode.add(child);
    }

    {
      BaseNode child = new BaseNode(sm, SlsMessages.getMessage
				    ("Restore"), false);
      child.setAvailableActions(true, false, false, false, false, false, false);
      child.setAvailableViews(0);
      child.setOpenAction(2);
      child.setLargeIcon(SlsImages.largeTask);
      child.setSmallIcon(SlsImages.smallTask);
      child.setUrl("/main/mtsk_050.htm");
      child.setOpenClass((restoreServerStateClass==null ? 
			  (restoreServerStateClass =
		     loadClass("com.sun.sls.internal.wizards.RestoreServerState")) :
			  restoreServerStateClass));
      child.addDetailsValue(CONFIG_TASK);
      tasknode.add(child);
    }

    // Copy User Accounts and Server Stop and Start are listed only when the server is not reported
    // as an older version.
    if (!getServerInfo().isOlderVersion()) {
      usersyncnode = new BaseNode(sm, SlsMessages.getMessage
				  ("Copy User Accounts"), false);
      usersyncnode.setAvailableActions(true, false, false, false, false,
				   false, false);
      usersyncnode.setAvailableViews(0);
      usersyncnode.setOpenAction(2);
      usersyncnode.setLargeIcon(SlsImages.largeSched);
      usersyncnode.setSmallIcon(SlsImages.smallSched);
      usersyncnode.setUrl("/main/mtsk_030.htm");
      usersyncnode.setOpenClass((userAccountMappingClass==null ? 
			  (userAccountMappingClass =
		     loadClass("com.sun.sls.internal.wizards.UserAccountMapping")) :
			  userAccountMappingClass));
      usersyncnode.addDetailsValue(SCHEDULE_TASK);
      tasknode.add(usersyncnode);

      {
        BaseNode child = new BaseNode(sm, SlsMessages.getMessage
				      ("Server Stop and Start"), false);
        child.setAvailableActions(true, false, false, false, false, false,false);
        child.setAvailableViews(0);
        child.setOpenAction(2);
        child.setLargeIcon(SlsImages.largeSched);
        child.setSmallIcon(SlsImages.smallSched);
	child.setUrl("/main/mtsk_075.htm");
	child.setOpenClass((serverRestartClass==null ? 
			  (serverRestartClass =
		     loadClass("com.sun.sls.internal.wizards.ServerRestart")) :
			  serverRestartClass));
        child.addDetailsValue(SCHEDULE_TASK);
        tasknode.add(child);
      }
    }

    {
      BaseNode child = new BaseNode(sm, SlsMessages.getMessage
				    ("How to Set Up Directory Shares"), false);
      child.setAvailableActions(true, false, false, false, false, false, false);
      child.setAvailableViews(0);
      child.setOpenAction(2);
      child.setLargeIcon(SlsImages.largeHowto);
      child.setSmallIcon(SlsImages.smallHowto);
      // Every how-to leaf opens the same HowToHelper class and differs only in the help page given
      // to setHowToUrl.
      child.setOpenClass((howToHelperClass==null ? 
			  (howToHelperClass =
		     loadClass("com.sun.sls.internal.wizards.HowToHelper")) :
			  howToHelperClass));
      child.setHowToUrl("/more/shares.htm");
      child.addDetailsValue(HOWTO_TASK);
      child.setUrl("/main/mtsk_080.htm");
      tasknode.add(child);
    }

    {
      BaseNode child = new BaseNode(sm, SlsMessages.getMessage
				    ("How to Set Up Roaming Profiles"), false);
      child.setAvailableActions(true, false, false, false, false, false, false);
      child.setAvailableViews(0);
      child.setOpenAction(2);
      child.setLargeIcon(SlsImages.largeHowto);
      child.setSmallIcon(SlsImages.smallHowto);
      child.setOpenClass((howToHelperClass==null ? 
			  (howToHelperClass =
		     loadClass("com.sun.sls.internal.wizards.HowToHelper")) :
			  howToHelperClass));
      child.setHowToUrl("/more/roam.htm");
      child.addDetailsValue(HOWTO_TASK);
      child.setUrl("/main/mtsk_100.htm");
      tasknode.add(child);
    }

    {
      BaseNode child = new BaseNode(sm,
				 SlsMessages.getMessage
				 ("How to Set Up System Policies"), false);
      child.setAvailableActions(true, false, false, false, false,
			    false, false);
      child.setAvailableViews(0);
      child.setOpenAction(2);
      child.setLargeIcon(SlsImages.largeHowto);
      child.setSmallIcon(SlsImages.smallHowto);
      child.setOpenClass((howToHelperClass==null ? 
			  (howToHelperClass =
		     loadClass("com.sun.sls.internal.wizards.HowToHelper")) :
			  howToHelperClass));
      child.setHowToUrl("/more/policies.htm");
      child.addDetailsValue(HOWTO_TASK);
      child.setUrl("/main/mtsk_090.htm");
      tasknode.add(child);
    }

    {
      BaseNode child = new BaseNode(sm, SlsMessages.getMessage
				    ("How to Set Up Trust Relationships"), false);
      child.setAvailableActions(true, false, false, false, false, false, false);
      child.setAvailableViews(0);
      child.setOpenAction(2);
      child.setLargeIcon(SlsImages.largeHowto);
      child.setSmallIcon(SlsImages.smallHowto);
      child.setOpenClass((howToHelperClass==null ? 
			  (howToHelperClass =
		     loadClass("com.sun.sls.internal.wizards.HowToHelper")) :
			  howToHelperClass));
      child.setHowToUrl("/more/trust.htm");
      child.addDetailsValue(HOWTO_TASK);
      child.setUrl("/main/mtsk_110.htm");
      tasknode.add(child);
    }

    {
      BaseNode child = new BaseNode(sm, SlsMessages.getMessage
				    ("How to Set Up User Accounts"), false);
      child.setAvailableActions(true, false, false, false, false, false, false);
      child.setAvailableViews(0);
      child.setOpenAction(2);
      child.setLargeIcon(SlsImages.largeHowto);
      child.setSmallIcon(SlsImages.smallHowto);
      child.setOpenClass((howToHelperClass==null ? 
			  (howToHelperClass =
		     loadClass("com.sun.sls.internal.wizards.HowToHelper")) :
			  howToHelperClass));
      child.setHowToUrl("/more/accounts.htm");
      child.addDetailsValue(HOWTO_TASK);
      child.setUrl("/main/mtsk_120.htm");
      tasknode.add(child);
    }

    {
      BaseNode child = new BaseNode(sm, SlsMessages.getMessage
				    ("Other How-To Help Topics"), false);
      child.setAvailableActions(true, false, false, false, false, false, false);
      child.setAvailableViews(0);
      child.setOpenAction(2);
      child.setLargeIcon(SlsImages.largeHowto);
      child.setSmallIcon(SlsImages.smallHowto);
      child.setOpenClass((howToHelperClass==null ? 
			  (howToHelperClass =
		     loadClass("com.sun.sls.internal.wizards.HowToHelper")) :
			  howToHelperClass));
      child.setHowToUrl("/more/contents.htm#other");
      child.addDetailsValue(HOWTO_TASK);
      child.setUrl("/main/mtsk_130.htm");
      tasknode.add(child);
    }

  }

  /**
   * Builds six policy nodes that open property classes, collects them in pnodes and passes the
   * list with policynode to NodeSorter.doSort instead of attaching each node directly; runs only
   * once, so pnodes does not accumulate duplicates.
   */
  private void addInstancePolicies()
  {
    child = new BaseNode(sm, SlsMessages.getMessage
			 ("Computer Browsing"), false);
    child.setAvailableActions(false, true, false, false,
			      false, false, false);
    child.setPropertyClass((computerBrowsingClass==null ? 
			  (computerBrowsingClass =
		     loadClass("com.sun.sls.internal.panels.ComputerBrowsing")) :
			  computerBrowsingClass));
    child.setDefaultAction(1);
    child.setLargeIcon(SlsImages.largePolicy);
    child.setSmallIcon(SlsImages.smallPolicy);
    child.setUrl("/main/mpol_010.htm");
    child.addDetailsValue(SlsMessages.getMessage
			  ("Set Master and Backup Browser policies."));
    pnodes.add(child);
    child = new BaseNode(sm, SlsMessages.getMessage
			 ("File Name Mapping"), false);
    child.setAvailableActions(false, true, false, false,
			      false, false, false);
    child.setPropertyClass((fileNameMappingClass==null ? 
			  (fileNameMappingClass =
		     loadClass("com.sun.sls.internal.panels.FileNameMapping")) :
			  fileNameMappingClass));
    child.setDefaultAction(1);
    child.setLargeIcon(SlsImages.largePolicy);
    child.setSmallIcon(SlsImages.smallPolicy);
    child.setUrl("/main/mpol_020.htm");
    child.addDetailsValue(SlsMessages.getMessage
			  ("Determine the appearance of file names."));
    pnodes.add(child);
    child = new BaseNode(sm, SlsMessages.getMessage
			 ("Solaris File System Integration"), false);
    child.setAvailableActions(false, true, false, false,
			      false, false, false);
    child.setPropertyClass((fileSystemIntegrationClass==null ? 
			  (fileSystemIntegrationClass =
		     loadClass("com.sun.sls.internal.panels.FileSystemIntegration")) :
			  fileSystemIntegrationClass));
    child.setDefaultAction(1);
    child.setLargeIcon(SlsImages.largePolicy);
    child.setSmallIcon(SlsImages.smallPolicy);
    child.setUrl("/main/mpol_060.htm");
    child.addDetailsValue(SlsMessages.getMessage
			  ("Limit PC NetLink users' access to files."));
    pnodes.add(child);
    child = new BaseNode(sm, SlsMessages.getMessage
			 ("UPS Power Failure Notification"), false);
    child.setAvailableActions(false, true, false, false,
			      false, false, false);
    child.setPropertyClass((powerFailureAlertClass==null ? 
			  (powerFailureAlertClass =
		     loadClass("com.sun.sls.internal.panels.PowerFailureAlert")) :
			  powerFailureAlertClass));
    child.setDefaultAction(1);
    child.setLargeIcon(SlsImages.largePolicy);
    child.setSmallIcon(SlsImages.smallPolicy);
    child.setUrl("/main/mpol_070.htm");
    child.addDetailsValue(SlsMessages.getMessage
			  ("Send users power failure messages."));
    pnodes.add(child);
    // The User Accounts policy is also kept in useracctnode, unlike the other policy nodes.
    useracctnode = new BaseNode(sm, SlsMessages.getMessage
			 ("User Accounts"), false);
    useracctnode.setAvailableActions(false, true, false, false,
				 false, false, false);
    useracctnode.setPropertyClass((accountMigrationClass==null ? 
			  (accountMigrationClass =
		     loadClass("com.sun.sls.internal.panels.AccountMigration")) :
			  accountMigrationClass));
    useracctnode.setDefaultAction(1);
    useracctnode.setLargeIcon(SlsImages.largePolicy);
    useracctnode.setSmallIcon(SlsImages.smallPolicy);
    useracctnode.setUrl("/main/mpol_080.htm");
    useracctnode.addDetailsValue(SlsMessages.getMessage
				 ("Affect users' Solaris accounts."));
    pnodes.add(useracctnode);
    child = new BaseNode(sm, SlsMessages.getMessage
			 ("Performance Tuning"), false);
    child.setAvailableActions(false, true, false, false,
			      false, false, false);
    child.setPropertyClass((performanceTuningClass==null ? 
			  (performanceTuningClass =
		     loadClass("com.sun.sls.internal.panels.PerformanceTuning")) :
			  performanceTuningClass));
    child.setDefaultAction(1);
    child.setLargeIcon(SlsImages.largePolicy);
    child.setSmallIcon(SlsImages.smallPolicy);
    child.setUrl("/main/mpol_050.htm");
    child.addDetailsValue(SlsMessages.getMessage
			  ("Optimize PC NetLink's performance."));
    pnodes.add(child);

    ns.doSort(pnodes, policynode);

  }


  /**
   * On the first call, adds the version-dependent nodes, then the tasks and policies; on every
   * call, initialises each initNodes entry according to its type.
   */
  private void initNodes()
  {

    // Cleared before anything is built, so a later init() neither rebuilds nor duplicates nodes.
    if (firstInit) {
      firstInit = false;
      // Older servers get no domain members, user mapping or shares nodes.
      if (!getServerInfo().isOlderVersion()) {
        domain_members_node = new DomainMembersNode(sm,
						    SlsMessages.getMessage
						    ("Domain Members"));
        initNodes.addElement(domain_members_node);
        add(domain_members_node);
        mapping_node = new MappingNode(sm, SlsMessages.getMessage
				       ("Mapped User Accounts"));
        initNodes.addElement(mapping_node);
        add(mapping_node);
        {
          // Plain grouping folder; only the directory and printer share lists inside it are
          // initialised.
          BaseNode sharesfolder =
	    new BaseNode(sm, SlsMessages.getMessage("Shares"));
          sharesfolder.setAvailableActions(true, false, false, false, false,
                                    false, false);
          sharesfolder.setLargeIcon(SlsImages.largeShares);
          sharesfolder.setSmallIcon(SlsImages.smallShares);
	  sharesfolder.setOpenUrl("/main/main_105.htm");
	  sharesfolder.setUrl("/main/mshr_000.htm");
          sharesfolder.setViewProperty("sls.view.shares");
          sharesfolder.setSortProperty("sls.sort.shares");
          sharesfolder.addDetailsHeader(SlsMessages.getMessage("Description"));
          sharesfolder.addDetailsAlignment(2);
          sharesfolder.addDetailsTooltip(SlsMessages.getMessage("Description"));
          sharesfolder.addDetailsValue(SlsMessages.getMessage
				       ("Manage directory and printer shares."));
          add(sharesfolder);

          sharesnode = new SharesNode(sm,
				      SlsMessages.getMessage
				      ("Directory Shares"));
          initNodes.addElement(sharesnode);
          sharesfolder.add(sharesnode);
	  
	  printsharelistnode = new PrintShareListNode(sm,
						      SlsMessages.getMessage
						  ("Printer Shares"));
	  initNodes.addElement(printsharelistnode);
	  sharesfolder.add(printsharelistnode);
        }
      }
      // Both helpers need tasknode and policynode from populateNode, which the first init() has
      // already run.
      addTasks();
      addInstancePolicies();
    }

    // Entries that match none of the types below are left uninitialised here.
    Enumeration e = initNodes.elements();
    while (e.hasMoreElements()) {
      Object ne = e.nextElement();
      if (ne instanceof ServiceNode)
	((ServiceNode)ne).init();
      else if (ne instanceof ServiceListNode) {
	((ServiceListNode)ne).init();
      }
      else if (ne instanceof ScheduledTaskNode) {
	((ScheduledTaskNode)ne).init();
      }
      else if (ne instanceof PrintShareListNode) {
	// These nodes are only added when the first call saw a newer server, so the version checks
	// only matter if the answer changes later.
	if (!getServerInfo().isOlderVersion())
	  ((PrintShareListNode)ne).init();
      }
      else if (ne instanceof SharesNode) {
        if (!getServerInfo().isOlderVersion())
	  ((SharesNode)ne).init();
      }
      else if (ne instanceof DomainMembersNode) {
        if (!getServerInfo().isOlderVersion()) {
	  ((DomainMembersNode)ne).init();
        }
      }
    }
  }

  /**
   * Returns null before the first init().
   */
  public ScheduledTaskNode getScheduledTaskNode()
  {
    return schednode;
  }

  /**
   * Returns null before the first init() and on older servers.
   */
  public PrintShareListNode getPrintShareListNode()
  {
    return printsharelistnode;
  }

  public SharesNode getSharesNode()
  {
    return sharesnode;
  }

  /**
   * Returns null until addTasks has run.
   */
  public BaseNode getServerPropertiesNode()
  {
    return spropnode;
  }

  /**
   * Restores the first-rename state, so the next name event again renames the node and expands the
   * parent. Also resets the mapping and domain members nodes when they exist.
   */
  public void reset()
  {
    renamenow = true;
    firstrename = true;
    if (mapping_node != null)
      mapping_node.reset();
    if (domain_members_node != null)
      domain_members_node.reset();
  }


  /**
   * Dispatches on the event's command index; only an index of exactly 1, 4, 8 or 16 triggers an
   * update. Any other index only affects retrieved, and only when it shares a bit with interested.
   */
  public void valueChanged(ValueEvent e)
  {
    long v_onum = e.getCommandIndex();

    // For example 4 & 29 = 4, so it is recorded; 2 & 29 = 0, so it is not; 6 & 29 = 4, so
    // retrieved gains both the 4 and the 2 bits.
    if ((v_onum & interested) > 0)
      retrieved |= v_onum;

    // This one tells us the status
    if (v_onum == 1L) {
      int prevstatus = running;
      boolean changed = false;

      // The new value must be a Boolean; a null value would throw when unboxed.
      Boolean raw = (Boolean) e.getNewValue();
      if (raw.booleanValue()) {
        running = 2;
        setLargeIcon(SlsImages.largeInstanceOn);
        setSmallIcon(SlsImages.smallInstanceOn);
        // Example: with running at 0, a true value sets it to 2 and changed to true; a second true
        // value leaves changed false and skips the redraw.
        changed = (prevstatus != 2);
      } else {
        running = 1;
        setLargeIcon(SlsImages.largeInstanceOff);
        setSmallIcon(SlsImages.smallInstanceOff);
        changed = (prevstatus != 1);
      }

      // Change icon
      if (changed) {
        // The icon and trees are redrawn only on a real status change.
        SlsUIManager.changeIcon(this);
        SlsUIManager.repaintTrees();
      }

      // Set availability
      setStartable(running == 1);
      setStoppable(running == 2);

    } else
    // This one is to correctly rename the instance
    if (v_onum == 4L) {
      // The new value must be non-null, since toString is called on it.
      slsname = e.getNewValue().toString();

      if (getName().equals(slsname)) {
        renamenow = false;
      } else {
        renamenow = true;
      }

      // The first name event always renames and asks the parent, which must be a ServerNode, to
      // expand its tree after login.
      if (firstrename) {
        firstrename = false;
        ((ServerNode)getParent()).expandAfterLogin();
        renamenow = true;
      }

      if (renamenow) {
        setName(slsname.toUpperCase());
        SlsUIManager.repaintTrees();

	// Rebuilds the window title from the main page title and the path of the currently open node,
	// so a rename shows up in the title.
	String st = sm.getOpenNode().getPathString().toString();
	String s = SlsMessages.getFormattedMessage("{0} - {1}",
						  MainPage.titleMsg, st);
	sm.getTopLevelWindow().setTitle(s);
      }
    } else
    if (v_onum == 8L) {
      // The description goes to details index 1, replacing the constructor's placeholder.
      setDetailsValue(e.getNewValue().toString(), 1);
    } else
    if (v_onum == 16L) {
      SlsDebug.debug("domainrole type: " + e.getStatus());
      // Only statuses 3 and 4 update the domain role column; other statuses are only logged.
      if ((e.getStatus() == 3) ||
          (e.getStatus() == 4)) {
        setDetailsValue(e.getNewValue().toString(), 2);
      }
    }
    // Domain and role may arrive after the server node's view was last drawn (after a refresh
    // nothing else redraws it), so its table is told of the new column values.
    if (v_onum == 8L || v_onum == 16L)
      SlsUIManager.repaintViews((BaseNode) getParent(), false);
  }

  /**
   * Starts without a confirmation dialog, unlike stop, and leaves stopping unchanged.
   */
  public void start() {
    serverStartStop(true);
  }
  /**
   * Asks for confirmation in a modal dialog with Yes as the initial choice; only an explicit Yes
   * sends the stop request.
   */
  public void stop() {
    boolean c = false;

    TextPanel msg = new TextPanel();
    msg.setFont(SlsProperties.getFont("sls.font.dialogfont"));
    msg.setMaxWidth(400);

    msg.addText(SlsMessages.getFormattedMessage
                ("Are you sure you want to stop the PC NetLink Virtual " +
                 "Server, {0}?", getName()));

    Object[] options = { SlsMessages.getMessage("Yes"),
                         SlsMessages.getMessage("No") };
    JOptionPane jop = new JOptionPane(msg,
                                      JOptionPane.QUESTION_MESSAGE,
                                      JOptionPane.DEFAULT_OPTION,
                                      null,
                                      options,
                                      options[0]);
    JDialog dialog = jop.createDialog(sm.getTopLevelWindow(),
                                      SlsMessages.getMessage
                                      ("Stop PC NetLink Virtual Server?"));
		dialog.show();

    // closing the dialog leaves no selection, treated as "No"
    Object selection = jop.getValue();
    // JOptionPane returns the chosen option object, so it is compared with a freshly looked-up Yes
    // label by value.
    if (SlsMessages.getMessage("Yes").equals(selection))
      c = true;

    if (c) {
      // Set before the request is created, so didUserCancelStop reads false while it runs;
      // serverStartStop clears it again if creating the request throws.
      stopping = true;
      serverStartStop(false);
    } else stopping = false;
  }

  /**
   * True when the last stop prompt was declined, when the stop request could not be created, or
   * when stop was never called.
   */
  public boolean didUserCancelStop()
  {
    return !stopping;
  }

  /**
   * Wraps a StartStopAction with 0 for start or 1 for stop in a new ValueChanger. An exception
   * while creating them is only logged and clears stopping; no dialog is shown.
   */
  public void serverStartStop(boolean onoff)
  {
    try {
      if (onoff)
	new ValueChanger(new StartStopAction(this,0,true));
      else 
	new ValueChanger(new StartStopAction(this,1,true));
    } catch (Exception e) {
      SlsDebug.debug("Error starting or stopping server: " + e);
      e.printStackTrace();
      stopping = false;
    }
  }

  /**
   * Failed value requests are ignored, so the node keeps its previous icon, name and columns.
   */
  public void valueGetFailed(ValueEvent e)
  {}

  /**
   * Returns null without a parent, the parent's ServerInfo while no InstanceInfo is registered for
   * this node, and the InstanceInfo otherwise; init() registers one, so after init the
   * per-instance provider is used.
   */
  public ValueProvider getServerInfo()
  {
    if (getSolarisServerInfo() == null)
      return null;
    else if (getSolarisServerInfo().findInstanceInfo(this) == null)
      return getSolarisServerInfo();
    else return getSolarisServerInfo().findInstanceInfo(this);
  }

  /**
   * Casts the parent's provider to ServerInfo; a parent whose provider has another type throws
   * ClassCastException.
   */
  public ServerInfo getSolarisServerInfo()
  {
    if (getParent() == null)
      return null;
    else
      return (ServerInfo)((BaseNode)getParent()).getServerInfo();
  }


  /**
   * Instance details are read straight from inst on every call.
   */
  public int getInstanceNumber()
  {
    return inst.getNumber();
  }
  public String getVarPath()
  {
    return inst.getVarPath();
  }
  public String getEtcPath()
  {
    return inst.getEtcPath();
  }
  public String getDataPath()
  {
    return inst.getPath();
  }
  public String getUsersPath()
  {
    return inst.getUsersPath();
  }

  public String getIPAddr()
  {
    return inst.getIPAddr();
  }
  /**
   * Updates only the Instance object held by this node.
   */
  public void setIPAddr(String ip)
  {
    inst.setIPAddr(ip);
  }

  public boolean getClustered()
  {
    return inst.getClustered();
  }

  /**
   * Confirms deletion in a modal warning dialog with no initial choice. Only Yes starts the
   * deletion, which runs through a ValueChanger with this node as the action.
   */
  public void delete() {
    TextPanel msg = new TextPanel();
    msg.setMaxWidth(400);
    msg.setFont(SlsProperties.getFont("sls.font.dialogfont"));
    msg.addText(SlsMessages.getFormattedMessage
                ("Are you sure that you want to delete the PC NetLink " +
                 "Virtual Server {0}?", getName()));
    msg.addBreak();
    msg.addText(SlsMessages.getMessage
                ("Deleting a PC NetLink virtual server will irrevocably " +
                 "remove all of its data and lose all client connections."));

    Object[] options = { SlsMessages.getMessage("Yes"),
                         SlsMessages.getMessage("No") };
    JOptionPane jop = new JOptionPane(msg,
                                      JOptionPane.WARNING_MESSAGE,
                                      JOptionPane.DEFAULT_OPTION,
                                      null,
                                      options,
                                      null);
    JDialog dialog = jop.createDialog(sm.getTopLevelWindow(),
                                      SlsMessages.getFormattedMessage
                                      ("Delete PC NetLink Virtual Server {0}?",
                                       getName()));

    // Tries to give focus to the first child of the pane's second component; with a different
    // layout the cast or index fails, so any exception is ignored and the dialog opens with
    // default focus.
    try {
     ((JPanel)jop.getComponent(1)).getComponent(0).requestFocus();
    } catch (Exception e) {}

    dialog.show();
    if (SlsMessages.getMessage("Yes").equals(jop.getValue()))
      new ValueChanger((ValueAction)this, true);
    else
      SlsDebug.debug("delete instance cancelled");
  }

  /**
   * ValueAction entry point; the deletion itself is in deleteMe.
   */
  public void performAction() throws Throwable
  {
    deleteMe();
  }

  /**
   * Deletes the instance by number through the instance manager and reports failures in dialogs
   * instead of throwing.
   */
  private void deleteMe() {
    InstanceManagerWrapper im = getServerInfo().getInstanceManager();
    SlsResult r;

    try {
      r = im.deleteInstance(getInstanceNumber());
      // A Boolean false result shows the failure dialog. A null result object, a null provider or
      // any other exception goes to the catch block and shows the generic error dialog instead.
      if (r.getResultObject().equals(new Boolean(false))) {

        Object[] options = { SlsMessages.getMessage("OK") };
        JOptionPane jop = new JOptionPane(SlsMessages.getMessage
                                          ("Delete PC NetLink Virtual " +
                                           "Server failed."),
                                          JOptionPane.ERROR_MESSAGE,
                                          JOptionPane.DEFAULT_OPTION,
                                          null,
                                          options,
                                          options[0]);
        JDialog dialog = jop.createDialog(sm.getTopLevelWindow(),
                                          SlsMessages.getMessage
                                          ("Delete PC NetLink Virtual " +
					   "Server failed"));
	dialog.show();
      } else {
        SlsDebug.debug("deleteInstance succeeded");
        // The listener is removed only on success, so a node whose delete failed keeps receiving
        // updates.
        getServerInfo().removeValueListener(this, interested);
        getServerInfo().getCommandLog().writeText(r.getCommandLog());
        sm.deselectAll();

        // If the node still has a parent, asks the parent's server info to re-read the value
        // selected by the same constant used in getLockType.
        if (getSolarisServerInfo() != null)
          getSolarisServerInfo().readValue(140737488355328L);
      }
    } catch (Exception e) {
      e.printStackTrace();
      TextPanel msg = new TextPanel();
      msg.setMaxWidth(400);
      msg.setFont(SlsProperties.getFont("sls.font.dialogfont"));
      msg.addText(SlsMessages.getMessage
                  ("An error has occured while trying to delete a " +
                   "PC NetLink Server."));

      Object[] options = { SlsMessages.getMessage("OK") };
      JOptionPane jop = new JOptionPane(msg,
                                        JOptionPane.ERROR_MESSAGE,
                                        JOptionPane.DEFAULT_OPTION,
                                        null,
                                        options,
                                        options[0]);

      JDialog dialog = jop.createDialog(sm.getTopLevelWindow(),
                                        SlsMessages.getMessage("Error"));
      dialog.show();
    }
  }

  /**
   * Progress text shown while the delete action runs.
   */
  public String getTaskDescription() {
    return SlsMessages.getMessage("Deleting PC NetLink Virtual Server...");
  }

  /**
   * Left empty: deleteMe reports its own failures in dialogs.
   */
  public void actionFailed(Throwable e, boolean cancelled) {
  }

  public void actionFinished() {
  }

  public void updateActionStatus(String msg, float percent) {
  }

  /**
   * Lock for the delete action, using the same constant that deleteMe passes to readValue after a
   * successful delete.
   */
  public LockType getLockType() {
    return new LockType(0, 140737488355328L);
  }

  public int getBehavior() {
    return 4;
  }

  /**
   * The node itself is the object to center on.
   */
  public Object getCenteringObject() {
    return this;
  }


  /**
   * Turns the checked ClassNotFoundException into NoClassDefFoundError, an unchecked Error, so the
   * caching ternaries can call it inline. A missing class therefore propagates out of
   * populateNode, addTasks or addInstancePolicies and aborts init().
   */
  static Class loadClass(String s) {
    try { return Class.forName(s); }
    catch (ClassNotFoundException ex) {
      throw new NoClassDefFoundError(ex.getMessage());
    }
  }


}
