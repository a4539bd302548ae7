/*
 * Carries out remote requests about LanMan server instances by running helper commands and reading
 * their output and exit values. Each public entry point logs the call and runs validateManager.
 * The calls that change state also check modify access. When data_integrity_enforced is set, the
 * SecurityEnvelope is checked against the call's arguments before any work is done. The three add
 * methods run the add command, take a nonzero exit value as the new instance number, pass it to
 * the domain configuration manager, report progress to an optional listener and start the server
 * for that number; listing turns the list command's output into Instance objects, and the path
 * lookups reuse that listing.
 */
package com.sun.sls.internal.server;

import com.sun.sls.internal.common.AccessControlException;
import com.sun.sls.internal.common.AuthenticationException;
import com.sun.sls.internal.common.DataIntegrityException;
import com.sun.sls.internal.common.Enhanced;
import com.sun.sls.internal.common.EnhancedKey;
import com.sun.sls.internal.common.Instance;
import com.sun.sls.internal.common.InstanceManager;
import com.sun.sls.internal.common.SecurityEnvelope;
import com.sun.sls.internal.common.SlsDebug;
import com.sun.sls.internal.common.SlsProgressEvent;
import com.sun.sls.internal.common.SlsProgressListener;
import com.sun.sls.internal.common.SlsResult;

import java.io.UnsupportedEncodingException;
import java.rmi.RemoteException;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 *
 * The Instance Manager implementation.  This class is responsible for
 * carrying out operations related instances of LanMan Services.
 *
 */
public class InstanceManagerImpl extends SlsManagerImpl implements InstanceManager {

  public static String sccs_id = 
    "@(#)InstanceManagerImpl.java	1.23 05/08/01 SMI";


  public InstanceManagerImpl() throws RemoteException {
    super();
    // Counts constructed managers in a static counter; setPaths reads it so the shared command
    // paths are prefixed only while exactly one manager exists.
    instance_count++;
    return;
  }


  // ---------------------------------------------------------------------------
  // InstanceManager Method Overrides
  // ---------------------------------------------------------------------------

  /**
  * List the LanMan instances.
  */
  public SlsResult listInstances(SecurityEnvelope env)
     throws RemoteException, DataIntegrityException, AuthenticationException,
     AccessControlException {

    // A read-only listing, so unlike the add and delete calls no modify-access check is made, and
    // the envelope is checked with no argument array since the call carries none.
    logProtocol(this, "listInstances");
    validateManager();

    // check the security of the enveloped data
    if (data_integrity_enforced)
      checkSecurityEnvelope(env, sls_session_id, session_manager, null);

    return listInstances();
  }


