/*
 * Runs the domain-configuration operations of a server: reading and changing the server name,
 * domain name, domain role, IP address and domain member list, and reading server statistics.
 * Almost every public method follows the same path: log the call, validate the manager, check the
 * security envelope when data integrity is enforced, then run an external command through
 * SlsCommand and wrap its exit status, a parsed value, the command text and the output in an
 * SlsResult. Change operations stop the server through ServicesManagerImpl, run the change,
 * optionally write a new IP address into an ini file, restart if asked, and report each step to an
 * optional SlsProgressListener. Passwords are encrypted with a key built from the session's user
 * OWF before they are piped to a command's standard input. Command names are static strings that
 * setPaths prefixes with the bin directory once, during init of the first instance.
 */
package com.sun.sls.internal.server;

import com.sun.sls.internal.common.AccessControlException;
import com.sun.sls.internal.common.AuthenticationException;
import com.sun.sls.internal.common.DataIntegrityException;
import com.sun.sls.internal.common.DomainConfigurationManager;
import com.sun.sls.internal.common.Enhanced;
import com.sun.sls.internal.common.EnhancedKey;
import com.sun.sls.internal.common.Instance;
import com.sun.sls.internal.common.SecurityEnvelope;
import com.sun.sls.internal.common.SlsDebug;
import com.sun.sls.internal.common.SlsDomainMember;
import com.sun.sls.internal.common.SlsDomainRole;
import com.sun.sls.internal.common.SlsMessages;
import com.sun.sls.internal.common.SlsProgressEvent;
import com.sun.sls.internal.common.SlsProgressListener;
import com.sun.sls.internal.common.SlsResult;
import com.sun.sls.internal.common.SlsServerStatistics;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.StringReader;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Enumeration;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * logProtocol, validateManager, validateModifyAccess, checkSecurityEnvelope,
 * data_integrity_enforced, sls_session_id, session_manager and the instance and services manager
 * accessors are not declared here, so they come from SlsManagerImpl or its ancestors.
 */
public class DomainConfigurationManagerImpl extends SlsManagerImpl implements DomainConfigurationManager {
  public static String sccs_id = "@(#)DomainConfigurationManagerImpl.java	1.78 03/22/02 SMI";

  /**
   * Counts every construction in the static instance_count, which setPaths reads during init; the
   * prefixing happens only if init runs while the count is still 1.
   */
  public DomainConfigurationManagerImpl() throws java.rmi.RemoteException {
    instance_count++;
  }

  /**
   * Delegates with instance number -1, which the full overload treats as "no instance given": the
   * envelope is checked with null arguments and no instance line is added to the output.
   */
  public SlsResult getSlsServerName(SecurityEnvelope security_envelope) throws java.rmi.RemoteException, DataIntegrityException, AuthenticationException, AccessControlException {
    return getSlsServerName(security_envelope, -1);
  }

  /**
   * Returns the server name as a String, or UNKNOWN when the command fails or prints nothing. The
   * fifth SlsResult field is 0 and the last holds the output plus lines showing the equivalent
   * shell commands.
   */
  public SlsResult getSlsServerName(SecurityEnvelope security_envelope, int instance_number) throws java.rmi.RemoteException, DataIntegrityException, AuthenticationException, AccessControlException {
    String command_line = "";
    String error_text = "";
    int status = 0;
    String full_text = null;
    logProtocol ( this, "getSlsServerName" );
    validateManager();

    if ( data_integrity_enforced ) {
      // The argument list given to checkSecurityEnvelope depends on the overload: null for -1, and
      // a one-element array holding the boxed instance number otherwise.
      if (instance_number == -1) 
        checkSecurityEnvelope ( security_envelope, sls_session_id, session_manager, null );
      else {
        Object[] args = new Object[1];
        args[0] = new Integer(instance_number);
	checkSecurityEnvelope ( security_envelope, sls_session_id, session_manager, args );
      }
    }

    SlsCommand command = new SlsCommand ( GET_SERVER_NAME, false, instance_number, false );
    // execute returns the command's exit status; the printed text is read separately with
    // getExecutionOutput.
    status = command.execute ();
    String result_text = command.getExecutionOutput();


    String server_name;

    // The length test is needed before charAt(0); an empty output with status 0 falls through to
    // UNKNOWN rather than throwing.
    if ( status == 0 && result_text.length() > 0 ) {
      // is unc?
      server_name = result_text;
      // A single leading backslash is stripped, so output "\SRV1" yields "SRV1"; output "\\SRV1"
      // yields "\SRV1", because only the first character is removed.
      if ( server_name.charAt(0) == '\\' ) {
	server_name = server_name.substring ( 1, server_name.length() );
      }
    } else {
      server_name = UNKNOWN;
    }

    // full_text starts with the raw output, even when the status is nonzero, and then adds lines
    // prefixed "slscmd:" that show how to get the same value from a shell.
    full_text = result_text + "\n";
    // The environment line that selects an instance is added only for instance numbers other than
    // -1 and 0, so the default overload and instance 0 get the command line alone.
    if (instance_number != -1 && instance_number != 0)
      full_text += "slscmd:" + "PCNL_INSTANCE" +
                   "=" + instance_number + "; export " + "PCNL_INSTANCE" + " \n";
    full_text += "slscmd:" + "# " + SlsMessages.getMessage ( "To obtain the PC NetLink server name" ) + "\n";
    full_text += "slscmd:" +
      "regconfig SYSTEM\\\\CurrentControlSet\\\\Control\\\\ComputerName\\\\ActiveComputerName ComputerName" +
      "\n";

    // The error text stays empty on every path here; a failure shows only through the status and
    // the UNKNOWN value.
    SlsResult return_object = new SlsResult ( status, error_text, server_name, command.getCommand(), 0, full_text );
    // dispose is called after getCommand has been read into the result, since the command text is
    // taken from the live object.
    command.dispose();
    return return_object;
  }

  public SlsResult getDomainName(SecurityEnvelope security_envelope) throws java.rmi.RemoteException, DataIntegrityException, AuthenticationException, AccessControlException {
    return getDomainName(security_envelope, -1);
  }

  /**
   * Same flow as getSlsServerName, but with no emptiness test: status 0 with empty output returns
   * an empty domain name, not UNKNOWN.
   */
  public SlsResult getDomainName(SecurityEnvelope security_envelope, int instance_number) throws java.rmi.RemoteException, DataIntegrityException, AuthenticationException, AccessControlException {
    String command_line = "";
    String error_text = "";
    int status = 0;
    String full_text = null;
    logProtocol ( this, "getDomainName" );
    validateManager();

    if ( data_integrity_enforced ) {
      if (instance_number == -1) 
        checkSecurityEnvelope ( security_envelope, sls_session_id, session_manager, null );
      else {
        Object[] args = new Object[1];
        args[0] = new Integer(instance_number);
	checkSecurityEnvelope ( security_envelope, sls_session_id, session_manager, args );
      }
    }

    SlsCommand command = new SlsCommand ( GET_DOMAIN_NAME, false, instance_number, false );
    status = command.execute ();
    String result_text = command.getExecutionOutput();


    String domain_name;

    if ( status == 0 ) {
      domain_name = result_text;
    } else {
      domain_name = UNKNOWN;
    }

    full_text = result_text + "\n";
    if (instance_number != -1 && instance_number != 0)
      full_text += "slscmd:" + "PCNL_INSTANCE" +
                   "=" + instance_number + "; export " + "PCNL_INSTANCE" + " \n";
    full_text += "slscmd:" + "# " + SlsMessages.getMessage ( "To obtain the domain name" ) + "\n";
    full_text += "slscmd:" +
      "srvconfig -g workstation,domain" +
      "\n";

    SlsResult return_object = new SlsResult ( status, error_text, domain_name, command.getCommand(), 0, full_text );
    command.dispose();
    return return_object;
  }

  /**
   * Runs the same GET_DOMAIN_NAME command as getDomainName but skips logging, manager validation
   * and the envelope check, and returns only the name or UNKNOWN, without building any shell text.
   */
  protected String getDomainNameLocal(int instance_number) {
    String command_line = "";
    int status = 0;
    String full_text = null;

    SlsCommand command = new SlsCommand ( GET_DOMAIN_NAME, false, instance_number, false );
    status = command.execute ();
    String result_text = command.getExecutionOutput();


    String domain_name;

    if ( status == 0 ) {
      domain_name = result_text;
    } else {
      domain_name = UNKNOWN;
    }

    return domain_name;
  }

  public SlsResult getDomainRole(SecurityEnvelope security_envelope) throws java.rmi.RemoteException, DataIntegrityException, AuthenticationException, AccessControlException {
    return getDomainRole(security_envelope, -1);
  }

  /**
   * Performs only the access and envelope checks, then hands the work to the protected
   * getDomainRole(int), which runs the command with no checks of its own.
   */
  public SlsResult getDomainRole(SecurityEnvelope security_envelope, int instance_number) throws java.rmi.RemoteException, DataIntegrityException, AuthenticationException, AccessControlException {
    String full_text = null;
    logProtocol ( this, "getDomainRole" );
    validateManager();

    if ( data_integrity_enforced ) {
      if (instance_number == -1) 
        checkSecurityEnvelope ( security_envelope, sls_session_id, session_manager, null );
      else {
        Object[] args = new Object[1];
        args[0] = new Integer(instance_number);
	checkSecurityEnvelope ( security_envelope, sls_session_id, session_manager, args );
      }
    }
    return getDomainRole(instance_number);
  }

  /**
   * Maps the command output to an SlsDomainRole code, ignoring case: "primary" gives 1, "backup"
   * gives 2, any other text with status 0 gives 3, and a nonzero status gives 0. For example,
   * output "Backup" with status 0 yields code 2.
   */
  protected SlsResult getDomainRole(int instance_number) {
    String command_line = "";
    String error_text = "";
    int status = 0;
    String full_text = null;

    SlsCommand command = new SlsCommand ( GET_DOMAIN_ROLE, false, instance_number, false );
    status = command.execute ();
    String result_text = command.getExecutionOutput();

    SlsDomainRole domain_role;

    if ( status == 0 ) {
      // The output must match the whole word, so "primary " with a trailing space or any extra
      // text falls into code 3.
      if ( result_text.equalsIgnoreCase ( "primary" ) ) {
	domain_role = new SlsDomainRole ( 1 );
      } else if ( result_text.equalsIgnoreCase ( "backup" ) ) {
	domain_role = new SlsDomainRole ( 2 );
      } else {
	domain_role = new SlsDomainRole ( 3 );
      }
    } else {
      domain_role = new SlsDomainRole ( 0 );
    }

    full_text = result_text + "\n";
    if (instance_number != -1 && instance_number != 0)
      full_text += "slscmd:" + "PCNL_INSTANCE" +
                   "=" + instance_number + "; export " + "PCNL_INSTANCE" + " \n";
    full_text += "slscmd:" + "# " + SlsMessages.getMessage ( "To obtain the server role" ) + "\n";
    full_text += "slscmd:" +
      "getrole -r" +
      "\n";

    SlsResult return_object = new SlsResult ( status, error_text, domain_role, command.getCommand(), 0, full_text );
    command.dispose();
    return return_object;
  }

