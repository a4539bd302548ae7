package com.sun.sls.internal.server;

import com.sun.sls.internal.common.AccessControlException;
import com.sun.sls.internal.common.AuthenticationException;
import com.sun.sls.internal.common.BrowserServicesPolicy;
import com.sun.sls.internal.common.DataIntegrityException;
import com.sun.sls.internal.common.DnsEntry;
import com.sun.sls.internal.common.FileNameSpaceMappingPolicy;
import com.sun.sls.internal.common.FileSystemIntegrationPolicy;
import com.sun.sls.internal.common.LanaEntry;
import com.sun.sls.internal.common.NetbiosPolicy;
import com.sun.sls.internal.common.PerformanceTuningPolicy;
import com.sun.sls.internal.common.PolicyConfigurationManager;
import com.sun.sls.internal.common.PowerFailureAlertPolicy;
import com.sun.sls.internal.common.SecurityEnvelope;
import com.sun.sls.internal.common.SecurityPolicy;
import com.sun.sls.internal.common.SlsDebug;
import com.sun.sls.internal.common.SlsMessages;
import com.sun.sls.internal.common.SlsProperties;
import com.sun.sls.internal.common.SlsResult;
import com.sun.sls.internal.common.UserAccountMigrationPolicy;
import com.sun.sls.internal.common.WinsEntry;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringReader;
import java.rmi.RemoteException;
import java.util.Date;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * The PolicyConfigurationManagerImpl provides the implementation for
 * PolicyConfigurationManager.
 * 
 * @see PolicyConfigurationManager
 * @see SlsManagerImpl
 */