  /**
  * List the LanMan instances.
  */
  protected SlsResult listInstances() {
 
    // Unlike the public overload, this runs with no session or envelope check, so the path helpers
    // below can call it internally.
    String commandLine = null;
    SlsCommand cmd = null;
    Vector vec = null;
    int exitVal = 0;
    Instance instanceArr[] = null;
    int instancesNumber = 0;
 
    vec = new Vector();
    	
    instancesNumber = 0;
    commandLine = LIST_INSTANCES;
    cmd = new SlsCommand(commandLine, false);
    // This exit value is overwritten by any later default-IP lookup, so the returned code belongs
    // to whichever command ran last, as does cmd.getCommand() in the result.
    exitVal = cmd.execute();
    String output = cmd.getExecutionOutput();
    cmd.dispose();
    
    //each line: name, instance number, path and an optional IP address
    //^tokenize on \n
    StringTokenizer stanza = new StringTokenizer(output, "\n");

    //Skip past header tokens 
    stanza.nextToken();
    // Three header lines are dropped in all; if the output has fewer lines, nextToken throws
    // NoSuchElementException before any instance is built.
    stanza.nextToken();
    stanza.nextToken();
    
    while (stanza.hasMoreTokens()) {
      //tokenize on white space
      String inst = stanza.nextToken();   
      StringTokenizer words = new StringTokenizer(inst, " \t");
      
      //LanMan Server Name.
      Instance newInst = new Instance( 
				      (words.nextToken()).toUpperCase(), 
				      Integer.parseInt(words.nextToken()), 
				      words.nextToken() );
      // A fourth field is taken as the IP address and also marks the instance as clustered;
      // three-field lines leave clustered unset here.
      if (words.hasMoreTokens()) {
	newInst.setIPAddr(words.nextToken()); 
	newInst.setClustered(true);
      }
      
      // if there is no ipaddr, get one from the configs
      if (newInst.getIPAddr() == null) {
	//Get value.
	IniParser parser = new IniParser(newInst.getEtcPath()+INIFILE);
	// IniParser prints and swallows read errors, so a missing ini file just yields no groups and a
	// null vector here, which falls through to the default-IP command.
	Vector ipAddrVec = parser.getValue("lmxserver","ipaddress");

	if (ipAddrVec != null ) {
	  // Only the first listed address is used; trim strips spaces left around "=" because the ini
	  // parser splits only on "=" and ";" or ",".
	  String ipAddr = ipAddrVec.elementAt(0).toString();
	  newInst.setIPAddr(ipAddr.trim()); 
	} else {

	  // as a last attempt, use SlsCommand to get the default IP

	  cmd = new SlsCommand(GET_DEFAULT_IP, false);
	  exitVal = cmd.execute();
	  String defaultIP = cmd.getExecutionOutput();
	  // The default IP is applied only when the command exits with 0; otherwise the instance keeps
	  // a null address.
	  if (exitVal == 0)
	    newInst.setIPAddr(defaultIP.trim()); 
	  cmd.dispose();
	}
      }

      ++instancesNumber;
      vec.addElement(newInst);
      
    }
    
    // instancesNumber always equals vec.size(), so the copy fills the array exactly.
    instanceArr = new Instance[instancesNumber];
    for (int i=0; i<vec.size(); i++) {
      instanceArr[i] = (Instance)vec.elementAt(i);
    }
    
    // The raw output is passed both as message and as output; the Instance array is the result
    // object that getVarPath and the other path helpers cast back.
    return new SlsResult(exitVal, output, instanceArr, cmd.getCommand(), 0, output);
  }


  /**
  * Add a new instance configured as primary domain controller.
  */
  public SlsResult addInstanceAsPDC(SecurityEnvelope env, String newDomainName, String oldDomainName, 
      String PDCName, String ownerPassword, String sharedName, boolean clustered, 
      SlsProgressListener listener)
      throws RemoteException, DataIntegrityException, AuthenticationException, 
      AccessControlException {

    String newInstNum = null;
    String commandLine = null;
    SlsCommand cmd = null;
    Vector vec = null;
    int exitVal = 0;
    int tcp_port = 0;
    int startAttempts = 0;
    String encryptedPDCName = null;
    EnhancedKey enc_key = null;
    byte[] user_owf = null;
    int INTEGRITY_TEST_KEY_LEN = 16;
    int udp_port = 0;

    logProtocol(this, "addInstanceAsPDC");
    validateManager();

    // Does request have permission to execute requested operation?
    validateModifyAccess();

    // check the security of the enveloped data
    if (data_integrity_enforced)
         checkSecurityEnvelope(env, sls_session_id, session_manager, new Object[] { 
	 newDomainName, oldDomainName, PDCName, ownerPassword,
	 sharedName, new Boolean(clustered)});

    // The session's OWF becomes a 16-byte key: bytes past 16 are dropped and a shorter OWF is
    // zero-padded, e.g. a 10-byte OWF gives its 10 bytes then six zeros; with no OWF,
    // encryptedPDCName stays null and null reaches setDomainRolePrimary.
    user_owf = session_manager.getUserOWF();
    if (user_owf != null) {
         byte[] integrityKey = new byte[INTEGRITY_TEST_KEY_LEN];
         for (int i=0; i<INTEGRITY_TEST_KEY_LEN; i++) {
             integrityKey[i] = (byte)0;
             if (i < user_owf.length)
                 integrityKey[i] = user_owf[i];
         }
         
         //Instantiate an instance of the Enhanced Crypt classes       
         Enhanced encryptor = new Enhanced();
         
         // Get the enhanced security key.
         enc_key = encryptor.enhanced_key(INTEGRITY_TEST_KEY_LEN, integrityKey);
         
         try {
            // The PDC name is encrypted from its ISO-8859-1 bytes; an encoding failure is only
            // printed, leaving the encrypted name null.
            encryptedPDCName = encryptor.enhanced(enc_key, INTEGRITY_TEST_KEY_LEN, PDCName.getBytes("8859_1"));
         } catch (UnsupportedEncodingException e) {e.printStackTrace();}
         // Key, encryptor and OWF references are cleared so they are not held past this point.
         enc_key = null;
         encryptor = null;
         user_owf = null;
    }

    int tempClust = 0;
    if (clustered) tempClust = 1;

    // The share name and 1 or 0 for clustering go to the add command as arguments, while the owner
    // password goes on standard input followed by a newline.
    commandLine = ADD_INSTANCE + " " + sharedName + " " + tempClust ;
    cmd = new SlsCommand(commandLine, false);
    cmd.setExecutionInput(ownerPassword+"\n");

    exitVal = cmd.execute();
    String output = cmd.getExecutionOutput();
    
    // The exit value is read as the new instance number; the string form is only logged.
    newInstNum = (new Integer(exitVal)).toString();
    
    SlsDebug.debug("newInstNum: "+newInstNum);
    cmd.dispose();
         
    // For a clustered instance the share name is nulled after the command has run, so only
    // setDomainRolePrimary receives null for it.
    if (clustered) sharedName = null;
    Boolean status = null;

    // Status is true exactly when the exit value is nonzero, matching the branch below that
    // configures and starts the new instance; zero means nothing further is done.
    if (exitVal == 0)
	 status = new Boolean(false);
    else
	 status = new Boolean(true);

    if (exitVal != 0 ) {
		
		// Configure the domain role of the new instance
		 getDomainConfigurationManager().setDomainRolePrimary(oldDomainName, encryptedPDCName, newDomainName, true, sharedName, exitVal);         
         
         // Notify LMX that reconfig is complete.
         if (listener!=null) 
             listener.progressUpdate(new SlsProgressEvent(
                        this,
                        21));

		 // Start the Instance
		 Boolean resultSLSStatus = (Boolean) getServicesManager().startSlsServerLocal(exitVal).getResultObject();

         // Progress event 1 is sent only when the start result is true; the returned status does
         // not depend on whether the start succeeded.
         if (resultSLSStatus.booleanValue()) {
            // Notify LMX that the server has started.
            if (listener!=null) 
                    listener.progressUpdate(new SlsProgressEvent(
                            this,
                            1));
	 }
    }

    // Unlike listInstances, no message text is returned; the command output is still passed as the
    // last argument.
    return new SlsResult(exitVal, "", 
            status, cmd.getCommand(), 0, output);
  }


