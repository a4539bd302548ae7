package com.sun.sls.internal.server;

import com.sun.sls.internal.common.AuthenticationException;
import com.sun.sls.internal.common.SecurityContext;
import com.sun.sls.internal.common.SlsLogEvent;
import com.sun.sls.internal.common.SlsManagerDesc;
import com.sun.sls.internal.common.SlsMessages;
import com.sun.sls.internal.common.SlsProperties;
import com.sun.sls.internal.common.WrongNameException;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.rmi.ConnectIOException;
import java.rmi.Naming;
import java.rmi.RMISecurityManager;
import java.rmi.RemoteException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.Signature;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Locale;
import java.util.NoSuchElementException;
import java.util.StringTokenizer;
import java.util.Vector;

public class SlsSessionManager
    extends SlsManagerImpl
    implements com.sun.sls.internal.common.SessionManager
{
    public static String sccs_id = "@(#)SlsSessionManager.java\t1.43 01/18/02 SMI";

    public SlsSessionManager ()
	throws RemoteException,
	NoSuchAlgorithmException,
	InvalidKeyException
    {
	runtime = Runtime.getRuntime();

        // Initialize security context
	SecurityContext.initialize (false);

	ServerContext.initialize ();

	// Read server properties
	processProperties ();

	dns_table = getHostNames ();
    }

    public com.sun.sls.internal.common.LoginResponse loginPhase1 (com.sun.sls.internal.common.LoginRequest request) throws RemoteException {
	mutex.lock ();

	// Generate challenge
	current_challenge = SecurityContext.generateRandomNumber ();

	// Create a thread to time out the login procedure
	if (login_timeout_enforced) {
	    Thread timer = new LoginTimer (this, login_timeout_duration);
	    timer.start ();
	    login_timers.put (new Integer (current_challenge), timer);
	}

	username = request.getUsername ();

	// The SLS server name given in the request object
	String plain_text_server_name = request.getServername ();

	// If user specified a login server
	if (plain_text_server_name != null) {
	    // Access DNS name service cache
	    boolean valid_server_name = false;

	    // Determine if specified server is on this server
	    if (dns_table != null) {
		Enumeration dns_enum = dns_table.elements ();

		outerloop:
		while (dns_enum.hasMoreElements () && (valid_server_name == false)) {
		    // Each hostname entry in the DNS table
		    Vector hostname = (Vector)dns_enum.nextElement ();
		    Enumeration hostname_enum = hostname.elements ();

		    while (hostname_enum.hasMoreElements ()) {
			String local_server_name = hostname_enum.nextElement ().toString ();
			if (local_server_name.trim ().toLowerCase ().equals (plain_text_server_name.trim ().toLowerCase ()))
			{
			    valid_server_name = true;
			    break outerloop;
			}
		    }
		}
	    }
	    else {
		// There is no DNS table, so accept the server name
		valid_server_name = true;
	    }

	    // Am I a logical host?
	    if (valid_server_name == false) {
		// Determine if this system is HA-NFS enabled
		boolean ha_nfs_enabled = false;
		File ha_list_file = new File (HA_LIST);
		if (ha_list_file.exists ()) {
		    ha_nfs_enabled = true;
		}

		if (ha_nfs_enabled == true) {
		    // If the name is a logical host on this server, it is valid
		    SlsCommand command = new SlsCommand (LIST_LOGICAL_HOSTS, false);
		    int exit_code = command.execute ();
		    String logical_hosts_list = command.getExecutionOutput ();

		    StringTokenizer lines;
		    if (exit_code == 0 && logical_hosts_list.length () > 0) {
			lines = new StringTokenizer (logical_hosts_list);
			while (lines.hasMoreTokens () && valid_server_name == false) {
			    String logical_host = lines.nextToken ();
			    if (logical_host.trim ().toLowerCase ().equals (plain_text_server_name.trim ().toLowerCase ())) {
				valid_server_name = true;
			    }
			}
		    }

		    command.dispose ();
		}
	    }

	    // Am I a PC NetLink Instance?
	    if (valid_server_name == false) {
		// If the name is an Instance on this server, reject it
		SlsCommand instance_command = new SlsCommand (LIST_INSTANCES, false);
		int exit_code = instance_command.execute ();
		String instances_list = instance_command.getExecutionOutput ();

		StringTokenizer lines;
		if (exit_code == 0 && instances_list.length () > 0) {
		    lines = new StringTokenizer (instances_list, "\n");
		    lines.nextToken (); // Skip header line
		    lines.nextToken (); // Skip header line
		    lines.nextToken (); // Skip header line
		    while (lines.hasMoreTokens ()) {
			String entry = lines.nextToken ();
			StringTokenizer fields = new StringTokenizer (entry, " \t");
			entry = fields.nextToken ();

			if (entry != null) {
			    if (entry.charAt (0) == '\\') {
				entry = entry.substring (1, entry.length ());
			    }

			    if (entry.toString ().trim ().toLowerCase ().equals (plain_text_server_name.trim ().toLowerCase ())) {
				mutex.unlock ();
				WrongNameException wne = new WrongNameException (plain_text_server_name);
				throw wne;
			    }
			}
		    }
		}
		instance_command.dispose ();
	    }

	}

	// Cache encrypted password to memory
	getPasswordForUser (username);

	return new com.sun.sls.internal.common.LoginResponse (current_challenge, salt, SecurityContext.getPublicKey ());
    }

    public com.sun.sls.internal.common.LoginResult loginPhase2 (com.sun.sls.internal.common.LoginAuthentication response, com.sun.sls.internal.common.SlsSessionListener listener) throws RemoteException, com.sun.sls.internal.common.ClientVersionNotSupportedException {
	boolean login_successful = false;
	boolean contention = false;
	int challenge = response.getOriginalChallenge ();

	// Is this previous challenge valid?
	if (challenge != current_challenge || encrypted_password == null) {
	    login_successful = false;
	    // An unknown user ends this log-on too: stop its timer and unlock for the next one
	    if (challenge == current_challenge) {
		LoginTimer timer = (LoginTimer)login_timers.remove (new Integer (challenge));
		if (timer != null) timer.cancel ();
		mutex.unlock ();
	    }
	}
	else {
	    LoginTimer timer = (LoginTimer)login_timers.get (new Integer (challenge));

	    // Did try to complete authentication in time?
	    if (timer != null && timer.isTimedOut ()) {
		// Login timed out!
		login_timers.remove (new Integer (challenge));
		timer = null;
		login_successful = false;
	    }
	    else {

		if (timer != null) {
		    // Turn off timer
		    timer.cancel ();
		}

		// Generate digest
		SecurityContext.feedDigestAndOrSignature (1, encrypted_password);
		SecurityContext.feedDigestAndOrSignature (1, salt);
		SecurityContext.feedDigestAndOrSignature (1, current_challenge);
		SecurityContext.feedDigestAndOrSignature (1, response.getPublicKey ());

		// Verify that the digest returned by the client matched the calculated digest
		if (SecurityContext.isEqualDigest (SecurityContext.getDigest (), response.getDigest ())) {
		    // Version check
		    float client_version = response.getClientVersion ();
		    if (client_version < 1.3f) {
			mutex.unlock ();
			NumberFormat fmt = NumberFormat.getInstance ();
			fmt.setMinimumFractionDigits (2);
			fmt.setMaximumFractionDigits (2);
			throw new com.sun.sls.internal.common.ClientVersionNotSupportedException (SlsMessages.getFormattedMessage ("Attempt to log on from version {0} client rejected.", fmt.format (client_version)));
		    }

		    login_successful = true;

		    // Check for contention
		    contention = determineContention (username);

		    current_session_count++;

		    // Generate a new session ID and store it
		    super.sls_session_id = newSessionID (listener, SecurityContext.initSignatureVerification (response.getPublicKey ()));
		    session_list.addElement (super.sls_session_id);

		    if (session_timeout_enforced) {
			// Create a thread to time out the session
			Thread timer_thread = new SessionTimer (this, super.sls_session_id, session_timeout_duration);
			timer_thread.start ();
			session_timers.put (super.sls_session_id.getSessionName (), timer_thread);
		    }

		    if (listener != null) {
			// Create a thread to ping the client at a regular interval
			Thread pinger_thread = new SessionPinger (this, listener, super.sls_session_id, session_pinger_interval);
			pinger_thread.start ();
			session_pingers.put (super.sls_session_id.getSessionName (), pinger_thread);
		    }

		    // Pass session manager reference to the SlsManagerImpl base class. Each manager object
		    // will need access to read information stored in the SlsSessionID object of the session
		    // manager.
		    setSessionManager (this);

		    // Based on the client's version number, instantiate approriate session managers
		    SlsManagerDesc [] managers = instantiateSessionManagers (client_version);

		    // Store this list for this session client
		    mo_database.put (super.sls_session_id.getSessionName (), managers);

		    logEventLocal (null, new SlsLogEvent (2,
							  SlsMessages.getFormattedMessage ("Attempt to log on by user {0} successful.", username)));
		}
		else {
		    logEventLocal (null, new SlsLogEvent (3,
							  SlsMessages.getFormattedMessage ("Attempt to log on by user {0} failed.", username)));
		}

		// Remove the login timer
		if (timer != null) {
		    login_timers.remove (new Integer (challenge));
		    timer = null;
		}
	    }

	    // Unlock for the matching loginPhase1 call
	    mutex.unlock ();
	}

	return new com.sun.sls.internal.common.LoginResult (login_successful, contention, 2.0f, super.sls_session_id);
    }

    public boolean logout (com.sun.sls.internal.common.SlsSessionID session) throws RemoteException, com.sun.sls.internal.common.DataIntegrityException, com.sun.sls.internal.common.AuthenticationException {
	// If the session exists and has not been invalidated yet
	if (session != null && session_list.contains (session)) {
	    // Logout
	    boolean removed = session_list.removeElement (session);
	    current_session_count--;
		
	    invalidateManagerObjects (session.getSessionName ());

	    com.sun.sls.internal.common.SlsSessionListener callback = session.getSessionListener ();

	    // Notify all callback objects of a session termination
	    if (callback != null) {
		try {
		    callback.sessionTerminated (new com.sun.sls.internal.common.SlsSessionEvent (this, 1));
		} catch (RemoteException re) {
		    logException (re);
		}
	    }

	    // Destroy a timer object
	    SessionTimer timer = (SessionTimer)session_timers.get (session.getSessionName ());
	    if (timer != null) {
		timer.cancel ();
		session_timers.remove (session.getSessionName ());
	    }

	    // Destroy a pinger object
	    SessionPinger pinger = (SessionPinger)session_pingers.get (session.getSessionName ());
	    if (pinger != null) {
		pinger.cancel ();
		session_pingers.remove (session.getSessionName ());
	    }

	    return removed;
	}

	AuthenticationException e = new AuthenticationException (SlsMessages.getMessage ("Unknown PC NetLink Session ID."));
	throw e;
    }

    public String getHelpMessage (com.sun.sls.internal.common.SlsSessionID session, int helpId) throws RemoteException, com.sun.sls.internal.common.DataIntegrityException, com.sun.sls.internal.common.AuthenticationException {
	int result = 0;
	String message = SlsMessages.getMessage ("Help not available.");

	// If the session exists and has not been invalidated yet
	if (session != null && session_list.contains (session)) {
	    // Retrieve the requested help string
	    SlsCommand command = new SlsCommand (GET_HELP_MESSAGE + " " + helpId, true);
	    result = command.execute ();
	    if (result == 0) {
		message = command.getExecutionOutput ();
	    }
	    command.dispose ();

	    resetTimer (session.getSessionName ());

	    return message;
	}

	AuthenticationException e = new AuthenticationException (SlsMessages.getMessage ("Unknown PC NetLink Session ID."));
	throw e;
    }

    public SlsManagerDesc [] getSlsManagers (com.sun.sls.internal.common.SlsSessionID session) throws RemoteException, com.sun.sls.internal.common.DataIntegrityException, com.sun.sls.internal.common.AuthenticationException {
	return (SlsManagerDesc [])mo_database.get (session.getSessionName ());
    }

    public com.sun.sls.internal.common.SolarisInformation getSolarisInformation () throws RemoteException, com.sun.sls.internal.common.DataIntegrityException, com.sun.sls.internal.common.AuthenticationException {

	String sys_name = null;
	String uname_node_name = null;
	String release_name = null;
	String os_version = null;
	String machine_name = null;
	String processor_type = null;
	String hardware_platform = null;

	String cpu = null;
	String total_memory = null;
	String total_disk_blocks = null;
	String uptime_string = null;
	String last_reboot_time = null;
	String dns_server = null;
	String primary_name_service = "FILES";
	String domain_name = null;
	String nis_server = null;
	Hashtable server_addresses = null;
	String swap_blocks = null;
	Date uptime = null;

	logProtocol (this, "getSolarisInformation");

	// Retrieve information by calling native methods
	SlsCommand command = new SlsCommand (GET_UNAME_INFO, false);
	int result = command.execute ();
	String uname_info = command.getExecutionOutput ();

	StringTokenizer uname_tokens = new StringTokenizer (uname_info, " ");
	try {
	    sys_name = uname_tokens.nextToken ();
	    uname_node_name = uname_tokens.nextToken ();
	    release_name = uname_tokens.nextToken ();
	    os_version = uname_tokens.nextToken ();
	    machine_name = uname_tokens.nextToken ();
	    processor_type = uname_tokens.nextToken ();
	    hardware_platform = uname_tokens.nextToken ();
	}
	catch (NoSuchElementException e) {
	}

	command.dispose ();

	command = new SlsCommand (GET_PROCESSORS, false);
	result = command.execute ();
	String processor_info = command.getExecutionOutput ();

	Hashtable processor_list = new Hashtable ();

	// Parse output from getProcessors()
	StringTokenizer processor_tokens = new StringTokenizer (processor_info, "\n");
	try {
	    String cpu_type = processor_tokens.nextToken ().trim ();

	    // We have more cpu information
	    while (processor_tokens.hasMoreTokens ()) {
		processor_tokens.nextToken ();
		processor_tokens.nextToken ();
		String token = processor_tokens.nextToken ();
		StringTokenizer specific_processor_tokens = new StringTokenizer (token, " ");

		// Skip to the processor speed field
		specific_processor_tokens.nextToken ();
		specific_processor_tokens.nextToken ();
		specific_processor_tokens.nextToken ();
		specific_processor_tokens.nextToken ();
		specific_processor_tokens.nextToken ();
		String installed_cpu = specific_processor_tokens.nextToken ();

		int processor_count = 0;
		if (processor_list.get (installed_cpu) != null) {
		    processor_count = ((Integer)processor_list.get (installed_cpu)).intValue ();
		}
		processor_count++;

		processor_list.put (installed_cpu, new Integer (processor_count));

		token = processor_tokens.nextToken (); // Skip the next line
	    }

	    cpu = "";
	    Enumeration keys = processor_list.keys ();
	    while (keys.hasMoreElements ()) {
		String keystring = keys.nextElement ().toString ();
		Integer multiplies = (Integer)processor_list.get (keystring);
		if (multiplies.intValue () > 1) {
		    cpu += "(" + multiplies + ") ";
		}
		cpu += SlsMessages.getFormattedMessage ("{0} MHz {1} ", keystring, cpu_type);
	    }

	} catch (NoSuchElementException e) {
	}
	command.dispose ();

	command = new SlsCommand (GET_MEMORY, false);
	result = command.execute ();
	String memory_information = command.getExecutionOutput ();

	StringTokenizer memory_tokens = new StringTokenizer (memory_information, "\n");
	try {
	    memory_tokens.nextToken ();

	    String token = memory_tokens.nextToken ();
	    StringTokenizer specific_mem_tokens = new StringTokenizer (token, " ");

	    specific_mem_tokens.nextToken ();
	    specific_mem_tokens.nextToken ();
	    total_memory = specific_mem_tokens.nextToken ();
	} catch (NoSuchElementException e) {
	}

	command.dispose ();

	command = new SlsCommand (GET_DRIVES, false);
	result = command.execute (10);
	String drive_info = command.getExecutionOutput ();

	StringTokenizer disk_tokens = new StringTokenizer (drive_info, "\n");
	try {
	    int blocks = 0;

	    disk_tokens.nextToken (); // Skip header line

	    while (disk_tokens.hasMoreTokens ()) {
		String disk_tok = disk_tokens.nextToken ();

		if (disk_tok.indexOf (":") == -1) {

		    StringTokenizer individual_disk_tokens = new StringTokenizer (disk_tok, " ");
		    String token = individual_disk_tokens.nextToken ();

		    if (!token.equals ("swap")) {
			token = individual_disk_tokens.nextToken (); // Grab total block count from this output line
			blocks += (new Integer (token).intValue ());
		    }
		}
	    }

	    total_disk_blocks = Integer.toString (blocks / 1000);
	} catch (NoSuchElementException e) {
	}

	command.dispose ();

	command = new SlsCommand (GET_BOOT_TIME, false);
	result = command.execute ();
	String boot_date_string = command.getExecutionOutput ();

	StringTokenizer boot_date_tokens = new StringTokenizer (boot_date_string, " ");
	try {
	    // Skip the leading tokens
	    boot_date_tokens.nextToken ();
	    boot_date_tokens.nextToken ();
	    boot_date_tokens.nextToken ();
	    last_reboot_time = "";
	    String tok = boot_date_tokens.nextToken ();
	    last_reboot_time += tok + " ";
	    tok = boot_date_tokens.nextToken ();
	    last_reboot_time += tok + " ";
	    tok = boot_date_tokens.nextToken ();
	    last_reboot_time += tok;
	} catch (NoSuchElementException e) {
	}

	command.dispose ();

	command = new SlsCommand (GET_DNS_AND_NAME, false);
	result = command.execute (10);
	String dns_domain_info = command.getExecutionOutput ();

	StringTokenizer stringtok = new StringTokenizer (dns_domain_info, " \n");

	try {
	    String token = stringtok.nextToken (); // Name service
	    stringtok.nextToken (); // Skip the next token
	    if (!token.equals ("DNS")) {
		primary_name_service = token;
		domain_name = stringtok.nextToken ();
	    }
	    else {
		/* Has more than DNS */
		dns_server = stringtok.nextToken ();
		if (stringtok.hasMoreTokens ()) {
		    primary_name_service = stringtok.nextToken ();
		    /* Swallow domain */
		    token = stringtok.nextToken ();
		    domain_name = stringtok.nextToken ();
		    if (primary_name_service.equals ("NIS")) {
			nis_server = stringtok.nextToken ();
		    }
		}
	    }
	} catch (NoSuchElementException e) {
	}

	command.dispose ();

	command = new SlsCommand (GET_ETHERNET_MAC, false);
	result = command.execute ();
	String ether_mac_string = command.getExecutionOutput ();

	command.dispose ();

	command = new SlsCommand (GET_SWAP_SPACE, false);
	result = command.execute ();
	String swap_info = command.getExecutionOutput ();

	StringTokenizer swap_tokens = new StringTokenizer (swap_info, " ");

	try {
	    String token = swap_tokens.nextToken (); // Skip first token
	    token = swap_tokens.nextToken (); // Skip second token
	    token = swap_tokens.nextToken ();
	    String token1 = swap_tokens.nextToken ();

	    // Swap total is the sum of the third and fourth tokens
	    int check_total = (new Integer (token)).intValue () + (new Integer (token1)).intValue ();
	    swap_blocks = Integer.toString ((int)(check_total / 1000));
	} catch (NoSuchElementException e) {
	}

	command.dispose ();

	command = new SlsCommand (GET_UPTIME, false);
	result = command.execute ();
	String uptime_info = command.getExecutionOutput ();

	StringTokenizer uptime_tokens = new StringTokenizer (uptime_info, " ");
	try {
	    uptime_tokens.nextToken (); // Skip first token
	    uptime_string = "";
	    String tok = uptime_tokens.nextToken ();
	    uptime_string += tok + " ";
	    tok = uptime_tokens.nextToken ();
	    uptime_string += tok + " ";
	    tok = uptime_tokens.nextToken ();
	    uptime_string += tok;

	    // Remove the last character of uptime_string
	    uptime_string = uptime_string.substring (0,uptime_string.length ()-1);
	    uptime_string = uptime_string.trim ();

	    // Remove any traling ', ' (comma space) chars
	    if (uptime_string.charAt (uptime_string.length ()-1) == ',') {
		uptime_string = uptime_string.substring (0,uptime_string.length ()-1);
	    }

	    // Uptime in format HH:MM
	    if (uptime_string.indexOf (":") == -1) {
		uptime = null;
	    }
	    else {
		String time_portion = uptime_string.substring (2).trim ();
		SimpleDateFormat date_fmt = new SimpleDateFormat ("HH:mm");
		try {
		    uptime = date_fmt.parse (time_portion);
		} catch (ParseException pe) {
		    uptime = null;
		}
	    }
	} catch (NoSuchElementException e) {
	}

	command.dispose ();

	server_addresses = getHostNames ();

	return new com.sun.sls.internal.common.SolarisInformation (sys_name,
								   uname_node_name,
								   release_name,
								   os_version,
								   machine_name,
								   processor_type,
								   hardware_platform,
								   cpu,
								   total_memory,
								   total_disk_blocks,
								   uptime_string,
								   last_reboot_time,
								   dns_server,
								   primary_name_service,
								   domain_name,
								   nis_server,
								   ether_mac_string,
								   server_addresses,
								   swap_blocks,
								   new Date (),
								   uptime);
    }

    public boolean isHostNameValid (String hostname) {
	SlsCommand command = new SlsCommand (IS_HOSTNAME_VALID + " " + hostname, false);
	int result = command.execute ();
	if (result == 0) {
	    return true;
	}
	else {
	    return false;
	}
    }

    protected Hashtable getHostNames () {
	SlsCommand command = new SlsCommand (GET_IP_ADDRS, false);
	int result = command.execute ();
	String ip_addrs_string = command.getExecutionOutput ();

	command.dispose ();
  
	StringTokenizer address_tokens = new StringTokenizer (ip_addrs_string, "\n");
	Hashtable host_table = new Hashtable ();

	try {
	    while (address_tokens.hasMoreTokens ()) {
		Vector sock_addrs = new Vector ();
		String ip_address = null;
		String line = address_tokens.nextToken ();
		StringTokenizer individual_tokens = new StringTokenizer (line, "\t ");

		try {
		    ip_address = individual_tokens.nextToken ();

		    while (individual_tokens.hasMoreElements ()) {
			String token = individual_tokens.nextToken ();

			if (token.startsWith ("#")) {
			    // Found comment token "/\s+\#/", ignore rest of the line, read next line
			    break;
			}
			else {
			    sock_addrs.addElement (token);
			}
		    }
		} catch (NoSuchElementException e) {
		}

		if (ip_address != null) {
		    host_table.put (ip_address, sock_addrs);
		}
	    }
	} catch (NoSuchElementException e) {
	}

	return host_table;
    }

    public com.sun.sls.internal.common.SunLinkServerInformation getSunLinkServerInformation () throws RemoteException, com.sun.sls.internal.common.DataIntegrityException, com.sun.sls.internal.common.AuthenticationException {
	return getSunLinkServerInformation (-1);
    }

    public com.sun.sls.internal.common.SunLinkServerInformation getSunLinkServerInformation (int instance) throws RemoteException, com.sun.sls.internal.common.DataIntegrityException, com.sun.sls.internal.common.AuthenticationException {

	Date build_date_obj = null;
	String build_date_errored = null;
	String install_date = "";
	String patch_info = "";
	String long_version_string = null;

	logProtocol (this, "getSunLinkServerInformation");

	SlsCommand command = new SlsCommand (GET_SOFTWARE_VERSION, true, instance, false);
	int result = command.execute ();

	if (result == 0) {
	    String execution_output = command.getExecutionOutput ();
	    StringTokenizer version_tokens = new StringTokenizer (execution_output, "\n");
	    int num_of_tokens = version_tokens.countTokens ();

	    if (num_of_tokens >= 1) {
		String line = version_tokens.nextToken ();

		int first_index = line.indexOf (',');
		int second_index = line.lastIndexOf (',');

		if (second_index > 0) {
		    long_version_string = line.substring (first_index+1, second_index);
		    install_date = line.substring (second_index+1, line.length ());
		}
		else {
		    long_version_string = line;
		}

		if (num_of_tokens >= 2) {
		    patch_info = version_tokens.nextToken ();
		}
	    }
	}

	command.dispose ();

	// If there is no version string based on getSoftwareVersion() results
	if (long_version_string == null) {
	    long_version_string = SlsMessages.getMessage ("Version information not available.");
	}

	command = new SlsCommand (GET_SERVER_START_TIME, true, instance, false);
	result = command.execute ();

	if (result == 0) {
	    build_date_errored = command.getExecutionOutput ();

	    SimpleDateFormat build_date_format = new SimpleDateFormat ("EEE MMM dd HH:mm:ss yyyy",
								       new Locale ("en", "US"));

	    try {
		build_date_obj = build_date_format.parse (build_date_errored);
	    } catch (ParseException pe) {
		build_date_obj = null;
	    }
	}

	command.dispose ();

	com.sun.sls.internal.common.SunLinkServerInformation sls_server_object = null;
	if (build_date_obj == null) {
	    sls_server_object = new com.sun.sls.internal.common.SunLinkServerInformation (long_version_string, install_date, patch_info, 2.0f, build_date_errored);
	}
	else {
	    sls_server_object = new com.sun.sls.internal.common.SunLinkServerInformation (long_version_string, install_date, patch_info, 2.0f, build_date_obj);
	}

	return sls_server_object;
    }

    public void logEvent (com.sun.sls.internal.common.SlsSessionID session, com.sun.sls.internal.common.SlsLogEvent event) throws RemoteException, com.sun.sls.internal.common.DataIntegrityException, com.sun.sls.internal.common.AuthenticationException
    {
	logProtocol (this, "logEvent");

	if (session == null || session_list.contains (session) == false) {
	    AuthenticationException e = new AuthenticationException (SlsMessages.getMessage ("Unknown PC NetLink Session ID."));
	    throw e;
	}

	logEventLocal (session, event);
    }

    public void ping (com.sun.sls.internal.common.SlsSessionID session) throws RemoteException, com.sun.sls.internal.common.DataIntegrityException, com.sun.sls.internal.common.AuthenticationException {
	// If the session is invalid
	if (session == null || session_list.contains (session) == false) {
	    AuthenticationException e = new AuthenticationException (SlsMessages.getMessage ("Unknown PC NetLink Session ID."));
	    throw e;
	}

	// Service this operation
	resetTimer (session.getSessionName ());
    }


    public byte[] getUserOWF () throws RemoteException
    {
	if (userOWF == null)
	    throw new RemoteException ("SlsSessionManager message disgest is null.");

	return userOWF;
    }    


    public void setUserOWF (String passDigest) throws RemoteException
    {
	byte [] digest = null;

	if (passDigest == null)
	   throw new RemoteException ("SlsSessionManager message disgest is null.");

        digest = passDigest.getBytes ();
        userOWF = digest;
	digest = null;
    }


    public boolean getGen () throws RemoteException
    {
	return ServerContext.getGen ();
    }


    AlertManagerImpl getAlertManager () {
	return alert_manager;
    }

    // FIXME: Remove this function and variable
    String getBinDirectory () {
	return bin_directory;
    }

    boolean getModifyAccess (com.sun.sls.internal.common.SlsSessionID session) throws com.sun.sls.internal.common.AuthenticationException {
	if (session == null || session_list.contains (session) == false) {
	    AuthenticationException e = new AuthenticationException (SlsMessages.getMessage ("Unknown PC NetLink Session ID."));
	    throw e;
	}

	return session.getModifyAccess ();
    }

    DatabaseManagerImpl getDatabaseManager () {
	return database_manager;
    }

    ServicesManagerImpl getServicesManager () {
	return services_manager;
    }

    UserAccountRetrievalManagerImpl getUserAccountRetrievalManager () {
	return uar_manager;
    }

    DomainConfigurationManagerImpl getDomainConfigurationManager () {
	return domain_manager;
    }

    SchedulingManagerImpl getSchedulingManager () {
	return scheduling_manager;
    }

    InstanceManagerImpl getInstanceManager () {
	return instance_manager;
    }

    com.sun.sls.internal.common.SlsSessionID getSlsSessionID () {
	return sls_session_id;
    }

    boolean isAccessControlEnforced () {
	return access_control_enforced;
    }

    boolean isDataIntegrityEnforced () {
	return data_integrity_enforced;
    }

    boolean isProtocolLoggingActive () {
	return (protocol_log_writer != null);
    }

    static void logDebugMessage (String msg) {
	if (debug_log_writer != null) {
	    // Obtain a timestamp
	    Date time_date = new Date ();
	    debug_log_writer.print (time_date + " | ");
	    debug_log_writer.println (msg);

	    debug_log_writer.flush ();
	}
    }

    void logEvent (com.sun.sls.internal.common.SlsSessionID session, Exception e) {
	String debug = e.toString ();

	// Convert Exception to a string and forward the description to a log event object
	com.sun.sls.internal.common.SlsLogEvent event = new com.sun.sls.internal.common.SlsLogEvent (4, debug);
	logEventLocal (session, event);
    }

    void logEventLocal (com.sun.sls.internal.common.SlsSessionID session, com.sun.sls.internal.common.SlsLogEvent event) {
	if (log_events_stdout) {
	    System.out.println (event);
	}

	if (event_log_writer != null) {
	    event_log_writer.write (event.toString ());
	    event_log_writer.flush ();
	}

	if (log_events_server) {
	    // Get all instances
	    // FIXME: Cleanup this and optimize!

	    if (getInstanceManager () != null) {
		// This work only when there is an instance manager
		com.sun.sls.internal.common.Instance [] instance_array = (com.sun.sls.internal.common.Instance [])(getInstanceManager ().listInstances ().getResultObject ());

		for (int i = 0; i < instance_array.length; i++) {
		    String s = SERVER_LOGGER + " " + event.getNtType() + " " + event.getEventID () + " " + event.getDescription ();
		    SlsCommand command = new SlsCommand (s, false, instance_array [i].getNumber (), false);
		    command.execute ();
		    command.dispose ();
		}
	    }
	    else {
		String s = SERVER_LOGGER + " " + event.getNtType() + " " + event.getEventID () + " " + event.getDescription ();
		SlsCommand command = new SlsCommand (s, false);
		command.execute ();
		command.dispose ();
	    }
	}

	if (log_events_syslog) {
	    String s = SYSTEM_LOGGER + " " + "-i -p daemon." + event.getSeverityString () + " -t " + SYSTEM_LOGGER_TAG + " " + event.getDescription ();

	    SlsCommand command = new SlsCommand (s, false);
	    command.execute ();
	    command.dispose ();
	}
    }


    void logException (Exception e) {
	if (log_exceptions_stdout) {
	    System.out.println ("Logging the following exception:");
	    e.printStackTrace ();
	}
	if (debug_log_writer != null) {
	    // Obtain a timestamp
	    Date time_date = new Date ();
	    debug_log_writer.println ("Exception caught at " + time_date);
	    e.printStackTrace (debug_log_writer);
	    debug_log_writer.flush ();
	}
    }

    void logProtocol (com.sun.sls.internal.common.SlsManager sls_manager, String remote_method, com.sun.sls.internal.common.SlsSessionID session) {
	if (protocol_log_writer != null) {
	    // Obtain a timestamp
	    Date time_date = new Date ();
	    // Get the simple name of the sls manager's class
	    String manager_name = sls_manager.getClass ().getName ();	
	    int substring_index = manager_name.lastIndexOf ('.');
	    if (substring_index > 0) {
		manager_name = manager_name.substring (substring_index+1, manager_name.length ());
	    }
	    protocol_log_writer.println (manager_name + " | " + remote_method + " | " + session.getSessionName () + " | " + time_date);
	    protocol_log_writer.flush ();
	}
    }

    void setDataIntegrityEnforced (boolean x) {
	data_integrity_enforced = x;
    }

    void setSessionTimeoutEnforced (boolean x) {
	session_timeout_enforced = x;
    }

    void setSessionTimeoutDuration (int duration) {
	session_timeout_duration = duration;
    }

    void loginTimeout () {
	String user = username;
	username = null;
	mutex.unlock ();

	com.sun.sls.internal.common.SlsLogEvent event = new com.sun.sls.internal.common.SlsLogEvent (3, SlsMessages.getFormattedMessage ("Attempt to login by user {0} timed out.", user));

	logEventLocal (null, event);
    }


    void sessionDisconnected (com.sun.sls.internal.common.SlsSessionID session) {
	invalidateManagerObjects (session.getSessionName ());

	session.setSessionInactive ();
	session_list.removeElement (session);
	current_session_count--;

	// Destroy a timer object
	SessionTimer session_timer = (SessionTimer)session_timers.get (session.getSessionName ());
	if (session_timer != null) {
	    session_timer.cancel ();
	    session_timers.remove (session.getSessionName ());
	}
    }

    void sessionTimeout (com.sun.sls.internal.common.SlsSessionID session, int limit) {
	invalidateManagerObjects (session.getSessionName ());

	com.sun.sls.internal.common.SlsSessionListener callback = session.getSessionListener ();

	session.setSessionInactive ();
	session_list.removeElement (session);
	current_session_count--;

	// Destroy a pinger object
	SessionPinger pinger = (SessionPinger)session_pingers.get (session.getSessionName ());
	if (pinger != null) {
	    pinger.cancel ();
	    session_pingers.remove (session.getSessionName ());
	}

	if (callback != null) {
	    try {
		callback.sessionTerminated (new com.sun.sls.internal.common.SlsSessionEvent (this, 2, limit));
	    } catch (java.rmi.ConnectException ce) {	
		// The client's callback can not be connected to
		// No need to show catched exception
	    } catch (java.rmi.UnmarshalException ue) {
		// No need to show catched exception
	    } catch (RemoteException re) {
		logException (re);
	    }
	}
    }


    public static void main (String args[])
    {
	SlsMessages.initialize (1);

	// Assume command line parameter is the hostname this session
	// manager is running on
	String hostname = args [0]; // FIXME: Make sure that this host is valid

	if (args.length > 1) {
	    bin_directory = args [1];
	}

	if (args.length > 2) {
	    try {
		rmi_port = Integer.parseInt (args [2]);
	    }
	    catch (NumberFormatException e) {
		System.out.println (e);
		// Move on... use default port
	    }
	}

	// Set the path for all binaries that are called by this program
	setPaths ();

	System.setSecurityManager (new RMISecurityManager ());

	// Create an instance of our remote object
	try {
	    this_session_manager = new SlsSessionManager ();
	    
	    // Bind this object instance to the name "SlsSessionManager"
	    Naming.rebind ("//" + hostname + ":" + rmi_port + "/" + "SlsSessionManager", this_session_manager);
	    System.out.println (SlsMessages.getFormattedMessage ("Server {0} is ready to accept connections.", hostname));

	}
	catch (NoSuchAlgorithmException nsae) {
	    nsae.printStackTrace ();
	}
	catch (InvalidKeyException ike) {
	    ike.printStackTrace ();
	}
	catch (ConnectIOException ce) {
	    // We might want to dump this to logs
	    ce.printStackTrace();
	}
	catch (Exception e) {
	    e.printStackTrace ();
	}

    }


    private boolean determineContention (String username)
    {
	boolean contention = false;

	if (username.equals ("root")) {
	    // Determine if we have contention - only if root logs on

	    // Iterate through sessions
	    Enumeration sessionList = session_list.elements ();

	    // If we haven't found contention yet and if there are more sessions to check for...
	    while ((contention == false) && sessionList.hasMoreElements ()) {
		// There is another session, lets see if some other client has write access
		com.sun.sls.internal.common.SlsSessionID session = (com.sun.sls.internal.common.SlsSessionID)sessionList.nextElement ();

		// We have contention if another session has write access
		if (session.getModifyAccess ()) {
		    contention = true;
		}
	    }
	}

	return contention;
    }


    private void getPasswordForUser (String username)
    {
	encrypted_password = ServerNativeInterface.getEncryptedPassword (username);

	if (encrypted_password == null) {
	    // FIXME: This is case is at the boundary of what we allow and disallow
	    salt = "";
	}
	else if (encrypted_password.length () > 1) {
	    salt = encrypted_password.substring (0, 2);
	}
	else {
	    // Username does not have a password
	    salt = "";
	}
    }

    // Instantiate the appropriate session managers based on the client version
    private SlsManagerDesc [] instantiateSessionManagers (float client_version)
    {
	Class sls_class = null;
	Vector manager_vector = new Vector (manager_list.length);

	for (int i = 0; i < manager_list.length; i++) {
	    ManagerInfo mi = manager_list [i];

	    // Determine if this manager should be instantiated for this client instance
	    try {
		sls_class = Class.forName (mi.getManagerClass ());
	    } catch (ClassNotFoundException cnfe) {
		cnfe.printStackTrace ();
		sls_class = null;
	    }

	    // If we have a valid class and if we want to instantiate this class
	    if (sls_class != null && client_version >= mi.getFirstCompatibleVersion ()) {
		SlsManagerImpl manager_ref = null;

		// At this point we assume that unless we have a singleton that needs
		// to be instantiated, every manager will have a newInstance () call.
		// For singleton templates, we want to see if this session manager object
		// already exists and use it if appropriate
		if (mi.isSingleton ()) {
		    // If we have a singleton, we already have a reference to it
		    Integer manager_id = new Integer (mi.getManagerID ());
		    manager_ref = (SlsManagerImpl)singletons.get (manager_id);
		}

		// Within a client session, this is a new manager
		if (manager_ref == null) {
		    try {
			// The template class is not a singleton, or it is and we have to create it
			manager_ref = (SlsManagerImpl)sls_class.newInstance ();

			// Pass session manager reference to the SlsManagerImpl base class. Each manager object
			// will need access to read information stored in the SlsSessionID object of the session
			// manager.
			manager_ref.setSessionManager (this);

			manager_ref.init ();

			// Encapsulate every new manager here
			if (manager_ref instanceof ServicesManagerImpl) {
			    services_manager = (ServicesManagerImpl)manager_ref;
			}
			else if (manager_ref instanceof DomainConfigurationManagerImpl) {
			    domain_manager = (DomainConfigurationManagerImpl)manager_ref;
			}
			else if (manager_ref instanceof SchedulingManagerImpl) {
			    scheduling_manager = (SchedulingManagerImpl)manager_ref;
			}
			else if (manager_ref instanceof AlertManagerImpl) {
			    alert_manager = (AlertManagerImpl)manager_ref;
			}
			else if (manager_ref instanceof DatabaseManagerImpl) {
			    database_manager = (DatabaseManagerImpl)manager_ref;
			}
			else if (manager_ref instanceof InstanceManagerImpl) {
			    instance_manager = (InstanceManagerImpl)manager_ref;
			}
			else if (manager_ref instanceof UserAccountRetrievalManagerImpl) {
			    uar_manager = (UserAccountRetrievalManagerImpl)manager_ref;
			}

		    } catch (java.lang.InstantiationException le) {
			le.printStackTrace ();
			manager_ref = null;
		    } catch (java.lang.IllegalAccessException ie) {
			ie.printStackTrace ();
			manager_ref = null;
		    }
		}

		if (mi.isSingleton ()) {
		    // Add a new singleton manager to our list
		    Integer manager_id = new Integer (mi.getManagerID ());

		    // Only store reference to template if we haven't done so already. This
		    // can happen when the manager is not instantiated above (which implies it must
		    // already exist as a singleton) but this is the first client instance
		    if (singletons.contains (manager_id) == false) {
			singletons.put (manager_id, manager_ref);
		    }
		}

		// Include a copy of every manager in this array
		manager_vector.addElement (new SlsManagerDesc
			  (mi.getManagerID (), // Manager ID
			   mi.getManagerClass (), // Manager name
			   mi.isSingleton (),
			   mi.getImplementationStatus (),
			   // With each SlsManagerDesc object there is one instance of a SlsManagerImpl object
			   manager_ref)); // Actual manager reference
	    }
	}

	// Convert the vector to an array
	SlsManagerDesc [] manager_array = new SlsManagerDesc [manager_vector.size ()];
	for (int i = 0; i < manager_vector.size (); i++) {
	    manager_array [i] = (SlsManagerDesc)manager_vector.elementAt (i);
	}

	return manager_array;
    }

    private void invalidateManagerObjects (String session_name) {
	// Invalidate manager objects?
	SlsManagerDesc [] slm_descs = (SlsManagerDesc [])mo_database.get (session_name);

	if (slm_descs != null) {
	    // First pass: Invalidate non-singletons
	    for (int i = 0; i < slm_descs.length; i++) {
		SlsManagerDesc descriptor = slm_descs [i];
		SlsManagerImpl manager = (SlsManagerImpl)descriptor.getSlsManager ();
		if (manager != null && descriptor.isSingleton () == false) {
		    // Invalidate non-singleton objects
		    manager.destroy ();
		}
	    }
	    // Remove list in this client's entry
	    mo_database.remove (session_name);
	}
    }

    /*
     * Create and return a new SLS session ID.
     */
    private com.sun.sls.internal.common.SlsSessionID newSessionID (com.sun.sls.internal.common.SlsSessionListener session_listener, Signature public_key)
    {
	boolean admin_session = false; // Assuming regular user
    
	// FIXME: Insert code to check for logon sessions from the same logon-id, if so deny access

	number_of_clients++;

	// Generate a friendly session name using the session count
	String session_name = SLS_SESSION_NAME_PREFIX + number_of_clients;

	if (username.equals ("root")) {
	    admin_session = true;
	}

	return new com.sun.sls.internal.common.SlsSessionID (number_of_clients, session_name, data_integrity_enforced, admin_session, session_listener, public_key, current_session_count);
    }

    private void processProperties ()
    {
	// FIXME: Add security to keep untrusted programs from reading these files
	// FIXME: Prevent log files from being written in unauthorized regions of the file system
	try {
	    SlsProperties.initialize (SLS_SESSION_MANAGER_PROPERTIES_FILE);
	} catch (Exception e) {
	    // The value is being logged for debug purposes
	    logException (e);
	}

	log_events_stdout = SlsProperties.getBoolean ("sls.eventlog.stdout");

	log_events_server = SlsProperties.getBoolean ("sls.eventlog.server");

	log_events_syslog = SlsProperties.getBoolean ("sls.eventlog.syslog");

	event_log_file = SlsProperties.getProperty ("sls.eventlog.logfile");

	if (event_log_file != null) {
	    event_log_overwrite = SlsProperties.getBoolean ("sls.eventlog.logfile.overwrite");
	    try {
		event_log_writer = new PrintWriter (new FileWriter (event_log_file, event_log_overwrite == false));
	    }
	    catch (IOException ioe) {
		// The exception is being logged for debug purposes
		logException (ioe);
	    }
	}

	data_integrity_enforced = SlsProperties.getBoolean ("sls.security.integrity.enforced");

	access_control_enforced = true;

	login_timeout_enforced = SlsProperties.getBoolean ("sls.login_timeout.enforced");
	if (login_timeout_enforced) {
	    // Retrieve timeout value
	    login_timeout_duration = SlsProperties.getInt ("sls.login_timeout.duration");
	    if (login_timeout_duration == 0) {
		// Use default value
		login_timeout_duration = LOGIN_TIMEOUT_DURATION;
	    }
	}

	session_timeout_enforced = SlsProperties.getBoolean ("sls.session_timeout.enforced");
	if (session_timeout_enforced) {
	    // Retrieve timeout value
	    session_timeout_duration = SlsProperties.getInt ("sls.session_timeout.duration");
	    if (session_timeout_duration == 0) {
		// Use default value
		session_timeout_duration = SESSION_TIMEOUT_DURATION;
	    }
	}
	session_pinger_interval = SlsProperties.getInt ("sls.session_pinger_interval");
	if (session_pinger_interval == 0) {
	    // Use default value
	    session_pinger_interval = SESSION_PINGER_INTERVAL;
	}

	log_exceptions_stdout = SlsProperties.getBoolean ("sls.debug.exceptions.stdout");

	debug_log_file = SlsProperties.getProperty ("sls.debuglog.logfile");

	if (debug_log_file != null && debug_log_writer == null) {
	    debug_log_overwrite = SlsProperties.getBoolean ("sls.debuglog.logfile.overwrite");
	    try {
		debug_log_writer = new PrintWriter (new FileWriter (debug_log_file, debug_log_overwrite == false));
	    }
	    catch (IOException ioe) {
		// The exception is being logged for debug purposes
		logException (ioe);
	    }
	}

	protocol_log_file = SlsProperties.getProperty ("sls.protocollog.logfile");

	if (protocol_log_file != null) {
	    protocol_log_overwrite = SlsProperties.getBoolean ("sls.protocollog.logfile.overwrite");
	    try {
		protocol_log_writer = new PrintWriter (new FileWriter (protocol_log_file, protocol_log_overwrite == false));
	    }
	    catch (IOException ioe) {
		// The exception is being logged for debug purposes
		logException (ioe);
	    }
	}
    }

    private void resetTimer (String session_name) {
	SessionTimer timer = (SessionTimer)session_timers.get (session_name);
	if (timer != null) {
	    timer.reset ();
	}
    }


    private static void setPaths () {
	GET_HELP_MESSAGE = bin_directory + "/" + GET_HELP_MESSAGE;
	GET_SOFTWARE_VERSION = bin_directory + "/" + GET_SOFTWARE_VERSION;
	SERVER_LOGGER = bin_directory + "/" + SERVER_LOGGER;
	GET_UNAME_INFO = bin_directory + "/" + GET_UNAME_INFO;
	GET_PROCESSORS = bin_directory + "/" + GET_PROCESSORS;
	GET_MEMORY = bin_directory + "/" + GET_MEMORY;
	GET_DRIVES = bin_directory + "/" + GET_DRIVES;
	GET_BOOT_TIME = bin_directory + "/" + GET_BOOT_TIME;
	GET_DNS_AND_NAME = bin_directory + "/" + GET_DNS_AND_NAME;
	GET_ETHERNET_MAC = bin_directory + "/" + GET_ETHERNET_MAC;
	GET_IP_ADDRS = bin_directory + "/" + GET_IP_ADDRS;
	IS_HOSTNAME_VALID = bin_directory + "/" + IS_HOSTNAME_VALID;
	GET_SWAP_SPACE = bin_directory + "/" + GET_SWAP_SPACE;
	GET_UPTIME = bin_directory + "/" + GET_UPTIME;
	LIST_LOGICAL_HOSTS = bin_directory + "/" + LIST_LOGICAL_HOSTS;
	LIST_INSTANCES = bin_directory + "/" + LIST_INSTANCES;
	GET_SERVER_START_TIME = bin_directory + "/" + GET_SERVER_START_TIME;
    }

    private static String PACKAGE_PREFIX = "com.sun.sls.internal.server.";
    private static final String SLS_SESSION_MANAGER_PROPERTIES_FILE = ".slsadmin.properties";
    private static final String SLS_SESSION_NAME_PREFIX = "SlsSession-";
    private static final String DEFAULT_BIN_DIRECTORY = "/usr/bin";
    private static final String SYSTEM_LOGGER = "/usr/bin/logger";
    private static final String SYSTEM_LOGGER_TAG = "slsadmin";

    private static final int LOGIN_TIMEOUT_DURATION = 10000;
    
    private static final int SESSION_PINGER_INTERVAL = 60000;
    private static final int SESSION_TIMEOUT_DURATION = 1800000;

    // Note: Currently this is hardcoded as the default directory where all binaries are stored
    // FIXME: Move this constant elsewhere... 
    private static String bin_directory = DEFAULT_BIN_DIRECTORY;

    /*
     * The following is a list of manager templates. When a session is created, this list will be scanned
     * and for every entry that meets the criteria, a new manager object of the respective type will be
     * created and returned to the client.
     */
    private static ManagerInfo [] manager_list =
    {
	new ManagerInfo (1, PACKAGE_PREFIX + "ServicesManagerImpl", false, 2, 1.2f),
	new ManagerInfo (2, PACKAGE_PREFIX + "DomainConfigurationManagerImpl", false, 2, 1.2f),
	new ManagerInfo (3, PACKAGE_PREFIX + "PolicyConfigurationManagerImpl", false, 2, 1.2f),
	new ManagerInfo (4, PACKAGE_PREFIX + "EventLogManagerImpl", false, 2, 1.2f),
	new ManagerInfo (5, PACKAGE_PREFIX + "DatabaseManagerImpl", false, 2, 1.2f),
	new ManagerInfo (6, PACKAGE_PREFIX + "PrinterManagerImpl", false, 2, 1.2f),
	new ManagerInfo (7, PACKAGE_PREFIX + "PerformanceMonitoringManagerImpl", true, 2, 1.2f),
	new ManagerInfo (8, PACKAGE_PREFIX + "FileSystemManagerImpl", false, 2, 1.2f),
	new ManagerInfo (9, PACKAGE_PREFIX + "UserAccountRetrievalManagerImpl", false, 2, 1.2f),
	new ManagerInfo (10, PACKAGE_PREFIX + "UserAccountMappingManagerImpl", false, 1, 1.2f),
	new ManagerInfo (11, PACKAGE_PREFIX + "AlertManagerImpl", true, 2, 1.2f),
	new ManagerInfo (12, PACKAGE_PREFIX + "SchedulingManagerImpl", true, 2, 1.2f),
	new ManagerInfo (13, PACKAGE_PREFIX + "ShareManagerImpl", false, 2, 2.0f),
	new ManagerInfo (14, PACKAGE_PREFIX + "ServerStateManagerImpl", false, 2, 2.0f),
	new ManagerInfo (15, PACKAGE_PREFIX + "InstanceManagerImpl", false, 2, 2.0f),
    };

    // Hashtable (k, v) == (String session name, SlsManagerDesc [])
    private static Hashtable mo_database = new Hashtable ();

    private static String GET_HELP_MESSAGE = "get_help_message";
    private static String GET_SOFTWARE_VERSION = "get_software_version";
    private static String SERVER_LOGGER = "event_logger";
    private static String GET_UNAME_INFO = "get_uname_info";
    private static String GET_PROCESSORS = "get_processors";
    private static String GET_MEMORY = "get_memory";
    private static String GET_DRIVES = "get_drives";
    private static String GET_BOOT_TIME = "get_boot_time";
    private static String GET_DNS_AND_NAME = "get_dns_and_name";
    private static String GET_ETHERNET_MAC = "get_ethernet_mac";
    private static String GET_IP_ADDRS = "get_ip_addrs";
    private static String IS_HOSTNAME_VALID = "is_hostname_valid";
    private static String GET_SWAP_SPACE = "get_swap_space";
    private static String GET_UPTIME = "get_uptime";
    private static String LIST_LOGICAL_HOSTS = "list_logical_hosts";
    private static String LIST_INSTANCES = "list_instances";

    private static String GET_SERVER_START_TIME = "get_server_start_time";
    private static final String HA_LIST = "/opt/lanman/lib/ha/ha_list";

    private static SlsSessionManager this_session_manager;
    // Singletons here are stored as (k, v) == (Integer manager-id, SlsManagerImpl reference)
    private static Hashtable singletons = new Hashtable ();
    // Timer table
    private static Hashtable session_timers = new Hashtable ();

    // Session pinger table
    private static Hashtable session_pingers = new Hashtable ();

    // Login time out table: (k, v) == (Integer challenge, LoginTimer)
    private static Hashtable login_timers = new Hashtable ();
    private static int login_timeout_duration;
    private static boolean login_timeout_enforced;

    private static Mutex mutex = new Mutex ();
    private static int rmi_port = 6792;

    private static Vector session_list = new Vector ();
    private static boolean session_timeout_enforced;
    private static int session_pinger_interval;
    private static int session_timeout_duration = SESSION_TIMEOUT_DURATION;

    // ---------------------------------------------------------------------------------------------------------------

    private AlertManagerImpl alert_manager;
    private ServicesManagerImpl services_manager;
    private DatabaseManagerImpl database_manager;
    private SchedulingManagerImpl scheduling_manager;
    private DomainConfigurationManagerImpl domain_manager;
    private InstanceManagerImpl instance_manager;
    private UserAccountRetrievalManagerImpl uar_manager;


    // Challenge code
    private int current_challenge;

    // Encrypted password and salt
    private String encrypted_password;
    private String salt;

    private boolean data_integrity_enforced;

    // The SLS session manager does the access control for every object
    private boolean access_control_enforced;

    // Name of the user currently logging on
    private String username;

    private Runtime runtime;

    private boolean log_events_stdout;
    private boolean log_events_server;
    private boolean log_events_syslog;
    private PrintWriter event_log_writer;
    private boolean event_log_overwrite;
    private String event_log_file;

    private boolean log_exceptions_stdout;

    private static PrintWriter debug_log_writer = null;
    private String debug_log_file;
    private boolean debug_log_overwrite;

    private PrintWriter protocol_log_writer;
    private boolean protocol_log_overwrite;
    private String protocol_log_file;

    private int number_of_clients = 0;
    private int current_session_count = 0;

    // Hashtable that contains IP addresses and names of this server, used by loginPhase1 ()
    // to validate the requested server name.
    private Hashtable dns_table = null;

    private byte [] userOWF;
}