  /**
   * Runs no external command: the name comes from the JVM's local host lookup, and the instance is
   * not taken into account. Command line and output fields of the result are null.
   */
  public SlsResult getHostName(SecurityEnvelope security_envelope) throws java.rmi.RemoteException, DataIntegrityException, AuthenticationException, AccessControlException {
    String command_line = null;
    String error_text = null;
    int status = 0;
    String output_text = null;
    logProtocol ( this, "getHostName" );
    validateManager();

    if ( data_integrity_enforced ) {
      checkSecurityEnvelope ( security_envelope, sls_session_id, session_manager, null );
    }

    String host_name;
    try {
      InetAddress addr = InetAddress.getLocalHost();
      host_name = addr.getHostName();
    } catch ( UnknownHostException unknown_host_exception ) {
      host_name = UNKNOWN;
    }

    SlsResult return_object = new SlsResult ( status, error_text, host_name, command_line, 0, output_text );
    return return_object;
  }

  /**
   * Needs modify access even though it only checks a name. The name is piped on standard input
   * followed by a newline, and exit status 0 is reported as Boolean true, any other status as
   * false.
   */
  public SlsResult serverNameCheck ( SecurityEnvelope security_envelope, String server_name ) throws java.rmi.RemoteException, DataIntegrityException, AuthenticationException, AccessControlException {
    String command_line = null;
    Boolean server_name_available = null;
    String error_text = "";
    int status = 0;
    logProtocol ( this, "serverNameCheck" );
    validateManager();
    validateModifyAccess();

    if ( data_integrity_enforced ) {
      Object[] args = new Object[1];
      args[0] = server_name;
      checkSecurityEnvelope ( security_envelope, sls_session_id, session_manager, args );
    }

    // This command uses the two-argument SlsCommand constructor with no instance number, so the
    // check is not bound to a particular instance.
    SlsCommand command = new SlsCommand ( CHECK_SERVER_NAME, true );
    command.setExecutionInput ( server_name + "\n" );
    int return_code = command.execute();
    String output_text = command.getExecutionOutput();

    if ( return_code == 0 ) {
      server_name_available = new Boolean ( true );
    } else {
      server_name_available = new Boolean ( false );
    }

    SlsResult return_object = new SlsResult ( return_code, error_text, server_name_available, command.getCommand(), 0, output_text );
    command.dispose();
    return return_object;
  }

  /**
   * Works like serverNameCheck with CHECK_DOMAIN_NAME: the domain name goes to standard input and
   * exit status 0 becomes Boolean true.
   */
  public SlsResult domainNameCheck ( SecurityEnvelope security_envelope, String domain_name ) throws java.rmi.RemoteException, DataIntegrityException, AuthenticationException, AccessControlException {
    String command_line = null;
    Boolean domain_name_available = null;
    String error_text = "";
    int status = 0;
    logProtocol ( this, "domainNameCheck" );
    validateManager();
    validateModifyAccess();

    if ( data_integrity_enforced ) {
      Object[] args = new Object[1];
      args[0] = domain_name;
      checkSecurityEnvelope ( security_envelope, sls_session_id, session_manager, args );
    }

    SlsCommand command = new SlsCommand ( CHECK_DOMAIN_NAME, true );
    command.setExecutionInput ( domain_name + "\n" );
    int return_code = command.execute();
    String output_text = command.getExecutionOutput();

    if ( return_code == 0 ) {
      domain_name_available = new Boolean ( true );
    } else {
      domain_name_available = new Boolean ( false );
    }

    SlsResult return_object = new SlsResult ( return_code, error_text, domain_name_available, command.getCommand(), 0, output_text );
    command.dispose();
    return return_object;
  }

  public SlsResult checkPDCCredentials ( SecurityEnvelope security_envelope, String pdc_name, String account_name, String password ) throws java.rmi.RemoteException, DataIntegrityException, AuthenticationException, AccessControlException {
    return checkPDCCredentials(security_envelope, pdc_name, account_name, password, -1);
  }

  /**
   * Checks PDC credentials by piping the PDC name, the account and the session-encrypted password
   * to CHECK_PDC_CREDENTIALS. The result holds Boolean true for exit status 0, the exit status in
   * the first field and 0 in the fifth.
   */
  public SlsResult checkPDCCredentials ( SecurityEnvelope security_envelope, String pdc_name, String account_name, String password, int instance_number ) throws java.rmi.RemoteException, DataIntegrityException, AuthenticationException, AccessControlException {
    String command_line = null;
    Boolean valid_credentials = null;
    String error_text = "";
    String password2 = null;
    Enhanced enh = null;
    EnhancedKey enh_key = null;
    byte[] primary_key = null;
    int status = 0;
    int return_code = 0;

    /**
    ** MUST flow the new password on a per-session basis encrypted within that client/server session
     **/
    int new_password_len = 16;
    byte[]  new_password = null;
    byte[] ses_key = null;
    byte[] owf = null;


    logProtocol ( this, "checkPDCCredentials" );
    validateManager();
    validateModifyAccess();

    /**
     ** check the security envelope
     **/
    if ( data_integrity_enforced ) {
      Object[] args;
      // The envelope covers three values for the default overload and four, with the boxed
      // instance number last, when an instance is given.
      if (instance_number == -1) 
        args = new Object[3];
      else
        args = new Object[4];
      args[0] = pdc_name;
      args[1] = account_name;
      args[2] = password;
      if (instance_number != -1) 
        args[3] = new Integer(instance_number);
      checkSecurityEnvelope ( security_envelope, sls_session_id, session_manager, args );
    }

    /**
     ** get the password owf from the session
     **/
    owf = session_manager.getUserOWF();

    /**
     ** if the owf was retrieved encrypt the password
     **/
    if (owf != null) 
    {
      // The key material is always 16 bytes: the OWF is copied byte by byte and zero-filled past
      // its end, so a 10-byte OWF gives bytes 10 to 15 equal to 0, and any bytes after the
      // sixteenth are dropped.
      byte[]  new_owf = new byte[16];
      for (int i = 0; i < new_password_len; i++) 
      {
	new_owf[i] = 0;
	if (i < owf.length) 
	{
	  new_owf[i] = owf[i];
	}
      }
      enh = new Enhanced();
      // The key is derived from the 16-byte buffer, then the password is encoded as ISO 8859-1
      // bytes and encrypted into a String with that key.
      enh_key = enh.enhanced_key(new_password_len, new_owf);
      try {
        password2 = enh.enhanced(enh_key, new_password_len, password.getBytes("8859_1"));
      } catch ( java.io.UnsupportedEncodingException ex ) {
        ex.printStackTrace();
      }
      // The key, buffer and helper references are cleared as soon as the encrypted text exists, so
      // only password2 keeps the result.
      ses_key = null;
      new_owf = null;
      enh = null;
      enh_key = null;
      owf = null;
    }

    // Surrounding whitespace is trimmed and an empty result is replaced by the fixed word
    // NO_PASSWORD_SPECIFIED, which keeps a token in the password position of the space-separated
    // input.
    password2 = password2.trim();
    String flag_password = "NO_PASSWORD_SPECIFIED";
    if ((password2 == null) || (0 == password2.length())) {
      password2 = flag_password;
    }

    /**
    ** Actual command to send to slscmdd
    **/
    /**
     ** Get the instance number if instance number is 0
     **/
    if ( instance_number == 0) instance_number = ((Instance[])getInstanceManager().listInstances().getResultObject())[0].getNumber();

    // By this point an instance number of 0 has been replaced by the number of the first instance
    // returned by the instance manager, so the command never receives 0 here.
    SlsCommand command = new SlsCommand ( CHECK_PDC_CREDENTIALS, false, instance_number, false );
    // Fields are joined by single spaces in the order PDC name, account, password, then a newline.
    command.setExecutionInput ( pdc_name + " " + account_name + " " + password2 + "\n" );
    return_code = command.execute();
    String output_text = command.getExecutionOutput();

    if ( return_code == 0 ) {
      valid_credentials = new Boolean ( true );
    } else {
      valid_credentials = new Boolean ( false );
    }
    // Unlike most methods, the exit status goes in the first field and the local status, still 0,
    // in the fifth.
    SlsResult return_object = new SlsResult ( return_code, error_text, valid_credentials, command.getCommand(), status, output_text );
    command.dispose();
    return return_object;
  }

  public SlsResult getPrimaryDomainController(SecurityEnvelope security_envelope) throws java.rmi.RemoteException, DataIntegrityException, AuthenticationException, AccessControlException {
    return getPrimaryDomainController(security_envelope, -1);
  }

  /**
   * Returns the PDC name reported by the command, UNKNOWN when the command fails, or a localized
   * message when the command reports that no PDC was found.
   */
  public SlsResult getPrimaryDomainController(SecurityEnvelope security_envelope, int instance_number) throws java.rmi.RemoteException, DataIntegrityException, AuthenticationException, AccessControlException {
    String command_line = null;
    String error_text = "";
    int status = 0;
    String full_text = null;
    logProtocol ( this, "getPrimaryDomainController" );
    validateManager();

    if ( data_integrity_enforced ) {
      if (instance_number == -1) 
        checkSecurityEnvelope ( security_envelope, sls_session_id, session_manager, null );
      else {
        Object[] args = new Object[1];
        args[0] = new Integer(instance_number);
	checkSecurityEnvelope ( security_envelope, sls_session_id, session_manager, args );
      }
    }

    SlsCommand command = new SlsCommand ( GET_DOMAIN_CONTROLLER, false, instance_number, false );
    status = command.execute ();
    String result_text = command.getExecutionOutput();

    String primary_dc_name;

    if ( status == 0 ) {
      primary_dc_name = result_text;
      // When the output starts with the English not-found text, the prefix is replaced by its
      // localized message and the rest of the line is kept; output "Could not find PDC, it was X"
      // becomes the localized prefix followed by " X".
      if ( primary_dc_name.startsWith (new String("Could not find PDC"))) {
        String suffix = result_text.substring(new String("Could not find PDC, it was").length());
	primary_dc_name = new String(SlsMessages.getMessage ( "Could not find PDC, it was") + suffix);
      }

    } else {
      primary_dc_name = UNKNOWN;
    }

    full_text = result_text + "\n";
    if (instance_number != -1 && instance_number != 0)
      full_text += "slscmd:" + "PCNL_INSTANCE" +
                   "=" + instance_number + "; export " + "PCNL_INSTANCE" + " \n";
    full_text += "slscmd:" + "# " + SlsMessages.getMessage ( "To obtain the name of the controller (PDC) for the domain" ) + "\n";
    full_text += "slscmd:" +
      "getrole -p" +
      "\n";

    SlsResult return_object = new SlsResult ( status, error_text, primary_dc_name, command.getCommand(), 0, full_text );
    command.dispose();
    return return_object;
  }

  public SlsResult getServerStatistics(SecurityEnvelope security_envelope) throws java.rmi.RemoteException, DataIntegrityException, AuthenticationException, AccessControlException {
    return getServerStatistics(security_envelope, -1);
  }