  /**
  * Add a new instance configured as backup domain controller.
  */
  public SlsResult addInstanceAsBDC(SecurityEnvelope env, String newDomainName, 
      String oldDomainName, String PDCName, String ownerPassword, 
      boolean mirrorIPFCflag, String sharedName, String passwordLogfile, 
      String slsServer, boolean newClustered, SlsProgressListener listener) 
      throws RemoteException, DataIntegrityException, AuthenticationException,
      AccessControlException {

    String newInstNum = null;
    String commandLine = null;
    SlsCommand cmd = null;
    Vector vec = null;
    int exitVal = 0;
    int tcp_port = 0;
    int startAttempts = 0;
    String encryptedOwnerPassword = null;
    EnhancedKey enc_key = null;
    byte[] user_owf = null;
    int INTEGRITY_TEST_KEY_LEN = 16;
    int udp_port = 0;

    // used for result to LMX
    boolean resultSLSStatus = false;

    logProtocol(this, "addInstanceAsBDC");
    validateManager();

    // Does request have permission to execute requested operation?
    validateModifyAccess();

    // check the security of the enveloped data
    if (data_integrity_enforced)
       checkSecurityEnvelope(env, sls_session_id, session_manager, new Object[] { 
       newDomainName, oldDomainName, PDCName, ownerPassword,
       new Boolean(mirrorIPFCflag), sharedName, passwordLogfile, 
       slsServer, new Boolean(newClustered)});

    // Same 16-byte zero-padded key derivation as in addInstanceAsPDC, here used to encrypt the
    // owner password.
    user_owf = session_manager.getUserOWF();
    if (user_owf != null) {
         byte[] integrityKey = new byte[INTEGRITY_TEST_KEY_LEN];
         for (int i=0; i<INTEGRITY_TEST_KEY_LEN; i++) {
             integrityKey[i] = (byte)0;
             if (i < user_owf.length)
                 integrityKey[i] = user_owf[i];
         }
         
         //Instantiate an instance of the Enhanced Crypt classes       
         Enhanced encryptor = new Enhanced();
         
         // Get the enhanced security key.
         enc_key = encryptor.enhanced_key(INTEGRITY_TEST_KEY_LEN, integrityKey);
         
         try {
            encryptedOwnerPassword = encryptor.enhanced(enc_key, INTEGRITY_TEST_KEY_LEN, ownerPassword.getBytes("8859_1"));
         } catch (UnsupportedEncodingException e) {e.printStackTrace();}
         enc_key = null;
         encryptor = null;
         user_owf = null;
    }

    int tempClust = 0;
    if (newClustered) tempClust = 1;

    // Here slsServer is the command argument and passwordLogfile goes on standard input;
    // ownerPassword reaches only the domain configuration, in encrypted form.
    commandLine = ADD_INSTANCE + " " + slsServer + " " + tempClust ;
    cmd = new SlsCommand(commandLine, false);
    cmd.setExecutionInput(passwordLogfile+"\n");

    exitVal = cmd.execute();
    String output = cmd.getExecutionOutput();
    
    newInstNum = (new Integer(exitVal)).toString();
    
    SlsDebug.debug("newInstNum: "+newInstNum);
    cmd.dispose();
         
    // Nulling slsServer for a clustered instance affects only the setDomainRoleBackup call below,
    // since the command has already run with it.
    if (newClustered) slsServer = null;
    Boolean status = null;

    if (exitVal == 0)
	 status = new Boolean(false);
    else
	 status = new Boolean(true);

    // A nonzero exit value is used as the instance number both for the backup-role configuration
    // and for the server start.
    if (exitVal != 0 ) {
		 getDomainConfigurationManager().setDomainRoleBackup(oldDomainName, PDCName, encryptedOwnerPassword, 
			 newDomainName, mirrorIPFCflag, sharedName, slsServer, exitVal);

         // Notify LMX that reconfig is complete.
         if (listener!=null) 
             listener.progressUpdate(new SlsProgressEvent(
                        this,
                        21));

		 // The start result object is cast to Boolean; its value decides only whether progress
		 // event 1 is sent.
		 resultSLSStatus = ((Boolean) getServicesManager().startSlsServerLocal(exitVal).getResultObject()).booleanValue();

         if (resultSLSStatus) {
			 // send feedback to LMX client
            if (listener!=null) 
                    listener.progressUpdate(new SlsProgressEvent(
                            this,
                            1));
         }
	}

    return new SlsResult(exitVal, "", 
            status, cmd.getCommand(), 0, output);
  }


