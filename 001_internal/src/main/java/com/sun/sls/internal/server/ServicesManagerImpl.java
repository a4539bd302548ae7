package com.sun.sls.internal.server;

import com.sun.sls.internal.common.AccessControlException;
import com.sun.sls.internal.common.AuthenticationException;
import com.sun.sls.internal.common.DataIntegrityException;
import com.sun.sls.internal.common.Instance;
import com.sun.sls.internal.common.SecurityEnvelope;
import com.sun.sls.internal.common.ServerRestartActions;
import com.sun.sls.internal.common.ServicesManager;
import com.sun.sls.internal.common.SlsDebug;
import com.sun.sls.internal.common.SlsDiagnostic;
import com.sun.sls.internal.common.SlsDomainRole;
import com.sun.sls.internal.common.SlsMessages;
import com.sun.sls.internal.common.SlsNTService;
import com.sun.sls.internal.common.SlsProgressEvent;
import com.sun.sls.internal.common.SlsProgressListener;
import com.sun.sls.internal.common.SlsResult;
import com.sun.sls.internal.common.SlsTask;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.StringReader;
import java.rmi.RemoteException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.NoSuchElementException;
import java.util.StringTokenizer;
import java.util.Vector;

public class ServicesManagerImpl extends SlsManagerImpl
    implements ServicesManager {

    public static String sccs_id =
        "@(#)ServicesManagerImpl.java\t1.52 06/21/01 SMI";


    static String START_SLS_SERVER = "start_server";
    static String STOP_SLS_SERVER = "stop_server";
    static String START_NETBIOS = "start_netbios";
    static String STOP_NETBIOS = "stop_netbios";
    private static String IS_SLS_SERVER_RUNNING = "is_server_running";
    private static String IS_SLS_SERVICE_RUNNING = "is_service_running";
    private static String START_SERVICE = "start_service";
    private static String STOP_SERVICE = "stop_service";
    private static String STOP_ALL_SERVERS = "stop_all_servers";
    private static String START_ALL_SERVERS = "start_all_servers";
    private static String IS_NETBIOS_RUNNING = "is_netbios_running";
    private static String NETLINK_CONNECT = "can_netlink_connect";
    private static String ARE_SHARES_EXPORTED = "are_shares_exported";
    private static String ARE_USERS_ACCESSIBLE = "are_users_accessible";
    private static String REPORT_TASK_STATUS = "report_task_status";
    private static String LIST_LOGICAL_HOSTS = "list_logical_hosts";
    private static String CHECK_LOGICAL_NAME = "check_logical_name";
    private static String LIST_LOGICAL_IPS = "list_logical_ips";
    private static String LIST_SHARED_PATHS = "list_shared_paths";


    private static final String GET_NETWORK_INTERFACES = "/sbin/ifconfig -au";
    private static final String CLUSTER_CONFIGURATION_COMMENT =
	"# Machine-Generated Cluster configuration -- do not edit";
    private static final String HA_LIST = "/opt/lanman/lib/ha/ha_list";

    private static int instance_count = 0;


    static private SlsNTService[] list_of_services = new SlsNTService[9];
    static {
	list_of_services[0] = new
	    SlsNTService(1, "ALERTER", true);
	list_of_services[1] = new
	    SlsNTService(2, "BROWSER", true);
	list_of_services[2] = new
	    SlsNTService(3, "REPLICATOR", true);
	list_of_services[3] = new
	    SlsNTService(4, "EVENTLOG", false);
	list_of_services[4] = new
	    SlsNTService(5, "NETLOGON", true);
	list_of_services[5] = new
	    SlsNTService(6, "NETRUN", true);
	list_of_services[6] = new
	    SlsNTService(8, "TIMESOURCE", true);
	list_of_services[7] = new
	    SlsNTService(9, "WINS", true);
	list_of_services[8] = new
	    SlsNTService(10, "SPOOLER", false);
    }

    private static String INIFILE = "lanman.ini";

    public ServicesManagerImpl() throws RemoteException {
	super();
	instance_count++;

    }

    public SlsResult areNTServicesRunning(SecurityEnvelope security_envelope,
					  int[] nt_services_to_check)
	throws RemoteException, DataIntegrityException,
	    AuthenticationException, AccessControlException  {
	return areNTServicesRunning(security_envelope, nt_services_to_check, -1); 

    }

    public SlsResult areNTServicesRunning(SecurityEnvelope security_envelope,
					  int[] nt_services_to_check,
					  int instance) 
	throws RemoteException, DataIntegrityException,
	    AuthenticationException, AccessControlException  {
	logProtocol(this, "areNTServicesRunning"); 
	validateManager();

	if (data_integrity_enforced) {
	    Object[] args;
	    if (instance == -1)
	        args = new Object[nt_services_to_check.length];
	    else 
		args = new Object[nt_services_to_check.length + 1];

	    for (int i = 0; i < nt_services_to_check.length; i++) {
		args[i] = new Integer(nt_services_to_check[i]);
	    }
	    if (instance != -1)
		args[nt_services_to_check.length] = new Integer(instance);
	    checkSecurityEnvelope(security_envelope, 
				  super.sls_session_id,
				  super.session_manager, 
				  args);
	}
	return areNTServicesRunningLocal(nt_services_to_check, instance);	
    }

    public SlsTask generateServerRestartTask(SecurityEnvelope security_envelope,
					     ServerRestartActions actions,
					     int instance)
	throws RemoteException, DataIntegrityException,
	       AuthenticationException, AccessControlException  {
	logProtocol(this, "generateServerRestartTask"); 
	validateManager();
	validateModifyAccess();
	if (data_integrity_enforced) {
	    Object[] args = new Object[2];
	    args[0] = actions;
	    args[1] = new Integer(instance);
	    checkSecurityEnvelope(security_envelope, 
				  super.sls_session_id,
				  super.session_manager, 
				  args);
	}
	SchedulingManagerImpl mgr;
	mgr = getSchedulingManager();
	if (mgr == null)
	    throw new AuthenticationException(SlsMessages.getMessage("This manager does not have a valid session."));

	String command = generateScript(actions, instance);
	return	mgr.generateSlsTask(super.sls_session_id,  actions, command);	


    }

    public SlsResult getNTServicesStartup(SecurityEnvelope security_envelope,
					  int[] services_that_start)
	throws RemoteException, DataIntegrityException,
	    AuthenticationException, AccessControlException {
	return 
	    getNTServicesStartup(security_envelope, 
				 services_that_start, 
				 -1);
    }

    public SlsResult getNTServicesStartup(SecurityEnvelope security_envelope,
					  int[] services_that_start,
					  int instance)
	throws RemoteException, DataIntegrityException,
	    AuthenticationException, AccessControlException {
	IniParser ini;
	logProtocol(this, "getNTServicesStartup"); 
	validateManager();

	if (data_integrity_enforced) {
	    Object[] args;
	    if (instance == -1)
	        args = new Object[services_that_start.length];
	    else 
		args = new Object[services_that_start.length + 1];

	    for (int i = 0; i < services_that_start.length; i++) {
		args[i] = new Integer(services_that_start[i]);
	    }
	    if (instance != -1)
		args[services_that_start.length] = new Integer(instance);
	    checkSecurityEnvelope(security_envelope, 
				  super.sls_session_id,
				  super.session_manager, 
				  args);
	}

	Vector lval;

	ini = new IniParser(getInstanceManager().getEtcPath(instance) + INIFILE); 
	lval = ini.getValue("server","srvservices");
	Boolean [] retval = new Boolean[services_that_start.length];
	for (int i = 0; i < services_that_start.length; i++)
	    retval[i] = new Boolean(false);
	if (lval != null) {
	    Enumeration leval;
	    leval = lval.elements();
	    for (int i = 0; leval.hasMoreElements(); i++) {
		String sname = leval.nextElement().toString();
		for (int j = 0; j < services_that_start.length; j++) 
		    if ( list_of_services[j].getNetStartName().equalsIgnoreCase(sname))
			retval[j] = new Boolean(true);
	    }

	}
	retval[3] = new Boolean(true);
	retval[8] = new Boolean(true);
	return 
	    new SlsResult(0, "", retval, "", 0, "");
    }

    public Boolean isSlsClustered(SecurityEnvelope security_envelope)
	throws RemoteException, DataIntegrityException,
	    AuthenticationException, AccessControlException {

	Boolean clustered = new Boolean(false);
	logProtocol(this, "isSlsClustered"); 
	validateManager();
	if (data_integrity_enforced) {
	    checkSecurityEnvelope(security_envelope, 
				  super.sls_session_id,
				  super.session_manager, 
				  null);
	}
	clustered = new Boolean(checkForCluster());

	return clustered;
    }

    private boolean checkForCluster() {
	boolean clustered = false;
	File f = new File(HA_LIST);
	if (f.exists())
	    clustered = true;
	return clustered;

	}
    public SlsResult listLogicalHosts(SecurityEnvelope security_envelope)
	throws RemoteException, DataIntegrityException,
	    AuthenticationException, AccessControlException {
	int return_code=0;
	String errortext="", command_text ="";
	logProtocol(this, "listLogicalHosts"); 
	validateManager();
	if (data_integrity_enforced) {
	    checkSecurityEnvelope(security_envelope, 
				  super.sls_session_id,
				  super.session_manager, 
				  null);
	}
	Hashtable h = new Hashtable();
	Vector lhs = new Vector();
	// only do all this if we're actually clustered.
	if (checkForCluster()) {
	    SlsCommand cmd = new SlsCommand(LIST_LOGICAL_HOSTS, false);
	    return_code = cmd.execute();
	    errortext = cmd.getExecutionOutput();
	    cmd.dispose();

	    if (return_code == 0) {
		StringTokenizer st = new StringTokenizer(errortext);
		while (st.hasMoreTokens()) {
		    lhs.addElement(st.nextToken());
		}
		SlsResult ir = getInstanceManager().listInstances();
		Instance[] instances = (Instance[]) ir.getResultObject();
		// remove any instances that are on the cluster
		for (int i = 0; i < instances.length; i++) {
		    if (instances[i].getClustered()) {
			String ipn = instances[i].getIPAddr();
			if (ipn != null) {
			    lhs.removeElement(ipn);
			}

		    }
		}
		for (int i = 0; i < lhs.size(); i++) {
		    String hn = lhs.elementAt(i).toString();
		    command_text = CHECK_LOGICAL_NAME + " " + hn;
		    cmd = new SlsCommand(command_text, false);
		    return_code = cmd.execute();
		    if (return_code == 0) {
			command_text = LIST_SHARED_PATHS + " " + hn;
			SlsCommand paths_cmd = new SlsCommand(command_text, false);
			return_code = paths_cmd.execute();
			String paths = paths_cmd.getExecutionOutput();
			st = new StringTokenizer(paths, "\n");
			Vector extents = new Vector();
			while (st.hasMoreElements()) {
			    extents.addElement(st.nextToken());
			}
			h.put(hn, extents);
			paths_cmd.dispose();

		    }
		    cmd.dispose();
		}
	    }

	}
	return(new SlsResult(return_code, "", h, "",0, errortext));
    }
	
    // list unused physical IP names for a dc
    public SlsResult listUnusedDCPhysicalIPs(SecurityEnvelope security_envelope,
					     int domain_number)
	throws RemoteException, DataIntegrityException,
	    AuthenticationException, AccessControlException {
	int return_code=0;
	String errortext="";
	logProtocol(this, "listUnusedDCPhysicalIPs"); 
	validateManager();

	if (data_integrity_enforced) {
	    Object[] args;
	    args = new Object[1];
	    args[0] = new Integer(domain_number);
	    checkSecurityEnvelope(security_envelope, 
				  super.sls_session_id,
				  super.session_manager, 
				  args);
	}

	Vector addresses = listPhysicalIPs();
	SlsResult ir = getInstanceManager().listInstances();
	Instance[] instances = (Instance[]) ir.getResultObject();
	for (int i = 0; i < instances.length; i++) {
	    if (!instances[i].getClustered() && 
		(instances[i].getNumber() != domain_number))
	    {
		int j = instances[i].getNumber();
		if (j != domain_number) {
		    String ipn = instances[i].getIPAddr();
		    if (ipn != null)
			addresses.removeElement(instances[i].getIPAddr());
		}
	    }
	}

	return(new SlsResult(return_code, errortext, addresses, "",0, ""));
    }

    // list unused physical IP names for a memsrv 
    public SlsResult listUnusedMemSrvPhysicalIPs(SecurityEnvelope security_envelope,
					     int domain_number)
	throws RemoteException, DataIntegrityException,
	    AuthenticationException, AccessControlException {
	int return_code=0;
	String errortext="";
	logProtocol(this, "listUnusedMemSrvPhysicalIPs"); 
	validateManager();

	if (data_integrity_enforced) {
	    Object[] args;
	    args = new Object[1];
	    args[0] = new Integer(domain_number);
	    checkSecurityEnvelope(security_envelope, 
				  super.sls_session_id,
				  super.session_manager, 
				  args);
	}

	Vector addresses = listPhysicalIPs();
	SlsResult ir = getInstanceManager().listInstances();
	Instance[] instances = (Instance[]) ir.getResultObject();
	for (int i = 0; i < instances.length; i++) {
	    if (!instances[i].getClustered() && 
		(instances[i].getNumber() != domain_number))
	    {
		int j = instances[i].getNumber();
		SlsResult res = getDomainConfigurationManager().getDomainRole(j);
		SlsDomainRole dr = (SlsDomainRole) res.getResultObject();
		if (dr.isPrimaryDomainController() || dr.isBackupDomainController()) {
		    String ipn = instances[i].getIPAddr();
		    if (ipn != null)
			addresses.removeElement(instances[i].getIPAddr());
		}

	    }
	}

	return(new SlsResult(return_code, errortext, addresses, "",0, ""));
    }

    // list ALL physical IPs
	
    public SlsResult listPhysicalIPs(SecurityEnvelope security_envelope)
	throws RemoteException, DataIntegrityException,
	    AuthenticationException, AccessControlException {
	int return_code=0;
	String errortext="";
	logProtocol(this, "listPhysicalIPs"); 
	validateManager();

	if (data_integrity_enforced) {
	    checkSecurityEnvelope(security_envelope, 
				  super.sls_session_id,
				  super.session_manager, 
				  null);
	}

	Vector addresses = listPhysicalIPs();
	return(new SlsResult(return_code, errortext, addresses, "",0, ""));
    }
    private Vector listPhysicalIPs() {
	int return_code=0;
	String errortext="";
	Vector output = new Vector(), physical_ips = new Vector();

	StringTokenizer st;
	if (checkForCluster()) {
	    SlsCommand cmd = new SlsCommand(LIST_LOGICAL_IPS, false);
	    return_code = cmd.execute();
	    errortext = cmd.getExecutionOutput();
	    cmd.dispose();

	    if (return_code == 0) {
		st = new StringTokenizer(errortext, "\n");
		while (st.hasMoreTokens()) {
		    String t = st.nextToken();
		    StringTokenizer st2 = 
			new StringTokenizer(t, "\t ");
		    try {
			physical_ips.addElement(st2.nextToken());
		    }
		    catch (NoSuchElementException e) {
		    }
		}
	    }
	}	
	Hashtable ht = session_manager.getHostNames();
	Enumeration e = ht.keys();
	while (e.hasMoreElements()) {
	    Object k = e.nextElement();
	    String n = k.toString();
	    output.addElement(n);
	}	    

	for (int i = 0; i < physical_ips.size(); i++) {
	    output.removeElement(physical_ips.elementAt(i));
	}
	return output;
    }


    public SlsResult listLogicalIPs(SecurityEnvelope security_envelope)
	throws RemoteException, DataIntegrityException,
	    AuthenticationException, AccessControlException {
	int return_code=0;
	String errortext="";
	logProtocol(this, "listLogicalIPs"); 
	validateManager();

	if (data_integrity_enforced) {
	    checkSecurityEnvelope(security_envelope, 
				  super.sls_session_id,
				  super.session_manager, 
				  null);
	}

	Hashtable ht = new Hashtable();

	if (checkForCluster()) {
	    SlsCommand cmd = new SlsCommand(LIST_LOGICAL_IPS, false);
	    return_code = cmd.execute();
	    errortext = cmd.getExecutionOutput();
	    cmd.dispose();

	    if (return_code == 0) {
		StringTokenizer st = new StringTokenizer(errortext, "\n");
		while (st.hasMoreTokens()) {
		    Vector extents = new Vector();
		    String t = st.nextToken();
		    String hn = null;
		    StringTokenizer st2 = 
			new StringTokenizer(t, "\t ");
		    try {
			hn = st2.nextToken();
			while (st2.hasMoreElements()) {
			    String addr = st2.nextToken();
			    if (addr.startsWith("#"))
				break;
			    extents.addElement(addr);
			}
		    }
		    catch (NoSuchElementException e) {
		    }
		    if (hn != null) {
			ht.put(hn,extents);			
		    }

			
		}
		
	    }
	}	
	return(new SlsResult(return_code, "", ht, "",0, errortext));
    }


    public SlsResult isSlsServerRunning(SecurityEnvelope security_envelope)
	throws  RemoteException, DataIntegrityException,
	    AuthenticationException, AccessControlException {
	return (isSlsServerRunning(security_envelope, -1));
    }

    public SlsResult isSlsServerRunning(SecurityEnvelope security_envelope,
					int instance)
	throws  RemoteException, DataIntegrityException,
	    AuthenticationException, AccessControlException {
	logProtocol(this, "isSlsServerRunning"); 
	validateManager();


	if (data_integrity_enforced) {
	    if (instance != -1) {
		Object[] args = new Object[1];
		args[0] = new Integer(instance);
		checkSecurityEnvelope(security_envelope, 
				      super.sls_session_id,
				      super.session_manager, 
				      args);
	    }
	    else {
		checkSecurityEnvelope(security_envelope, 
				      super.sls_session_id,
				      super.session_manager, 
				      null);
	    }
	}

	return isSlsServerRunningLocal(instance);
    }
	
    public SlsResult listNetworkInterfaces(SecurityEnvelope security_envelope)
	throws RemoteException, DataIntegrityException,
	    AuthenticationException, AccessControlException {
	String errortext = "", stdout = "";
	int return_code = 0, time = 0;
	String output[] = null;

	logProtocol(this, "listNetworkInterfaces");
	validateManager();

	if (data_integrity_enforced) {
	    checkSecurityEnvelope(security_envelope,
				  super.sls_session_id,
				  super.session_manager,
				  null);
	}

	SlsCommand showenv = new SlsCommand(GET_NETWORK_INTERFACES, false);
	return_code = showenv.execute();
	stdout = showenv.getExecutionOutput();
	if (return_code == 0) {
	    Vector interfaces = new Vector();
	    // Interface names are taken from the ifconfig header lines;
	    // if the output changes format this must change.
	    BufferedReader br = new BufferedReader(new 
						   StringReader(stdout));
	    try {
		String datalines = null;
		while (((datalines = br.readLine()) != null)) {
		    if ((!datalines.startsWith("\t"))
			&& (!datalines.startsWith(" "))
			&& (!datalines.startsWith("lo0"))) {
			if (datalines.indexOf(": ") != -1) {
			    interfaces.addElement(datalines.substring(0, 
						      datalines.indexOf(": ")));
			}
		    }
		}
		br.close();
	    }
	    catch (IOException ioe) {
		logException(ioe);
	    }

	    output = new String[interfaces.size()];
	    for (int i = 0; i < interfaces.size(); i++) {
		String s = (String) interfaces.elementAt(i);
		output[i] = s;
	    }
	}


	SlsResult res =	new SlsResult(return_code, 
				errortext, output, 
				showenv.getCommand(), time,
				stdout);
	showenv.dispose();
	return (res);
    }

    public SlsNTService[] listNTServices(SecurityEnvelope security_envelope)
	throws RemoteException, DataIntegrityException,
	    AuthenticationException, AccessControlException {
	return listNTServices(security_envelope,-1);
    }

    public SlsNTService[] listNTServices(SecurityEnvelope security_envelope,
					 int instance)
	throws RemoteException, DataIntegrityException,
	    AuthenticationException, AccessControlException {
	logProtocol(this, "listNTServices"); 
	validateManager();

	if (data_integrity_enforced) {
	    if (instance != -1){
		Object[] args = new Object[1];
		args[0] = new Integer(instance);
		checkSecurityEnvelope(security_envelope, 
				      super.sls_session_id,
				      super.session_manager, 
				      args);
	    }
	    else {
		checkSecurityEnvelope(security_envelope, 
				      super.sls_session_id,
				      super.session_manager, 
				      null);
	    }
	}

	return listNTServicesLocal(instance);

    }

    public SlsResult startNetbios(SecurityEnvelope security_envelope)
	throws RemoteException, DataIntegrityException, 
	    AuthenticationException, AccessControlException {
	logProtocol(this, "startNetbios"); 

	validateManager();
	validateModifyAccess();

	if (data_integrity_enforced) {
	    checkSecurityEnvelope(security_envelope, 
				  super.sls_session_id,
				  super.session_manager, 
				  null);

	}

	return startNetbiosLocal();
    }

    public SlsResult stopNetbios(SecurityEnvelope security_envelope)
	throws RemoteException, DataIntegrityException, 
	    AuthenticationException, AccessControlException {
	logProtocol(this, "stopNetbios"); 

	validateManager();
	validateModifyAccess();

	if (data_integrity_enforced) {
	    checkSecurityEnvelope(security_envelope, 
				  super.sls_session_id,
				  super.session_manager, 
				  null);

	}

	return stopNetbiosLocal();
    }

    public SlsResult startSlsServer(SecurityEnvelope security_envelope)
	throws RemoteException, DataIntegrityException,
	    AuthenticationException, AccessControlException  {
	return(startSlsServer(security_envelope, 
			      -1));
    }

    public SlsResult startSlsServer(SecurityEnvelope security_envelope,
				    int instance) 
	throws RemoteException, DataIntegrityException,
	    AuthenticationException, AccessControlException  {

	logProtocol(this, "startSlsServer"); 

	validateManager();
	validateModifyAccess();

	if (data_integrity_enforced) {
	    if (instance != -1){
		Object[] args = new Object[1];
		args[0] = new Integer(instance);
		checkSecurityEnvelope(security_envelope, 
				      super.sls_session_id,
				      super.session_manager, 
				      args);
	    }
	    else {
		checkSecurityEnvelope(security_envelope, 
				      super.sls_session_id,
				      super.session_manager, 
				      null);
	    }
	}

	return startSlsServerLocal(instance);
    }


    public SlsResult stopSlsServer(SecurityEnvelope security_envelope)
	throws RemoteException, DataIntegrityException,
	    AuthenticationException, AccessControlException  {
	return stopSlsServer(security_envelope,-1);

    }
    public SlsResult stopSlsServer(SecurityEnvelope security_envelope,
				   int instance)
	throws RemoteException, DataIntegrityException,
	    AuthenticationException, AccessControlException  {

	logProtocol(this, "stopSlsServer"); 

	validateManager();
	validateModifyAccess();

	if (data_integrity_enforced) {
	    if (instance != -1){
		Object[] args = new Object[1];
		args[0] = new Integer(instance);
		checkSecurityEnvelope(security_envelope, 
				      super.sls_session_id,
				      super.session_manager, 
				      args);
	    }
	    else {
		checkSecurityEnvelope(security_envelope, 
				      super.sls_session_id,
				      super.session_manager, 
				      null);
	    }
	}
	return stopSlsServerLocal(instance);
    }

    public SlsResult startNTServices(SecurityEnvelope security_envelope,
				     SlsProgressListener listener,
				     int[] nt_services_to_start) 
	throws RemoteException, DataIntegrityException,
	    AuthenticationException, AccessControlException  {
	return 
	    startNTServices(security_envelope, 
			    listener, 
			    nt_services_to_start,
			    -1);

    }

    public SlsResult startNTServices(SecurityEnvelope security_envelope,
				     SlsProgressListener listener,
				     int[] nt_services_to_start,
				     int instance) 
	throws RemoteException, DataIntegrityException,
	    AuthenticationException, AccessControlException  {

	String cmdTxt = "", errortext = "", stdout = "";
	int return_code = 0, time = 0;
	Boolean[] service_start_status_array = null;
	String firstFailureMsg = "";
	int lastFault = 0;

	logProtocol(this, "startNTServices"); 

	validateManager();
	validateModifyAccess();

	if (data_integrity_enforced) {
	    Object[] args;
	    if (instance == -1)
	        args = new Object[nt_services_to_start.length];
	    else 
		args = new Object[nt_services_to_start.length + 1];

	    for (int i = 0; i < nt_services_to_start.length; i++) {
		args[i] = new Integer(nt_services_to_start[i]);
	    }
	    if (instance != -1)
		args[nt_services_to_start.length] = new Integer(instance);
	    checkSecurityEnvelope(security_envelope, 
				  super.sls_session_id,
				  super.session_manager, 
				  args);

	}

	service_start_status_array = new Boolean[nt_services_to_start.length];

	for (int i = 0; i < nt_services_to_start.length; i++) {

	    int index = nt_services_to_start[i];
	    SlsCommand startService;
	  
	    if ((index >= 0) && (index < list_of_services.length)) {
		String startTxt = START_SERVICE + " " +
		         list_of_services[index].getNetStartName();
	
		startService = new SlsCommand(startTxt, false, instance);
	
		return_code = startService.execute();

		stdout = stdout + startService.getExecutionOutput() + "\n";

		cmdTxt = cmdTxt + startService.getCommand() + "\n";

		if (return_code == 0) {
		    service_start_status_array[i] = new Boolean(true);
	
		    if (listener != null)
			listener.progressUpdate(new 
			    SlsProgressEvent(this,
					     15,
					     index));
		} else {
		    service_start_status_array[i] = new Boolean(false);
		    
		    firstFailureMsg = firstFailureMsg +
				      list_of_services[index].getServiceName() +
				      " start failed.\n";
		    
		    lastFault = return_code;
		}
	
		startService.dispose();
	    }
	}

	if (listener != null) {
	    if (lastFault == 0)
		listener.completionNotification(new
		    SlsProgressEvent(this,
				     19));
	    else
		listener.failureNotification(new
		    SlsProgressEvent(this,
				     20
				     ,0,
				     firstFailureMsg));
	}

	return new SlsResult(lastFault,
			     errortext,
			     service_start_status_array,
			     cmdTxt,
			     time,
			     stdout);

    }	


    public SlsResult stopNTServices(SecurityEnvelope security_envelope,
				    SlsProgressListener listener,
				    int[] nt_services_to_stop) 
	throws RemoteException, DataIntegrityException,
	    AuthenticationException, AccessControlException  {

	return 
	    stopNTServices(security_envelope, 
			   listener, 
			   nt_services_to_stop, 
			   -1);

    }


    public SlsResult stopNTServices(SecurityEnvelope security_envelope,
				    SlsProgressListener listener,
				    int[] nt_services_to_stop,
				    int instance) 
	throws RemoteException, DataIntegrityException,
	    AuthenticationException, AccessControlException  {

	logProtocol(this, "stopNTServices"); 
	String cmdTxt = "", errortext = "", stdout = "";
	int return_code = 0, time = 0, lastFault = 0;
	String firstFailureMsg = "";
	Boolean[] service_stop_status_array = null;

	validateManager();
	validateModifyAccess();

	if (data_integrity_enforced) {
	    Object[] args;
	    if (instance == -1)
	        args = new Object[nt_services_to_stop.length];
	    else 
		args = new Object[nt_services_to_stop.length + 1];

	    for (int i = 0; i < nt_services_to_stop.length; i++) {
		args[i] = new Integer(nt_services_to_stop[i]);
	    }
	    if (instance != -1)
		args[nt_services_to_stop.length] = new Integer(instance);
	    checkSecurityEnvelope(security_envelope, 
				  super.sls_session_id,
				  super.session_manager, 
				  args);

	}

	service_stop_status_array = new Boolean[nt_services_to_stop.length];

	for (int i = 0; i < nt_services_to_stop.length; i++) {
	    int index = nt_services_to_stop[i];

	    if ((index >= 0) && (index < list_of_services.length)) {
		String stopTxt = STOP_SERVICE + " " + 
		         list_of_services[index].getNetStartName();
	
		SlsCommand stopService = new SlsCommand(stopTxt, false, instance);
	    
		return_code = stopService.execute();

		stdout = stdout + stopService.getExecutionOutput() + "\n";
		cmdTxt = cmdTxt + stopService.getCommand() + "\n";

		if (return_code == 0) {
		    service_stop_status_array[i] = new Boolean(true);
	
		    if (listener != null)
			listener.progressUpdate(new 
			    SlsProgressEvent(this,
					     16,
					     index));

		} else {
		    service_stop_status_array[i] = new Boolean(false);
	
		    firstFailureMsg = firstFailureMsg +
		      		      list_of_services[index].getServiceName() +
				      " stop failed.\n";

		    lastFault = return_code;
	
		}
	
		stopService.dispose();
	    }
	}

	if (listener != null) {
	    if (lastFault == 0)
		listener.completionNotification(new
		    SlsProgressEvent(this,
				     19));
	    else
		listener.failureNotification(new
		    SlsProgressEvent(this,
				     20
				     ,0,
				     firstFailureMsg));
	}

	return new SlsResult(lastFault,
			     errortext,
			     service_stop_status_array,
			     cmdTxt,
			     time,
			     stdout);
    }
    SlsResult areNTServicesRunningLocal(int[] nt_services_to_check, int instance)
	throws RemoteException {


	String errortext = "", command_record = "", stdout = "";
	int time = 0, return_code = 0, last_fault = 0;
	SlsCommand areThoseRunning = null;
	Boolean[] these_are_running = new Boolean[nt_services_to_check.length];

	for (int i = 0; i < nt_services_to_check.length; i++) {
	    int index = nt_services_to_check[i];
	    String serviceName = list_of_services[index].getNetStartName();

	    areThoseRunning = new SlsCommand(IS_SLS_SERVICE_RUNNING + " " + 
					     serviceName, false, instance);
	    
	    return_code = areThoseRunning.execute();

	    stdout = stdout + areThoseRunning.getExecutionOutput();

	    command_record = command_record + areThoseRunning.getCommand() + "\n";

	    if (return_code == 0)
		these_are_running[i] = new Boolean(true);
	    else {
		these_are_running[i] = new Boolean(false);
		last_fault = return_code;
	    }

	    areThoseRunning.dispose();
	}

	return new SlsResult(last_fault,
			     errortext,
			     these_are_running,
			     command_record,
			     time,
			     stdout);
    }

    SlsResult isSlsServerRunningLocal(int instance)
	throws RemoteException {
	SlsCommand sc;
	String errortext = "";
	int time = 0;
	Boolean answer = null;
	String output = "";

	sc = new SlsCommand(IS_SLS_SERVER_RUNNING, false, instance);
	sc.setVarPath(getInstanceManager().getVarPath(instance));
	int return_code = sc.execute();
	output = sc.getExecutionOutput();
	if (return_code == 0)
	    answer = new Boolean(true);
	else
	    answer = new Boolean(false);

	SlsResult ssr = new SlsResult(return_code,
				      errortext,
				      answer,
				      sc.getCommand(),
				      time,
				      output);
	sc.dispose();
	return ssr;

    }

    SlsNTService[] listNTServicesLocal(int serial) 
	throws RemoteException {
	return list_of_services;
    }

    public SlsResult performSlsDiagnostics(SecurityEnvelope security_envelope,
					   SlsDiagnostic[] diagnostics,
					   SlsProgressListener listener) 
	throws RemoteException, DataIntegrityException,
	    AuthenticationException, AccessControlException  {
	return
	    performSlsDiagnostics(security_envelope, 
				  diagnostics, 
				  listener,
				  -1);

    }

    public SlsResult performSlsDiagnostics(SecurityEnvelope security_envelope,
					   SlsDiagnostic[] diagnostics,
					   SlsProgressListener listener,
					   int instance) 
	throws RemoteException, DataIntegrityException,
	    AuthenticationException, AccessControlException  {
	logProtocol(this, "performSlsDiagnostics"); 
	int return_code = 0;
	Boolean[] diagnosticResults = new Boolean[diagnostics.length];
	int time = 0;
	int failureStep = 0;
	String stdout = "";

	validateManager();

	if (data_integrity_enforced) {
	    Object[] args;
	    
	    if (instance == -1)
		{
		    args = new Object[1];
		    args[0] = diagnostics;
		}
	    else
		{
	  	    args = new Object[2];
		    args[0] = diagnostics;
		    args[1] = new Integer(instance);
		}
	    checkSecurityEnvelope(security_envelope, 
				  super.sls_session_id,
				  super.session_manager, 
				  args);

	}

	SlsCommand sc;

	// bogus diagnostic is good
	for (int i = 0; i < diagnostics.length; i++) {
	    switch(diagnostics[i].getDiagnosticID()) {
		case 0:
		    diagnosticResults[0] = new Boolean(true);
		    if (listener != null)
			listener.progressUpdate(new 
			    SlsProgressEvent(this,
					     12,
					     0));
		    break;

		case 1:
		    {
			sc = new SlsCommand(IS_NETBIOS_RUNNING, false, instance);
			return_code = sc.execute();
			stdout = stdout + sc.getExecutionOutput();
			sc.dispose();
	
			if (return_code == 0) {
			    diagnosticResults[1] = new Boolean(true);
			    if (listener != null)
				listener.progressUpdate(new 
				    SlsProgressEvent(this,
						     12,
						     1));
			} else {
			    diagnosticResults[1] = new Boolean(false);
			    if (listener != null)
				listener.progressUpdate(new 
				    SlsProgressEvent(this,
						     13,
						     1));

			    failureStep = 1;
			}
			break;
		    }
		case 2:
		    {
			if (diagnosticResults[1].equals(new Boolean(false))) {
			    diagnosticResults[2] = new Boolean(false);
			    if (listener != null)
				listener.progressUpdate(new 
				    SlsProgressEvent(this,
						     14,
						     2));
			} else {
			  
			    sc = new SlsCommand(IS_SLS_SERVER_RUNNING, false, instance);
			    sc.setVarPath(getInstanceManager().getVarPath(instance));
			    return_code = sc.execute();
			    stdout = stdout + sc.getExecutionOutput();
			    sc.dispose();

			    if (return_code == 0) {
				diagnosticResults[2] = new Boolean(true);
				if (listener != null)
				    listener.progressUpdate(new 
					SlsProgressEvent(this,
							 12,
							 2));
			    } else {
				diagnosticResults[2] = new Boolean(false);
				if (listener != null)
				    listener.progressUpdate(new 
					SlsProgressEvent(this,
							 13,
							 2));

				failureStep = 2;

			    }
			}
			break;

		    }
		case 3:
		    {
			if (diagnosticResults[2].equals(new Boolean(false))) {
			    diagnosticResults[3] = new Boolean(false);
			    if (listener != null)
				listener.progressUpdate(new 
				    SlsProgressEvent(this,
						     14,
						     3));

			} else {

			    sc = new SlsCommand(NETLINK_CONNECT, false, instance);
			    return_code = sc.execute();
			    stdout = stdout + sc.getExecutionOutput();
			    sc.dispose();
			
			    if (return_code == 0) {
				diagnosticResults[3] = new Boolean(true);
				if (listener != null)
				    listener.progressUpdate(new 
					SlsProgressEvent(this,
							 12,
							 3));
			    } else {
				diagnosticResults[3] = new Boolean(false);
				if (listener != null)
				    listener.progressUpdate(new 
					SlsProgressEvent(this,
							 13,
							 3));

				failureStep = 3;
			    }
		       }
		       break;
		    }
		case 4:
		    {
			if (diagnosticResults[3].equals(new Boolean(false))) {
			    diagnosticResults[4] = new Boolean(false);
			    if (listener != null)
				listener.progressUpdate(new 
				    SlsProgressEvent(this,
						     14,
						     4));

			} else {
			    sc = new SlsCommand(ARE_SHARES_EXPORTED, false, instance);
			    return_code = sc.execute();
			    stdout = stdout + sc.getExecutionOutput();
			    sc.dispose();
			
			    if (return_code == 0) {
				diagnosticResults[4] = new Boolean(true);
				if (listener != null)
				    listener.progressUpdate(new 
					SlsProgressEvent(this,
							 12,
							 4));
			    } else {
				diagnosticResults[4] = new Boolean(false);
				if (listener != null)
				    listener.progressUpdate(new 
					SlsProgressEvent(this,
							 13,
							 4));

				failureStep = 4;
			    }
		       }
		       break;
		    }
		case 5:
		    {
			if (diagnosticResults[3].equals(new Boolean(false))) {
			    diagnosticResults[5] = new Boolean(false);
			    if (listener != null)
				listener.progressUpdate(new 
				    SlsProgressEvent(this,
						     14,
						     5));

			} else {

			    sc = new SlsCommand(ARE_USERS_ACCESSIBLE, false, instance);
			    return_code = sc.execute();
			    stdout = stdout + sc.getExecutionOutput();
			    sc.dispose();
			
			    if (return_code == 0) {
				diagnosticResults[5] = new Boolean(true);
				if (listener != null)
				    listener.progressUpdate(new 
					SlsProgressEvent(this,
							 12,
							 5));
			    } else {
				diagnosticResults[5] = new Boolean(false);
				if (listener != null)
				    listener.progressUpdate(new 
					SlsProgressEvent(this,
							 13,
							 5));

				failureStep = 5;
			    }
		       }
		       break;
		    }
		default:
		    break;
	    }
	}

	return(new SlsResult(0,
			     "",
			     diagnosticResults,
			     "",
			     0,
			     stdout));


    }

    public SlsResult setNTServicesStartup(SecurityEnvelope security_envelope,
					  int[] the_services)
	throws RemoteException, DataIntegrityException,
	    AuthenticationException, AccessControlException {
	return 
	    setNTServicesStartup(security_envelope, the_services, 
				 -1);
    }

    public SlsResult setNTServicesStartup(SecurityEnvelope security_envelope,
					  int[] the_services,
					  int instance)
	throws RemoteException, DataIntegrityException,
	    AuthenticationException, AccessControlException {
	logProtocol(this, "setNTServicesStartup"); 
	validateManager();
	validateModifyAccess();
	String newval = "";
	if (data_integrity_enforced) {
	    Object[] args;
	    if (instance == -1)
	        args = new Object[the_services.length];
	    else 
		args = new Object[the_services.length + 1];

	    for (int i = 0; i < the_services.length; i++) {
		args[i] = new Integer(the_services[i]);
	    }
	    if (instance != -1)
		args[the_services.length] = new Integer(instance);
	    checkSecurityEnvelope(security_envelope, 
				  super.sls_session_id,
				  super.session_manager, 
				  args);
	}
	IniParser ini = new IniParser(getInstanceManager().getEtcPath(instance) + INIFILE); 
	for (int i = 0; i < the_services.length; i++) {
	    // skip spooler and eventlog, these are hard coded to true
	    if (!((the_services[i] == 3) || (the_services[i] == 8))) {
		newval = newval + 
		list_of_services[the_services[i]].getNetStartName().toLowerCase();
		if (i < (the_services.length - 1))
		    newval = newval + ",";
	    }
	}

	SlsDebug.debug("newval: " + newval);
	    ini.changeValue("server", "srvservices", newval);
	SlsDebug.debug("new ini: " + ini);
	ini.writeFile(getInstanceManager().getEtcPath(instance) + INIFILE);
	return (new SlsResult(0,
			      "", new Boolean(true), "", 0, ""));
    }

    void init() {
	super.init();
	setPaths();
    }

    SlsResult startNetbiosLocal()
	throws RemoteException {
	Boolean answer = null;
	String errortext = "";
	int time = 0;
	SlsCommand sc = new SlsCommand(START_NETBIOS, false);
	int return_code = sc.execute();
	String output = sc.getExecutionOutput();

	if (return_code == 0)
	    answer = new Boolean(true);
	else
	    answer = new Boolean(false);

	SlsResult ssr = new SlsResult(return_code,
				      errortext,
				      answer,
				      sc.getCommand(),
				      time,
				      output);
	sc.dispose();
	return ssr;

    }

    SlsResult stopNetbiosLocal()
	throws RemoteException {
	Boolean answer = null;
	String errortext = "";
	int time = 0;
	SlsCommand sc = new SlsCommand(STOP_NETBIOS, false);
	int return_code = sc.execute();
	String output = sc.getExecutionOutput();

	if (return_code == 0)
	    answer = new Boolean(true);
	else
	    answer = new Boolean(false);

	SlsResult ssr = new SlsResult(return_code,
				      errortext,
				      answer,
				      sc.getCommand(),
				      time,
				      output);
	sc.dispose();
	return ssr;

    }

    SlsResult startSlsServerLocal(int instance)
	throws RemoteException {
	Boolean answer;
	SlsCommand sc = null;
	String errortext = "";
	int time = 0;
	if (instance == 0)
	    sc = new SlsCommand(START_ALL_SERVERS, false);
	else
	    sc = new SlsCommand(START_SLS_SERVER, false, instance);

	int return_code = sc.execute();
	String output = sc.getExecutionOutput();

	if (return_code == 0)
	    answer = new Boolean(true);
	else
	    answer = new Boolean(false);

	SlsResult ssr = new SlsResult(return_code,
				      errortext,
				      answer,
				      sc.getCommand(),
				      time,
				      output);
	sc.dispose();
	return ssr;

    }

    SlsResult stopSlsServerLocal(int instance)
	throws RemoteException {
	Boolean answer;
	String errortext = "";
	int time = 0;
	SlsCommand sc = null;
	if (instance == 0)
	    sc = new SlsCommand(STOP_ALL_SERVERS, false);
	else {
	    sc = new SlsCommand(STOP_SLS_SERVER, false, instance);
	    sc.setVarPath(getInstanceManager().getVarPath(instance));
	}	    
	int return_code = sc.execute();
	String output = sc.getExecutionOutput();

	if (return_code == 0)
	    answer = new Boolean(true);
	else
	    answer = new Boolean(false);

	SlsResult ssr = new SlsResult(return_code,
				      errortext,
				      answer,
				      sc.getCommand(),
				      time,
				      output);
	sc.dispose();
	return ssr;

    }

    private String testForFailure(int step) {
        String retval = "";
	retval = retval + "if [ ${status" + step + "} -ne 0 ]\n";
	retval = retval + "then\n";
	retval = retval + REPORT_TASK_STATUS;
	retval = retval + " ${status" + step + "}\n";
	retval = retval + "fi\n";
	return retval;

    }

    private String generateScript(ServerRestartActions actions, int instance ) {

        StringBuffer buf = new StringBuffer();
	int step = 0;
	buf.append("PCNL_INSTANCE=" + instance + "\n");
	buf.append("export PCNL_INSTANCE\n");
	buf.append("PCNL_VarPath=" + getInstanceManager().getVarPath(instance) + "\n");
	buf.append("export PCNL_VarPath\n");
        String locale_string = SchedulingManagerImpl.getLocaleString();
	if (locale_string != null)
	    buf.append(locale_string);

	if (actions.getStopServer()) {
	    buf.append(STOP_SLS_SERVER + "\n");
	    step++;

	    buf.append("status" + step + "=$?\n");
	    buf.append(testForFailure(step));
	}
	if (actions.getStartServer()) {
	    buf.append(START_SLS_SERVER + "\n");
	    step++;

	    buf.append("status" + step + "=$?\n");
	    buf.append(testForFailure(step));
	}

	buf.append(REPORT_TASK_STATUS);
	for (int i = 1; i <= step; i++)
	    buf.append(" ${status" + i + "}");
	buf.append("\n");
	

	return buf.toString();

    }

    private void setPaths() {
	if (instance_count == 1) {
	    String rel_bin_path = getBinDirectory();
	    IS_SLS_SERVER_RUNNING = rel_bin_path + "/" + IS_SLS_SERVER_RUNNING;
		  IS_SLS_SERVICE_RUNNING = rel_bin_path + "/" + IS_SLS_SERVICE_RUNNING;
		  START_SLS_SERVER = rel_bin_path + "/" + START_SLS_SERVER;
		  STOP_SLS_SERVER = rel_bin_path + "/" + STOP_SLS_SERVER;
		  START_NETBIOS = rel_bin_path + "/" + START_NETBIOS;
		  STOP_NETBIOS = rel_bin_path + "/" + STOP_NETBIOS;
		  START_SERVICE = rel_bin_path + "/" + START_SERVICE;
		  STOP_SERVICE = rel_bin_path + "/" + STOP_SERVICE;
		  IS_NETBIOS_RUNNING = rel_bin_path + "/" + IS_NETBIOS_RUNNING;
		  ARE_SHARES_EXPORTED = rel_bin_path + "/" + ARE_SHARES_EXPORTED;
		  ARE_USERS_ACCESSIBLE = rel_bin_path + "/" + ARE_USERS_ACCESSIBLE;
		  NETLINK_CONNECT = rel_bin_path + "/" + NETLINK_CONNECT;
		  REPORT_TASK_STATUS = rel_bin_path + "/" + REPORT_TASK_STATUS;
	          STOP_ALL_SERVERS = rel_bin_path + "/" + STOP_ALL_SERVERS;
		  START_ALL_SERVERS = rel_bin_path + "/" + START_ALL_SERVERS;
		  LIST_LOGICAL_HOSTS= rel_bin_path + "/" + LIST_LOGICAL_HOSTS;
		  CHECK_LOGICAL_NAME  =rel_bin_path + "/" + CHECK_LOGICAL_NAME;
		  LIST_LOGICAL_IPS = rel_bin_path + "/" + LIST_LOGICAL_IPS;
		  LIST_SHARED_PATHS = rel_bin_path + "/" + LIST_SHARED_PATHS;
	}


    }
}