  /**
   * Returns an SlsServerStatistics built from the command output; a failed command still yields an
   * object, filled with whatever labels its output happened to contain.
   */
  public SlsResult getServerStatistics(SecurityEnvelope security_envelope, int instance_number) throws java.rmi.RemoteException, DataIntegrityException, AuthenticationException, AccessControlException {
    String command_line = "";
    String error_text = "";
    int status = 0;
    String output_text = null;
    logProtocol ( this, "getServerStatistics" );
    validateManager();

    if ( data_integrity_enforced ) {
      if (instance_number == -1) 
        checkSecurityEnvelope ( security_envelope, sls_session_id, session_manager, null );
      else {
        Object[] args = new Object[1];
        args[0] = new Integer(instance_number);
	checkSecurityEnvelope ( security_envelope, sls_session_id, session_manager, args );
      }
    }

    SlsCommand command = new SlsCommand ( GET_SERVER_STATISTICS, false, instance_number );
    // The command gets the instance's var path from the instance manager before it runs.
    command.setVarPath(getInstanceManager().getVarPath(instance_number));
    status = command.execute ();
    output_text = command.getExecutionOutput();
    SlsServerStatistics server_statistics = parseServerStatistics ( output_text );

    SlsResult return_object = new SlsResult ( status, error_text, server_statistics, command.getCommand(), 0, output_text );
    command.dispose();
    return return_object;
  }

  public SlsResult setSlsServerName(SecurityEnvelope security_envelope, String new_server_name, SlsProgressListener progress_listener, boolean restart_server) throws java.rmi.RemoteException, DataIntegrityException, AuthenticationException, AccessControlException {
    return setSlsServerName(security_envelope, new_server_name, progress_listener, restart_server, null, -1);
  }

  /**
   * Renames the server of one instance. Steps run in a fixed order: stop the server if it is
   * running, set the name, write the IP address if one is given, restart if asked, then report
   * completion or failure to the listener.
   */
  public SlsResult setSlsServerName(SecurityEnvelope security_envelope, String new_server_name, SlsProgressListener progress_listener, boolean restart_server, String ipaddr, int instance_number) throws java.rmi.RemoteException, DataIntegrityException, AuthenticationException, AccessControlException {
    String command_line = "";
    Boolean server_name_set = null;
    String error_text = "";
    String output_text = "";
    int status = 0;
    logProtocol ( this, "setSlsServerName" );
    validateManager();
    validateModifyAccess();

    if ( data_integrity_enforced ) {
      // The envelope holds the new name and the restart flag, plus the IP address and the boxed
      // instance number when an instance is given.
      Object[] args;
      if (instance_number == -1) 
        args = new Object[2];
      else
        args = new Object[4];
      args[0] = new_server_name;
      args[1] = new Boolean ( restart_server );
      if (instance_number != -1) {
        args[2] = ipaddr;
	args[3] = new Integer(instance_number);
      }
      checkSecurityEnvelope ( security_envelope, sls_session_id, session_manager, args );
    }

    ServicesManagerImpl service_manager = (ServicesManagerImpl)getServicesManager();
    // A missing services manager is reported as an authentication failure, since stopping and
    // starting the server depend on it.
    if ( service_manager == null ) {
      throw new AuthenticationException ( SlsMessages.getMessage ( "This manager does not have a valid session." ) );
    }

    // Names must be 1 to 15 characters; a null, empty or 16-character name throws
    // IllegalArgumentException before the server is touched.
    if ( new_server_name == null || new_server_name.length() == 0 || new_server_name.length() > 15 ) {
      throw new IllegalArgumentException("server_name");
    }

    SlsResult result = service_manager.isSlsServerRunningLocal(instance_number);
    // The running check and the stop both carry their answer as a Boolean in the result object;
    // progress event 2 is sent only when the stop reports true.
    if ( ((Boolean)result.getResultObject()).booleanValue() ) {
      SlsResult stop_result = service_manager.stopSlsServerLocal(instance_number);
      // The stop command's text is kept in output_text so a failure report can show it.
      output_text += stop_result.getOrigText() + "\n";
      if ( ((Boolean)stop_result.getResultObject()).booleanValue() ) {
	if ( progress_listener != null )
	  progress_listener.progressUpdate( new SlsProgressEvent ( this, 2 ) );
      }
    }

    if ( status == 0 ) {
      SlsCommand command = new SlsCommand ( SET_SERVER_NAME, false, instance_number);
      // The new name is passed on standard input, not on the command line.
      command.setExecutionInput ( new_server_name +"\n" );
      status = command.execute ();
      output_text += command.getExecutionOutput() + "\n";

      if ( status == 0 ) {
        // The ini file is rewritten only after the rename succeeded and only when an address was
        // given; progress event 12 marks the change as done.
        if (ipaddr != null)
          setIPAddr(ipaddr, instance_number);
	if ( progress_listener != null ) {
	  progress_listener.progressUpdate( new SlsProgressEvent ( this, 12 ) );
	}
      }
      command.dispose();
    }

    // A restart happens only when asked for and when the change succeeded; a failed start copies
    // its status into status, which turns the final outcome into failure.
    if ( restart_server && status == 0 ) {
      result = service_manager.startSlsServerLocal(instance_number);
      output_text += result.getOrigText() + "\n";
      if ( ((Boolean)result.getResultObject()).booleanValue() ) {
        if ( progress_listener != null ) {
	  progress_listener.progressUpdate( new SlsProgressEvent ( this, 1 ) );
	}
      } else {
        status = result.getStatus();
      }
    }

    if ( status == 0 ) {
      server_name_set = new Boolean ( true );
    } else {
      server_name_set = new Boolean ( false );
    }

    // The listener gets exactly one final call: completionNotification with event 19 on success,
    // or failureNotification with event 20 carrying the accumulated output.
    if ( progress_listener != null ) {
      if ( status == 0 ) {
	progress_listener.completionNotification( new SlsProgressEvent ( this, 19 ) );
      } else {
	progress_listener.failureNotification( new SlsProgressEvent ( this, 20, 0, output_text ) );
      }
    }

    // The command line field is the empty string because several commands ran; the output field
    // holds the combined text of each.
    SlsResult return_object = new SlsResult ( status, error_text, server_name_set, command_line, 0, output_text );
    return return_object;
  }

  public SlsResult setSlsServerNameAsBDC(SecurityEnvelope security_envelope, String pdc_server_name, String domain_name, String account_name, String password, SlsProgressListener progress_listener, boolean restart_server) throws java.rmi.RemoteException, DataIntegrityException, AuthenticationException, AccessControlException {
    return setSlsServerNameAsBDC(security_envelope, pdc_server_name, domain_name, account_name, 
      password, progress_listener, restart_server, null, -1);
  }

  /**
   * Sets up the server as a backup controller of a domain. It validates the PDC name, encrypts the
   * password, stops the server, checks the domain, reads the current role, then runs
   * SET_SERVER_NAME_AS_BDC with a flag derived from both checks, and finishes like
   * setSlsServerName.
   */
  public SlsResult setSlsServerNameAsBDC(SecurityEnvelope security_envelope, String pdc_server_name, String domain_name, String account_name, String password, SlsProgressListener progress_listener, boolean restart_server, String ipaddr, int instance_number) throws java.rmi.RemoteException, DataIntegrityException, AuthenticationException, AccessControlException {
    String command_line = "";
    Boolean server_name_set = null;
    String error_text = "";
    String output_text = "";
    int status = 0;
    String password2 = null;
    Enhanced enh = null;
    EnhancedKey enh_key = null;
    byte[] primary_key = null;

    /**
    ** MUST flow the new password on a per-session basis encrypted within that client/server session
     **/
    int new_password_len = 16;
    byte[]  new_password = null;
    byte[] ses_key = null;
    byte[] owf = null;


    logProtocol ( this, "setSlsServerNameAsBDC" );
    validateManager();
    validateModifyAccess();

    /**
     ** check the security envelope
     **/
    if ( data_integrity_enforced ) {
      Object[] args;
      if (instance_number == -1 ) 
        args = new Object[5];
      else
        args = new Object[7];
      args[0] = pdc_server_name;
      args[1] = domain_name;
      args[2] = account_name;
      args[3] = password;
      args[4] = new Boolean(restart_server);
      if (instance_number != -1) {
        args[5] = ipaddr;
	args[6] = new Integer(instance_number);
      }
      checkSecurityEnvelope ( security_envelope, sls_session_id, session_manager, args );
    }

    ServicesManagerImpl service_manager = (ServicesManagerImpl)getServicesManager();
    if ( service_manager == null ) {
      throw new AuthenticationException ( SlsMessages.getMessage ( "This manager does not have a valid session." ) );
    }

    // The PDC name must be 1 to 15 characters; the error names "server_name" even though the
    // checked value is the PDC name.
    if ( pdc_server_name == null || pdc_server_name.length() == 0 || pdc_server_name.length() > 15 ) {
      throw new IllegalArgumentException("server_name");
    }

    /**
     ** get the password owf from the session
     **/
    owf = session_manager.getUserOWF();
    
    /**
     ** if the owf was retrieved encrypt the password
     **/
    if (owf != null) 
    {
      byte[]  new_owf = new byte[16];
      for (int i = 0; i < new_password_len; i++) 
      {
	new_owf[i] = 0;
	if (i < owf.length) 
	{
	  new_owf[i] = owf[i];
	}
      }
      enh = new Enhanced();
      enh_key = enh.enhanced_key(new_password_len, new_owf);
      try {
        password2 = enh.enhanced(enh_key, new_password_len, password.getBytes("8859_1"));
      } catch ( java.io.UnsupportedEncodingException ex ) {
        ex.printStackTrace();
      }
      ses_key = null;
      new_owf = null;
      enh = null;
      enh_key = null;
      owf = null;
    }

    SlsResult result = service_manager.isSlsServerRunningLocal(instance_number);
    if ( ((Boolean)result.getResultObject()).booleanValue() ) {
      SlsResult stop_result = service_manager.stopSlsServerLocal(instance_number);
      output_text += stop_result.getOrigText() + "\n";
      if ( ((Boolean)stop_result.getResultObject()).booleanValue() ) {
	if ( progress_listener != null )
	  progress_listener.progressUpdate( new SlsProgressEvent ( this, 2 ) );
      }
    }

    if ( status == 0 ) {

      password2 = password2.trim();
      String flag_password = "NO_PASSWORD_SPECIFIED";
      if ((password2 == null) || (0 == password2.length())) {
        password2 = flag_password;
      }
      // checkDomain gets the already encrypted and trimmed password, and only its exit status is
      // used below.
      result = checkDomain ( domain_name, pdc_server_name, account_name, password2, instance_number );
      int test_domain_status = result.getStatus();

      // The role is read again here with the same text-to-code mapping as getDomainRole(int);
      // output "backup" gives code 2.
      SlsCommand role_command = new SlsCommand ( GET_DOMAIN_ROLE, false, instance_number, false );
      int role_status = role_command.execute ();
      output_text = role_command.getExecutionOutput();
      SlsDomainRole current_domain_role;
      if ( role_status == 0 ) {
	if ( output_text.equalsIgnoreCase ( "primary" ) ) {
	  current_domain_role = new SlsDomainRole ( 1 );
	} else if ( output_text.equalsIgnoreCase ( "backup" ) ) {
	  current_domain_role = new SlsDomainRole ( 2 );
	} else {
	  current_domain_role = new SlsDomainRole ( 3 );
	}
      } else {
	current_domain_role = new SlsDomainRole ( 0 );
      }

      int test_set_ok = 0;
      // test_set_ok is 1 in two cases only: the current role is a backup controller and
      // checkDomain returned 1, or the role is a member server and it returned 2. For example,
      // role "primary" gives 0 whatever checkDomain returned.
      if ( current_domain_role.isBackupDomainController() == true && test_domain_status == 1 ) {
        test_set_ok = 1;
      } else if ( current_domain_role.isMemberServer () == true && test_domain_status == 2 ) {
        test_set_ok = 1;
      } else {
	test_set_ok = 0;
      }

      SlsCommand command = new SlsCommand ( SET_SERVER_NAME_AS_BDC, false, instance_number );
      // Input fields, separated by single spaces: PDC name, domain, account, encrypted password
      // and the 0/1 flag from above.
      command.setExecutionInput ( pdc_server_name + " " + domain_name + " " + account_name + " " + password2 + " " + test_set_ok + "\n" );
      status = command.execute ();
      output_text += command.getExecutionOutput() + "\n";

      if ( status == 0 ) {
        if (ipaddr != null)
          setIPAddr(ipaddr, instance_number);
	if ( progress_listener != null ) {
	  progress_listener.progressUpdate( new SlsProgressEvent ( this, 12 ) );
	}
      }
      command.dispose();
    }

    if ( restart_server && status == 0 ) {
      result = service_manager.startSlsServerLocal(instance_number);
      output_text += result.getOrigText() + "\n";
      if ( ((Boolean)result.getResultObject()).booleanValue() ) {
        if ( progress_listener != null ) {
	  progress_listener.progressUpdate( new SlsProgressEvent ( this, 1 ) );
	}
      } else {
        status = result.getStatus();
      }
    }

    if ( status == 0 ) {
      server_name_set = new Boolean ( true );
    } else {
      server_name_set = new Boolean ( false );
    }

    if ( progress_listener != null ) {
      if ( status == 0 ) {
	progress_listener.completionNotification( new SlsProgressEvent ( this, 19 ) );
      } else {
	progress_listener.failureNotification( new SlsProgressEvent ( this, 20, 0, output_text ) );
      }
    }

    SlsResult return_object = new SlsResult ( status, error_text, server_name_set, command_line, 0, output_text );
    return return_object;
  }