  /**
  * Add a new instance configured as domain member.
  */
  public SlsResult addInstanceAsMember(SecurityEnvelope env, String newDomainName, 
      String oldDomainName, String slsServer, String slsPassword, String slsCPassword, 
      boolean mirrorIPFCflag, String sharedName, String passwordLogfile, 
      String disposableDomainName, boolean newClustered, SlsProgressListener listener) 
      throws RemoteException, DataIntegrityException, AuthenticationException,
      AccessControlException {

    String newInstNum = null;
    String commandLine = null;
    SlsCommand cmd = null;
    Vector vec = null;
    int exitVal = 0;
    int tcp_port = 0;
    int startAttempts = 0;
    String encryptedSLSPassword = null;
    String encryptedSLSCPassword = null;
    EnhancedKey enc_key = null;
    byte[] user_owf = null;
    int INTEGRITY_TEST_KEY_LEN = 16;
    int udp_port = 0;

    boolean resultSLSStatus = false;

    logProtocol(this, "addInstanceAsMember");
    validateManager();

    // Does request have permission to execute requested operation?
    validateModifyAccess();

    // check the security of the enveloped data
    if (data_integrity_enforced)
       checkSecurityEnvelope(env, sls_session_id, session_manager, new Object[] { 
       newDomainName, oldDomainName, slsServer, slsPassword, slsCPassword,
       new Boolean(mirrorIPFCflag), sharedName, passwordLogfile, 
       disposableDomainName, new Boolean(newClustered)});

    // Both SLS passwords are encrypted with one key built the same way; if the OWF is absent both
    // encrypted values stay null.
    user_owf = session_manager.getUserOWF();
    if (user_owf != null) {
         byte[] integrityKey = new byte[INTEGRITY_TEST_KEY_LEN];
         for (int i=0; i<INTEGRITY_TEST_KEY_LEN; i++) {
             integrityKey[i] = (byte)0;
             if (i < user_owf.length)
                 integrityKey[i] = user_owf[i];
         }
         
         //Instantiate an instance of the Enhanced Crypt classes       
         Enhanced encryptor = new Enhanced();
         
         // Get the enhanced security key.
         enc_key = encryptor.enhanced_key(INTEGRITY_TEST_KEY_LEN, integrityKey);
         
         try {
            encryptedSLSPassword = encryptor.enhanced(enc_key, INTEGRITY_TEST_KEY_LEN, slsPassword.getBytes("8859_1"));
            encryptedSLSCPassword = encryptor.enhanced(enc_key, INTEGRITY_TEST_KEY_LEN, slsCPassword.getBytes("8859_1"));
         } catch (UnsupportedEncodingException e) {e.printStackTrace();}
         enc_key = null;
         encryptor = null;
         user_owf = null;
    }

    int tempClust = 0;
    if (newClustered) tempClust = 1;

    // disposableDomainName is the command argument and is nulled afterwards for clustered
    // instances, so setDomainRoleMember receives null for it.
    commandLine = ADD_INSTANCE + " " + disposableDomainName + " " + tempClust ;
    cmd = new SlsCommand(commandLine, false);
    cmd.setExecutionInput(passwordLogfile+"\n");

    exitVal = cmd.execute();
    String output = cmd.getExecutionOutput();
    
    newInstNum = (new Integer(exitVal)).toString();
    
    SlsDebug.debug("newInstNum: "+newInstNum);
    cmd.dispose();
         
    if (newClustered) disposableDomainName = null;
    Boolean status = null;

    if (exitVal == 0)
	 status = new Boolean(false);
    else
	 status = new Boolean(true);

    if (exitVal != 0 ) {
		 // The plain slsPassword and slsCPassword are used only in the envelope check; the role
		 // configuration receives their encrypted forms.
		 getDomainConfigurationManager().setDomainRoleMember(oldDomainName, slsServer, encryptedSLSPassword, 
		newDomainName, encryptedSLSCPassword, mirrorIPFCflag, sharedName, disposableDomainName, exitVal);

         // Notify LMX that reconfig is complete.
         if (listener!=null) 
             listener.progressUpdate(new SlsProgressEvent(
                        this,
                        21));

		//Start the slsInstance on this machine.
		 resultSLSStatus = ((Boolean) getServicesManager().startSlsServerLocal(exitVal).getResultObject()).booleanValue();

         if (resultSLSStatus) {
			 // send feedback to LMX client
            if (listener!=null) 
                    listener.progressUpdate(new SlsProgressEvent(this,1
			));
		 }
    }

    return new SlsResult(exitVal, "", 
            status, cmd.getCommand(), 0, output);
  }






