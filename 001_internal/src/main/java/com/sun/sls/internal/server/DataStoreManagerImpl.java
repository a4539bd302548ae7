/*
 * Runs maintenance on a fixed table of six data stores by building command lines for external
 * programs and executing them through SlsCommand. Each public operation follows the same order. It
 * logs the call and validates the manager, plus modify access for operations that change data.
 * When data integrity is enforced, it checks the security envelope against the call's arguments.
 * It then runs commands and packs status, message, result object, command text and captured output
 * into an SlsResult. Stores are addressed by their index in list_of_data_stores, whose flag and
 * domain-name requirement decide each command's arguments, and the command names are static paths
 * prefixed with the bin directory on first construction.
 */
package com.sun.sls.internal.server;

import com.sun.sls.internal.common.AccessControlException;
import com.sun.sls.internal.common.AuthenticationException;
import com.sun.sls.internal.common.DataIntegrityException;
import com.sun.sls.internal.common.DataStoreConsumption;
import com.sun.sls.internal.common.DataStoreDesc;
import com.sun.sls.internal.common.DataStoreManager;
import com.sun.sls.internal.common.SecurityEnvelope;
import com.sun.sls.internal.common.SlsMessages;
import com.sun.sls.internal.common.SlsProgressEvent;
import com.sun.sls.internal.common.SlsProgressListener;
import com.sun.sls.internal.common.SlsResult;

import java.rmi.RemoteException;

/**
 * <p>
 * Implementation of <code>DataStoreManager</code>.
 * </p>
 */