  public SlsResult setDomainName(SecurityEnvelope security_envelope, String domain_name, SlsProgressListener progress_listener, boolean restart_server) throws java.rmi.RemoteException, DataIntegrityException, AuthenticationException, AccessControlException {
    return setDomainName(security_envelope, domain_name, progress_listener, restart_server, null, -1);
  }

  /**
   * Changes the domain name of one instance with the same stop, change, optional IP write,
   * optional restart and listener sequence as setSlsServerName.
   */
  public SlsResult setDomainName(SecurityEnvelope security_envelope, String domain_name, SlsProgressListener progress_listener, boolean restart_server, String ipaddr, int instance_number) throws java.rmi.RemoteException, DataIntegrityException, AuthenticationException, AccessControlException {
    String command_line = "";
    Boolean domain_name_set = null;
    String error_text = "";
    String output_text = "";
    int status = 0;
    logProtocol ( this, "setDomainName" );
    validateManager();
    validateModifyAccess();

    if ( data_integrity_enforced ) {
      Object[] args;
      if (instance_number == -1) 
        args = new Object[2];
      else
        args = new Object[4];
      args[0] = domain_name;
      args[1] = new Boolean ( restart_server );
      if (instance_number != -1) {
        args[2] = ipaddr;
	args[3] = new Integer(instance_number);
      }
      checkSecurityEnvelope ( security_envelope, sls_session_id, session_manager, args );
    }

    ServicesManagerImpl service_manager = (ServicesManagerImpl)getServicesManager();
    if ( service_manager == null ) {
      throw new AuthenticationException ( SlsMessages.getMessage ( "This manager does not have a valid session." ) );
    }

    // Domain names must be 1 to 15 characters; anything else throws IllegalArgumentException
    // before the server is stopped.
    if ( domain_name == null || domain_name.length() == 0 || domain_name.length() > 15 ) {
      throw new IllegalArgumentException("domain_name");
    }

    SlsResult result = service_manager.isSlsServerRunningLocal(instance_number);
    if ( ((Boolean)result.getResultObject()).booleanValue() ) {
      SlsResult stop_result = service_manager.stopSlsServerLocal(instance_number);
      output_text += stop_result.getOrigText() + "\n";
      if ( ((Boolean)stop_result.getResultObject()).booleanValue() ) {
	if ( progress_listener != null )
	  progress_listener.progressUpdate( new SlsProgressEvent ( this, 2 ) );
      }
    }

    if ( status == 0 ) {
      SlsCommand command = new SlsCommand ( SET_DOMAIN_NAME, false, instance_number );
      // The new domain name is given to SET_DOMAIN_NAME on standard input with a trailing newline.
      command.setExecutionInput ( domain_name +"\n" );
      status = command.execute ();
      output_text += command.getExecutionOutput() + "\n";

      if ( status == 0 ) {
        if (ipaddr != null)
          setIPAddr(ipaddr, instance_number);
	if ( progress_listener != null ) {
	  progress_listener.progressUpdate( new SlsProgressEvent ( this, 12 ) );
	}
      }
      command.dispose();
    }

    if ( restart_server && status == 0 ) {
      result = service_manager.startSlsServerLocal(instance_number);
      output_text += result.getOrigText() + "\n";
      if ( ((Boolean)result.getResultObject()).booleanValue() ) {
        if ( progress_listener != null ) {
	  progress_listener.progressUpdate( new SlsProgressEvent ( this, 1 ) );
	}
      } else {
        status = result.getStatus();
      }
    }

    if ( status == 0 ) {
      domain_name_set = new Boolean ( true );
    } else {
      domain_name_set = new Boolean ( false );
    }

    if ( progress_listener != null ) {
      if ( status == 0 ) {
	progress_listener.completionNotification( new SlsProgressEvent ( this, 19 ) );
      } else {
	progress_listener.failureNotification( new SlsProgressEvent ( this, 20, 0, output_text ) );
      }
    }

    SlsResult return_object = new SlsResult ( status, error_text, domain_name_set, command_line, 0, output_text );
    return return_object;
  }

  public SlsResult promote(SecurityEnvelope security_envelope, String domain_name, String password, SlsProgressListener progress_listener) throws java.rmi.RemoteException, DataIntegrityException, AuthenticationException, AccessControlException {
    return promote(security_envelope, domain_name, password, progress_listener, -1);
  }

  /**
   * Runs PROMOTE_BDC with the domain name and the session-encrypted password. Unlike the other
   * change methods it does not stop or restart the server, does not check name lengths and sends
   * no progress updates, only the final completion or failure event.
   */
  public SlsResult promote(SecurityEnvelope security_envelope, String domain_name, String password, SlsProgressListener progress_listener, int instance_number) throws java.rmi.RemoteException, DataIntegrityException, AuthenticationException, AccessControlException {
    String command_line = null;
    Boolean success = null;
    String error_text = "";
    String output_text = "";
    int status = 0;
    String password2 = null;
    Enhanced enh = null;
    EnhancedKey enh_key = null;
    byte[] primary_key = null;

    /**
    ** MUST flow the new password on a per-session basis encrypted within that client/server session
     **/
    int new_password_len = 16;
    byte[]  new_password = null;
    byte[] ses_key = null;
    byte[] owf = null;


    logProtocol ( this, "promote" );
    validateManager();
    validateModifyAccess();

    /**
     ** check the security envelope
     **/
    if ( data_integrity_enforced ) {
      Object[] args;
      if (instance_number == -1) 
        args = new Object[2];
      else
        args = new Object[3];
      args[0] = domain_name;
      args[1] = password;
      if (instance_number != -1) 
        args[2] = new Integer(instance_number);
      checkSecurityEnvelope ( security_envelope, sls_session_id, session_manager, args );
    }

    /**
     ** get the password owf from the session
     **/
    owf = session_manager.getUserOWF();

    /**
     ** if the owf was retrieved encrypt the password
     **/
    if (owf != null) 
    {
      byte[]  new_owf = new byte[16];
      for (int i = 0; i < new_password_len; i++) 
      {
	new_owf[i] = 0;
	if (i < owf.length) 
	{
	  new_owf[i] = owf[i];
	}
      }
      enh = new Enhanced();
      enh_key = enh.enhanced_key(new_password_len, new_owf);
      try {
        password2 = enh.enhanced(enh_key, new_password_len, password.getBytes("8859_1"));
      } catch ( java.io.UnsupportedEncodingException ex ) {
        ex.printStackTrace();
      }
      ses_key = null;
      new_owf = null;
      enh = null;
      enh_key = null;
      owf = null;
    }

    password2 = password2.trim();
    String flag_password = "NO_PASSWORD_SPECIFIED";
    if ((password2 == null) || (0 == password2.length())) {
      password2 = flag_password;
    }

    SlsCommand command = new SlsCommand ( PROMOTE_BDC, true, instance_number );
    // Input is the domain name and the encrypted password separated by one space.
    command.setExecutionInput ( domain_name + " " + password2 +"\n" );
    status = command.execute ();
    String full_text = command.getExecutionOutput() + "\n";

    // The command text is read before dispose so it can go into the result afterwards.
    String cmd = command.getCommand();
    if ( status == 0 ) {
      success = new Boolean ( true );
    } else {
      success = new Boolean ( false );
    }
    command.dispose();

    if ( progress_listener != null ) {
      if ( status == 0 ) {
	progress_listener.completionNotification( new SlsProgressEvent ( this, 19 ) );
      } else {
	progress_listener.failureNotification( new SlsProgressEvent ( this, 20, 0, full_text ) );
      }
    }

    SlsResult return_object = new SlsResult ( status, error_text, success, cmd, 0, full_text );
    return return_object;
  }

  /**
   * Delegates to the full overload with a null IP address and instance number -1.
   */
  public SlsResult setDomainRoleAsPDC(SecurityEnvelope security_envelope, String primary_domain_name, String primary_server_name, String initial_password, boolean primary_slave, SlsProgressListener progress_listener, boolean restart_server) throws java.rmi.RemoteException, DataIntegrityException, AuthenticationException, AccessControlException {
    return setDomainRoleAsPDC(security_envelope, primary_domain_name, primary_server_name, initial_password, primary_slave, null, progress_listener, restart_server, -1);
  }