  /**
  * Delete an instance of LanMan.
  */
  public SlsResult deleteInstance(SecurityEnvelope env, int instanceNumber)
    throws RemoteException, DataIntegrityException, AuthenticationException,
    AccessControlException {
    
    String commandLine = null;
    SlsCommand cmd = null;
    Vector vec = null;
    int exitVal = 0;
    SlsResult result = null;
    String output = null;
    
    logProtocol(this, "deleteInstance");
    SlsDebug.debug("deleteInstance");
    
    // Perform Sls Internal Integrity Check
    validateManager();
    
    // Does request have permission to execute requested operation?
    validateModifyAccess();
    
    // check the security of the enveloped data
    if (data_integrity_enforced)
      checkSecurityEnvelope(env, sls_session_id, session_manager, new Object[] {
      new Integer(instanceNumber)});
    
    // An instance number of -1 skips all work and returns exit value -1, status false, an empty
    // command and null output.
    if (instanceNumber != -1) {
      
      // Does this particular instance have a running lmxserver?
      boolean resultSLSStatus = ((Boolean) getServicesManager().isSlsServerRunningLocal(instanceNumber).getResultObject()).booleanValue(); 
      
      
      // A running server for the instance is stopped before the remove command runs; the stop
      // result is not checked.
      if (resultSLSStatus) {
	// Stop SlsServer on instance to be deleted.
	getServicesManager().stopSlsServerLocal(instanceNumber);
      }
      cmd = new SlsCommand(REMOVE_INSTANCE, false);
      // The instance number reaches the remove command on standard input, not as an argument.
      cmd.setExecutionInput(Integer.toString(instanceNumber)+"\n");
      exitVal = cmd.execute();
      
      output = cmd.getExecutionOutput();
      cmd.dispose();
      
      Boolean status = null;
      
      // Status is false only for an exit value of -1; every other exit value, including other
      // nonzero ones, sets status true.
      if (exitVal == -1)
	status = new Boolean(false);
      else
	status = new Boolean(true);
      
      result = new SlsResult(exitVal, "", 
			     status, cmd.getCommand(), 0, output);
    } else {
      Boolean status = null;
      status = new Boolean(false);
      
      result = new SlsResult(-1, "", 
			     status, "", 0, output);
    }
    return result;
  }