public class DataStoreManagerImpl extends SlsManagerImpl
  implements DataStoreManager {
  /**
   * Specified data stores (replicas of WinNT database) are
   * checked for consistency (corruptions will be fixed).
   */
  public SlsResult checkDataStores(SecurityEnvelope auth, SlsProgressListener l,
    int[] stores) throws RemoteException,
    DataIntegrityException,
    AuthenticationException,
    AccessControlException
  {
    final String method_name = "checkDataStores";
    logProtocol(this, method_name);
    String command_used = "";
    int status = 0;
    String message = "";
    Object result_object = null;
    String domain_name = "";
    int user_data = 0;
    String raw_results = "";

    // Validation comes before the envelope check and before any command is executed.
    validateManager();
    validateModifyAccess();

    // The indexes are boxed in the order given, so the envelope is checked against exactly this
    // call's arguments; an empty stores array yields a zero-length argument array.
    if (data_integrity_enforced) {
      Object[] arguments = new Object[stores.length];
      for (int i = 0; i < stores.length; ++i)
        arguments[i] = new Integer(stores[i]);

      checkSecurityEnvelope(auth, sls_session_id, sls_session_manager,
        arguments);
    }

    // The domain name is fetched once for the whole batch, and only when at least one index was
    // given; a failed lookup leaves domain_name empty without touching status.
    if (stores.length > 0) {
      SlsCommand command = new SlsCommand(GET_DOMAIN_NAME, false);
      if (command.execute() == 0)
        domain_name = command.getExecutionOutput();
    }

    // Indexes outside 0..5 are skipped without changing status or output; with stores {3, 9} only
    // store 3 is checked, with flag "-D" followed by the domain name.
    for (int i = 0; i < stores.length; ++i) {
      int index = stores[i];
      if (index >= 0 && index < list_of_data_stores.length) {
        String exec_string = CHECK_DATA_STORE
          + " " + list_of_data_stores[index].getBlobFlag();
        if (list_of_data_stores[index].isDomainNameRequired())
          exec_string += " " + domain_name;

        SlsCommand command = new SlsCommand(exec_string, false);
        int command_status = command.execute();
        // Output and command lines accumulate one per line across all stores, so the caller sees
        // the whole batch.
        raw_results += command.getExecutionOutput() + "\n";
        command_used += command.getCommand() + "\n";
        // A failing store does not stop the loop, and status keeps the last nonzero exit code:
        // exit codes 0, 2, 0 give an overall status of 2. Progress event 3 carries the store index
        // and is sent only on success.
        if (command_status == 0) {
          if (l != null)
            l.progressUpdate(new SlsProgressEvent(this, 3, index));
        }
        else
          status = command_status; //a failure is kept for the overall result
      }
    }

    // The result is true only when every attempted command returned 0, which includes the case
    // where no valid index was given.
    if (status == 0)
      result_object = new Boolean(true);
    else
      result_object = new Boolean(false);

    // The listener gets either completion (19) or failure (20), and the failure event carries the
    // raw output of all commands.
    if (l != null) {
      if (status == 0)
        l.completionNotification(new SlsProgressEvent(this, 19, 0));
      else
        l.failureNotification(new SlsProgressEvent(this, 20, 0, raw_results));
    }

    return new SlsResult(status, message, result_object, command_used,
      user_data, raw_results);
  }

  /**
   * Data stored in the specified data store (replica of WinNT
   * database) is reorganized for efficient use (free space is
   * made available). The Sls server is stopped first if it is
   * running and, if requested, started again afterwards.
   */
  public SlsResult compressDataStore(SecurityEnvelope auth, int dataStore,
    SlsProgressListener l, boolean restart_after) throws
    RemoteException,
    DataIntegrityException,
    AuthenticationException,
    AccessControlException
  {
    final String method_name = "compressDataStore";
    logProtocol(this, method_name);
    String command_used = "";
    int status = 0;
    String message = "";
    Object result_object = null;
    String domain_name = "";
    int user_data = 0;
    String raw_results = "";

    validateManager();
    validateModifyAccess();

    // The envelope arguments are the store index followed by the restart flag, in that order.
    if (data_integrity_enforced) {
      Object[] arguments = new Object[2];
      arguments[0] = new Integer(dataStore);
      arguments[1] = new Boolean(restart_after);

      checkSecurityEnvelope(auth, sls_session_id, sls_session_manager,
        arguments);
    }

    // With an out-of-range index no command runs, status stays 0 and the result reports success
    // with empty command text.
    if (dataStore >= 0 && dataStore < list_of_data_stores.length) {
      // The lookup only runs for stores that need the domain name, and its exit code goes into
      // status, which later decides whether compression runs.
      if (list_of_data_stores[dataStore].isDomainNameRequired()) {
        SlsCommand command = new SlsCommand(GET_DOMAIN_NAME, false);
        status = command.execute();
        if (status == 0)
        domain_name = command.getExecutionOutput();
      }

      SlsResult sls_result;
      // The running state is queried first, so the stop is only attempted on a running server; a
      // stop that reports false leaves status unchanged.
      boolean is_running = ((Boolean)sls_session_manager.getServicesManager().
        isSlsServerRunningLocal().getResultObject()).booleanValue();
      if (is_running) {
        sls_result = sls_session_manager.getServicesManager().
          stopSlsServerLocal();
        raw_results += sls_result.getRawResults() + "\n";//append.
        if (((Boolean)sls_result.getResultObject()).booleanValue()) {
          //Stop successful.
          if (l != null)
            l.progressUpdate(new SlsProgressEvent(this, 2));
        }
      }

      // A nonzero status from the lookup skips compression but not the restart below.
      if (status == 0) { //domain name lookup did not fail
        command_used = COMPRESS_DATA_STORE
          + " " + list_of_data_stores[dataStore].getBlobFlag();
        if (list_of_data_stores[dataStore].isDomainNameRequired())
          command_used += " " + domain_name;

        SlsCommand command = new SlsCommand(command_used, false);
        // The compression exit code replaces status; progress event 4 carries the store index.
        status = command.execute();
        raw_results += command.getExecutionOutput() + "\n";

        if (status == 0) {
          if (l != null)
            l.progressUpdate(new SlsProgressEvent(this, 4, dataStore));
        }
      }

      // The restart depends only on restart_after, not on whether the server was running before or
      // whether compression succeeded. A failed start replaces status with the start's status, and
      // a successful start keeps the earlier status.
      if (restart_after) {
        sls_result = sls_session_manager.getServicesManager().
          startSlsServerLocal();
        raw_results += sls_result.getRawResults() + "\n";//append.
        if (((Boolean)sls_result.getResultObject()).booleanValue()) {
          //Server started succesfully. Service is running.
          if (l != null)
            l.progressUpdate(new SlsProgressEvent(this, 1));
        }
        else
          status = sls_result.getStatus();
      }
    }

    if (status == 0)
      result_object = new Boolean(true);
    else
      result_object = new Boolean(false);

    if (l != null) {
      if (status == 0)
        l.completionNotification(new SlsProgressEvent(this, 19));
      else
        l.failureNotification(new SlsProgressEvent(this, 20, 0, raw_results));
    }

    return new SlsResult(status, message, result_object, command_used,
      user_data, raw_results);
  }

  /**
   * Deletes the shared memory left behind by the server. The
   * shared memory is only deleted if the server is not running.
   */
  public SlsResult deleteSharedMemory(SecurityEnvelope auth) throws
    RemoteException,
    DataIntegrityException,
    AuthenticationException,
    AccessControlException
  {
    final String method_name = "deleteSharedMemory";
    logProtocol(this, method_name);
    String command_used = "";
    int status = 0;
    String message = "";
    Object result_object = null;
    int user_data = 0;
    String raw_results = "";

    validateManager();
    validateModifyAccess();

    if (data_integrity_enforced) {
      // The envelope is checked with null arguments because this call takes no parameters besides
      // the envelope.
      checkSecurityEnvelope(auth, sls_session_id, sls_session_manager, null);
    }

    // The delete command only runs when the server is not running. Otherwise the call returns
    // status -1 with the message "Server is running.", which is also used as the raw output.
    boolean is_running = ((Boolean)sls_session_manager.getServicesManager().
      isSlsServerRunningLocal().getResultObject()).booleanValue();
    if (!is_running) {
      SlsCommand command = new SlsCommand(DELETE_SHARED_MEMORY);
      status = command.execute();
      raw_results = command.getExecutionOutput();
      command_used = command.getCommand();
      if (status == 0)
        result_object = new Boolean(true);
      else
        result_object = new Boolean(false);
    } else { //is_running
      result_object = new Boolean(false);
      status = -1;
      message = "Server is running.";
      raw_results = message;
    }

    return new SlsResult(status, message, result_object, command_used,
      user_data, raw_results);
  }

  /**
   * Enlarges the specified data store (replica of WinNT
   * database) by a specified number of pages.
   */
  public SlsResult enlargeDataStore(SecurityEnvelope auth, int dataStore,
    DataStoreConsumption logSize)
    throws RemoteException,
    DataIntegrityException,
    AuthenticationException,
    AccessControlException
  {
    final String method_name = "enlargeDataStore";
    logProtocol(this, method_name);
    String command_used = "";
    // Because status starts at -1, an out-of-range index returns false without running anything.
    int status = -1; //assume fail.
    String message = "";
    Object result_object = null;
    String domain_name = "";
    int user_data = 0;
    String raw_results = "";

    validateManager();
    validateModifyAccess();

    if (data_integrity_enforced) {
      Object[] arguments = new Object[2];
      arguments[0] = new Integer(dataStore);
      arguments[1] = logSize;

      checkSecurityEnvelope(auth, sls_session_id, sls_session_manager,
        arguments);
    }

    if (dataStore >= 0 && dataStore < list_of_data_stores.length) {
      if (list_of_data_stores[dataStore].isDomainNameRequired()) {
        SlsCommand command = new SlsCommand(GET_DOMAIN_NAME, false);
        // A failed lookup leaves domain_name empty and does not set status, so the enlarge command
        // still runs, with an empty domain argument.
        if (command.execute() == 0)
          domain_name = command.getExecutionOutput();
      }

      // For 10 pages on store 3 the line is the enlarge program, then "10", then "-D", then the
      // domain name; logSize must be non-null here.
      command_used = ENLARGE_DATA_STORE
        + " " + logSize.getNumberOfPages() //pages
        + " " + list_of_data_stores[dataStore].getBlobFlag();
      if (list_of_data_stores[dataStore].isDomainNameRequired())
        command_used += " " + domain_name;

      SlsCommand command = new SlsCommand(command_used, false);
      status = command.execute();
      raw_results = command.getExecutionOutput();
    }

    if (status == 0)
      result_object = new Boolean(true);
    else
      result_object = new Boolean(false);

    return new SlsResult(status, message, result_object, command_used,
      user_data, raw_results);
  }

  /**
   * Obtains the size of each of the specified data store
   * (replicas of WinNT database).
   */
  public SlsResult getDataStoreConsumption(SecurityEnvelope auth,
    SlsProgressListener l, int[] stores) throws RemoteException,
    DataIntegrityException,
    AuthenticationException,
    AccessControlException
  {
    final String method_name = "getDataStoreConsumption";
    logProtocol(this, method_name);
    String command_used = "";
    int status = 0;
    String message = "";
    String domain_name = "";
    int user_data = 0;
    String raw_results = "";

    // Only the manager is validated, with no modify-access check, since this call just reads
    // sizes.
    validateManager();

    if (data_integrity_enforced) {
      Object[] arguments = new Object[stores.length];
      for (int i = 0; i < stores.length; ++i)
        arguments[i] = new Integer(stores[i]);

      checkSecurityEnvelope(auth, sls_session_id, sls_session_manager,
        arguments);
    }

    // Each entry is stored at the slot named by the store index rather than the loop position;
    // with stores {0, 1, 2}, slot i holds store i's size.
    DataStoreConsumption[] consumptions =
      new DataStoreConsumption[stores.length];

    if (stores.length > 0) {
      SlsCommand command = new SlsCommand(GET_DOMAIN_NAME, false);
      if (command.execute() == 0)
        domain_name = command.getExecutionOutput();
    }

    for (int i = 0; i < stores.length; ++i) {
      // A size of 0 is reported when the command fails or its output is not a plain integer.
      int size = 0;

      int index = stores[i];
      if (index >= 0 && index < list_of_data_stores.length) {
        String exec_string = GET_DATA_STORE_SIZE
          + " " + list_of_data_stores[index].getBlobFlag();
        if (list_of_data_stores[index].isDomainNameRequired())
          exec_string += " " + domain_name;

        SlsCommand command = new SlsCommand(exec_string, false);
        int command_status = command.execute();
        String output = command.getExecutionOutput();
        raw_results += output + "\n";//append.
        command_used += command.getCommand() + "\n";
        if (command_status == 0) {
          try {
            // A parse failure is only logged: size stays 0, status is unaffected and progress
            // event 5 is still sent.
            size = Integer.parseInt(output);
          } catch (NumberFormatException nfe) {
            logException(nfe);
          }

          if (l != null)
            l.progressUpdate(new SlsProgressEvent(this, 5, index));
        }
        else
          status = command_status; //a failure is kept for the overall result
      } //index

      consumptions[index] = new DataStoreConsumption(size);
    } //for

    if (l != null) {
      if (status == 0)
        l.completionNotification(new SlsProgressEvent(this, 19));
      else
        l.failureNotification(new SlsProgressEvent(this, 20, 0, raw_results));
    }

    // Unlike the other operations, the result object is the consumption array rather than a
    // Boolean.
    return new SlsResult(status, message, consumptions, command_used,
      user_data, raw_results);
  }

  /**
   * Gets a description of the data store categories.
   */
  public DataStoreDesc[] listDataStores(SecurityEnvelope auth) throws
    RemoteException,
    DataIntegrityException,
    AuthenticationException,
    AccessControlException
  {
    final String method_name = "listDataStores";
    logProtocol(this, method_name);

    validateManager();

    if (data_integrity_enforced) {
      checkSecurityEnvelope(auth, sls_session_id, sls_session_manager, null);
    }

    // The static array itself is returned, so every caller receives the same descriptor objects.
    return list_of_data_stores;
  }

  /**
   * instance_count is static, so only the first construction in the JVM rewrites the command
   * paths, using that manager's bin directory.
   */
  DataStoreManagerImpl(SlsSessionManager mgr) throws RemoteException {
    super(mgr);

    //the command paths are prefixed with the bin directory only once
    if (instance_count == 0)
      setPaths(mgr.getBinDirectory());

    ++instance_count;
  }

  /**
   * With bin directory B, CHECK_DATA_STORE becomes B/check_data_store. The instance_count guard
   * keeps this method to a single run, because a second call would prefix every path again.
   */
  private void setPaths(String bin_path) {
    CHECK_DATA_STORE = bin_path + "/" + CHECK_DATA_STORE;
    COMPRESS_DATA_STORE = bin_path + "/" + COMPRESS_DATA_STORE;
    DELETE_SHARED_MEMORY = bin_path + "/" + DELETE_SHARED_MEMORY;
    ENLARGE_DATA_STORE = bin_path + "/" + ENLARGE_DATA_STORE;
    GET_DOMAIN_NAME = bin_path + "/" + GET_DOMAIN_NAME;
    GET_DATA_STORE_SIZE = bin_path + "/" + GET_DATA_STORE_SIZE;
  }

  /**
   * These names stay relative until setPaths rewrites them, and they are shared by all instances.
   */
  private static String CHECK_DATA_STORE = "check_data_store";
  private static String COMPRESS_DATA_STORE = "compress_data_store";
  private static String DELETE_SHARED_MEMORY = "delete_shared_memory";
  private static String ENLARGE_DATA_STORE = "enlarge_data_store";
  private static String GET_DOMAIN_NAME = "get_domain_name";
  private static String GET_DATA_STORE_SIZE = "get_data_store_size";

  /**
   * Counts constructed instances; its only use is to limit path prefixing to the first
   * construction.
   */
  private static int instance_count = 0;

  /**
   * The six slots have fixed positions, and a slot's index is the store identifier that callers
   * pass in.
   */
  private static DataStoreDesc[] list_of_data_stores =
  new DataStoreDesc[6];

  /**<p>
   * Static block intialized data stores array. Server specific.
   * </p>
   */
  static {
    // Each descriptor takes a localized display name, the command-line flag, and whether commands
    // also need the domain name; only index 3 sets that to true.
    list_of_data_stores[0] = new DataStoreDesc(
      SlsMessages.getMessage("Access Control List (ACL)"), "-A", false);
    list_of_data_stores[1] = new DataStoreDesc(
      SlsMessages.getMessage("BUILTIN accounts"), "-B", false);
    list_of_data_stores[2] = new DataStoreDesc(
      SlsMessages.getMessage("change log"), "-C", false);
    list_of_data_stores[3] = new DataStoreDesc(
      SlsMessages.getMessage("Security Accounts Manager (SAM)"), "-D", true);
    list_of_data_stores[4] = new DataStoreDesc(
      SlsMessages.getMessage("Local Security Authority (LSA)"), "-L", false);
    list_of_data_stores[5] = new DataStoreDesc(
      SlsMessages.getMessage("Registry"), "-R", false);
  }
}