  /**
   * Makes the server a primary controller for a domain. It returns -2 when the server already
   * reports the role "primary", -4 when the requested domain name already matches the current one
   * ignoring case, or the status of the setDomainRolePrimary command otherwise.
   */
  public SlsResult setDomainRoleAsPDC(SecurityEnvelope security_envelope, String primary_domain_name, String initial_password, String primary_server_name, boolean primary_slave, String ipaddr, SlsProgressListener progress_listener, boolean restart_server, int instance_number) throws java.rmi.RemoteException, DataIntegrityException, AuthenticationException, AccessControlException {
    String command_line = "";
    Boolean success = null;
    String error_text = "";
    String output_text = "";
    int status = 0;

    SlsResult result = null;
    String password = null;
    Enhanced enh = null;
    EnhancedKey enh_key = null;
    byte[] primary_key = null;

    /**
    ** MUST flow the new password on a per-session basis encrypted within that client/server session
     **/
    int new_password_len = 16;
    byte[]  new_password = null;
    byte[] ses_key = null;
    byte[] owf = null;


    logProtocol ( this, "setDomainRoleAsPDC" );
    validateManager();
    validateModifyAccess();

    /**
     ** check the security envelope
     **/
    if ( data_integrity_enforced ) {
      Object[] args;
      if (instance_number == -1) 
        args = new Object[3];
      else
        args = new Object[5];
      args[0] = primary_domain_name;
      args[1] = initial_password;
      args[2] = new Boolean ( restart_server );
      if (instance_number != -1) {
        args[3] = ipaddr;
	args[4] = new Integer(instance_number);
      }
      checkSecurityEnvelope ( security_envelope, sls_session_id, session_manager, args );
    }

    // A server name is required, and must be 1 to 15 characters, only when primary_slave is true.
    if ( ( primary_slave == true ) && ( primary_server_name == null || primary_server_name.length() == 0 || primary_server_name.length() > 15 ) ) {
      throw new IllegalArgumentException("server_name");
    }

    // The domain name must be 1 to 15 characters; the check runs before the OWF is read or any
    // command runs.
    if ( primary_domain_name == null || primary_domain_name.length() == 0 || primary_domain_name.length() > 15 ) {
      throw new IllegalArgumentException("new_domain_name");
    }

    /**
     ** get the password owf from the session
     **/
    owf = session_manager.getUserOWF();
    
    /**
     ** if the owf was retrieved encrypt the password
     **/
    if (owf != null) 
    {
      byte[]  new_owf = new byte[16];
      for (int i = 0; i < new_password_len; i++) 
      {
	new_owf[i] = 0;
	if (i < owf.length) 
	{
	  new_owf[i] = owf[i];
	}
      }
      enh = new Enhanced();
      enh_key = enh.enhanced_key(new_password_len, new_owf);
      try {
        // The encrypted form of initial_password goes into password, which is what
        // setDomainRolePrimary later sends.
        password = enh.enhanced(enh_key, new_password_len, initial_password.getBytes("8859_1"));
      } catch ( java.io.UnsupportedEncodingException ex ) {
        ex.printStackTrace();
      }
      ses_key = null;
      new_owf = null;
      enh = null;
      enh_key = null;
      owf = null;
    }

    SlsCommand command = new SlsCommand ( GET_DOMAIN_ROLE, false, instance_number, false );
    status = command.execute ();
    output_text = command.getExecutionOutput();
    if ( status == 0 ) {
      if ( output_text.equalsIgnoreCase ( "primary" ) ) {
	// status -2 means the server already reports the role "primary"; no change is attempted and
	// result stays null.
	status = -2; // Already primary domain controller
      } else {
	command = new SlsCommand ( GET_DOMAIN_NAME, false, instance_number, false );
	status = command.execute ();
	output_text = command.getExecutionOutput();
	if ( status == 0 ) {
	  // Comparison ignores case, so "SALES" and "sales" count as the same domain and give status
	  // -4.
	  if ( primary_domain_name.equalsIgnoreCase ( output_text ) ) {
	    status = -4; // Already the current domain name
	  } else {
	    // The stop result's text is kept only when the server was stopped or was already stopped,
	    // which stopServerIfRunning reports as Boolean true.
	    result = stopServerIfRunning ( progress_listener, instance_number );
	    if ( ((Boolean)result.getResultObject()).booleanValue() ) {
	      output_text = new String ( result.getOrigText() + "\n" );
	    } else {
	      output_text = new String ( "" );
	    }
	    // Once a change is attempted, its result object is returned, so its status, not the local
	    // status, decides what the caller sees.
	    result = setDomainRolePrimary ( primary_domain_name, password, primary_server_name, primary_slave, ipaddr, instance_number );
	    if ( result.getStatus() == 0 && progress_listener != null ) {
	      progress_listener.progressUpdate( new SlsProgressEvent ( this, 12 ) );
	    }
	    if ( restart_server && result.getStatus() == 0 ) {
	      SlsResult restart_result = restartServer ( progress_listener, instance_number );
	      if ( ! ((Boolean)restart_result.getResultObject()).booleanValue() ) {
		status = -5;
                String szTmpErrorText = "Server restart failed.";
	      }
	      // After a restart the output of the change and of the start are appended to the stop
	      // text and stored back as the result's original text.
	      output_text += result.getOrigText() + "\n";
	      output_text += restart_result.getOrigText() + "\n";
	      result.setOrigText( output_text );
	    }
	  }
	}
	command.dispose();
      }
    }

    // result is still null only when no change was attempted, for example status -2 or a failed
    // query; a result is then built from the local status, with Boolean false for any nonzero
    // value.
    if ( result == null ) {
      if ( status == 0 ) {
	success = new Boolean ( true );
      } else {
	success = new Boolean ( false );
      }
      result = new SlsResult ( status, error_text, success, command.getCommand(), 0, output_text );
    }
    command.dispose();
    return result;
  }

  /**
   * Delegates with create_account false, no account name, no IP address and instance -1.
   */
  public SlsResult setDomainRoleAsBDC(SecurityEnvelope security_envelope, String primary_server_name, String domain_name, String initial_password, String server_name, boolean primary_backup, SlsProgressListener progress_listener, boolean restart_server ) throws java.rmi.RemoteException, DataIntegrityException, AuthenticationException, AccessControlException {
    return setDomainRoleAsBDC( security_envelope, primary_server_name, domain_name, initial_password, 
    server_name, primary_backup, false, null, null, progress_listener, restart_server, -1 );
  }

  /**
   * Makes the server a backup controller. Unlike setDomainRoleAsPDC it only checks that the role
   * and domain-name queries succeed, not what they print, and sets status -2 when the role query
   * fails.
   */
  public SlsResult setDomainRoleAsBDC(SecurityEnvelope security_envelope, String primary_server_name, String domain_name, String initial_password, String server_name, boolean primary_backup, boolean create_account, String account_name, String ipaddr, SlsProgressListener progress_listener, boolean restart_server, int instance_number) throws java.rmi.RemoteException, DataIntegrityException, AuthenticationException, AccessControlException {
    String command_line = "";
    Boolean success = null;
    String error_text = "";
    String output_text = "";
    int status = 0;

    SlsResult result = null;
    Enhanced enh = null;
    EnhancedKey enh_key = null;
    byte[] primary_key = null;
    String password = null;

    /**
    ** MUST flow the new password on a per-session basis encrypted within that client/server session
     **/
    int new_password_len = 16;
    byte[]  new_password = null;
    byte[] ses_key = null;
    byte[] owf = null;


    logProtocol ( this, "setDomainRoleAsBDC" );
    validateManager();
    validateModifyAccess();


    /**
     ** check the security envelope
     **/
    if ( data_integrity_enforced ) {
      Object[] args;
      if (instance_number == -1) 
        args = new Object[4];
      else
        args = new Object[6];
      args[0] = primary_server_name;
      args[1] = domain_name;
      args[2] = initial_password;
      args[3] = new Boolean ( restart_server );
      if (instance_number != -1) {
        args[4] = ipaddr;
	args[5] = new Integer(instance_number);
      }
      checkSecurityEnvelope ( security_envelope, sls_session_id, session_manager, args );
    }

    // A server name of 1 to 15 characters is required only when primary_backup is true; otherwise
    // server_name may be null or empty here.
    if ( primary_backup == true ) {
      if ( server_name == null || server_name.length() == 0 || server_name.length() > 15 ) {
	throw new IllegalArgumentException("server_name");
      }
    }

    /**
     ** get the password owf from the session
     **/
    owf = session_manager.getUserOWF();
    
    /**
     ** if the owf was retrieved encrypt the password
     **/
    if (owf != null) 
    {
      byte[]  new_owf = new byte[16];
      for (int i = 0; i < new_password_len; i++) 
      {
	new_owf[i] = 0;
	if (i < owf.length) 
	{
	  new_owf[i] = owf[i];
	}
      }
      enh = new Enhanced();
      enh_key = enh.enhanced_key(new_password_len, new_owf);
      try {
        password = enh.enhanced(enh_key, new_password_len, initial_password.getBytes("8859_1"));
      } catch ( java.io.UnsupportedEncodingException ex ) {
        ex.printStackTrace();
      }
      ses_key = null;
      new_owf = null;
      enh = null;
      enh_key = null;
      owf = null;
    }

    // Role and domain name are read with the three-argument SlsCommand constructor, unlike the
    // four-argument form used by the queries elsewhere.
    SlsCommand command = new SlsCommand ( GET_DOMAIN_ROLE, false, instance_number );
    status = command.execute ();
    output_text = command.getExecutionOutput();
    if ( status == 0 ) {
      command = new SlsCommand ( GET_DOMAIN_NAME, false, instance_number );
      status = command.execute ();
      output_text = command.getExecutionOutput();
      if ( status == 0 ) {
	result = stopServerIfRunning ( progress_listener, instance_number );
	if ( ((Boolean)result.getResultObject()).booleanValue() ) {
	  output_text = new String ( result.getOrigText() + "\n" );
	} else {
	  output_text = new String ( "" );
	}
	// create_account is passed into the parameter that setDomainRoleBackup turns into its 0/1
	// input field; primary_backup itself is not forwarded.
	result = setDomainRoleBackup ( primary_server_name, domain_name, password, server_name, create_account, account_name, ipaddr, 
    	instance_number );
	if ( result.getStatus() == 0 && progress_listener != null ) {
	  progress_listener.progressUpdate( new SlsProgressEvent ( this, 12 ) );
	}
	if ( restart_server && result.getStatus() == 0 ) {
	  SlsResult restart_result = restartServer ( progress_listener, instance_number );
	  if ( ! ((Boolean)restart_result.getResultObject()).booleanValue() ) {
	    status = -5;  // Server restart failed
          String szTmpErrorText;
          szTmpErrorText = "Server restart failed.";
	  }
	  output_text += result.getOrigText() + "\n";
	  output_text += restart_result.getOrigText() + "\n";
	  result.setOrigText( output_text );
	}
      }
      command.dispose();
    } else {
      // Status -2 marks a failed role query, after which no stop or change is attempted.
      status = -2;
    }

    if ( result == null ) {
      if ( status == 0 ) {
	success = new Boolean ( true );
      } else {
	success = new Boolean ( false );
      }
      result = new SlsResult ( status, error_text, success, command.getCommand(), 0, output_text );
    }
    command.dispose();
    return result;
  }