  /**
   * Runs the superclass initialisation first, then prefixes the command names.
   */
  void init() {
    super.init();
    setPaths();
    return;
  }


  private void setPaths() {
    // The static names are rewritten in place, so prefixing happens only while the count is
    // exactly one; otherwise each init would prepend the bin directory again, e.g. giving
    // binDir/binDir/list_instances.
    if (instance_count == 1) {
      String binDir = getBinDirectory();
      LIST_INSTANCES = binDir + "/" + LIST_INSTANCES;
      ADD_INSTANCE = binDir + "/" + ADD_INSTANCE;
      REMOVE_INSTANCE = binDir + "/" + REMOVE_INSTANCE;
      GET_DEFAULT_IP = binDir + "/" + GET_DEFAULT_IP;
    }
    return;
  }


  protected String getVarPath(int instanceNumber) {

    // Runs the full list command on every call and returns the matching instance's var path; an
    // unlisted number falls back to /var/opt/lanman/n/, e.g. 3 gives /var/opt/lanman/3/, and -1
    // gives /var/opt/lanman/.
    String retval = null;

    // use SlsCommand to form a path
    SlsResult listInstancesResult = listInstances();
    Instance instances[] = (Instance []) listInstancesResult.getResultObject();
    for ( int i=0; i<instances.length; i++) {
      int number = instances[i].getNumber();
      if (number == instanceNumber) {
        retval =  instances[i].getVarPath();
        break;
      }
    }

    if (retval == null) {
      if (instanceNumber != -1) {
        retval = "/var/opt/lanman/" + instanceNumber + "/";
      } else {
        retval = "/var/opt/lanman/";
      }
    }

    return retval;

   }


  protected String getEtcPath(int instanceNumber) {

    // Same lookup as getVarPath for the etc path, e.g. unlisted 3 gives /etc/opt/lanman/3/ and -1
    // gives /etc/opt/lanman/.
    String retval = null;

    // use SlsCommand to form a path
    SlsResult listInstancesResult = listInstances();
    Instance instances[] = (Instance []) listInstancesResult.getResultObject();
    for ( int i=0; i<instances.length; i++) {
      int number = instances[i].getNumber();
        if (number == instanceNumber) {
        retval = instances[i].getEtcPath();
         break;
        }
    }

        if (retval == null) {
        if (instanceNumber != -1) {
        retval = "/etc/opt/lanman/" + instanceNumber + "/";
        } else {
            retval = "/etc/opt/lanman/";
        }
        }
    return retval;
  }

  protected String getPath(int instanceNumber) {

    // Same lookup as getVarPath, but any unlisted number, including -1, falls back to the root
    // path.
    String retval = null;

    // use SlsCommand to form a path
    SlsResult listInstancesResult = listInstances();
    Instance instances[] = (Instance []) listInstancesResult.getResultObject();
    for ( int i=0; i<instances.length; i++) {
      int number = instances[i].getNumber();
        if (number == instanceNumber) {
	    retval = instances[i].getPath();
        break;
        }
    }

    if (retval == null) {
        retval = "/";
    }

    return retval;

   }


  /**
   * Shared by all managers; each constructor increments it and setPaths reads it.
   */
  private static int instance_count = 0;

  private static int DELAY1 = 10000;
  private static int DELAY2 = 20000;
  /**
   * Bare command names that setPaths turns into paths under the bin directory; before init runs on
   * the first manager they hold only the bare names.
   */
  private static String LIST_INSTANCES = "list_instances";
  private static String ADD_INSTANCE = "add_instance";
  private static String REMOVE_INSTANCE = "remove_instance";
  private static String GET_DEFAULT_IP = "get_default_ip";

  /**
   * Appended to an instance's etc path to find the ini file read when the listing gives no IP
   * address.
   */
  private static String INIFILE="lanman.ini";
}