public class PolicyConfigurationManagerImpl 
    extends SlsManagerImpl 
    implements PolicyConfigurationManager {
    
    public static String sccs_id = "@(#)PolicyConfigurationManagerImpl.java\t1.70 04/05/01 SMI";
    
      /**
       * The NETBIOS_CONFIG_FILE
       */
    public static final String NETBIOS_CONFIG_FILE = 
	"/etc/opt/SUNWlznb/netbios.conf";
    
      /**
       * Constructs a PolicyConfigurationManagerImpl object instance.
       * @exception java.rmi.RemoteException
       */
    public PolicyConfigurationManagerImpl() 
	throws RemoteException {
	super();
	instance_count++;
	
    } // End of constructor
    
      /**
       * Acquires the Computer Browsing services policy from the Solaris PC
       * Netlink server named on the command line.
       * @param envelope The SecurityEnvelope for the server.
       * @return The result of the operation.
       * @exception java.rmi.RemoteException
       * @exception com.sun.sls.internal.common.DataIntegrityException
       * @exception com.sun.sls.internal.common.AuthenticationException
       * @exception com.sun.sls.internal.common.AccessControlException
       * @see com.sun.sls.internal.common.BrowserServicesPolicy
       */
    public SlsResult getBrowserServicesPolicy(SecurityEnvelope envelope) 
	throws RemoteException, DataIntegrityException, 
	AuthenticationException, AccessControlException {
	
	return(getBrowserServicesPolicy(envelope, -1));
    } // End of getBrowserServicesPolicy
    
      /**
       * Acquires the Computer Browsing services policy from the Solaris PC
       * Netlink server in the specified Samba configuration file.
       * @param envelope The SecurityEnvelope for the server.
       * @param instance The index of a Samba configuration file.
       * @return The result of the operation.
       * @exception java.rmi.RemoteException
       * @exception com.sun.sls.internal.common.DataIntegrityException
       * @exception com.sun.sls.internal.common.AuthenticationException
       * @exception com.sun.sls.internal.common.AccessControlException
       * @see com.sun.sls.internal.common.BrowserServicesPolicy
       */
    public SlsResult getBrowserServicesPolicy(SecurityEnvelope envelope,
					      int instance) 
	throws RemoteException, DataIntegrityException, 
	AuthenticationException, AccessControlException {
	
	logProtocol(this, "getBrowserServicesPolicy");
	validateManager();
	
	// Check the security envelope.
	
	if (data_integrity_enforced) {
	    
	    if (instance == -1) {
		checkSecurityEnvelope(envelope, sls_session_id,
				      session_manager, null);
	    } else {
		Object extra_values[] = {new Integer(instance)};
		
		checkSecurityEnvelope(envelope, sls_session_id,
				      session_manager, extra_values);
	    }
	    
	} // End of if
	
	// Get the current Computer Browsing parameter values from the
	// registry.
	
	String command_executed = "";
	String filtered_results = "";
	int internal_error_code = 0;
	int max = 0, update = 0, backup = 0;
	boolean log = false;
	String raw_results = "";
	SlsResult result = null;
	String[] values = null;
	
	result = getRegistryValues(BROWSER_PARAMETERS_KEY, 
				   browser_services_parameters, instance);
	values = (String[])result.getResultObject();
	
	// Convert the values into their explicit types.
	
	try {max = Integer.parseInt(values[0]);} catch (NumberFormatException nfe) {logException(nfe);}
	try {update = Integer.parseInt(values[1]);} catch (NumberFormatException nfe) {logException(nfe);}
	try {backup = Integer.parseInt(values[2]);} catch (NumberFormatException nfe) {logException(nfe);}
	log = values[3].equals("1");
	
	// Save the configuration into a policy object.
	
	BrowserServicesPolicy policy = 
	    new BrowserServicesPolicy(max, update, backup, log);
	
	return(new SlsResult(result.getStatus(), 
			     result.getFilteredResults(), 
			     policy, 
			     result.getCommandExecuted(), 
			     result.getInternalErrorCode(), 
			     (BROWSING_SHOW_COMMANDS_GET_PREFIX + result.getFilteredResults())));
	
    } // End of getBrowserServicesPolicy
    
      /**
       * Acquires the File Name Mapping policy from the Solaris PC Netlink
       * server named on the command line.
       * @param envelope The SecurityEnvelope for the server.
       * @return The result of the operation.
       * @exception java.rmi.RemoteException
       * @exception com.sun.sls.internal.common.DataIntegrityException
       * @exception com.sun.sls.internal.common.AuthenticationException
       * @exception com.sun.sls.internal.common.AccessControlException
       * @see com.sun.sls.internal.common.FileNameSpaceMappingPolicy
       */
    public SlsResult getFileNameSpaceMappingPolicy(SecurityEnvelope envelope) 
	throws RemoteException, DataIntegrityException,
	AuthenticationException, AccessControlException {
	
	return(getFileNameSpaceMappingPolicy(envelope, -1));
    } // End of getFileNameSpaceMappingPolicy
    
      /**
       * Acquires the File Name Mapping policy from the Solaris PC Netlink
       * server in the specified Samba configuration file.
       * @param envelope The SecurityEnvelope for the server.
       * @param instance The index of a Samba configuration file.
       * @return The result of the operation.
       * @exception java.rmi.RemoteException
       * @exception com.sun.sls.internal.common.DataIntegrityException
       * @exception com.sun.sls.internal.common.AuthenticationException
       * @exception com.sun.sls.internal.common.AccessControlException
       * @see com.sun.sls.internal.common.FileNameSpaceMappingPolicy
       */
    public SlsResult getFileNameSpaceMappingPolicy(SecurityEnvelope envelope,
						   int instance) 
	throws RemoteException, DataIntegrityException,
	AuthenticationException, AccessControlException {
	
	String command_executed = "";
	String filtered_results = "";
	int internal_error_code = 0;
	int mapping = 0, max = 0;
	boolean support = false;
	String raw_results = "";
	String separator = "";
	SlsResult result = null;
	String[] values = null;
	
	logProtocol(this, "getFileNameSpaceMappingPolicy");
	validateManager();
	
	// Check the security envelope.
	
	if (data_integrity_enforced) {
	    
	    if (instance == -1) {
		checkSecurityEnvelope(envelope, sls_session_id,
				      session_manager, null);
	    } else {
		Object extra_values[] = {new Integer(instance)};
		
		checkSecurityEnvelope(envelope, sls_session_id,
				      session_manager, extra_values);
	    }
	    
	} // End of if
	
	// Get the current File Name Mapping parameter values from the
	// registry.
	
	result = getRegistryValues(FILE_NAME_MAPPING_PARAMETERS_KEY, 
				   file_name_mapping_parameters, instance);
	values = (String[])result.getResultObject();
	
	// Convert the values into their explicit types.
	
	try {mapping = Integer.parseInt(values[0]);} catch (NumberFormatException nfe) {logException(nfe);}
	separator = values[1];
	try {max = Integer.parseInt(values[2]);} catch (NumberFormatException nfe) {logException(nfe);}
	support = values[3].equals("1");
	
	// Save the configuration into a policy object.
	
	FileNameSpaceMappingPolicy policy = 
	    new FileNameSpaceMappingPolicy(mapping, separator, max, support);
	
	return(new SlsResult(result.getStatus(), 
			     result.getFilteredResults(), 
			     policy, 
			     result.getCommandExecuted(), 
			     result.getInternalErrorCode(), 
			     (FILENAME_SHOW_COMMANDS_GET_PREFIX + result.getFilteredResults())));
    } // End of getFileNameSpaceMappingPolicy
    
      /**
       * Acquires the File System Integration policy from the Solaris PC
       * Netlink server using information present in the passed-in security 
       * envelope. Upon successful completion of this call, a
       * FileSystemIntegrationPolicy object is returned.
       * @param envelope The SecurityEnvelope for the server.
       * @return The result of the operation.
       * @exception java.rmi.RemoteException
       * @exception com.sun.sls.internal.common.DataIntegrityException
       * @exception com.sun.sls.internal.common.AuthenticationException
       * @exception com.sun.sls.internal.common.AccessControlException
       * @see com.sun.sls.internal.common.FileSystemIntegrationPolicy
       */
    public SlsResult getFileSystemIntegrationPolicy(SecurityEnvelope envelope) 
	throws RemoteException, DataIntegrityException,
	AuthenticationException, AccessControlException {
	
	return(getFileSystemIntegrationPolicy(envelope, -1));
    } // End of getFileSystemIntegrationPolicy
    
      /**
       * Acquires the File System Integration policy from the Solaris PC
       * Netlink server in the specified Samba configuration file.
       * @param envelope The SecurityEnvelope for the server.
       * @param instance The index of a Samba configuration file.
       * @return The result of the operation.
       * @exception java.rmi.RemoteException
       * @exception com.sun.sls.internal.common.DataIntegrityException
       * @exception com.sun.sls.internal.common.AuthenticationException
       * @exception com.sun.sls.internal.common.AccessControlException
       * @see com.sun.sls.internal.common.FileSystemIntegrationPolicy
       */
    public SlsResult getFileSystemIntegrationPolicy(SecurityEnvelope envelope,
						    int instance) 
	throws RemoteException, DataIntegrityException,
	AuthenticationException, AccessControlException {
	
	boolean bypass = false;
	String command_executed = "";
	String filtered_results = "";
	int internal_error_code = 0;
	int file_mask = 0;
	int unix_files = 0;
	int unix_directories = 0;
	boolean unix_locks = false;
	String raw_results = "";
	SlsResult result = null;
	boolean root_owns = false;
	int group_id_enabled = 0;
	String[] values = null;
	
	logProtocol(this, "getFileSystemIntegrationPolicy");
	validateManager();
	
	// Check the security envelope.
	
	if (data_integrity_enforced) {
	    
	    if (instance == -1) {
		checkSecurityEnvelope(envelope, sls_session_id,
				      session_manager, null);
	    } else {
		Object extra_values[] = {new Integer(instance)};
		
		checkSecurityEnvelope(envelope, sls_session_id,
				      session_manager, extra_values);
	    }
	    
	} // End of if
	
	// Get the current File System Integration parameters from the
	// registry.
	
	result = getRegistryValues(FILE_SYSTEM_INTEGRATION_PARAMETERS_KEY, 
				   file_system_integration_parameters, 
				   instance);
	values = (String[])result.getResultObject();
	
	// Convert the values into their explicit types.
	
	bypass = values[0].equals("1");
	try {file_mask = Integer.parseInt(values[1]);} catch (NumberFormatException nfe) {logException(nfe);}
	try {unix_files = Integer.parseInt(values[2]);} catch (NumberFormatException nfe) {logException(nfe);}
	try {unix_directories = Integer.parseInt(values[3]);} catch (NumberFormatException nfe) {logException(nfe);}
	unix_locks = values[4].equals("1");
	root_owns = values[5].equals("1");
	try {group_id_enabled = Integer.parseInt(values[6]);} catch (NumberFormatException nfe) {group_id_enabled=1;}
	
	// Save the configuration into a policy object.
	
	FileSystemIntegrationPolicy policy = 
	    new FileSystemIntegrationPolicy(bypass, file_mask, unix_files,
					    unix_directories, unix_locks, 
					    root_owns, group_id_enabled);
	
	return(new SlsResult(result.getStatus(), 
			     result.getFilteredResults(), 
			     policy, 
			     result.getCommandExecuted(), 
			     result.getInternalErrorCode(), 
			     (FILESYSTEM_SHOW_COMMANDS_GET_PREFIX + result.getFilteredResults())));
	
    } // End of getFileSystemIntegrationPolicy
    
      /**
       * Acquires the Netbios policy from the Solaris PC Netlink server named
       * on the command line.
       * @param envelope The SecurityEnvelope for the server.
       * @return The result of the operation.
       * @exception java.rmi.RemoteException
       * @exception com.sun.sls.internal.common.DataIntegrityException
       * @exception com.sun.sls.internal.common.AuthenticationException
       * @exception com.sun.sls.internal.common.AccessControlException
       * @see com.sun.sls.internal.common.NetbiosPolicy
       */
    public SlsResult getNetbiosPolicy(SecurityEnvelope envelope) 
	throws RemoteException, DataIntegrityException,
	AuthenticationException, AccessControlException {
	
	String command_executed = "";
	String filtered_results = "";
	int internal_error_code = 0;
	NetbiosPolicy policy = null;
	DnsEntry dns = null;
	int status = 0;
	WinsEntry wins = null;
	LanaEntry[] lanas = null;
	String raw_results = "";
	
	logProtocol(this, "getNetbiosPolicy");
	validateManager();
	
	// Check the security envelope.
	
	if (data_integrity_enforced) {
	    checkSecurityEnvelope(envelope, sls_session_id,
				  session_manager, null);
	} // End of if
	
	// Get the current NetBIOS configuration from the file named
	// by NETBIOS_CONFIG_FILE.
	
	try {
	    lanas = readLanaEntries();
	} catch (IOException ioe) {
	    lanas = new LanaEntry[0];
	    status = -1;
	} // End of catch

	// Read the WINS configuration.
	
	try {
	    wins = readWinsEntry();
	} catch (IOException ioe) {
	    wins = new WinsEntry("", "", false);
	    status = -1;
	} // End of catch

	// Read the DNS configuration.
	
	try {
	    dns = readDnsEntry();
	} catch (IOException ioe) {
	    dns = new DnsEntry(false, new String[0], "", "", new String[0], new String[0], new String[0]);
	    status = -1;
	} // End of catch

	// Save the configuration into a policy object.
	
	policy = new NetbiosPolicy(lanas, wins, dns);
	
	return(new SlsResult(status, filtered_results, policy, 
			     command_executed, internal_error_code, raw_results));
	
    } // End of getNetbiosPolicy
    
      /**
       * Acquires the UPS Power Failure Notification policy from the Solaris 
       * PC Netlink server named on the command line.
       * @param envelope The SecurityEnvelope for the server.
       * @return The result of the operation.
       * @exception java.rmi.RemoteException
       * @exception com.sun.sls.internal.common.DataIntegrityException
       * @exception com.sun.sls.internal.common.AuthenticationException
       * @exception com.sun.sls.internal.common.AccessControlException
       * @see com.sun.sls.internal.common.PowerFailureAlertPolicy
       */
    public SlsResult getPowerFailureAlertPolicy(SecurityEnvelope envelope) 
	throws RemoteException, DataIntegrityException,
	AuthenticationException, AccessControlException {

	return(getPowerFailureAlertPolicy(envelope, -1));
    } // End of getPowerFailureAlertPolicy
    
      /**
       * Acquires the UPS Power Failure Notification policy from the Solaris 
       * PC Netlink server in the specified Samba configuration file.
       * @param envelope The SecurityEnvelope for the server.
       * @param instance The index of a Samba configuration file.
       * @return The result of the operation.
       * @exception java.rmi.RemoteException
       * @exception com.sun.sls.internal.common.DataIntegrityException
       * @exception com.sun.sls.internal.common.AuthenticationException
       * @exception com.sun.sls.internal.common.AccessControlException
       * @see com.sun.sls.internal.common.PowerFailureAlertPolicy
       */
    public SlsResult getPowerFailureAlertPolicy(SecurityEnvelope envelope,
                                                int instance) 
	throws RemoteException, DataIntegrityException,
	AuthenticationException, AccessControlException {
	
	String command_executed = "";
	String filtered_results = "";
	int internal_error_code = 0;
	boolean enabled = false;
	String address = "";
	String message = "";
	int interval = 0;
	String raw_results = "";
	String separator = "";
	SlsResult result = null;
	String[] values = null;
	
	logProtocol(this, "getPowerFailureAlertPolicy");
	validateManager();
	
	// Check the security envelope.
	
	if (data_integrity_enforced) {
	    
	    if (instance == -1) {
		checkSecurityEnvelope(envelope, sls_session_id,
				      session_manager, null);
	    } else {
		Object extra_values[] = {new Integer(instance)};
		
		checkSecurityEnvelope(envelope, sls_session_id,
				      session_manager, extra_values);
	    }
	    
	} // End of if
	
	// Get the current UPS Power Failure Notification parameter values 
	// from the registry.
	
	result = getRegistryValues(POWER_FAILURE_ALERT_PARAMETERS_KEY, 
				   power_failure_alert_parameters, instance);
	values = (String[])result.getResultObject();
	
	// Convert the values into their explicit types.
	
	enabled = values[0].equals("0");
	address = values[1];
	message = values[2];
	try {interval = Integer.parseInt(values[3]);} catch (NumberFormatException nfe) {logException(nfe);}
	
	// Save the configuration into a policy object.
	
	PowerFailureAlertPolicy policy = 
	    new PowerFailureAlertPolicy(enabled, address, message, interval);
	
	return(new SlsResult(result.getStatus(), 
			     result.getFilteredResults(), 
			     policy, 
			     result.getCommandExecuted(), 
			     result.getInternalErrorCode(), 
			     (POWER_SHOW_COMMANDS_GET_PREFIX + result.getFilteredResults())));
    } // End of getPowerFailureAlertPolicy
    
      /**
       * Acquires the Security policy from the Solaris PC Netlink server named
       * on the command line.
       * @param envelope The SecurityEnvelope for the server.
       * @return The result of the operation.
       * @exception java.rmi.RemoteException
       * @exception com.sun.sls.internal.common.DataIntegrityException
       * @exception com.sun.sls.internal.common.AuthenticationException
       * @exception com.sun.sls.internal.common.AccessControlException
       * @see com.sun.sls.internal.common.SecurityPolicy
       */
    public SlsResult getSecurityPolicy(SecurityEnvelope envelope) 
	throws RemoteException, DataIntegrityException,
	AuthenticationException, AccessControlException {
	
	String command_executed = "";
	String filtered_results = "";
	int internal_error_code = 0;
	int status = 0;
	String raw_results = "";
	
	logProtocol(this, "getSecurityPolicy");
	validateManager();
	
	// Check the security envelope.
	
	if (data_integrity_enforced) {
	    checkSecurityEnvelope(envelope, sls_session_id,
				  session_manager, null);
	}
	
	boolean integrity_enforced =
	    SlsProperties.getBoolean("sls.security.integrity.enforced");
	
	boolean session_timeout_enforced =
	    SlsProperties.getBoolean("sls.session_timeout.enforced");
	
	int session_timeout_duration =
	    SlsProperties.getInt("sls.session_timeout.duration");
	
	SecurityPolicy policy = 
	    new SecurityPolicy(integrity_enforced, session_timeout_enforced,
			       session_timeout_duration);
	
	return(new SlsResult(status, filtered_results, policy, 
			     command_executed, internal_error_code, raw_results));
    } // End of getSecurityPolicy
    
      /**
       * Acquires the User Account Migration policy from the Solaris PC
       * Netlink server named on the command line.
       * @param envelope The SecurityEnvelope for the server.
       * @return The result of the operation.
       * @exception java.rmi.RemoteException
       * @exception com.sun.sls.internal.common.DataIntegrityException
       * @exception com.sun.sls.internal.common.AuthenticationException
       * @exception com.sun.sls.internal.common.AccessControlException
       * @see com.sun.sls.internal.common.UserAccountMigrationPolicy
       */
    public SlsResult getUserAccountMigrationPolicy(SecurityEnvelope envelope) 
	throws RemoteException, DataIntegrityException,
	AuthenticationException, AccessControlException {
	
	return(getUserAccountMigrationPolicy(envelope, -1));
    } // End of getUserAccountMigrationPolicy
    
      /**
       * Acquires the User Account Migration policy from the Solaris PC
       * Netlink server in the specified Samba configuration file.
       * @param envelope The SecurityEnvelope for the server.
       * @param instance The index of a Samba configuration file.
       * @return The result of the operation.
       * @exception java.rmi.RemoteException
       * @exception com.sun.sls.internal.common.DataIntegrityException
       * @exception com.sun.sls.internal.common.AuthenticationException
       * @exception com.sun.sls.internal.common.AccessControlException
       * @see com.sun.sls.internal.common.UserAccountMigrationPolicy
       */
    public SlsResult getUserAccountMigrationPolicy(SecurityEnvelope envelope,
						   int instance) 
	throws RemoteException, DataIntegrityException,
	AuthenticationException, AccessControlException {
	
	int dynamic_home = 0;
	String dynamic_home_remark = "";
	boolean create = false, force_unique = false;
	String comment = "", exclude = "", shell = "", remark = "";
	String command_executed = "";
	String filtered_results = "";
	int internal_error_code = 0;
	int interval = 0;
	boolean sync = false;
	boolean sync_samba = false;
	String raw_results = "";
	String separator = "";
	SlsResult migration_result;
	SlsResult sync_samba_result;
	String[] values = null;
	String[] values2 = null;
	
	logProtocol(this, "getUserAccountMigrationPolicy");
	validateManager();
	
	// Check the security envelope.
	
	if (data_integrity_enforced) {
	    
	    if (instance == -1) {
		checkSecurityEnvelope(envelope, sls_session_id,
				      session_manager, null);
	    } else {
		Object extra_values[] = {new Integer(instance)};
		
		checkSecurityEnvelope(envelope, sls_session_id,
				      session_manager, extra_values);
	    }
	    
	} // End of if
	
	// Get the current User Account Migration parameter values 
	// from the registry.
	
	migration_result = 
	    getRegistryValues(USER_ACCOUNT_MIGRATION_PARAMETERS_KEY, 
			      user_account_migration_parameters, instance);
	values = (String[])migration_result.getResultObject();
	
	// Convert the User Account Migration values into their explicit types.
	
	create = values[0].equals("1");
	force_unique = values[1].equals("1");
	exclude = values[2];
	shell = values[3];
	comment = values[4];
	remark = values[5];
	try {interval = Integer.parseInt(values[6]);} catch (NumberFormatException nfe) {logException(nfe);}
	sync = values[7].equals("1");
	try {dynamic_home = Integer.parseInt(values[8]);} catch (NumberFormatException nfe) {dynamic_home=0;}
	dynamic_home_remark = values[9];
	if (dynamic_home_remark.equals(SlsMessages.getMessage("Registry parameter not available.")))
	    dynamic_home_remark = "Dynamic Unix Home Directory";
	
	// Get the current Directory Sync parameter values 
	// from the registry.
	
	sync_samba_result = 
	    getRegistryValues(DIRSYNC_PARAMETERS_KEY, 
			      user_account_migration_parameters2, instance);
	values2 = (String[])sync_samba_result.getResultObject();
	
	// Convert the Directory Sync parameter values into their explicit types.
	
	sync_samba = values2[0].equals("1");
	
	// Save the configuration into a policy object.
	
	UserAccountMigrationPolicy policy = 
	    new UserAccountMigrationPolicy(create, force_unique, 
					   exclude, shell, comment, 
					   remark, interval, sync,
					   sync_samba, dynamic_home,
                                           dynamic_home_remark);
	
	return(new SlsResult(migration_result.getStatus(), 
			     migration_result.getFilteredResults(), 
			     policy, 
			     migration_result.getCommandExecuted(), 
			     migration_result.getInternalErrorCode(), 
			     (USERACCOUNT_SHOW_COMMANDS_GET_PREFIX + migration_result.getFilteredResults() + sync_samba_result.getFilteredResults())));
    } // End of getUserAccountMigrationPolicy
    
      /**
       * Acquires the Performance Tuning policy from the Solaris PC Netlink 
       * server named on the command line.
       * @param envelope The SecurityEnvelope for the server.
       * @return The result of the operation.
       * @exception java.rmi.RemoteException
       * @exception com.sun.sls.internal.common.DataIntegrityException
       * @exception com.sun.sls.internal.common.AuthenticationException
       * @exception com.sun.sls.internal.common.AccessControlException
       * @see com.sun.sls.internal.common.PerformanceTuningPolicy
       */
    public SlsResult getPerformanceTuningPolicy(SecurityEnvelope envelope) 
	throws RemoteException, DataIntegrityException, 
	AuthenticationException, AccessControlException {
	
	return(getPerformanceTuningPolicy(envelope, -1));
    } // End of getPerformanceTuningPolicy
    
      /**
       * Acquires the Performance Tuning policy from the Solaris PC Netlink 
       * server in the specified Samba configuration file.
       * @param envelope The SecurityEnvelope for the server.
       * @param instance The index of a Samba configuration file.
       * @return The result of the operation.
       * @exception java.rmi.RemoteException
       * @exception com.sun.sls.internal.common.DataIntegrityException
       * @exception com.sun.sls.internal.common.AuthenticationException
       * @exception com.sun.sls.internal.common.AccessControlException
       * @see com.sun.sls.internal.common.PerformanceTuningPolicy
       */
    public SlsResult getPerformanceTuningPolicy(SecurityEnvelope envelope,
						int instance) 
	throws RemoteException, DataIntegrityException, 
	AuthenticationException, AccessControlException {
	
	String command_executed = "";
	String command_executed2 = "";
	String command_executed3 = "";
	String filtered_results = "";
	int internal_error_code = 0;
	int remoteadmin_status = 0;
	int remoteadmin_status2 = 0;
	int remoteadmin_status3 = 0;
	int max = 0, min = 0, auto = 0, maxclients=0;
	boolean mapsAclBlobEnabled = false;
	boolean mapsSamBlobEnabled = false;
	String rawResults = "";
	String rawResults2 = "";
	String rawResults3 = "";
	String raw_results = "";
	SlsResult result = null;
	SlsResult result2 = null;
	String[] values = null;
	String[] values2 = null;
	
	logProtocol(this, "getPerformanceTuningPolicy");
	validateManager();
	
	// Check the security envelope.
	
	if (data_integrity_enforced) {
	    
	    if (instance == -1) {
		checkSecurityEnvelope(envelope, sls_session_id,
				      session_manager, null);
	    } else {
		Object extra_values[] = {new Integer(instance)};
		
		checkSecurityEnvelope(envelope, sls_session_id,
				      session_manager, extra_values);
	    }
	    
	} // End of if
	
	// Get the current Performance Tuning parameter values from the
	// registry.
	
	result = getRegistryValues(PERFORMANCE_TUNING_PARAMETERS_KEY, 
				   performance_tuning_parameters, instance);
	values = (String[])result.getResultObject();
	
	// Convert the values into their explicit types.
	
	try {max = Integer.parseInt(values[0]);} catch (NumberFormatException nfe) {logException(nfe);}
	try {min = Integer.parseInt(values[1]);} catch (NumberFormatException nfe) {logException(nfe);}
	
	// Get the other Performance Tuning parameter values from
	// the registry.
	
	result2 = getRegistryValues(PERFORMANCE_TUNING_PARAMETERS2_KEY, 
				    performance_tuning_parameters2, instance);
	values2 = (String[])result2.getResultObject();
	
	// Convert the values into their explicit types.
	
	try {auto = Integer.parseInt(values2[0]);} catch (NumberFormatException nfe) {logException(nfe);}
	
	//
	// Call the shell command to get the mapsamblob value.
	//
	String command = GET_LANMAN_ENTRY + " ";
	command += ("lmxserver,mapsamblob" + " ");
	SlsCommand slscmd = new SlsCommand(command, false);
	remoteadmin_status2 = slscmd.execute();
	rawResults2 = slscmd.getExecutionOutput();
	
	SlsDebug.debug("RawResults1:: " + rawResults2);
	SlsDebug.debug("Status:: " + remoteadmin_status2);
	
	if(rawResults2.endsWith("yes")) {
	    SlsDebug.debug("EQUALS yes");
	    mapsSamBlobEnabled = true;
	} else {
	    SlsDebug.debug("EQUALS no");
	    mapsSamBlobEnabled = false;
	}
	
	if (remoteadmin_status2 != 0)
	    remoteadmin_status = remoteadmin_status2;
	
	//
	// Call the shell command to get the mapaclblob value.
	//
	String command2 = GET_LANMAN_ENTRY + " ";
	command2 += ("lmxserver,mapaclblob" + " ");
	SlsCommand slscmd2 = new SlsCommand(command2, false);
	remoteadmin_status3 = slscmd2.execute();
	rawResults3 = slscmd2.getExecutionOutput();
	
	SlsDebug.debug("RawResults2:: " + rawResults3);	
	SlsDebug.debug("Status:: " + remoteadmin_status3);
	if(rawResults3.endsWith("yes")) {
	    SlsDebug.debug("EQUALS yes");
	    mapsAclBlobEnabled = true;
	} else {
	    SlsDebug.debug("EQUALS no");
	    mapsAclBlobEnabled = false;
	}
	
	if (remoteadmin_status3 != 0)
	    remoteadmin_status = remoteadmin_status3;
	
	//
	// Call the shell command to get the maxclients value.
	//

	String command4 = GET_LANMAN_ENTRY + " ";
	command4 += ("server,maxclients" + " ");
	SlsCommand slscmd4 = new SlsCommand(command4, false, instance);
	int remoteadmin_status4 = slscmd4.execute();
	String rawResults4 = slscmd4.getExecutionOutput();

	//
	// Store the output in a BufferedReader Object
	//

        BufferedReader in = new BufferedReader (new StringReader(rawResults4));  
	boolean isDone = false;
        while (!isDone)
        {
           try {
              String inLine = in.readLine();
 
              if (inLine != null)
              {
                 if (!inLine.startsWith("slscmd") && !inLine.equals(""))
                 {
                    maxclients = Integer.parseInt(inLine);
                    SlsDebug.debug("MaxClients = " + maxclients);
                 }
              }
              else
              {
                    isDone = true;
              } // End of else
           } catch (Exception e)
           {
           } // End of catch
        } // End of while
        SlsDebug.debug("MaxClients... " + maxclients);
        if (remoteadmin_status4 != 0)
           remoteadmin_status = remoteadmin_status4;
	
	if (remoteadmin_status == 0)
	    remoteadmin_status = result.getStatus();
	
	String exeorigtext = result.getOrigText();
	rawResults = exeorigtext + "";
	rawResults = rawResults + result2.getOrigText();
	rawResults = rawResults + "";
	rawResults = rawResults + rawResults2;
	rawResults = rawResults + "";
	rawResults = rawResults + rawResults3;
	rawResults = rawResults + "";
	rawResults = rawResults + rawResults4;
	rawResults = rawResults + "";

	SlsDebug.debug("raw_results:: " + rawResults);

	// Save the configuration into a policy object.
	
	PerformanceTuningPolicy policy = 
	    new PerformanceTuningPolicy(max, min, auto,
			mapsSamBlobEnabled, mapsAclBlobEnabled, maxclients);
	
	return(new SlsResult(remoteadmin_status, 
			     result.getFilteredResults(), 
			     policy, 
			     result.getCommandExecuted(), 
			     result.getInternalErrorCode(), 
			     (PERFTUNING_SHOW_COMMANDS_GET_PREFIX + rawResults)));
	
    } // End of getPerformanceTuningPolicy   
    
      /**
       * Acquires the default Computer Browsing policy for the Solaris PC 
       * NetLink server named on the command line.
       * @param envelope The SecurityEnvelope for the server.
       * @return The result of the operation.
       * @exception java.rmi.RemoteException
       * @exception com.sun.sls.internal.common.DataIntegrityException
       * @exception com.sun.sls.internal.common.AuthenticationException
       * @exception com.sun.sls.internal.common.AccessControlException
       * @see com.sun.sls.internal.common.BrowserServicesPolicy
       */
    public SlsResult getDefaultBrowserServicesPolicy(SecurityEnvelope envelope) 
	throws RemoteException, DataIntegrityException,
	AuthenticationException, AccessControlException {
	
	logProtocol(this, "getDefaultBrowserServicesPolicy");
	validateManager();
	
	// Check the security envelope.
	
	if (data_integrity_enforced) {
	    checkSecurityEnvelope(envelope, sls_session_id,
				  session_manager, null);
	} // End of if
	
	return(new SlsResult(0, 
			     "", 
			     default_browser_services_policy, 
			     null,
			     0, 
			     ""));
    } // End of getDefaultBrowserServicesPolicy
    
      /**
       * Acquires the default File Name Mapping policy for the Solaris PC 
       * NetLink server named on the command line.
       * @param envelope The SecurityEnvelope for the server.
       * @return The result of the operation.
       * @exception java.rmi.RemoteException
       * @exception com.sun.sls.internal.common.DataIntegrityException
       * @exception com.sun.sls.internal.common.AuthenticationException
       * @exception com.sun.sls.internal.common.AccessControlException
       * @see com.sun.sls.internal.common.FileNameSpaceMappingPolicy
       */
    public SlsResult getDefaultFileNameSpaceMappingPolicy(SecurityEnvelope envelope) 
	throws RemoteException, DataIntegrityException,
	AuthenticationException, AccessControlException {
	
	logProtocol(this, "getDefaultFileNameSpaceMappingPolicy");
	validateManager();
	
	// Check the security envelope.
	
	if (data_integrity_enforced) {
	    checkSecurityEnvelope(envelope, sls_session_id,
				  session_manager, null);
	} // End of if
	
	return(new SlsResult(0, 
			     "", 
			     default_file_name_space_mapping_policy, 
			     null,
			     0, 
			     ""));
    } // End of getDefaultFileNameSpaceMappingPolicy
    
      /**
       * Acquires the Default File System Integration policy from the 
       * Solaris PC Netlink server named on the command line.
       * @param envelope The SecurityEnvelope for the server.
       * @return The result of the operation.
       * @exception java.rmi.RemoteException
       * @exception com.sun.sls.internal.common.DataIntegrityException
       * @exception com.sun.sls.internal.common.AuthenticationException
       * @exception com.sun.sls.internal.common.AccessControlException
       * @see com.sun.sls.internal.common.FileSystemIntegrationPolicy
       */
    public SlsResult getDefaultFileSystemIntegrationPolicy(SecurityEnvelope envelope) 
	throws RemoteException, DataIntegrityException,
	AuthenticationException, AccessControlException {
	
	logProtocol(this, "getDefaultFileSystemIntegrationPolicy");
	validateManager();
	
	// Check the security envelope.
	
	if (data_integrity_enforced) {
	    checkSecurityEnvelope(envelope, sls_session_id,
				  session_manager, null);
	} // End of if
	
	return(new SlsResult(0, 
			     "", 
			     default_file_system_integration_policy, 
			     null,
			     0, 
			     ""));
    } // End of getDefaultFileSystemIntegrationPolicy
    
      /**
       * Acquires the Default Performance Tuning policy from the 
       * Solaris PC Netlink server named on the command line.
       * @param envelope The SecurityEnvelope for the server.
       * @return The result of the operation.
       * @exception java.rmi.RemoteException
       * @exception com.sun.sls.internal.common.DataIntegrityException
       * @exception com.sun.sls.internal.common.AuthenticationException
       * @exception com.sun.sls.internal.common.AccessControlException
       * @see com.sun.sls.internal.common.PerformanceTuningPolicy
       */
    public SlsResult getDefaultPerformanceTuningPolicy(SecurityEnvelope envelope) 
	throws RemoteException, DataIntegrityException,
	AuthenticationException, AccessControlException {
	
	logProtocol(this, "getDefaultPerformanceTuningPolicy");
	validateManager();
	
	// Check the security envelope.
	
	if (data_integrity_enforced) {
	    checkSecurityEnvelope(envelope, sls_session_id,
				  session_manager, null);
	} // End of if
	
	return(new SlsResult(0, 
			     "", 
			     default_performance_tuning_policy, 
			     null,
			     0, 
			     ""));
	
    } // End of getDefaultPerformanceTuningPolicy
    
      /**
       * Acquires the default UPS Power Failure Notification policy from the 
       * Solaris PC NetLink server named on the command line.
       * @param envelope The SecurityEnvelope for the server.
       * @return The result of the operation.
       * @exception java.rmi.RemoteException
       * @exception com.sun.sls.internal.common.DataIntegrityException
       * @exception com.sun.sls.internal.common.AuthenticationException
       * @exception com.sun.sls.internal.common.AccessControlException
       * @see com.sun.sls.internal.common.PowerFailureAlertPolicy
       */
    public SlsResult getDefaultPowerFailureAlertPolicy(SecurityEnvelope envelope) 
	throws RemoteException, DataIntegrityException, 
	AuthenticationException, AccessControlException {
	
	logProtocol(this, "getDefaultPowerFailureAlertPolicy");
	validateManager();
	
	// Check the security envelope.
	
	if (data_integrity_enforced) {
	    checkSecurityEnvelope(envelope, sls_session_id,
				  session_manager, null);
	} // End of if
	
	return(new SlsResult(0, 
			     "", 
			     default_power_failure_alert_policy, 
			     null,
			     0, 
			     ""));
    } // End of getDefaultPowerFailureAlertPolicy
    
      /**
       * Acquires the default Security Policy from the Solaris PC Netlink
       * server named on the command line.
       * @param envelope The SecurityEnvelope for the server.
       * @return The result of the operation.
       * @exception java.rmi.RemoteException
       * @exception com.sun.sls.internal.common.DataIntegrityException
       * @exception com.sun.sls.internal.common.AuthenticationException
       * @exception com.sun.sls.internal.common.AccessControlException
       * @see com.sun.sls.internal.common.SecurityPolicy
       */
    public SlsResult getDefaultSecurityPolicy(SecurityEnvelope envelope) 
	throws RemoteException, DataIntegrityException,
	AuthenticationException, AccessControlException {
	
	String command_executed = null;
	String filtered_results = "";
	int internal_error_code = 0;
	String raw_results = "";
	
	logProtocol(this, "getDefaultSecurityPolicy");
	validateManager();
	
	// Check the security envelope.
	
	if (data_integrity_enforced) {
	    checkSecurityEnvelope(envelope, sls_session_id,
				  session_manager, null);
	} // End of if
	
	return(new SlsResult(0, 
			     "", 
			     default_security_policy, 
			     null,
			     0, 
			     ""));
    } // End of getDefaultSecurityPolicy
    
      /**
       * Acquires the default User Account Migration policy from the Solaris PC
       * Netlink server named on the command line.
       * @param envelope The SecurityEnvelope for the server.
       * @return The result of the operation.
       * @exception java.rmi.RemoteException
       * @exception com.sun.sls.internal.common.DataIntegrityException
       * @exception com.sun.sls.internal.common.AuthenticationException
       * @exception com.sun.sls.internal.common.AccessControlException
       * @see com.sun.sls.internal.common.UserAccountMigrationPolicy
       */
    public SlsResult getDefaultUserAccountMigrationPolicy(SecurityEnvelope envelope) 
	throws RemoteException, DataIntegrityException, 
	AuthenticationException, AccessControlException {
	
	logProtocol(this, "getDefaultUserAccountMigrationPolicy");
	validateManager();
	
	// Check the security envelope.
	
	if (data_integrity_enforced) {
	    checkSecurityEnvelope(envelope, sls_session_id,
				  session_manager, null);
	} // End of if
	
	return(new SlsResult(0, 
			     "", 
			     default_user_account_migration_policy, 
			     null,
			     0, 
			     ""));
    } // End of getDefaultUserAccountMigrationPolicy
    
      /**
       * Sets the Computer Browsing services policy on the Solaris PC Netlink 
       * server named on the command line.
       * @param envelope The SecurityEnvelope for the server.
       * @param policy The BrowserServicesPolicy to set.
       * @return The result of the operation.
       * @exception java.rmi.RemoteException
       * @exception com.sun.sls.internal.common.DataIntegrityException
       * @exception com.sun.sls.internal.common.AuthenticationException
       * @exception com.sun.sls.internal.common.AccessControlException
       * @see com.sun.sls.internal.common.BrowserServicesPolicy
       */
    public SlsResult setBrowserServicesPolicy(SecurityEnvelope envelope,
					      BrowserServicesPolicy policy)
	throws RemoteException, DataIntegrityException,
	AuthenticationException, AccessControlException {
	
	return(setBrowserServicesPolicy(envelope, policy, -1));
    } // End of setBrowserServicesPolicy
    
      /**
       * Sets the Computer Browsing services policy on the Solaris PC Netlink 
       * server in the specified Samba configuration file.
       * @param envelope The SecurityEnvelope for the server.
       * @param policy The BrowserServicesPolicy to set.
       * @param instance The index of a Samba configuration file.
       * @return The result of the operation.
       * @exception java.rmi.RemoteException
       * @exception com.sun.sls.internal.common.DataIntegrityException
       * @exception com.sun.sls.internal.common.AuthenticationException
       * @exception com.sun.sls.internal.common.AccessControlException
       * @see com.sun.sls.internal.common.BrowserServicesPolicy
       */
    public SlsResult setBrowserServicesPolicy(SecurityEnvelope envelope,
					      BrowserServicesPolicy policy,
					      int instance)
	throws RemoteException, DataIntegrityException,
	AuthenticationException, AccessControlException {
	
	logProtocol(this, "setBrowserServicesPolicy");
	validateManager();
	validateModifyAccess();
	
	// Check the security envelope.
	
	if (data_integrity_enforced) {
	    
	    Object[] extra_values = null;
	    
	    if (instance == -1) {
		extra_values = new Object[1];
	    } else {
		extra_values = new Object[2];
	    }
	    
	    extra_values[0] = policy;
	    if (instance != -1)
		extra_values[1] = new Integer(instance);
	    
	    checkSecurityEnvelope(envelope, sls_session_id,
				  session_manager, extra_values);
	} // End of if
	
	// Update the Computer Browsing parameter values in the
	// registry.
	
	Object[] values = new Object[4];
	
	values[0] = new Integer(policy.getMasterUpdateInterval());
	values[1] = new Integer(policy.getBackupUpdateInterval());
	values[2] = new Integer(policy.getBackupRecoveryInterval());
	if (policy.getRecordBrowsingEvents())
	    values[3] = new Integer(1);
	else
	    values[3] = new Integer(0);
	
	return(setRegistryValues(BROWSER_PARAMETERS_KEY, 
				 browser_services_parameters, 
				 browser_services_types, values, 
				 BROWSING_SHOW_COMMANDS_SET_PREFIX, 
				 instance));
	
    } // End of setBrowserServicesPolicy
    
      /**
       * Sets the File Name Mapping policy on the Solaris PC Netlink server 
       * named on the command line.
       * @param envelope The SecurityEnvelope for the server.
       * @param policy The FileNameSpaceMappingPolicy to set.
       * @return The result of the operation.
       * @exception java.rmi.RemoteException
       * @exception com.sun.sls.internal.common.DataIntegrityException
       * @exception com.sun.sls.internal.common.AuthenticationException
       * @exception com.sun.sls.internal.common.AccessControlException
       * @see com.sun.sls.internal.common.FileNameSpaceMappingPolicy
       */
    public SlsResult setFileNameSpaceMappingPolicy(SecurityEnvelope envelope,
						   FileNameSpaceMappingPolicy policy)
	throws RemoteException, DataIntegrityException,
	AuthenticationException, AccessControlException {
	
	return(setFileNameSpaceMappingPolicy(envelope, policy, -1));
    } // End of setFileNameSpaceMappingPolicy
    
      /**
       * Sets the File Name Mapping policy on the Solaris PC Netlink server 
       * named on the command line.
       * @param envelope The SecurityEnvelope for the server.
       * @param policy The FileNameSpaceMappingPolicy to set.
       * @param instance The index of a Samba configuration file.
       * @return The result of the operation.
       * @exception java.rmi.RemoteException
       * @exception com.sun.sls.internal.common.DataIntegrityException
       * @exception com.sun.sls.internal.common.AuthenticationException
       * @exception com.sun.sls.internal.common.AccessControlException
       * @see com.sun.sls.internal.common.FileNameSpaceMappingPolicy
       */
    public SlsResult setFileNameSpaceMappingPolicy(SecurityEnvelope envelope,
						   FileNameSpaceMappingPolicy policy,
						   int instance)
	throws RemoteException, DataIntegrityException,
	AuthenticationException, AccessControlException {
	
	Object[] extra_values = null;
	
	logProtocol(this, "setFileNameSpaceMappingPolicy");
	validateManager();
	validateModifyAccess();
	
	// Check the security envelope.
	
	if (data_integrity_enforced) {
	    
	    if (instance == -1) {
		extra_values = new Object[1];
	    } else {
		extra_values = new Object[2];
	    }
	    
	    extra_values[0] = policy;
	    if (instance != -1)
		extra_values[1] = new Integer(instance);
	    
	    checkSecurityEnvelope(envelope, sls_session_id,
				  session_manager, extra_values);
	} // End of if
	
	// Update the File Name Mapping parameter values in the
	// registry.
	
	Object[] values = new Object[4];
	
	values[0] = new Integer(policy.getNameSpaceMapping());
	values[1] = policy.getMappingSeparator();
	values[2] = new Integer(policy.getUniqueSuffixLength());
	if (policy.getMixedCaseSupport())
	    values[3] = new Integer(1);
	else
	    values[3] = new Integer(0);
	
	return(setRegistryValues(FILE_NAME_MAPPING_PARAMETERS_KEY, 
				 file_name_mapping_parameters, 
				 file_name_mapping_types, values, 
				 FILENAME_SHOW_COMMANDS_SET_PREFIX, 
				 instance));
	
    } // End of setFileNameSpaceMappingPolicy
    
      /**
       * Sets the File System Integration policy on the Solaris PC Netlink 
       * server named on the command line. 
       * @param envelope The SecurityEnvelope for the server.
       * @param policy The FileSystemIntegrationPolicy to set.
       * @return The result of the operation.
       * @exception java.rmi.RemoteException
       * @exception com.sun.sls.internal.common.DataIntegrityException
       * @exception com.sun.sls.internal.common.AuthenticationException
       * @exception com.sun.sls.internal.common.AccessControlException
       * @see com.sun.sls.internal.common.FileSystemIntegrationPolicy
       */
    public SlsResult setFileSystemIntegrationPolicy(SecurityEnvelope envelope,
						    FileSystemIntegrationPolicy policy)
	throws RemoteException, DataIntegrityException,
	AuthenticationException, AccessControlException {
	
	return(setFileSystemIntegrationPolicy(envelope, policy, -1));
    } // End of setFileSystemIntegrationPolicy
    
      /**
       * Sets the File System Integration policy on the Solaris PC Netlink 
       * server named on the command line. 
       * @param envelope The SecurityEnvelope for the server.
       * @param policy The FileSystemIntegrationPolicy to set.
       * @param instance The index of a Samba configuration file.
       * @return The result of the operation.
       * @exception java.rmi.RemoteException
       * @exception com.sun.sls.internal.common.DataIntegrityException
       * @exception com.sun.sls.internal.common.AuthenticationException
       * @exception com.sun.sls.internal.common.AccessControlException
       * @see com.sun.sls.internal.common.FileSystemIntegrationPolicy
       */
    public SlsResult setFileSystemIntegrationPolicy(SecurityEnvelope envelope,
						    FileSystemIntegrationPolicy policy,
						    int instance)
	throws RemoteException, DataIntegrityException,
	AuthenticationException, AccessControlException {
	
	Object[] extra_values = null;
	boolean status = false;
	Boolean status_boolean = null;
	String command_executed = "";
	String filtered_results = "";
	int internal_error_code = 0;
	String raw_results = "";
	SlsResult result = null;
	
	logProtocol(this, "setFileSystemIntegrationPolicy");
	validateManager();
	validateModifyAccess();
	
	// Check the security envelope.
	
	if (data_integrity_enforced) {
	    
	    if (instance == -1) {
		extra_values = new Object[1];
	    } else {
		extra_values = new Object[2];
	    }
	    
	    extra_values[0] = policy;
	    if (instance != -1)
		extra_values[1] = new Integer(instance);
	    
	    checkSecurityEnvelope(envelope, sls_session_id,
				  session_manager, extra_values);
	} // End of if
	
	// Update the File System Integration parameter values in the
	// registry.
	
	Object[] values = new Object[7];
	
	if (policy.getBypassAllUnixPermissions())
	    values[0] = new Integer(1);
	else
	    values[0] = new Integer(0);
	
	values[1] = new Integer(policy.getFileCreationPermission());
	values[2] = new Integer(policy.getUnixFilePermissions());
	values[3] = new Integer(policy.getUnixDirectoryPermissions());
	if (policy.getUseUnixLocks())
	    values[4] = new Integer(1);
	else
	    values[4] = new Integer(0);
	if (policy.getRootOwnsFilesCreatedOnNfs())
	    values[5] = new Integer(1);
	else
	    values[5] = new Integer(0);
	values[6] = new Integer(policy.getGroupIdSetting());
	
	result = 
	    setRegistryValues(FILE_SYSTEM_INTEGRATION_PARAMETERS_KEY, 
			      file_system_integration_parameters, 
			      file_system_integration_types, values, 
			      FILESYSTEM_SHOW_COMMANDS_SET_PREFIX, 
			      instance);
	
	status = ((Boolean)result.getResultObject()).booleanValue();
	if (status) {
	    status_boolean = new Boolean(true);
	} else {
	    status_boolean = new Boolean(false);
	}
	
	String exeorigtext = result.getOrigText();
	raw_results = exeorigtext;
	
	return(new SlsResult(result.getStatus(), 
			     result.getFilteredResults(), 
			     status_boolean, 
			     result.getCommandExecuted(),
			     result.getInternalErrorCode(), 
			     raw_results));
	
    } // End of setFileSystemIntegrationPolicy
    
      /**
       * Sets the Netbios policy on the Solaris PC Netlink server named on the 
       * command line.
       * @param envelope The SecurityEnvelope for the server.
       * @param policy The NetbiosPolicy to set.
       * @return The result of the operation.
       * @exception java.rmi.RemoteException
       * @exception com.sun.sls.internal.common.DataIntegrityException
       * @exception com.sun.sls.internal.common.AuthenticationException
       * @exception com.sun.sls.internal.common.AccessControlException
       * @see com.sun.sls.internal.common.NetbiosPolicy
       */
    public SlsResult setNetbiosPolicy(SecurityEnvelope envelope,
				      NetbiosPolicy policy) 
	throws RemoteException, DataIntegrityException,
	AuthenticationException, AccessControlException {
	
	String command_executed = "";
	String filtered_results = "";
	int internal_error_code = 0;
	LanaEntry[] lanas;
	Boolean status = null;
	WinsEntry wins;
	DnsEntry dns;
	int internal_status = 0;
	String raw_results = "";
	
	logProtocol(this, "setNetbiosPolicy");
	validateManager();
	validateModifyAccess();
	
	// Check the security envelope.
	
	if (data_integrity_enforced) {
	    Object extra_values[] = {policy};
	    
	    checkSecurityEnvelope(envelope, sls_session_id,
				  session_manager, extra_values);
	} // End of if
	
	// Get the NetBIOS configuration information from the specified
	// policy.
	
	lanas = policy.getLanaEntries();
	wins = policy.getWinsEntry();
	dns = policy.getDnsEntry();
	
	try {
	    writeLanaEntries(lanas);
	} catch (IOException ioe) {
	    logException(ioe);
	    internal_status = -1;
	} // End of catch

	try {
	    writeWinsEntry(wins);
	} catch (IOException ioe) {
	    logException(ioe);
	    internal_status = -1;
	} // End of catch

	try {
	    command_executed += writeDnsEntry(dns);
	} catch (IOException ioe) {
	    logException(ioe);
	    internal_status = -1;
	} // End of catch

	if (internal_status == 0) {
	    status = new Boolean(true);
	} else {
	    status = new Boolean(false);
	} // End of else
	
	return(new SlsResult(internal_status, filtered_results, status, 
			     command_executed, internal_error_code, raw_results));
	
    } // End of setNetbiosPolicy
    
      /**
       * Sets the UPS Power Failure Notification policy on the Solaris PC 
       * Netlink server named on the command line.
       * @param envelope The SecurityEnvelope for the server.
       * @param policy The PowerFailureAlertPolicy to set.
       * @return The result of the operation.
       * @exception java.rmi.RemoteException
       * @exception com.sun.sls.internal.common.DataIntegrityException
       * @exception com.sun.sls.internal.common.AuthenticationException
       * @exception com.sun.sls.internal.common.AccessControlException
       * @see com.sun.sls.internal.common.PowerFailureAlertPolicy
       */
    public SlsResult setPowerFailureAlertPolicy(SecurityEnvelope envelope,
					 PowerFailureAlertPolicy policy)
	throws RemoteException, DataIntegrityException,
	AuthenticationException, AccessControlException {
	
	return(setPowerFailureAlertPolicy(envelope, policy, -1));
    } // End of setPowerFailureAlertPolicy
    
      /**
       * Sets the UPS Power Failure Notification policy on the Solaris PC 
       * Netlink server named on the command line.
       * @param envelope The SecurityEnvelope for the server.
       * @param policy The PowerFailureAlertPolicy to set.
       * @param instance The index of a Samba configuration file.
       * @return The result of the operation.
       * @exception java.rmi.RemoteException
       * @exception com.sun.sls.internal.common.DataIntegrityException
       * @exception com.sun.sls.internal.common.AuthenticationException
       * @exception com.sun.sls.internal.common.AccessControlException
       * @see com.sun.sls.internal.common.PowerFailureAlertPolicy
       */
    public SlsResult setPowerFailureAlertPolicy(SecurityEnvelope envelope,
					 PowerFailureAlertPolicy policy,
					 int instance)
	throws RemoteException, DataIntegrityException,
	AuthenticationException, AccessControlException {
	
	Object[] extra_values = null;
	
	logProtocol(this, "setPowerFailureAlertPolicy");
	validateManager();
	validateModifyAccess();
	
	// Check the security envelope.
	
	if (data_integrity_enforced) {
	    
	    if (instance == -1) {
		extra_values = new Object[1];
	    } else {
		extra_values = new Object[2];
	    }
	    
	    extra_values[0] = policy;
	    if (instance != -1)
		extra_values[1] = new Integer(instance);
	    
	    checkSecurityEnvelope(envelope, sls_session_id,
				  session_manager, extra_values);
	} // End of if
	
	// Update the UPS Power Failure Notification parameter values in the
	// registry.
	
	Object[] values = new Object[4];
	
	if (policy.getUpsServiceEnabled())
	    values[0] = new Integer(0);
	else
	    values[0] = new Integer(1);
	
	values[1] = policy.getPowerFailAddress();
	values[2] = policy.getMessage();
	values[3] = new Integer(policy.getPowerMessageInterval());
	
	return(setRegistryValues(POWER_FAILURE_ALERT_PARAMETERS_KEY, 
				 power_failure_alert_parameters, 
				 power_failure_alert_types, values, 
				 POWER_SHOW_COMMANDS_SET_PREFIX, 
				 instance));
	
    } // End of setPowerFailureAlertPolicy
    
      /**
       * Sets the Security policy on the Solaris PC Netlink server named on the 
       * command line.
       * @param envelope The SecurityEnvelope for the server.
       * @param policy The SecurityPolicy to set.
       * @return The result of the operation.
       * @exception java.rmi.RemoteException
       * @exception com.sun.sls.internal.common.DataIntegrityException
       * @exception com.sun.sls.internal.common.AuthenticationException
       * @exception com.sun.sls.internal.common.AccessControlException
       * @see com.sun.sls.internal.common.SecurityPolicy
       */
    public SlsResult setSecurityPolicy(SecurityEnvelope envelope,
				       SecurityPolicy policy) 
	throws RemoteException, DataIntegrityException,
	AuthenticationException, AccessControlException {
	
	String command_executed = "";
	String filtered_results = "";
	int internal_error_code = 0;
	Boolean status = null;
	int internal_status = 0;
	String raw_results = "";
	
	logProtocol(this, "setSecurityPolicy");
	validateManager();
	validateModifyAccess();
	
	// Check the security envelope.
	
	if (data_integrity_enforced) {
	    Object extra_values[] = {policy};
	    
	    checkSecurityEnvelope(envelope, sls_session_id,
				  session_manager, extra_values);
	} // End of if
	
	// Set the values for the security policy and enforce them.
	
	boolean integrity = policy.getIntegrityEnabled();
	SlsProperties.setProperty("sls.security.integrity.enforced", 
				  integrity);
	
	boolean session_enabled = policy.getSessionTimeoutEnabled();
	SlsProperties.setProperty("sls.session_timeout.enforced", 
				  session_enabled);
	
	int session_duration = policy.getSessionTimeoutDuration();
	if (session_duration < MINIMUM_TIMEOUT_DURATION)
	    session_duration = MINIMUM_TIMEOUT_DURATION;
	
	SlsProperties.setProperty("sls.session_timeout.duration", 
				  session_duration);
	
	SlsProperties.writeProperties();
	
	session_manager.setDataIntegrityEnforced(integrity);
	session_manager.setSessionTimeoutEnforced(session_enabled);
	session_manager.setSessionTimeoutDuration(session_duration);
	
	status = new Boolean(true);
	
	return(new SlsResult(internal_status, filtered_results, status, 
			     command_executed, internal_error_code, raw_results));
	
    } // End of setSecurityPolicy
    
      /**
       * Sets the Performance Tuning policy on the Solaris PC Netlink server 
       * named on the command line.
       * @param envelope The SecurityEnvelope for the server.
       * @param policy The PerformanceTuningPolicy to set.
       * @return The result of the operation.
       * @exception java.rmi.RemoteException
       * @exception com.sun.sls.internal.common.DataIntegrityException
       * @exception com.sun.sls.internal.common.AuthenticationException
       * @exception com.sun.sls.internal.common.AccessControlException
       * @see com.sun.sls.internal.common.PerformanceTuningPolicy
       */
    public SlsResult setPerformanceTuningPolicy(SecurityEnvelope envelope,
					 PerformanceTuningPolicy policy)
	throws RemoteException, DataIntegrityException,
	AuthenticationException, AccessControlException {
	
	return(setPerformanceTuningPolicy(envelope, policy, -1));
    } // End of setPerformanceTuningPolicy
    
      /**
       * Sets the Performance Tuning policy on the Solaris PC Netlink server 
       * in the specified Samba configuration file.
       * @param envelope The SecurityEnvelope for the server.
       * @param policy The PerformanceTuningPolicy to set.
       * @param instance The index of a Samba configuration file.
       * @return The result of the operation.
       * @exception java.rmi.RemoteException
       * @exception com.sun.sls.internal.common.DataIntegrityException
       * @exception com.sun.sls.internal.common.AuthenticationException
       * @exception com.sun.sls.internal.common.AccessControlException
       * @see com.sun.sls.internal.common.PerformanceTuningPolicy
       */
    public SlsResult setPerformanceTuningPolicy(SecurityEnvelope envelope,
					 PerformanceTuningPolicy policy, 
					 int instance)
	throws RemoteException, DataIntegrityException,
	AuthenticationException, AccessControlException {
	
	Object[] extra_values = null;
	String command_executed = "";
	String command_executed2 = "";
	String filtered_results = "";
	int internal_error_code = 0;
	int internal_error_code2 = 0;
	String raw_results = "";
	SlsResult result = null;
	SlsResult result2 = null;
	
	logProtocol(this, "setPerformanceTuningPolicy");
	validateManager();
	validateModifyAccess();
	
	// Check the security envelope.
	
	if (data_integrity_enforced) {
	    
	    if (instance == -1) {
		extra_values = new Object[1];
	    } else {
		extra_values = new Object[2];
	    }
	    
	    extra_values[0] = policy;
	    if (instance != -1)
		extra_values[1] = new Integer(instance);
	    
	    checkSecurityEnvelope(envelope, sls_session_id,
				  session_manager, extra_values);
	} // End of if
	
	// Update the Performance Tuning parameter values in the
	// registry.
	
	Object[] values = new Object[2];
	
	values[0] = new Integer(policy.getMaxVCPerProcSize());
	values[1] = new Integer(policy.getMinVCPerProcSize());
	
	result = 
	    setRegistryValues(PERFORMANCE_TUNING_PARAMETERS_KEY, 
			      performance_tuning_parameters, 
			      performance_tuning_types, values,
			      instance);
	
	Object[] values2 = new Object[1];
	
	values2[0] = new Integer(policy.getAutoDisconnect());
	
	result2 = 
	    setRegistryValues(PERFORMANCE_TUNING_PARAMETERS2_KEY, 
			      performance_tuning_parameters2, 
			      performance_tuning_types2, values2,
			      instance);
	
	String exeorigtext = result.getOrigText();
	raw_results = exeorigtext + "";
	raw_results = raw_results + result2.getOrigText();
	raw_results = raw_results + "";
	
	SlsDebug.debug("raw_results:: " + raw_results);
	
	return(new SlsResult(result.getStatus(), 
			     result.getFilteredResults(), 
			     result.getResultObject(), 
			     result.getCommandExecuted(),
			     result.getInternalErrorCode(), 
			     (PERFTUNING_SHOW_COMMANDS_SET_PREFIX + raw_results)));
	
    } // End of setPerformanceTuningPolicy
    
      /**
       * Sets the User Account Migration policy on the Solaris PC Netlink server 
       * named on the command line.
       * @param envelope The SecurityEnvelope for the server.
       * @param policy The UserAccountMigrationPolicy to set.
       * @return The result of the operation.
       * @exception java.rmi.RemoteException
       * @exception com.sun.sls.internal.common.DataIntegrityException
       * @exception com.sun.sls.internal.common.AuthenticationException
       * @exception com.sun.sls.internal.common.AccessControlException
       * @see com.sun.sls.internal.common.UserAccountMigrationPolicy
       */
    public SlsResult setUserAccountMigrationPolicy(SecurityEnvelope envelope,
					    UserAccountMigrationPolicy policy)
	throws RemoteException, DataIntegrityException, 
	AuthenticationException, AccessControlException {
	
	return(setUserAccountMigrationPolicy(envelope, policy, -1));
    } // End of setUserAccountMigrationPolicy
    
      /**
       * Sets the User Account Migration policy on the Solaris PC Netlink server 
       * in the specified Samba configuration file.
       * @param envelope The SecurityEnvelope for the server.
       * @param policy The UserAccountMigrationPolicy to set.
       * @param instance The index of a Samba configuration file.
       * @return The result of the operation.
       * @exception java.rmi.RemoteException
       * @exception com.sun.sls.internal.common.DataIntegrityException
       * @exception com.sun.sls.internal.common.AuthenticationException
       * @exception com.sun.sls.internal.common.AccessControlException
       * @see com.sun.sls.internal.common.UserAccountMigrationPolicy
       */
    public SlsResult setUserAccountMigrationPolicy(SecurityEnvelope envelope,
					    UserAccountMigrationPolicy policy,
					    int instance)
	throws RemoteException, DataIntegrityException, 
	AuthenticationException, AccessControlException {
	
	Object[] extra_values = null;
	String command_executed = "";
	String command_executed2 = "";
	String filtered_results = "";
	int internal_error_code = 0;
	int internal_error_code2 = 0;
	String raw_results = "";
	SlsResult result = null;
	SlsResult result2 = null;
	
	logProtocol(this, "setUserAccountMigrationPolicy");
	validateManager();
	validateModifyAccess();
	
	// Check the security envelope.
	
	if (data_integrity_enforced) {
	    
	    if (instance == -1) {
		extra_values = new Object[1];
	    } else {
		extra_values = new Object[2];
	    }
	    
	    extra_values[0] = policy;
	    if (instance != -1)
		extra_values[1] = new Integer(instance);
	    
	    checkSecurityEnvelope(envelope, sls_session_id,
				  session_manager, extra_values);
	} // End of if
	
	// Update the User Account Migration parameter values in the
	// registry.
	
	Object[] values = new Object[10];
	
	if (policy.getCreateUnixUsers())
	    values[0] = new Integer(1);
	else
	    values[0] = new Integer(0);
	
	if (policy.getForceUniqueUnixAccount())
	    values[1] = new Integer(1);
	else
	    values[1] = new Integer(0);
	
	values[2] = policy.getUserIdExclusionRange();
	values[3] = policy.getUserShell();
	values[4] = policy.getUserComment();
	values[5] = policy.getUserRemark();
	values[6] = new Integer(policy.getGroupUpdateInterval());
	
	if (policy.getSyncUnixHomeDirectory())
	    values[7] = new Integer(1);
	else
	    values[7] = new Integer(0);
	
	values[8] = new Integer(policy.getDynamicHome());
	values[9] = policy.getDynamicHomeRemark();
	
	result = 
	    setRegistryValues(USER_ACCOUNT_MIGRATION_PARAMETERS_KEY, 
			      user_account_migration_parameters, 
			      user_account_migration_types, values,
			      instance);
	
	Object[] values2 = new Object[1];
	
	if (policy.getPasswordSync())
	    values2[0] = new Integer(1);
	else
	    values2[0] = new Integer(0);
	
	result2 = 
	    setRegistryValues(DIRSYNC_PARAMETERS_KEY, 
			      user_account_migration_parameters2, 
			      user_account_migration_types2, values2,
			      instance);
	
	String exeorigtext = result.getOrigText();
	raw_results = exeorigtext + result2.getOrigText();
	
	return(new SlsResult(result.getStatus(), 
			     result.getFilteredResults(), 
			     result.getResultObject(), 
			     result.getCommandExecuted(),
			     result.getInternalErrorCode(), 
			     (USERACCOUNT_SHOW_COMMANDS_SET_PREFIX + raw_results)));
	
    } // End of setUserAccountMigrationPolicy
    
    //
    // Check if User Shell is an executable.
    //
    public SlsResult isSolarisShellExecutable(SecurityEnvelope envelope,
					      String shell)
	throws RemoteException, DataIntegrityException,
	AuthenticationException, AccessControlException {
	
	Object[] extra_values = null;
	String command_executed = "";
	String filtered_results = "";
	int internal_error_code = 0;
	String raw_results = "";
	SlsResult result = null;
	Boolean status = null;
	int status_int = 0;
	
	logProtocol(this, "UserAccountMappingManager: isSolarisShellExecutable");
	validateManager();
	validateModifyAccess();
	
	SlsDebug.debug("isSolarisShellExecutable");
	
	// Check the security envelope.
	
	if (data_integrity_enforced) {
	    
	    Object other_values[] = {shell};
	    
	    checkSecurityEnvelope(envelope, sls_session_id, session_manager,
				  other_values);
	} // End of if
	
	// Call the shell command to check if shell is an 
	// executable

	String command = IS_EXECUTABLE + " ";
	command += (shell);
	command = command + " ";
	SlsCommand slscmd = new SlsCommand(command, false);
	status_int = slscmd.execute();
	raw_results = slscmd.getExecutionOutput();
	
	SlsDebug.debug("Status:: " + status_int);
	
	if (status_int == 0) {
	    status = new Boolean(true);
	} else {
	    status = new Boolean(false);
	}
	
	result = new SlsResult(status_int, filtered_results, status, 
                               command_executed, internal_error_code, 
                               raw_results);

	slscmd.dispose();	
	return(result);
    } // End of isSolarisShellExecutable	
    
//
// Package Utility Methods
//
    
      /**
       * Initialize this object's instance variables.
       */
    void init() {
	super.init();
	setPaths();
    } // End of init
    
//
// Private Utility Methods
//
    
      /**
       * Retrieves the key values from the registry that correspond to the
       * specified common registry key and names.
       * @param keyname The common registry key name.
       * @param keys The array of common data value names.
       * @param instance The index of a Samba configuration file.
       * @return SlsResult An aggregate of the results.
       */
    private SlsResult getRegistryValues(String keyname, String[] keys, 
					int instance) {
	String command_executed = "";
	int internal_error_code = 0;
	int return_code = 0;
	String command = null;
	String command_result = "";
	String raw_results = "";
	String all_results = "";
	SlsResult result = null;
	String[] values = new String[keys.length];
	int result_code = 0;
	
	for (int i = 0; i < keys.length; i++) {
	    
	    // Create the common registry access command.
	    
	    command = GET_REGISTRY_VALUE + " ";
	    command += (keyname + " ");
	    command += keys[i];
	    
	    // Execute the common registry access command and
	    // convert the result to a string.
	    
	    SlsCommand slscmd = new SlsCommand(command, false, instance);
	    return_code = slscmd.execute();
	    command_result = slscmd.getExecutionOutput();
	    result = new SlsResult(0, "", null, "", 0, command_result);
	    raw_results = result.getRawResults();
	    
	    all_results = all_results + command_result;
	    command_executed = command_executed + slscmd.getCommand() + "\n";
	    
	    // The command executed successfully.
	    
	    if (return_code == 0) {
		values[i] = raw_results.trim();
	    } 
	    
	    // The command failed to execute.
	    
	    else {
		values[i] = SlsMessages.getMessage("Registry parameter not available.");
		result_code = -1;
	    } // End of else
	    
	    slscmd.dispose();	
	} // End of i loop
	
	return(new SlsResult(result_code, all_results, values, 
			     command_executed, internal_error_code, 
			     all_results));
    } // End of getRegistryValues

      /**
       * Read LANA entries from the NetBIOS config file.
       * @return An array of LanaEntry objects.
       * @exception IOException If an error occurs.
       * @see com.sun.sls.internal.common.LanaEntry
       */
    private LanaEntry[] readLanaEntries() 
	throws FileNotFoundException, IOException{
	String lana = null;
	String curr_string = null;
	String domain = null;
	String iface = null;
	Vector temp = new Vector();
	BufferedReader in;
	
	// open up the netbios.conf file
	
	in = new BufferedReader(new FileReader(NETBIOS_CONFIG_FILE));
	
	// read all the entries from file.  Remember that the 3rd
	// parameter is optional.
	
	while ((curr_string = in.readLine()) != null) {
	    curr_string = curr_string.trim();
	    if ((curr_string.length() > 0) && 
		(!curr_string.startsWith("#"))) {
		
		// grab lana, interface, and (if specifed) scope
		
		StringTokenizer st = new StringTokenizer(curr_string);
		int count = st.countTokens();
		
		if (count >= 2) {
		    // get the lana
		    
		    for (int i = 1;i <= count;i++) {
			String tok = st.nextToken();
			
			// store the value in the correct variable
			
			switch (i) {
			case 1: // this is a lana value
			lana = tok;
			break;
			
			case 2: // this is an interface name
			iface = tok;
			break;
			
			case 3: // this is an WINS scope
			domain = tok;
			break;
			
			default: // this is an excludable value
			break;
			} // End of switch
		    } // End of i loop
		    
		} else {
		    lana = null;
		} // End of else
		
		// make the LanaEntry is valid.  The lana, and iface must be
		// specified in the entry.  The domain is optional (null
		// when it is not set)
		if (lana != null && iface != null) {
		    temp.addElement(new LanaEntry(lana, iface, domain));
		    lana = null;
		    iface = null;
		    domain = null;
		}
	    } // End of if
	} // End of while

	// close the reader
	
	in.close();
	
	// store the temp vector values in an array
	
	LanaEntry[] values;
	values = new LanaEntry[temp.size()];
	for (int i = 0; i < temp.size(); i++) {
	    values[i] = (LanaEntry) temp.elementAt(i);
	}
	
	// return result array
	return(values);
	
    } // End of readLanaEntries
    
      /**
       * Read the WINS entry from the WINS config file.
       * @return A WinsEntry object.
       * @exception IOException If an error occurs.
       * @see com.sun.sls.internal.common.WinsEntry
       */
    private WinsEntry readWinsEntry() 
	throws FileNotFoundException, IOException{
	int count = 0;
	String primary = "";
	String curr_string = null;
	String secondary = "";
	String proxy = "no";
	BufferedReader in;
	
	// open up the wins.info file
	
	in = new BufferedReader(new FileReader(WINS_CONFIG_FILE));
	
	// read all the entries from the file. The format is:
	//   primary <ip addr> timeout
	//   secondary <ip addr> timeout
	//   proxy yes|no
	//
	
	while ((count < 3) && ((curr_string = in.readLine()) != null)) {
	    count++;
	    
	    // trim space
	    curr_string = curr_string.trim();
	    
	    // create a StringTokenzier.
	    StringTokenizer st = new StringTokenizer(curr_string);
	    
	    // get the number of tokens
	    int num_tokens = st.countTokens();
	    
	    // process all tokens in an entry
	    if (num_tokens >= 2) {
		for (int i = 1; i <= num_tokens; i++) {
		    String token = st.nextToken();
		    if (i == 2) {
			switch (count) {
			case 1:
			    primary = token;
			    break;
			case 2:
			    secondary = token;
			    break;
			case 3:
			    proxy = token;
			    break;
			} // End of switch
		    } // End of i==2 block
		} // End of i-loop
	    } // End of if
	} // End of while
	
	// close the reader
	
	in.close();
	
	// process proxy value
	
	boolean bProxy = false;
	if (proxy.equalsIgnoreCase("yes")) {
	    bProxy = true;
	}
	
	// save the values in a WinsEntry
	
	WinsEntry entry = new WinsEntry(primary, secondary, bProxy);
	
	// return the entry
	
	return(entry);
	
    } // End of readWinsEntry
    
      /**
       * Read DNS entries from the NSSWITCH_CONF_FILE and 
       * RESOLV_CONF_FILE files.
       * @return DnsEntry.
       * @exception IOException If an error occurs.
       * @see com.sun.sls.internal.common.DnsEntry
       */
    private DnsEntry readDnsEntry() 
	throws FileNotFoundException, IOException{
	boolean enabled = false;
	String curr_string = null;
	String domain = "";
	String[] services = new String[0];
	String[] servers = new String[0];
	String[] suffixes = new String[0];
	int start_index = 0;
	int end_index = 0;
	String[] timeout_services = new String[0];
	Vector temp = new Vector();
	BufferedReader in;
	
	// open up the nsswitch.conf file
	
	File nss_file = new File(NSSWITCH_CONF_FILE);
	
	if (nss_file.exists()) {
	    
	    in = new BufferedReader(new FileReader(nss_file));
	    
	    // read entries from file.
	    
	    while ((curr_string = in.readLine()) != null) {
		
		// trim off leading and trailing whitespace
		
		curr_string = curr_string.trim();
		
		if (curr_string.startsWith("hosts:")) {
		    // Go over the order of lookup and get the
		    // value for nis and files.
		    
		    // create a vector to hold all the token values
		    temp = new Vector();
		    
		    if (curr_string != null) {
			
			// create a StringTokenzier.
			
			StringTokenizer st2 = new StringTokenizer(curr_string, " ");
			
			// get the number of tokens excluding first token
			
			int countst2 = st2.countTokens()-1;
			
			// skip by first token
			
			String tok2 = st2.nextToken();
			
			// process all supported tokens
			
			for (int i = 0; i < countst2; i++) {
			    tok2 = st2.nextToken();
			    if (tok2.startsWith("[")) {
				break;
			    } 
			    temp.addElement(tok2);
			} // End of i-loop
		    } // End of if
		    
		    // store the temp vector values in an array
		    
		    services = new String[temp.size()];
		    for (int i = 0; i < temp.size(); i++) {
			services[i] = (String) temp.elementAt(i);
		    } 
		} // End of if
		
		else if (curr_string.startsWith("passwd:")) {
		    // Go over the order of lookup and get the
		    // value for nis and files.
		    
		    // create a vector to hold all the token values
		    temp = new Vector();
		    
		    if (curr_string != null) {
			
			// create a StringTokenzier.
			
			StringTokenizer st2 = new StringTokenizer(curr_string, " ");
			
			// get the number of tokens excluding first token
			
			int countst2 = st2.countTokens()-1;
			
			// skip by first token
			
			String tok2 = st2.nextToken();
			
			// process all supported tokens
			
			for (int i = 0; i < countst2; i++) {
			    tok2 = st2.nextToken();
			    if (tok2.startsWith("[")) {
				break;
			    } 
			    temp.addElement(tok2);
			} // End of i-loop
		    } // End of if
		    
		    // store the temp vector values in an array
		    
		    timeout_services = new String[temp.size()];
		    for (int i = 0; i < temp.size(); i++) {
			timeout_services[i] = (String) temp.elementAt(i);
		    } // End of for
		} // End of if
	    } // End of while
	    
	    // close the reader
	    
	    in.close();
	} // End of nss_file.exists
	
	// open up the resolv.conf file
	
	File resolv_file = new File(RESOLV_CONF_FILE);
	if (resolv_file.exists()) {
	    
	    in = new BufferedReader(new FileReader(resolv_file));
	    
	    // read entries from file.
	    temp = new Vector();
	    
	    while ((curr_string = in.readLine()) != null) {
		
		if (curr_string == null || curr_string.length() == 0) {
		    continue;
		} 
		
		if (curr_string.startsWith("#")) {
		    continue;
		} 
		
		// create a StringTokenzier.
		
		StringTokenizer st2 = new StringTokenizer(curr_string, " ");
		
		// skip by first token
		
		if (!st2.hasMoreTokens()) {
		    continue;
		} 
		String tok2 = st2.nextToken();
		
		// process all supported tokens
		
		if (!st2.hasMoreTokens()) {
		    continue;
		} 
		if (tok2.equalsIgnoreCase("nameserver")) {
		    String tok3 = st2.nextToken();
		    StringTokenizer st3 = new StringTokenizer(tok3, ".");
		    int counts3 = st3.countTokens();
		    if (counts3 != 4) 
			continue;
		    temp.addElement(tok3);
		} 
		else if (tok2.equalsIgnoreCase("domain")) {
		    domain = st2.nextToken();
		} 
		else if (tok2.equalsIgnoreCase("search")) {
		    suffixes = new String[st2.countTokens()];
		    int k = 0;
		    while (st2.hasMoreTokens()) 
			suffixes[k++] = st2.nextToken();
		} 
	    } // End of while
	    
	    // store the temp vector values in an array
	    
	    servers = new String[temp.size()];
	    for (int i = 0; i < temp.size(); i++) 
		servers[i] = (String) temp.elementAt(i);
	    
	    // close the reader
	    
	    in.close();
	} // End of resolve_file.exists
	
	// Check if DNS is enabled. 
	
	String command = GET_DNS_VALUES;
	SlsCommand slscmd = new SlsCommand(command);
	if (slscmd.execute() == 1) {
	    enabled = true;
	} // End of if
	slscmd.dispose();
	
	// Store the values into a DnsEntry
	
	DnsEntry dns = new DnsEntry(enabled, services, "", 
				    domain, servers, suffixes, 
				    timeout_services);
	
	return(dns);
	
    } // End of readDnsEntry
    
      /**
       * Write LANA entries to the NetBIOS config file.
       * @param lanas An array of LanaEntry objects.
       * @exception IOException If an error occurs.
       * @see com.sun.sls.internal.common.LanaEntry
       */
    private void writeLanaEntries(LanaEntry[] lanas)
	throws FileNotFoundException, IOException {
	BufferedWriter out;
	
	// open up the netbios.conf file
	
	out = new BufferedWriter(new FileWriter(NETBIOS_CONFIG_FILE));
	
	// Write each to the file
	
	for (int i = 0;i < lanas.length;i++) {
	    // get the lana entry
	    
	    LanaEntry entry = (LanaEntry) lanas[i];
	    
	    // lookup the value associated with the lana entries's values
	    
	    String lana = entry.getLanaID();
	    String iface = entry.getEthernetInterface();
	    String domain = entry.getScope();
	    
	    // make sure at least the lana and iface are valid
	    
	    if (lana != null && iface != null) {
		out.write(lana);
		out.write("\t");
		out.write(iface);
		// domain if it was set
		
		if (domain != null) {
		    out.write(" ");
		    out.write(domain);
		} 
		// end the line
		out.newLine();
	    } 
	} // End of i-loop
	
	//  close the writer
	
	out.close();
	
    } // End of writeLanaEntries
    
      /**
       * Write the WINS entry to the WINS config file.
       * @param winsEntry A WinsEntry object.
       * @exception IOException If an error occurs.
       * @see com.sun.sls.internal.common.WinsEntry
       */
    private void writeWinsEntry(WinsEntry winsEntry)
	throws FileNotFoundException, IOException {
	BufferedWriter out;
	
	// grab the primary server, secondary server, and proxy setting
	
	String primary = winsEntry.getPrimary();
	String secondary = winsEntry.getSecondary();
	boolean proxy = winsEntry.getProxy();
	
	// open up the wins.info file
	
	out = new BufferedWriter(new FileWriter(WINS_CONFIG_FILE));
	
	// write the primary, secondary and proxy attributes to the file
	// Format:
	//   primary ip 3
	//   secondary ip 3
	//   proxy yes
	
	// write primary
	if (primary != null && primary.length() > 0) {
	    out.write("primary ");
	    out.write(primary);
	    out.write(" 3");
	} 
	// new line
	out.newLine();
	
	// write secondary
	if (secondary != null && secondary.length() > 0) {
	    out.write("secondary ");
	    out.write(secondary);
	    out.write(" 3");
	} 
	// new line
	out.newLine();
	
	
	// write proxy 
	out.write("proxy ");
	if (proxy) {
	    out.write("yes");
	} else {
	    out.write("no");
	} // End of out.write
        out.newLine();
	
	// close the writer
	
	out.close();
	
    } // End of writeWinsEntry
    
      /**
       * Write DNS entries to the NSSWITCH_CONF_FILE file and 
       * RESOLV_CONF_FILE file.
       * @param dnsEntry A DnsEntry object.
       * @exception IOException If an error occurs.
       * @return String, all the executed commands.
       * @see com.sun.sls.internal.common.DnsEntry
       */
    private String writeDnsEntry(DnsEntry dnsEntry)
	throws FileNotFoundException, IOException {
	SlsCommand slscmd = null;
	int status = 0;
	String command_executed = "";
	int resolv_written = 0;
	int hosts_written = 0;
	int dns_status = 0;
	PrintWriter out;
	
	SlsSessionManager.logDebugMessage("DNS Entry: "+dnsEntry);
	boolean resolv_modified = true;
	boolean nss_modified = false;

	// Get the DNS status.

	boolean enabled = dnsEntry.isEnabled();

	// Open up the /etc/nsswitch.conf file.
	
	File nss_file = new File(NSSWITCH_CONF_FILE);
	File tmp_nss = new File("/tmp/.nsswitch.pcnl");

	if (nss_file.exists()) {
	    
	    nss_modified = false;

	    BufferedReader in = new BufferedReader(new FileReader(nss_file));
	    out = new PrintWriter(new FileWriter(tmp_nss));
	
	    hosts_written = 0;
    
	    String curr_string = null;
	    
	    while ((curr_string = in.readLine()) != null) {
		
		if (curr_string.trim().startsWith("hosts:")) {
		    hosts_written = 1;
		    
		    String[] nis_defaults = dnsEntry.getServices();
		    String write_hosts = "hosts: ";
		    StringTokenizer st2 = new StringTokenizer(curr_string.trim(), " ");
		    int counts2 = st2.countTokens() - 1;
		    String tok2 = st2.nextToken();
		    for (int i = 0; i < nis_defaults.length; i++) {
			write_hosts = write_hosts + nis_defaults[i] + " ";
			if (st2.hasMoreTokens()) {
			    if (!nis_defaults[i].equals(st2.nextToken())) 
				nss_modified = true;
		    } 
		    else
			nss_modified = true;
		} // End of for
		if (st2.hasMoreTokens()) {
		    if (!st2.nextToken().startsWith("[")) 
			nss_modified = true;
		} // End of if
		if (nss_modified) {
		    out.println("# modified by PC netlink " + new Date());
		    out.print(write_hosts);
		    st2 = new StringTokenizer(curr_string.trim(), " ");
		    counts2 = st2.countTokens() - 1;
		    tok2 = st2.nextToken();
		    boolean insert_status = false;
		    for (int i = 0; i < counts2; i++) {
			tok2 = st2.nextToken();
			if (tok2.startsWith("[")) 
			    insert_status = true;
			if (insert_status) 
			    out.print(tok2 + " ");
		    } // End of i-loop
		    out.print("\n");
		} // End of if
		else
		    out.println(curr_string);
		continue;
	    } // End of if
	    out.println(curr_string);
	} // End of while
	
	if (hosts_written == 0) {
	    String[] nis_defaults = dnsEntry.getServices();
	    out.print("hosts: ");
	    for (int i = 0; i < nis_defaults.length; i++) {
		out.print(nis_defaults[i] + " ");
	    } // End of for
	} // End of if
	in.close();
	out.close();
    } // End of if

    // Open up the /etc/resolv.conf file.
	
    File resolv_file = new File(RESOLV_CONF_FILE);
    File tmp_resolv = new File("/tmp/.resolv.pcnl");
    resolv_file.createNewFile();
    resolv_modified = true;

    BufferedReader in = new BufferedReader(new FileReader(resolv_file));
    out = new PrintWriter(new FileWriter(tmp_resolv));
    String[] dns_suffixes = dnsEntry.getSuffixes();
    String[] name_servers = dnsEntry.getServers();
    resolv_written = 0;
    boolean partial_resolv = false;
    int domain_written = 0;
    int search_written = 0;
    
    if (dnsEntry.getDomain() == null || dnsEntry.getDomain().equals("")) 
	domain_written = 1;
    
    if (dns_suffixes.length <= 0) 
	search_written = 1;
    
    int ns_written_index = 0;
    String curr_string = null;
    
    while ((curr_string = in.readLine()) != null) {
	if (curr_string == null) 
	    continue;
	
	if (curr_string.length() == 0) {
	    out.println();
	    continue;
	} // End of if
	
	if (curr_string.startsWith("#")) {
	    out.println(curr_string);
	    continue;
	} // End of if
	
	StringTokenizer st2 = new StringTokenizer(curr_string, " ");
	String tok2 = st2.nextToken();
	int counts2 = st2.countTokens();
	if (tok2.equalsIgnoreCase("nameserver")) {
	    String tok3 = st2.nextToken();
	    StringTokenizer st3 = new StringTokenizer(tok3, ".");
	    int counts3 = st3.countTokens();
	    if (counts3 != 4) 
		out.println(curr_string);
	    else {
		if (ns_written_index < name_servers.length) 
		    out.println("nameserver " + name_servers[ns_written_index++]);
	    } // End of else
	} // End of if
	else if (tok2.equalsIgnoreCase("domain")) {
	    if (domain_written == 0) {
		out.println("domain " + dnsEntry.getDomain());
		domain_written = 1;
	    } // End of if
	} // End of if
	else if (tok2.equalsIgnoreCase("search")) {
	    if (search_written == 0) {
		out.print("search ");
		for (int i = 0; i < dns_suffixes.length; i++) {
		    out.print(dns_suffixes[i] + " ");
		} // End of if
		out.print("\n");
		search_written = 1;
	    } // End of if
	}
	else
	    out.println(curr_string);
    } // End of while
    if (domain_written == 0) 
	out.println("domain " + dnsEntry.getDomain());
    
    if (search_written == 0) {
	out.print("search ");
	for (int i = 0; i < dns_suffixes.length; i++) 
	    out.print(dns_suffixes[i] + " ");
	out.print("\n");
    } // End of if
    
    while (ns_written_index < name_servers.length) 
	out.println("nameserver " + name_servers[ns_written_index++]);
    in.close();
    out.close();
    String commandToRun = SET_DNS_VALUES + " ";
    commandToRun += (tmp_nss.getCanonicalPath() + " ");
    commandToRun += (nss_file.getCanonicalPath() + " ");
    commandToRun += (tmp_resolv.getCanonicalPath() + " ");
    commandToRun += (resolv_file.getCanonicalPath() + " ");
    commandToRun += (nss_modified + " ");
    commandToRun += (resolv_modified + " ");
    commandToRun += enabled;
    slscmd = new SlsCommand(commandToRun);
    if (slscmd.execute() != 0) 
	throw new IOException("Error setting DNS values");
    slscmd.dispose();
    command_executed += slscmd.getCommand() +"\n";
    return command_executed;
    } // End of writeDnsEntry
    
    private SlsResult setRegistryValues(String key_name, String[] keysToChange, 
					String[] keyTypes, Object[] values, 
					int instance) {
	return(setRegistryValues(key_name, keysToChange, keyTypes, values, "", instance));
    } // End of setRegistryValues
    
    private SlsResult setRegistryValues(String key_name, String[] keysToChange, 
					String[] keyTypes, Object[] values, 
					String return_prefix, 
					int instance) {
	String command_executed = "";
	String filtered_results = "";
	int internal_error_code = 0;
	int status_code = 0;
	String raw_results = "";
	String command = "";
	String returnValue = "";
	int iRet = 0;
	
	// Iterate over the registry keys/values and 
	// apply any modifications.
	
	for (int i = 0; i < keysToChange.length; i++) {
	    
	    // Create the common registry access command.
	    
	    command = SET_REGISTRY_VALUE + " ";
	    command += (key_name);
	    command = command + " ";
	    command = command + keysToChange[i];
	    command = command + " ";
	    command += (keyTypes[i] + " ");
	    command += values[i];
	    
	    // Execute the common registry access command.
	    
	    SlsCommand slscmd = new SlsCommand(command, false, instance);
	    iRet = slscmd.execute();
	    raw_results = slscmd.getExecutionOutput();
	    
	    returnValue = returnValue + raw_results;
	    
	    command_executed = command_executed + slscmd.getCommand() + "\n";
	    
	    // Detect if the command failed to execute.
	    
	    if (iRet != 0) {
		status_code = -1;
	    } 
	    slscmd.dispose();
	} // End of for
	
	// Create the correct result boolean value.
	
	Boolean status = null;
	if (status_code == 0) {
	    status = new Boolean(true);
	} else {
	    status = new Boolean(false);
	} // End of else
	
	return(new SlsResult(status_code, filtered_results, status, 
			     command_executed, internal_error_code, 
			     (return_prefix + returnValue)));
    } // End of setRegistryValues
    
      /**
       * Sets the full path for all the command executables.
       */
    private void setPaths() {
	if (instance_count == 1) {
	    
	    String directory = getBinDirectory();
	    
	    GET_REGISTRY_VALUE = directory + "/" + GET_REGISTRY_VALUE;
	    SET_REGISTRY_VALUE = directory + "/" + SET_REGISTRY_VALUE;
	    IS_EXECUTABLE = directory + "/" + IS_EXECUTABLE;
	    SET_LANMAN_ENTRY = directory + "/" + SET_LANMAN_ENTRY;
	    GET_LANMAN_ENTRY = directory + "/" + GET_LANMAN_ENTRY;
	    SET_DNS_VALUES = directory + "/" + SET_DNS_VALUES;
	    GET_DNS_VALUES = directory + "/" + GET_DNS_VALUES;
	    
	} // End of if
    } // End of setPaths

//
// Private Class Attributes
//
    
      /** Get a single registry value */
    private static String GET_REGISTRY_VALUE = "get_registry_value";
    
      /** Set a single registry value */
    private static String SET_REGISTRY_VALUE = "set_registry_value";
    
      /** Is a file executable */
    private static String IS_EXECUTABLE = "is_executable";
    
      /** Set Lanman.conf Entries */
    private static String SET_LANMAN_ENTRY = "set_lanman_entry";
    
      /** Gets  Lanman.conf Entries */
    private static String GET_LANMAN_ENTRY = "get_lanman_entry";
    
      /** Set DNS Entries */
    private static String SET_DNS_VALUES = "set_dns_values";
    
      /** Gets  DNS  Entries */
    private static String GET_DNS_VALUES = "get_dns_values";
    
      /** The number of running instances of this class */
    private static int instance_count = 0;
    
      /** The common prefix for all of the registry key services */
    private static final String SERVICES_PREFIX = 
	"SYSTEM\\\\CurrentControlSet\\\\Services\\\\";
    
      /** The registry key for the Browser parameters */
    private static final String BROWSER_PARAMETERS_KEY = 
	SERVICES_PREFIX + "Browser\\\\Parameters";
    
      /** The registry key for the File Name Mapping parameters */
    private static final String FILE_NAME_MAPPING_PARAMETERS_KEY = 
	SERVICES_PREFIX + "AdvancedServer\\\\FileServiceParameters";
    
      /** The registry key for the File System Integration parameters */
    private static final String FILE_SYSTEM_INTEGRATION_PARAMETERS_KEY = 
	SERVICES_PREFIX + "AdvancedServer\\\\FileServiceParameters";
    
      /** The registry key for the Shares parameters */
    private static final String SHARE_PARAMETERS_KEY = 
	SERVICES_PREFIX + "AdvancedServer\\\\ShareParameters";
    
      /** The registry key for the UPS failure notification parameters */
    private static final String POWER_FAILURE_ALERT_PARAMETERS_KEY = 
	SERVICES_PREFIX + "UPS\\\\Parameters";
    
      /** The registry key for the process parameters */
    private static final String PERFORMANCE_TUNING_PARAMETERS_KEY = 
	SERVICES_PREFIX + "AdvancedServer\\\\ProcessParameters";
    
      /** The registry key for some additional process parameters */
    private static final String PERFORMANCE_TUNING_PARAMETERS2_KEY =
	SERVICES_PREFIX + "LanmanServer\\\\Parameters";
    
      /** 
       * The registry key for the User Account Mapping  service
       * parameters 
       */
    private static final String USER_ACCOUNT_MIGRATION_PARAMETERS_KEY = 
	SERVICES_PREFIX + "AdvancedServer\\\\UserServiceParameters";
    
      /** The registry key for the Directory Sync service parameters */
    private static final String DIRSYNC_PARAMETERS_KEY = 
	SERVICES_PREFIX + "AdvancedServer\\\\DirectorySyncParameters";
    
      /** A numeric registry value type */
    private static final String NUMERIC_TYPE = "REG_DWORD";
    
      /** A string registry value type */
    private static final  String STRING_TYPE = "REG_SZ";
    
    
      /** The WINS config file */
    private static final String WINS_CONFIG_FILE = "/var/opt/SUNWlznb/fnbwins.info";
    
      /** The Solaris name service file */
    private static String NSSWITCH_CONF_FILE = "/etc/nsswitch.conf";
    
      /** The resolver configuration file */
    private static String RESOLV_CONF_FILE = "/etc/resolv.conf";
    
      /** The minimum session timeout duration */
    private static final int MINIMUM_TIMEOUT_DURATION = 60000;
    
      /** The prefix for all slscmd: command output */
    private static final String SLSCMD_PREFIX = "slscmd:# ";
    
      /** The prefix for all browsing get slscmd: command output */
    private static final String BROWSING_SHOW_COMMANDS_GET_PREFIX = 
	SLSCMD_PREFIX + SlsMessages.getMessage("Acquiring the Computer Browsing properties") + "\n";
    
      /** The prefix for all browsing set slscmd: command output */
    private static final String BROWSING_SHOW_COMMANDS_SET_PREFIX = 
	SLSCMD_PREFIX + SlsMessages.getMessage("Setting the Computer Browsing properties") + "\n";
    
      /** The prefix for all filename get slscmd: command output */
    private static final String FILENAME_SHOW_COMMANDS_GET_PREFIX = 
	SLSCMD_PREFIX + SlsMessages.getMessage("Acquiring the File Name Mapping properties") + "\n";
    
      /** The prefix for all filename set slscmd: command output */
    private static final String FILENAME_SHOW_COMMANDS_SET_PREFIX = 
	SLSCMD_PREFIX + SlsMessages.getMessage("Setting the File Name Mapping properties") + "\n";
    
      /** The prefix for all filesystem get slscmd: command output */
    private static final String FILESYSTEM_SHOW_COMMANDS_GET_PREFIX = 
	SLSCMD_PREFIX + SlsMessages.getMessage("Acquiring the Solaris File System Integration properties") + "\n";
    
      /** The prefix for all filesystem set slscmd: command output */
    private static final String FILESYSTEM_SHOW_COMMANDS_SET_PREFIX = 
	SLSCMD_PREFIX + SlsMessages.getMessage("Setting the Solaris File System Integration properties") + "\n";
    
      /** The prefix for all power get slscmd: command output */
    private static final String POWER_SHOW_COMMANDS_GET_PREFIX = 
	SLSCMD_PREFIX + SlsMessages.getMessage("Acquiring the UPS Power Failure Notification properties") + "\n";
    
      /** The prefix for all power set slscmd: command output */
    private static final String POWER_SHOW_COMMANDS_SET_PREFIX = 
	SLSCMD_PREFIX + SlsMessages.getMessage("Setting the UPS Power Failure Notification properties") +"\n";
    
      /** The prefix for all user account get slscmd: command output */
    private static final String USERACCOUNT_SHOW_COMMANDS_GET_PREFIX = 
	SLSCMD_PREFIX + SlsMessages.getMessage("Acquiring the User Account Mapping properties") + "\n";
    
      /** The prefix for all user account set slscmd: command output */
    private static final String USERACCOUNT_SHOW_COMMANDS_SET_PREFIX = 
	SLSCMD_PREFIX + SlsMessages.getMessage("Setting the User Account Mapping properties") + "\n";
    
      /** The prefix for all performance tuning get slscmd: command output */
    private static final String PERFTUNING_SHOW_COMMANDS_GET_PREFIX = 
	SLSCMD_PREFIX + SlsMessages.getMessage("Acquiring the Performance Tuning properties") + "\n";
    
      /** The prefix for all performance tuning set slscmd: command output */
    private static final String PERFTUNING_SHOW_COMMANDS_SET_PREFIX = 
	SLSCMD_PREFIX + SlsMessages.getMessage("Setting the Performance Tuning properties") + "\n";
    
      /** The registry keys and values associated with Computer Browsing */
    private static String[] browser_services_parameters = 
    {
        "MasterUpdate",
        "BackupUpdate",
        "BackupRecovery",
        "MoreLog"};
    
      /** The registry value types associated with Computer Browsing */
    private static String[] browser_services_types = 
    {NUMERIC_TYPE, NUMERIC_TYPE, NUMERIC_TYPE, NUMERIC_TYPE};
    
      /** The registry keys and values associated with File Name Mapping */
    private static String[] file_name_mapping_parameters = 
    {
        "NameSpaceMapping",
        "MappingSeparator",
        "UniqueSuffixLength",
        "MixedCaseSupport"};
    
      /** The registry value types associated with File Name Mapping */
    private static String[] file_name_mapping_types =
    {NUMERIC_TYPE, STRING_TYPE, NUMERIC_TYPE, NUMERIC_TYPE};
    
      /** The registry keys and values associated with File System Integration */
    private static String[] file_system_integration_parameters = 
    {
        "IgnoreUnixPermissions",
        "UnixDirectoryCheck",
        "UnixFilePerms",
        "UnixDirectoryPerms",
        "UseUnixLocks",
        "RootOwnsFilesCreatedOnNFS",
        "DosAttributeStorage" };
    
      /** The registry value types associated with File System Integration */
    private static String[] file_system_integration_types = 
    {NUMERIC_TYPE, NUMERIC_TYPE, NUMERIC_TYPE, NUMERIC_TYPE, 
    NUMERIC_TYPE, NUMERIC_TYPE, NUMERIC_TYPE};
    
      /** Additional File System Integration registry value names (unused) */
    private static String[] fsi_auto_parameters;
    
      /** Additional File System Integration registry value types (unused) */
    private static String[] fsi_auto_types;
    
      /** The registry keys and values associated with UPS Power Failure Notification */
    private static String[] power_failure_alert_parameters = 
    {
        "IgnoreSIGPWR",
        "PowerfailAddress",
        "PowerFailMessage",
        "PowerMessageInterval"};
    
      /** The registry value types associated with UPS Power Failure Notification */
    private static String[] power_failure_alert_types = 
    {NUMERIC_TYPE, STRING_TYPE, STRING_TYPE, NUMERIC_TYPE};
    
      /** The registry keys and values associated with Performance Tuning */
    private static String[] performance_tuning_parameters = 
    {
        "MaxVCPerProc",
        "MinVCPerProc"};
    
      /** The registry value types associated with Performance Tuning */
    private static String[] performance_tuning_types = 
    {NUMERIC_TYPE, NUMERIC_TYPE};
    
      /** 
       * The second set of  registry keys and values associated 
       * with Performance Tuning 
       */
     private static String[] performance_tuning_parameters2 = 
     {
       "AutoDisconnect"
     };
     
       /** 
        * The second set of  registry value types associated 
        * with Performance Tuning 
        */
     private static String[] performance_tuning_types2 = 
     {NUMERIC_TYPE};
     
       /** The registry keys and values associated with User Account Migration */
     private static String[] user_account_migration_parameters = 
     {
          "CreateUnixUser",
          "ForceUniqueUnixUserAccount",
          "Exclude",
          "NewUserShell",
          "UserComment",
          "UserRemark",
          "GroupUpdateTime",
          "SyncUnixHomeDirectory",
          "ShareUnixHomeDirectories",
          "UnixHomeDirectoryRemark"};
      
        /** The registry value types associated with User Account Migration */
        private static String[] user_account_migration_types = 
        {NUMERIC_TYPE, NUMERIC_TYPE, STRING_TYPE, STRING_TYPE, 
        STRING_TYPE, STRING_TYPE, NUMERIC_TYPE, NUMERIC_TYPE, NUMERIC_TYPE, STRING_TYPE};
        
	  /** 
	   * The second set of  registry keys and values associated 
	   * with User Account Migration 
	   */
	private static String[] user_account_migration_parameters2 = 
	{
	    "SyncPasswordsToSolaris"
	};
	
	  /** 
	   * The second set of  registry value types associated 
	   * with User Account Migration 
	   */
	private static String[] user_account_migration_types2 = 
	{NUMERIC_TYPE};
	
	  /** The default Computer Browsing Policy */
	private static BrowserServicesPolicy default_browser_services_policy = 
	    new BrowserServicesPolicy(720, 720, 1800, false);
	
	  /** The default File Name Map Policy */
	private static FileNameSpaceMappingPolicy default_file_name_space_mapping_policy = 
	    new FileNameSpaceMappingPolicy(3, "~", 3, true);
	
	  /** The default File System Integration Policy */
	private static FileSystemIntegrationPolicy default_file_system_integration_policy = 
	    new FileSystemIntegrationPolicy(false, 1, 1460, 509, false, false, 1);
	
	  /** The default Performance Tuning Policy */
	private static PerformanceTuningPolicy default_performance_tuning_policy = 
	    new PerformanceTuningPolicy(100, 10, 0, true, true, 2000);
	
	  /** The default UPS Power Failure Notification Policy */
	private static PowerFailureAlertPolicy default_power_failure_alert_policy = 
	    new PowerFailureAlertPolicy(false, "*", "The system has experienced a power failure. Please close all applications and files and log off immediately.", 1);
	
	  /** The default Security Policy */
	private static SecurityPolicy default_security_policy = 	
	    new SecurityPolicy(false, false, 1800000);
	
	  /** The default User Account Migration Policy */
	private static UserAccountMigrationPolicy default_user_account_migration_policy = 
	    new UserAccountMigrationPolicy(false, false, "0 - 100", "/bin/false", "Solaris (TM) PC NetLink user", "", 3600, false, false, 0, "Dynamic Home Directory");

}