  public SlsResult setDomainRoleAsMember(SecurityEnvelope security_envelope, String primary_server_name, String domain_name, String password, String server_name, String second_password, boolean primary_backup, SlsProgressListener progress_listener, boolean restart_server) throws java.rmi.RemoteException, DataIntegrityException, AuthenticationException, AccessControlException {
    return setDomainRoleAsMember(security_envelope, primary_server_name, domain_name, password,
      server_name, second_password, primary_backup, false, null, null, progress_listener, restart_server, -1);
  }

  /**
   * Makes the server a member of a domain. Both passwords are encrypted with the same session key,
   * then the server is stopped, setDomainRoleMember runs, and the server is restarted if asked,
   * with the same result handling as setDomainRoleAsBDC.
   */
  public SlsResult setDomainRoleAsMember(SecurityEnvelope security_envelope, String primary_server_name, String domain_name, String password, String server_name, String second_password, boolean primary_backup, boolean create_account, String new_account_name, String ipaddr, SlsProgressListener progress_listener, boolean restart_server, int instance_number) throws java.rmi.RemoteException, DataIntegrityException, AuthenticationException, AccessControlException {
    String command_line = "";
    Boolean success = null;
    String error_text = "";
    String output_text = "";
    int status = 0;

    SlsResult result = null;
    Enhanced enh = null;
    EnhancedKey enh_key = null;
    byte[] primary_key = null;
    String password2 = null;
    String password_temp = null;

    /**
    ** MUST flow the new password on a per-session basis encrypted within that client/server session
     **/
    int new_password_len = 16;
    byte[]  new_password = null;
    byte[] ses_key = null;
    byte[] owf = null;


    logProtocol ( this, "setDomainRoleAsMember" );
    validateManager();
    validateModifyAccess();

    /**
     ** check the security envelope
     **/
    if ( data_integrity_enforced ) {
      Object[] args;
      if (instance_number == -1) 
        args = new Object[5];
      else
        args = new Object[7];
      args[0] = primary_server_name;
      args[1] = domain_name;
      args[2] = password;
      args[3] = second_password;
      args[4] = new Boolean ( restart_server );
      if (instance_number != -1) {
        args[5] = ipaddr;
	args[6] = new Integer(instance_number);
      }
      checkSecurityEnvelope ( security_envelope, sls_session_id, session_manager, args );
    }

    // A server name of 1 to 15 characters is required only when primary_backup is true.
    if ( primary_backup == true ) {
      if ( server_name == null || server_name.length() == 0 || server_name.length() > 15 ) {
	throw new IllegalArgumentException("server_name");
      }
    }

    /**
     ** get the password owf from the session
     **/
    owf = session_manager.getUserOWF();
    
    /**
     ** if the owf was retrieved encrypt the password
     **/
    if (owf != null) 
    {
      byte[]  new_owf = new byte[16];
      for (int i = 0; i < new_password_len; i++) 
      {
	new_owf[i] = 0;
	if (i < owf.length) 
	{
	  new_owf[i] = owf[i];
	}
      }
      enh = new Enhanced();
      enh_key = enh.enhanced_key(new_password_len, new_owf);
      try {
        // password is encrypted into password_temp and second_password into password2; the two
        // keep their order when handed to setDomainRoleMember.
        password_temp = enh.enhanced(enh_key, new_password_len, password.getBytes("8859_1"));
        password2 = enh.enhanced(enh_key, new_password_len, second_password.getBytes("8859_1"));
      } catch ( java.io.UnsupportedEncodingException ex ) {
        ex.printStackTrace();
      }
      ses_key = null;
      new_owf = null;
      enh = null;
      enh_key = null;
      owf = null;
    }



    SlsCommand command = new SlsCommand ( GET_DOMAIN_ROLE, false, instance_number );
    status = command.execute ();
    output_text = command.getExecutionOutput();

    if ( status == 0 ) {
      command = new SlsCommand ( GET_DOMAIN_NAME, false, instance_number );
      status = command.execute ();
      output_text = command.getExecutionOutput();
      if ( status == 0 ) {
	result = stopServerIfRunning ( progress_listener, instance_number );
	if ( ((Boolean)result.getResultObject()).booleanValue() ) {
	  output_text = new String ( result.getOrigText() + "\n" );
	} else {
	  output_text = new String ( "" );
	}
	// create_account becomes the 0/1 field of the member command, and new_account_name its account
	// field.
	result = setDomainRoleMember ( primary_server_name, domain_name, password_temp, server_name, password2, create_account, new_account_name, ipaddr, instance_number );
	if ( result.getStatus() == 0 && progress_listener != null ) {
	  progress_listener.progressUpdate( new SlsProgressEvent ( this, 12 ) );
	}
	if ( restart_server && result.getStatus() == 0 ) {
	  SlsResult restart_result = restartServer ( progress_listener, instance_number );
	  if ( ! ((Boolean)restart_result.getResultObject()).booleanValue() ) {
	    status = -5;
            String szTmpErrorText;
            szTmpErrorText = "Server restart failed.";
	  }
	  output_text += result.getOrigText() + "\n";
	  output_text += restart_result.getOrigText() + "\n";
	  result.setOrigText( output_text );
	}
      }
    }
    command.dispose();

    if ( result == null ) {
      if ( status == 0 ) {
	success = new Boolean ( true );
      } else {
	success = new Boolean ( false );
      }
      result = new SlsResult ( status, error_text, success, command.getCommand(), 0, output_text );
    }
    command.dispose();
    return result;
  }

  /**
   * Writes a new IP address for one instance using the same stop, change, optional restart and
   * listener steps as setSlsServerName, without running any external change command.
   */
  public SlsResult setIP(SecurityEnvelope security_envelope, SlsProgressListener progress_listener, boolean restart_server, String ipaddr, int instance_number) throws java.rmi.RemoteException, DataIntegrityException, AuthenticationException, AccessControlException {
    String command_line = "";
    Boolean server_name_set = null;
    String error_text = "";
    String output_text = "";
    int status = 0;
    logProtocol ( this, "setIP" );
    validateManager();
    validateModifyAccess();

    if ( data_integrity_enforced ) {
      Object[] args;
      // This method has no default overload, so the envelope always holds three values: restart
      // flag, IP address and boxed instance number.
      args = new Object[3];
      args[0] = new Boolean ( restart_server );
      args[1] = ipaddr;
      args[2] = new Integer(instance_number);
      checkSecurityEnvelope ( security_envelope, sls_session_id, session_manager, args );
    }

    ServicesManagerImpl service_manager = (ServicesManagerImpl)getServicesManager();
    if ( service_manager == null ) {
      throw new AuthenticationException ( SlsMessages.getMessage ( "This manager does not have a valid session." ) );
    }

    SlsResult result = service_manager.isSlsServerRunningLocal(instance_number);
    if ( ((Boolean)result.getResultObject()).booleanValue() ) {
      SlsResult stop_result = service_manager.stopSlsServerLocal(instance_number);
      output_text += stop_result.getOrigText() + "\n";
      if ( ((Boolean)stop_result.getResultObject()).booleanValue() ) {
	if ( progress_listener != null )
	  progress_listener.progressUpdate( new SlsProgressEvent ( this, 2 ) );
      }
    }

    if ( status == 0 ) {
      // With a null address nothing is written, yet progress event 12 is still sent and the call
      // reports success.
      if (ipaddr != null)
        setIPAddr(ipaddr, instance_number);
      if ( progress_listener != null ) {
	progress_listener.progressUpdate( new SlsProgressEvent ( this, 12 ) );
      }
    }

    if ( restart_server && status == 0 ) {
      result = service_manager.startSlsServerLocal(instance_number);
      output_text += result.getOrigText() + "\n";
      if ( ((Boolean)result.getResultObject()).booleanValue() ) {
        if ( progress_listener != null ) {
	  progress_listener.progressUpdate( new SlsProgressEvent ( this, 1 ) );
	}
      } else {
        status = result.getStatus();
      }
    }

    if ( status == 0 ) {
      server_name_set = new Boolean ( true );
    } else {
      server_name_set = new Boolean ( false );
    }

    if ( progress_listener != null ) {
      if ( status == 0 ) {
	progress_listener.completionNotification( new SlsProgressEvent ( this, 19 ) );
      } else {
	progress_listener.failureNotification( new SlsProgressEvent ( this, 20, 0, output_text ) );
      }
    }

    SlsResult return_object = new SlsResult ( status, error_text, server_name_set, command_line, 0, output_text );
    return return_object;
  }

  /**
   * Adds a domain member by building the whole command line from the member's server name and
   * type, so the values travel as command arguments rather than on standard input.
   */
  public SlsResult addDomainMember ( SecurityEnvelope security_envelope, SlsDomainMember member, int instance_number ) throws java.rmi.RemoteException, DataIntegrityException, AuthenticationException, AccessControlException {
    String command_line = null;
    Boolean server_name_set = null;
    String error_text = "";
    int status = 0;
    logProtocol ( this, "addDomainMember" );
    SlsDebug.debug("addDomainMember");
    validateManager();
    validateModifyAccess();

    if ( data_integrity_enforced ) {
      Object[] args = new Object[2];
      args[0] = member;
      args[1] = new Integer(instance_number);
      checkSecurityEnvelope ( security_envelope, sls_session_id, session_manager, args );
    }

    // The line ends with a space and a newline, and the type is inserted as returned by
    // getServerType.
    command_line = ADD_DOMAIN_MEMBER + " " + member.getServerName() + " " + member.getServerType() + " " + "\n";
    SlsCommand command = new SlsCommand ( command_line, false, instance_number );
    int return_code = command.execute();
    String output_text = command.getExecutionOutput();

    if ( return_code == 0 ) {
      server_name_set = new Boolean ( true );
    } else {
      server_name_set = new Boolean ( false );
    }

    SlsResult return_object = new SlsResult ( return_code, "", server_name_set, command.getCommand(), 0, output_text );
    command.dispose();
    return return_object;
  }

  /**
   * Removes a domain member by passing its server name as an argument of DELETE_DOMAIN_MEMBER;
   * exit status 0 gives Boolean true.
   */
  public SlsResult deleteDomainMember ( SecurityEnvelope security_envelope, SlsDomainMember member, int instance_number ) throws java.rmi.RemoteException, DataIntegrityException, AuthenticationException, AccessControlException {
    String command_line = null;
    String error_text = null;
    Boolean server_name_set = null;
    int status = 0;
    logProtocol ( this, "deleteDomainMember" );
    SlsDebug.debug("deleteDomainMember");
    validateManager();
    validateModifyAccess();

    if ( data_integrity_enforced ) {
      Object[] args = new Object[2];
      args[0] = member;
      args[1] = new Integer(instance_number);
      checkSecurityEnvelope ( security_envelope, sls_session_id, session_manager, args );
    }

    command_line = DELETE_DOMAIN_MEMBER + " " + member.getServerName() + "  " + "\n";
    SlsCommand command = new SlsCommand ( command_line, true, instance_number );
    int return_code = command.execute();
    String output_text = command.getExecutionOutput();

    if ( return_code == 0 ) {
      server_name_set = new Boolean ( true );
    } else {
      server_name_set = new Boolean ( false );
    }

    SlsResult return_object = new SlsResult ( return_code, "", server_name_set, command.getCommand(), 0, output_text );
    return return_object;
  }

  /**
   * Passes account, domain and the password as command arguments, unencrypted, unlike the methods
   * that pipe an encrypted password on standard input.
   */
  public SlsResult checkAccountExists ( SecurityEnvelope security_envelope, String account_name, String domain_name, String password, int instance_number ) throws java.rmi.RemoteException, DataIntegrityException, AuthenticationException, AccessControlException {
    String command_line = null;
    String error_text = null;
    Boolean server_name_set = null;
    int status = 0;
    logProtocol ( this, "checkAccountExists" );
    validateManager();
    validateModifyAccess();

    if ( data_integrity_enforced ) {
      Object[] args = new Object[4];
      args[0] = account_name;
      args[1] = domain_name;
      args[2] = password;
      args[3] = new Integer(instance_number);
      checkSecurityEnvelope ( security_envelope, sls_session_id, session_manager, args );
    }

    command_line = CHECK_ACCOUNT_EXISTS + " " + account_name + "  " + domain_name + " " + password + "\n";
    SlsCommand command = new SlsCommand ( command_line, true, instance_number );
    int return_code = command.execute();
    String output_text = command.getExecutionOutput();

    if ( return_code == 0 ) {
      server_name_set = new Boolean ( true );
    } else {
      server_name_set = new Boolean ( false );
    }
    // if return_code is 0, account name exists
    SlsResult return_object = new SlsResult ( return_code, "", server_name_set, command.getCommand(), 0, output_text );
    return return_object;
  }

  /**
   * Lists domain members by running GET_DOMAIN_MEMBERS with the instance's var path and parsing
   * each output line into an SlsDomainMember.
   */
  public SlsResult getDomainMembers(SecurityEnvelope security_envelope, int instance_number) throws java.rmi.RemoteException, DataIntegrityException, AuthenticationException, AccessControlException {
    String command_line = "";
    String error_text = "";
    int status = 0;
    String full_text = null;
    logProtocol ( this, "getDomainMembers" );
    validateManager();

    if ( data_integrity_enforced ) {
	Object[] args = new Object[1];
        args[0] = new Integer(instance_number);
	checkSecurityEnvelope ( security_envelope, sls_session_id, session_manager, args );
    }

    SlsCommand command = new SlsCommand ( GET_DOMAIN_MEMBERS, false, instance_number );
    command.setVarPath(getInstanceManager().getVarPath(instance_number));
    status = command.execute ();
    full_text = command.getExecutionOutput();

    // The array is built even when the command failed, so a caller gets an empty or partial array
    // alongside the nonzero status.
    SlsDomainMember[] members = parseDomainMembers(full_text);
    SlsResult return_object = new SlsResult ( status, error_text,
      members, command.getCommand(), 0, full_text );
    command.dispose();
    return return_object;
  }

  /**
   * Runs the superclass initialization first, then setPaths, which relies on instance_count having
   * been raised by the constructor.
   */
  void init() {
    super.init();
    setPaths();
  }

  /**
   * Scans the output line by line and tests each line against every label in list_of_statistics
   * with startsWith; the text after a matching label, trimmed, becomes the value. For example,
   * "Sessions accepted   42" stores 42 in slot 0.
   */
  private SlsServerStatistics parseServerStatistics ( String server_statistics_text ) {
    String since = UNKNOWN;
    // Fourteen slots match the indexes 0 to 13 used in list_of_statistics; a label that never
    // appears leaves its slot at 0.
    int statistics[] = new int [ 14 ];
    BufferedReader server_statistics_input = new BufferedReader ( new StringReader ( server_statistics_text ) );
    String command_output = null;
    try {
      while ( ( command_output = server_statistics_input.readLine() ) != null ) {
	for ( int i = 0; i < list_of_statistics.size(); i++ ) {
	  Statistic statistic = (Statistic)list_of_statistics.elementAt(i);
	  String parameter = statistic.getLabel();
	  if ( command_output.startsWith ( parameter ) ) {
	    String value = command_output.substring ( parameter.length(), command_output.length() ).trim();
	    int index = statistic.getIndex();
	    // Index -1 marks the "Statistics since" line, whose value is kept as text rather than
	    // parsed.
	    if ( index == -1 ) {
	      since = value;
	    } else {
	      try {
		statistics[index] = Integer.parseInt ( value );
	      } catch ( NumberFormatException number_format_exception ) {
		logException ( number_format_exception );
		// A value that is not an integer is logged and stored as -1, so -1 means unreadable while
		// 0 means absent.
		statistics[index] = -1;
	      }
	    }
	  }
	}
      }
      server_statistics_input.close();
    } catch ( IOException io_exception ) {
      logException ( io_exception );
    }
    // The since field stays UNKNOWN when no line starts with the "Statistics since" label.
    return new SlsServerStatistics ( since, statistics );
  }

  /**
   * Turns each output line into a member whose name is the first token and whose type is the
   * remaining tokens joined by single spaces. For example, "SRV1  Backup   Server" gives name
   * "SRV1" and type "Backup Server".
   */
  private SlsDomainMember[] parseDomainMembers( String domain_members_text ) {
    Vector domain_members = new Vector();
    BufferedReader domain_members_input = new BufferedReader ( new StringReader ( domain_members_text ) );
    String information = null;
    try {
      while ( ( information = domain_members_input.readLine() ) != null ) {
        // Lines starting with "slscmd:" carry shell-command text rather than members and are
        // skipped.
        if ( information.startsWith( "slscmd:") ) {
	  continue;
	}
	StringTokenizer parser = new StringTokenizer ( information );
	// Lines with fewer than two whitespace-separated tokens, including blank lines, are ignored.
	if ( parser.countTokens() >= 2 ) {
	  String name = parser.nextToken();
	  String type = "";
	  while ( parser.hasMoreTokens() ) {
	    type = type + parser.nextToken();
	    if ( parser.hasMoreTokens() ) {
	      type = type + " ";
	    }
	  }
	  domain_members.add ( new SlsDomainMember ( name, type ) );
	}
      }
      domain_members_input.close();
    } catch ( IOException io_exception ) {
      logException ( io_exception );
    }
    // The Vector is copied into an array in the order the lines appeared.
    SlsDomainMember[] members = new SlsDomainMember[domain_members.size()];
    Enumeration elements = domain_members.elements();
    int i = 0;
    while ( elements.hasMoreElements() ) {
      members[i] = (SlsDomainMember)elements.nextElement();
      i++;
    }
    return members;
  }

  /**
   * Only starts the server, with no stop, and sends progress event 1 when the start reports
   * Boolean true; the start result is returned unchanged so callers can read its text and Boolean.
   */
  private SlsResult restartServer ( SlsProgressListener progress_listener, int instance_number  ) throws java.rmi.RemoteException, AuthenticationException {
    ServicesManagerImpl service_manager = (ServicesManagerImpl)getServicesManager();
    if ( service_manager == null ) {
      throw new AuthenticationException ( SlsMessages.getMessage ( "This manager does not have a valid session." ) );
    }
    SlsResult result = service_manager.startSlsServerLocal(instance_number);
    if ( ((Boolean)result.getResultObject()).booleanValue() ) {
      if ( progress_listener != null )
	progress_listener.progressUpdate( new SlsProgressEvent ( this, 1 ) );
    }
    return result;
  }

  /**
   * Pipes domain, PDC name, account and password to CHECK_DOMAIN and returns its exit status in
   * the result; setSlsServerNameAsBDC treats the values 1 and 2 as meaningful.
   */
  private SlsResult checkDomain ( String domain_name, String pdc_name, String account_name, String password, int instance_number ) {
    String error_text = "";
    int status = 0;
    Boolean valid_credentials = null;
    SlsCommand command = new SlsCommand ( CHECK_DOMAIN, true, instance_number, false );
    command.setExecutionInput ( domain_name + " " + pdc_name + " " + account_name + " " + password + "\n" );
    int return_code = command.execute();
    String output_text = command.getExecutionOutput();

    if ( return_code == 0 ) {
      valid_credentials = new Boolean ( true );
    } else {
      valid_credentials = new Boolean ( false );
    }

    SlsResult result = new SlsResult ( return_code, error_text, valid_credentials,
      command.getCommand(), 0, output_text );
    command.dispose();
    return result;
  }

  /**
   * Runs SET_DOMAIN_ROLE_PRIMARY with the domain name, password, server name, the slave flag as 0
   * or 1, and the IP address. The exit status goes in the first result field and Boolean true
   * marks status 0.
   */
  protected SlsResult setDomainRolePrimary ( String primary_domain_name, String password, String primary_server_name, boolean primary_slave, String ipaddr, int instance_number ) {
    String command_line = null;
    Boolean success = null;
    String error_text = "";
    String output_text = "";
    int status = 0;
    int primary_slave_i = 0;
    if ( primary_slave == true )
      primary_slave_i = 1;
    // Trims the password and replaces an empty one with NO_PASSWORD_SPECIFIED so the
    // space-separated input still has a token in that position.
    password = password.trim();
    String flag_password = "NO_PASSWORD_SPECIFIED";
    if ((password == null) || (0 == password.length())) {
      password = flag_password;
    }
    SlsCommand command = new SlsCommand ( SET_DOMAIN_ROLE_PRIMARY, true, instance_number );
    // String concatenation turns a null server name or IP address into the text "null", so the
    // field count stays the same.
    command.setExecutionInput ( primary_domain_name + " " + password + " " + primary_server_name + " " + primary_slave_i + " " + ipaddr + "\n" );
    int return_code = command.execute();
    output_text = command.getExecutionOutput();

    if ( return_code == 0 ) {
      success = new Boolean ( true );
    } else {
      success = new Boolean ( false );
    }

    SlsResult result = new SlsResult ( return_code, error_text, success, command.getCommand(), status, output_text );
    command.dispose();
    return result;
  }

  /**
   * Runs SET_DOMAIN_ROLE_BACKUP with server name, account, domain name, password, a 0/1 flag and
   * the IP address, in that order, and returns its exit status with Boolean true for 0.
   */
  protected SlsResult setDomainRoleBackup ( String primary_server_name, String domain_name, String password, String server_name, boolean primary_backup, String account_name, String ipaddr, int instance_number ) 
  {
    String command_line = null;
    Boolean success = null;
    String error_text = "";
    String output_text = "";
    int status = 0;
    int primary_backup_i = 0;

    password = password.trim();
    String flag_password = "NO_PASSWORD_SPECIFIED";
    if ((password == null) || (0 == password.length())) 
    {
      password = flag_password;
    }

    if ((primary_server_name == null) || (0 == primary_server_name.length())) 
    {
      String flag_pdc = "NO_PDC_SPECIFIED";
    }

    // An empty or null domain_name is sent as the word NO_ADMINISTRATOR_SPECIFIED, so that field
    // is never blank.
    if ((domain_name == null) || (0 == domain_name.length())) 
    {
      domain_name = "NO_ADMINISTRATOR_SPECIFIED";
    }


    if ( primary_backup == true ) primary_backup_i = 1;
    SlsCommand command = new SlsCommand ( SET_DOMAIN_ROLE_BACKUP, true, instance_number );
    // A null server name, account or IP address appears in the input as the text "null".
    command.setExecutionInput ( server_name + " " + account_name + " " + domain_name + " " + password + " " + primary_backup_i + " " + ipaddr + "\n" );
    int return_code = command.execute();
    output_text = output_text + command.getExecutionOutput() + "\n";

    if ( return_code == 0 ) 
    {
      success = new Boolean ( true );
    } 
    else 
    {
      success = new Boolean ( false );
    }

    SlsResult result = new SlsResult ( return_code, error_text, success, command.getCommand(), status, output_text );
    command.dispose();
    return result;
  }

  /**
   * Runs SET_DOMAIN_ROLE_MEMBER with server name, account, domain name, both passwords, a 0/1 flag
   * and the IP address, each empty password replaced by NO_PASSWORD_SPECIFIED.
   */
  protected SlsResult setDomainRoleMember ( String primary_server_name, String domain_name, String password, String server_name, String password2, boolean primary_backup, String account_name, String ipaddr, int instance_number ) 
  {
    String command_line = null;
    Boolean success = null;
    String error_text = "";
    String output_text = "";
    int status = 0;
    int primary_backup_i = 0;

    password = password.trim();
    password2 = password2.trim();
    String flag_password = "NO_PASSWORD_SPECIFIED";
    if ((password == null) || (0 == password.length())) 
    {
      password = flag_password;
    }
    if ((password2 == null) || (0 == password2.length())) 
    {
      password2 = flag_password;
    }

    if ((domain_name == null) || (0 == domain_name.length())) 
    {
      domain_name = "NO_ADMINISTRATOR_SPECIFIED";
    }

    if ((primary_server_name == null) || (0 == primary_server_name.length())) 
    {
      String flag_pdc = "NO_PDC_SPECIFIED";
    }

    if ( primary_backup == true ) primary_backup_i = 1;
    SlsCommand command = new SlsCommand ( SET_DOMAIN_ROLE_MEMBER, true, instance_number );
    // Seven space-separated fields end with the IP address and a newline; the output is followed
    // by an extra newline in the result.
    command.setExecutionInput ( server_name + " " + account_name + " " + domain_name + " " + password + " " + password2 + " " + primary_backup_i + " " + ipaddr + "\n" );
    int return_code = command.execute();
    output_text = output_text + command.getExecutionOutput() + "\n";

    if ( return_code == 0 ) {
      success = new Boolean ( true );
    } else {
      success = new Boolean ( false );
    }

    SlsResult result = new SlsResult ( return_code, error_text, success, command.getCommand(), status, output_text );
    command.dispose();
    return result;
  }

  /**
   * Reads the instance's lanman.ini from its etc directory, changes the ipaddress key in the
   * lmxserver section, and writes the file back to the same path.
   */
  private void setIPAddr ( String IPAddr, int instance_number ) {
    IniParser lanman_ini = new IniParser ( getInstanceManager().getEtcPath(instance_number)+INIFILE );
    lanman_ini.changeValue ( "lmxserver", "ipaddress", IPAddr );
    lanman_ini.writeFile(getInstanceManager().getEtcPath(instance_number)+INIFILE);
  }

  /**
   * Turns the relative command names into full paths under the bin directory. The fields are
   * static and shared, so prefixing a second time would give "<bin>/<bin>/get_domain_name"; the
   * count test restricts it to the first instance.
   */
  private void setPaths() {
    /*
      prefix the command names with the bin directory only once, for the first instance
    */
    if (1 == instance_count) {
      String bin = getBinDirectory();
      GET_DOMAIN_CONTROLLER = bin + "/" + GET_DOMAIN_CONTROLLER;
      GET_DOMAIN_NAME = bin + "/" + GET_DOMAIN_NAME;
      GET_DOMAIN_ROLE = bin + "/" + GET_DOMAIN_ROLE;
      GET_SERVER_NAME = bin + "/" + GET_SERVER_NAME;
      GET_SERVER_STATISTICS = bin + "/" + GET_SERVER_STATISTICS;
      SET_DOMAIN_NAME = bin + "/" + SET_DOMAIN_NAME;
      SET_SERVER_NAME = bin + "/" + SET_SERVER_NAME;
      SET_SERVER_NAME_AS_BDC = bin + "/" + SET_SERVER_NAME_AS_BDC;
      SET_DOMAIN_ROLE_BACKUP = bin + "/" + SET_DOMAIN_ROLE_BACKUP;
      SET_DOMAIN_ROLE_PRIMARY = bin + "/" + SET_DOMAIN_ROLE_PRIMARY;
      SET_DOMAIN_ROLE_MEMBER = bin + "/" + SET_DOMAIN_ROLE_MEMBER;
      PROMOTE_BDC = bin + "/" + PROMOTE_BDC;
      CHECK_PDC_CREDENTIALS = bin + "/" + CHECK_PDC_CREDENTIALS;
      CHECK_DOMAIN = bin + "/" + CHECK_DOMAIN;
      CHECK_SERVER_NAME = bin + "/" + CHECK_SERVER_NAME;
      CHECK_DOMAIN_NAME = bin + "/" + CHECK_DOMAIN_NAME;
      GET_DOMAIN_MEMBERS = bin + "/" + GET_DOMAIN_MEMBERS;
      ADD_DOMAIN_MEMBER = bin + "/" + ADD_DOMAIN_MEMBER;
      DELETE_DOMAIN_MEMBER  = bin + "/" + DELETE_DOMAIN_MEMBER;
      CHECK_ACCOUNT_EXISTS = bin + "/" + CHECK_ACCOUNT_EXISTS;
    }
  }

  /**
   * Stops the server when it is running and returns the stop result, so a failed stop is reported
   * as Boolean false. When it is already stopped it returns a made-up success with status 0,
   * Boolean true and empty text.
   */
  private SlsResult stopServerIfRunning ( SlsProgressListener progress_listener, int instance_number ) throws java.rmi.RemoteException, AuthenticationException {
      String output_text = "";
      int status = 0;

      ServicesManagerImpl service_manager = (ServicesManagerImpl)getServicesManager();
      if ( service_manager == null ) {
	throw new AuthenticationException ( SlsMessages.getMessage ( "This manager does not have a valid session." ) );
      }

      // If running, stop it
      if ( ((Boolean)service_manager.isSlsServerRunningLocal(instance_number).getResultObject()).booleanValue() ) {
	SlsResult result = service_manager.stopSlsServerLocal(instance_number);
	if ( ((Boolean)result.getResultObject()).booleanValue() ) {
	  if ( progress_listener != null ) {
	    progress_listener.progressUpdate( new SlsProgressEvent ( this, 2 ) );
	  }
	}
	return result;
      }

      // Already stopped, no error
      Boolean result_object = new Boolean ( true );
      return(new SlsResult ( 0, "", result_object, "", status, output_text ) );
  }

  /**
   * Command names start as bare file names and become full paths once setPaths has run; the fields
   * are not final because setPaths rewrites them.
   */
  private static String GET_DOMAIN_CONTROLLER = "get_domain_controller";
  private static String GET_DOMAIN_NAME = "get_domain_name";
  private static String GET_DOMAIN_ROLE = "get_domain_role";
  private static String GET_SERVER_NAME = "get_server_name";
  private static String GET_SERVER_STATISTICS = "get_server_statistics";
  private static String SET_DOMAIN_NAME = "set_domain_name";
  private static String SET_SERVER_NAME = "set_server_name";
  private static String SET_SERVER_NAME_AS_BDC = "set_server_name_as_bdc";
  private static String SET_DOMAIN_ROLE_BACKUP = "set_domain_role_backup";
  private static String SET_DOMAIN_ROLE_PRIMARY = "set_domain_role_primary";
  private static String SET_DOMAIN_ROLE_MEMBER = "set_domain_role_member";
  private static String PROMOTE_BDC = "promote_bdc";
  private static String CHECK_PDC_CREDENTIALS = "check_pdc_credentials";
  private static String CHECK_DOMAIN = "check_domain";
  private static String CHECK_SERVER_NAME = "check_server_name";
  private static String CHECK_DOMAIN_NAME = "check_domain_name";
  private static String GET_DOMAIN_MEMBERS = "get_domain_members";
  private static String ADD_DOMAIN_MEMBER = "add_domain_member";
  private static String DELETE_DOMAIN_MEMBER = "delete_domain_member";
  private static String CHECK_ACCOUNT_EXISTS = "check_account_exists";
  /**
   * Localized text returned in place of a name when a query command fails.
   */
  private static String UNKNOWN = SlsMessages.getMessage ( "Unknown" );

  /**
   * File name appended to an instance's etc path by setIPAddr.
   */
  private static String	INIFILE = "lanman.ini";
  /**
   * Shared by every instance of the class; raised by each constructor and read by setPaths to
   * decide whether to prefix the command names.
   */
  private static int instance_count = 0;

  /**
   * Pairs of localized label and slot index used by parseServerStatistics; index -1 marks the
   * start-time line and 0 to 13 fill the statistics array.
   */
  private static Vector list_of_statistics = new Vector ( 15 );
  static {
    list_of_statistics.addElement ( new Statistic ( SlsMessages.getMessage ( "Statistics since" ), -1  ) );
    list_of_statistics.addElement ( new Statistic ( SlsMessages.getMessage ( "Sessions accepted" ), 0  ) );
    list_of_statistics.addElement ( new Statistic ( SlsMessages.getMessage ( "Sessions timed-out" ), 1  ) );
    list_of_statistics.addElement ( new Statistic ( SlsMessages.getMessage ( "Sessions errored-out" ), 2  ) );
    list_of_statistics.addElement ( new Statistic ( SlsMessages.getMessage ( "Kilobytes sent" ), 3  ) );
    list_of_statistics.addElement ( new Statistic ( SlsMessages.getMessage ( "Kilobytes received" ), 4  ) );
    list_of_statistics.addElement ( new Statistic ( SlsMessages.getMessage ( "Mean response time (msec)" ), 5  ) );
    list_of_statistics.addElement ( new Statistic ( SlsMessages.getMessage ( "System errors" ), 6  ) );
    list_of_statistics.addElement ( new Statistic ( SlsMessages.getMessage ( "Permission violations" ), 7  ) );
    list_of_statistics.addElement ( new Statistic ( SlsMessages.getMessage ( "Password violations" ), 8  ) );
    list_of_statistics.addElement ( new Statistic ( SlsMessages.getMessage ( "Files accessed" ), 9  ) );
    list_of_statistics.addElement ( new Statistic ( SlsMessages.getMessage ( "Communication devices accessed" ), 10  ) );
    list_of_statistics.addElement ( new Statistic ( SlsMessages.getMessage ( "Print jobs spooled" ), 11  ) );
    // The two leading spaces are part of the label, and startsWith is applied to untrimmed lines,
    // so these two labels match only lines indented the same way.
    list_of_statistics.addElement ( new Statistic ( SlsMessages.getMessage ( "  Big buffers" ), 12  ) );
    list_of_statistics.addElement ( new Statistic ( SlsMessages.getMessage ( "  Request buffers" ), 13  ) );
  }
  /**
   * Holds the same word as the flag_password locals that replace an empty password in command
   * input.
   */
  private static final String NO_PASSWORD_FLAG = "NO_PASSWORD_SPECIFIED";
}
