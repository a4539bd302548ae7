/*
 * Backs up, restores, repairs, migrates and measures the four databases in a fixed static table by
 * running shell scripts through SlsCommand, and builds shell scripts for scheduled runs of the
 * same work. Each public operation first logs the call and validates the manager, and most also
 * require modify access. When data integrity is enforced, each one checks the security envelope
 * against its arguments, packed in a fixed order. Backup, restore and repair stop the server
 * through the services manager, run one command per selected table index, and may restart the
 * server, reporting progress to an optional listener. The static script names are shared by all
 * instances; init must run after construction so that setPaths can prefix them with the bin
 * directory.
 */
package com.sun.sls.internal.server;

import com.sun.sls.internal.common.AccessControlException;
import com.sun.sls.internal.common.AuthenticationException;
import com.sun.sls.internal.common.DataIntegrityException;
import com.sun.sls.internal.common.DatabaseActions;
import com.sun.sls.internal.common.DatabaseDesc;
import com.sun.sls.internal.common.DatabaseManager;
import com.sun.sls.internal.common.DiskConsumer;
import com.sun.sls.internal.common.SecurityEnvelope;
import com.sun.sls.internal.common.SlsMessages;
import com.sun.sls.internal.common.SlsProgressEvent;
import com.sun.sls.internal.common.SlsProgressListener;
import com.sun.sls.internal.common.SlsResult;
import com.sun.sls.internal.common.SlsTask;

import java.io.File;
import java.io.IOException;
import java.util.StringTokenizer;

public class DatabaseManagerImpl extends SlsManagerImpl implements DatabaseManager {

    public static String sccs_id = "@(#)DatabaseManagerImpl.java\t1.69 06/25/01 SMI";

    /**
     * Joined to the instance var path with no separator added, so the returned location depends on
     * the form getVarPath returns.
     */
    private static final String DEFAULT_BACKUP_LOCATION = "datafiles";

    private static final String MAKE_EXECUTABLE = "/usr/bin/chmod u+x";

    private static final String SCRIPT_HEADER = "#!/bin/sh\n";

    /**
     * Empty until setPaths runs, so repair and consumption commands built as bin_directory + "/" +
     * script before then become "/script".
     */
    private static String bin_directory = "";

    /**
     * Counts constructions across all instances; setPaths prefixes the script names only when init
     * runs while this count is exactly 1.
     */
    private static int instance_count = 0;

    // Script names; setPaths() prefixes most of them with the bin directory.

    private static String ACL_CONSUMPTION = "acl_consumption";

    private static String BACKUP_DATABASE = "backup_database";

    /**
     * The output of this script is taken as the domain name by backup, restore, migrate,
     * consumption and restore-location checks, and the generated script captures it into the shell
     * variable domain.
     */
    private static String GET_SAM_NAME = "get_sam_name";

    private static String CANCEL_SCHEDULED_JOB = "cancel_cron";

    private static String CHECK_SCHEDULED_JOB = "check_cron";

    private static String MIGRATE_DATABASE = "migrate_database";

    /**
     * Consumption and repair names are never reassigned by setPaths; callers put bin_directory in
     * front of the value each time they use it.
     */
    private static String REGISTRY_CONSUMPTION = "registry_consumption";

    private static String REPAIR_ACL = "repair_acl";

    private static String REPAIR_REGISTRY = "repair_registry";

    private static String REPAIR_SAM = "repair_sam";

    private static String REPAIR_WINS = "repair_wins";

    /**
     * Generated scripts call this once after each failed step and once at the end with every
     * recorded status.
     */
    private static String REPORT_TASK_STATUS = "report_task_status";

    private static String RESTORE_DATABASE = "restore_database";

    private static String SAM_CONSUMPTION = "sam_consumption";

    private static String WINS_CONSUMPTION = "wins_consumption";

    // checkForWins expects the WINS database at index 3.
    private static DatabaseDesc list_of_databases[] = new DatabaseDesc[4];
    static {
        // The static initializer runs before any setPaths call, so each DatabaseDesc receives the
        // unprefixed script names; later reassignment of the static fields does not change the
        // strings already passed here. Clients select entries by array position 0 to 3, while the
        // first constructor argument (1 to 4) is what getIdentifier returns for names and
        // DiskConsumer objects.
        list_of_databases[0] = new DatabaseDesc(1, true,
            REPAIR_ACL, true, "datafiles/acl", false, ACL_CONSUMPTION, true);
        list_of_databases[1] = new DatabaseDesc(2, true,
            REPAIR_REGISTRY, true, "datafiles/registry", false, REGISTRY_CONSUMPTION, false);
        // This entry's file path ends in a directory separator; where a description requires a
        // domain name, callers append the domain straight onto the file path with no separator.
        list_of_databases[2] = new DatabaseDesc(3, true,
             REPAIR_SAM, true, "domains/", true, SAM_CONSUMPTION, false);
        list_of_databases[3] = new DatabaseDesc(4, true,
             REPAIR_WINS, true, "wins/wins.db", false, WINS_CONSUMPTION, true);
    }

    private String schedule_script_command;

    private String schedule_script_raw_results;

    public DatabaseManagerImpl()
        throws java.rmi.RemoteException {
            // Only counts; the script paths are set later by init through setPaths.
            instance_count++;
    }

    public SlsResult backupDatabases(SecurityEnvelope envelope_rep,
                                     SlsProgressListener listener,
                                     int[] int_array, String backup_location,
                                     boolean restart_server)
        throws java.rmi.RemoteException, DataIntegrityException, AuthenticationException,
        AccessControlException, java.io.IOException {
            // A server number of -1 selects the default instance and also keeps the number out of
            // the envelope parameters.
            return backupDatabases(envelope_rep, listener, int_array, backup_location,
                restart_server, -1 /* serverNumber */);
    }

    public SlsResult backupDatabases(SecurityEnvelope envelope_rep,
                                     SlsProgressListener listener,
                                     int[] int_array, String backup_location,
                                     boolean restart_server, int serverNumber)
        throws java.rmi.RemoteException, DataIntegrityException, AuthenticationException,
        AccessControlException, java.io.IOException {
        // Stops the server when there is work, looks up the domain name, runs one backup command
        // per valid index, then optionally restarts the server and notifies the listener of
        // completion or failure.
        String command_string = "";
        String domain_name = "";
        String error_out = "";
        int exit_status = 0;
        String exit_string = "";
        Boolean restart_status = null;
        StringBuffer results_out = new StringBuffer();
        Object[] results_array;
        int location_status;

        logProtocol(this, "backupDatabases");
        validateManager();
        validateModifyAccess();
        // Parameters must be packed in the order the client signed them: each index boxed, then
        // the location, then the restart flag, then the server number only when it is not -1. For
        // indices {0,2}, location L, restart true and server 1 this gives [0, 2, L, true, 1]; with
        // server -1 the last element is absent.
        if (data_integrity_enforced) {
            // Integrity enforced, so check that client is at least partly authorized
            Object[] method_parms;
            if(serverNumber == -1) {
                method_parms = new Object[int_array.length + 2];
            } else {
                method_parms = new Object[int_array.length + 3];
            }
            int i = 0;
            for (i = 0; i < int_array.length; i++) {
                method_parms[i] = new Integer(int_array[i]);
            }
            method_parms[int_array.length] = backup_location;
            method_parms[int_array.length + 1] = new Boolean(restart_server);
            if(serverNumber != -1) {
                method_parms[int_array.length + 2] = new Integer(serverNumber);
            }
            checkSecurityEnvelope(envelope_rep, sls_session_id, session_manager,
                method_parms);
        }

        // Codes come from validateBackupLocationLocal: 1 means missing but under a writable
        // ancestor, so it is created here; 2 and 3 throw. Code 5 (null or empty) throws nothing,
        // and the commands below then omit the location argument.
        location_status = validateBackupLocationLocal(backup_location);
        if (location_status == 1) {
            try {
                File locationPath = new File(backup_location);
                locationPath.mkdirs();
            }
            catch(Exception e) {
                throw new IOException(SlsMessages.getFormattedMessage("Directory {0} does not exist.", backup_location));
            }
        } else if (location_status == 2) {
            throw new IOException(SlsMessages.getFormattedMessage("{0} is not a directory.", backup_location));
        } else if (location_status == 3) {
            throw new IOException(SlsMessages.getFormattedMessage("You do not have write permission for the directory {0}.", backup_location));
        }

        // Positions whose index is skipped below stay null, so the array is parallel to int_array
        // rather than to the table.
        results_array = new Object[int_array.length];
        if (int_array.length > 0) {
            // Its Boolean decides whether a restart is attempted later; stopServerIfRunning
            // returns true both after a successful stop and when the server was not running.
            SlsResult result_obj = stopServerIfRunning(listener, serverNumber);
            restart_status = (Boolean) result_obj.getResultObject();
            if (restart_status.booleanValue()) {
                results_out.append(result_obj.getOrigText()).append("\n");
            }
            // If the lookup fails the domain name stays empty, so domain-dependent paths end at
            // the bare file path.
            SlsCommand slscommand = new SlsCommand(GET_SAM_NAME, false);
            int sam_status = slscommand.execute();
            if (sam_status == 0) {
                domain_name = slscommand.getExecutionOutput();
            }
            slscommand.dispose();
        } else {
            restart_status = new Boolean(false);
        }
        for (int i = 0; i < int_array.length; i++) {
            int index = int_array[i];
            // Out-of-range indices and entries without backup and restore support are skipped
            // silently, with no error text and no progress event.
            if ((index >= 0 ) &&
                (index < list_of_databases.length) &&
                (list_of_databases[index].isBackupAndRestoreSupported())) {
                    // The argument is the var path, the table file path and, for domain-dependent
                    // entries, the domain name, all concatenated with no separators, followed by a
                    // space and the location when one was given.
                    command_string = BACKUP_DATABASE + " " +  getInstanceManager().getVarPath(serverNumber) + list_of_databases[index].getDatabaseFile();
                    if (list_of_databases[index].isDomainNameRequired()) {
                        command_string = command_string + domain_name;
                    }
                    if ((backup_location != null) && (backup_location.length() > 0)) {
                        command_string = command_string + " " + backup_location;
                    }
                    SlsCommand slscommand = new SlsCommand(command_string, true, serverNumber);
                    int command_status = slscommand.execute();
                    results_out.append(slscommand.getExecutionOutput()).append("\n");
                    // Collects every executed command, one per line, into the text returned as the
                    // result's command record.
                    exit_string = exit_string + slscommand.getCommand() + "\n";
                    if (command_status == 0) {
                        results_array[i] = new Boolean(true);
                        if (listener != null) {
                            // database backup completed
                            listener.progressUpdate(new SlsProgressEvent(this, 6, index));
                        }
                    } else {
                        results_array[i] = new Boolean(false);
                        error_out = error_out + DatabaseDesc.getDatabaseName(list_of_databases[index].getIdentifier()) + " backup failed.\n";
                        // Holds the status of the last failing command; a later success does not
                        // reset it back to zero.
                        exit_status = command_status;
                    }
                    slscommand.dispose();
                }
        }
        // A restart happens only when the caller asked for it and the stop step reported true.
        if (restart_server) {
            if (restart_status.booleanValue()) {
                SlsResult result_obj = restartServer(listener, serverNumber);
                if (!((Boolean) (result_obj.getResultObject())).booleanValue()) {
                    // A failed restart forces -1, replacing any status from a failed backup
                    // command.
                    exit_status = -1;
                    error_out = error_out + "Server restart failed.";
                }
                results_out.append(result_obj.getOrigText()).append("\n");
            }
        }

        // Event 19 signals overall success; event 20 carries the accumulated failure text, which
        // is not placed in the returned result.
        if (listener != null) {
            if (exit_status == 0) {
                listener.completionNotification(new SlsProgressEvent(this, 19));
            } else {
                listener.failureNotification(new SlsProgressEvent(this, 20, 0, error_out));
            }
        }
        // The error-text slot is left empty; callers learn about failures from the exit status,
        // the per-index Booleans and the combined command output.
        return new SlsResult(exit_status, "", results_array, exit_string, 0, results_out.toString());
    }

    public SlsTask generateDatabaseTask(SecurityEnvelope envelope_rep,
                                        DatabaseActions actions)
        throws java.rmi.RemoteException, DataIntegrityException, AuthenticationException, AccessControlException {
        // Delegates with -1, the default-instance marker that also keeps the server number out of
        // the envelope parameters.
        return generateDatabaseTask(envelope_rep, actions, -1 /*serverNumber*/);
    }

    public SlsTask generateDatabaseTask(SecurityEnvelope envelope_rep,
                                        DatabaseActions actions, int serverNumber)
        throws java.rmi.RemoteException, DataIntegrityException, AuthenticationException, AccessControlException {
        // Instead of doing the work now, builds a shell script for the requested actions and hands
        // it to the scheduling manager, which produces the task under this session's id.
        String the_script = null;

        logProtocol(this, "generateDatabaseTask");
        validateManager();
        validateModifyAccess();
        if (data_integrity_enforced) {
            // Integrity enforced, so check that client is at least partly authorized
            Object[] method_parms;
            if (serverNumber == -1) {
                method_parms = new Object[1];
            } else {
                method_parms = new Object[2];
            }
            method_parms[0] = actions;
            if (serverNumber != -1) {
                method_parms[1] = new Integer(serverNumber);
            }
            checkSecurityEnvelope(envelope_rep, sls_session_id, session_manager, method_parms);
        }
        SchedulingManagerImpl sched_manager = getSchedulingManager();
        // A missing scheduling manager is reported as an authentication failure, and no script is
        // built.
        if (sched_manager == null) {
            // This session is not valid and there is no work to do.
            throw new AuthenticationException(SlsMessages.getMessage("This manager does not have a valid session."));
        }
        the_script = generateScript(actions, serverNumber);
        return sched_manager.generateSlsTask(sls_session_id, actions, the_script);
    }

    /**
     * Generate a string for evaluating individual tasks.
     *
     * @param index A number for the task.
     */
    private String testForFailure(int index) {
        // For index 2 this yields four lines: if [ ${status2} -ne 0 ], then, the report script
        // with ${status2}, and fi. The script has no exit, so a failed step is reported at once
        // and the following steps still run.
        String test_string = "";
        test_string = test_string + "if [ ${status" + index + "} -ne 0 ]\n";
        test_string = test_string + "then\n";
        test_string = test_string + REPORT_TASK_STATUS + " ${status" + index + "}\n";
        test_string = test_string + "fi\n";
        return test_string;
    }

    /**
     * Return a String containing the text of the script that can
     * be used to schedule tasks.
     *
     * @param actions A DatabaseActions object that describes the
     * tasks to perform.
     */
    private String generateScript(DatabaseActions actions, int instance) {
        StringBuffer build_script = new StringBuffer();
        // Starts at -1 and is raised to 0 before any step, so the first recorded status variable
        // is status1; every step raises it by one before naming its variable.
        int status_count = -1;

        int backup_databases[] = actions.getDatabasesToBackup();
        int cleanup_databases[] = actions.getDatabasesToCleanup();
        String location = actions.getDirectory();
        boolean restart = actions.getRestartServer();

        status_count++;

        // Exported for the called scripts; the default instance is written literally as -1, and
        // the var path is fixed when the script is generated.
        build_script.append("PCNL_INSTANCE=" + instance + "\n");
        build_script.append("export PCNL_INSTANCE\n");
        build_script.append("PCNL_VarPath=" + getInstanceManager().getVarPath(instance) + "\n");
        build_script.append("export PCNL_VarPath\n");
        // Appended verbatim, so any line endings must already be part of the returned text.
        String locale = SchedulingManagerImpl.getLocaleString();
        if (locale != null) {
            build_script.append(locale);
        }

        // Backticks capture the domain name when the script runs, not when it is generated.
        build_script.append("domain=`" + GET_SAM_NAME + "`\n");
        // The generated script stops the server without first checking whether it is running,
        // unlike the immediate operations.
        build_script.append(ServicesManagerImpl.STOP_SLS_SERVER + "\n");
        status_count++;
        build_script.append("status" + status_count + "=$?\n");
        build_script.append(testForFailure(status_count));
        for (int i = 0; i < backup_databases.length; i++) {
            int index = backup_databases[i];
            if ((index >= 0) &&
                (index < list_of_databases.length) &&
                (list_of_databases[index].isBackupAndRestoreSupported())) {
                // Same argument layout as the immediate backup, except that the domain comes from
                // the shell variable and the location is quoted as one shell word.
                build_script.append(BACKUP_DATABASE + " " + getInstanceManager().getVarPath(instance) + list_of_databases[index].getDatabaseFile());
                if (list_of_databases[index].isDomainNameRequired()) {
                    build_script.append("${domain}");
                }
                if ((location != null) && (location.length() > 0)) {
                    build_script.append(" " + quoteForShell(location));
                }
                build_script.append("\n");
                status_count++;
                build_script.append("status" + status_count + "=$?\n");
                build_script.append(testForFailure(status_count));
            }
        }
        // Repair steps follow all backups; each script path is bin_directory, a slash and the name
        // held by the table entry.
        for (int i = 0; i < cleanup_databases.length; i++) {
            int index = cleanup_databases[i];
            if ((index >= 0) &&
                (index < list_of_databases.length) &&
                (list_of_databases[index].isRepairSupported())) {
                build_script.append("" + bin_directory + "/" + list_of_databases[index].getRepairScript());
                build_script.append("\n");
                status_count++;
                build_script.append("status" + status_count + "=$?\n");
                build_script.append(testForFailure(status_count));
            }
        }
        // The restart step is added only on request and does not depend on whether the earlier
        // stop succeeded.
        if (restart) {
            build_script.append(ServicesManagerImpl.START_SLS_SERVER + "\n");
            status_count++;
            build_script.append("status" + status_count + "=$?\n");
            build_script.append(testForFailure(status_count));
        }
        // With a stop, two backups, one repair and a restart, status_count ends at 5 and this line
        // reports ${status1} through ${status5} in step order.
        build_script.append(REPORT_TASK_STATUS);
        for (int i = 1; i <= status_count; i++) {
            build_script.append(" ${status" + i + "}");
        }
        build_script.append("\n");

        return build_script.toString();
    }

    /**
     * Return the value as a single-quoted shell word.
     */
    private static String quoteForShell(String value) {
        // Each single quote closes the quoted word, adds an escaped quote and reopens it, so it's
        // becomes 'it'\''s'; an empty value becomes ''.
        StringBuffer quoted = new StringBuffer("'");
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            if (c == '\'') {
                quoted.append("'\\''");
            } else {
                quoted.append(c);
            }
        }
        quoted.append('\'');
        return quoted.toString();
    }

    /*
     * Return the directory.
     */
    public String getDefaultBackupLocation (SecurityEnvelope envelope_rep)
        throws java.rmi.RemoteException, DataIntegrityException, AuthenticationException, AccessControlException {
        // Delegates with -1, the default-instance marker, so the envelope carries no parameters.
        return getDefaultBackupLocation(envelope_rep, -1 /*serverNumber*/);
    }

    public String getDefaultBackupLocation (SecurityEnvelope envelope_rep, int serverNumber)
        throws java.rmi.RemoteException, DataIntegrityException, AuthenticationException, AccessControlException {

        // Requires modify access even though it only reads a path; the result is the instance var
        // path with the default backup directory name appended.
        logProtocol(this, "getDefaultBackupLocation");
        validateManager();
        validateModifyAccess();
        if (data_integrity_enforced) {
            // Integrity enforced, so check that client is at least partly authorized
            if (serverNumber == -1) {
                checkSecurityEnvelope(envelope_rep, sls_session_id, session_manager, null);
            } else {
                Object[] method_parms = new Object[1];
                method_parms[0] = new Integer(serverNumber);
                checkSecurityEnvelope(envelope_rep, sls_session_id, session_manager, method_parms);
            }
        }

        return getInstanceManager().getVarPath(serverNumber) + DEFAULT_BACKUP_LOCATION;
    }

    /**
     * Return a SlsResult object that is an array of DiskConsumer objects.
     */
    public SlsResult getDatabaseConsumption(SecurityEnvelope envelope_rep)
        throws java.rmi.RemoteException, DataIntegrityException, AuthenticationException, AccessControlException {
        return getDatabaseConsumption(envelope_rep, -1 /*serverNumber*/);
    }

    public SlsResult getDatabaseConsumption(SecurityEnvelope envelope_rep, int serverNumber)
        throws java.rmi.RemoteException, DataIntegrityException, AuthenticationException, AccessControlException {
        // Runs the consumption script of every table entry, not just a chosen subset, and turns
        // each one's output into a DiskConsumer at the same array position.
        String command_string;
        String domain_name = "";
        String error_out = "";
        String execution_out = "";
        int exit_status = 0;
        String exit_string = "";
        SlsCommand slscommand;
        StringBuffer disk_out = new StringBuffer();

        // Unlike the other operations here, this needs no modify access.
        logProtocol(this, "getDatabaseConsumption");
        validateManager();
        if (data_integrity_enforced) {
            // Integrity enforced, so check that client is at least partly authorized
            if (serverNumber == -1) {
                checkSecurityEnvelope(envelope_rep, sls_session_id, session_manager, null);
            } else {
                Object[] method_parms = new Object[1];
                method_parms[0] = new Integer(serverNumber);
                checkSecurityEnvelope(envelope_rep, sls_session_id, session_manager, method_parms);
            }
        }

        // Created so that it does not throw on failure; a failed lookup leaves the domain name
        // empty.
        slscommand = new SlsCommand(GET_SAM_NAME, true, serverNumber, false /*throw_ex*/);
        exit_status = slscommand.execute();
        if (exit_status == 0) {
            domain_name = slscommand.getExecutionOutput();
        }
        slscommand.dispose();

        // Create the array of output objects.
        DiskConsumer result_array[] = new DiskConsumer[list_of_databases.length];

        String varpath = getInstanceManager().getVarPath(serverNumber);
        for (int i = 0; i < list_of_databases.length; i++) {
            command_string = "" + bin_directory + "/" + list_of_databases[i].getConsumptionScript();
            if (list_of_databases[i].isDomainNameRequired()) {
                // Consumption scripts take the domain as a separate argument, whereas backup and
                // restore append it to the file path.
                command_string = command_string + " " + domain_name;
            }
            slscommand = new SlsCommand(command_string, false, serverNumber, false /*throw_ex*/);
            // Set the varpath variable before execute
            slscommand.setVarPath(varpath);
            exit_status = slscommand.execute();
            execution_out = slscommand.getExecutionOutput();
            disk_out.append(execution_out).append("\n");
            exit_string = exit_string + slscommand.getCommand() + "\n";
            String db_path;
            int db_size;
            if (exit_status == 0) {
                // The output is expected to start with a path token followed by a size token; a
                // non-numeric size becomes 0, and output with fewer than two tokens makes
                // nextToken throw NoSuchElementException.
                StringTokenizer parser = new StringTokenizer(execution_out);
                db_path = parser.nextToken();
                try {
                    db_size = Integer.parseInt(parser.nextToken());
                } catch (NumberFormatException e) {
                    db_size =  0;
                }
            } else {
                // A failing script still yields an entry, with size 0 and the path built from the
                // var path and the table file path.
                db_size =  0;
                db_path = varpath + list_of_databases[i].getDatabaseFile();
            }
            result_array[i] = new DiskConsumer(list_of_databases[i].getIdentifier(), db_size, db_path, serverNumber);
            slscommand.dispose();
        }

        // Always reports status 0; per-database failures appear only as zero sizes and in the
        // combined output.
        return new SlsResult(0, error_out, result_array, exit_string, 0, disk_out.toString());
    }

    public DatabaseDesc[] listDatabases(SecurityEnvelope envelope_rep)
        throws java.rmi.RemoteException, DataIntegrityException, AuthenticationException, AccessControlException {
        // Returns the shared static table array itself, the same array the indices passed to the
        // other operations refer to.
        logProtocol(this, "listDatabases");
        validateManager();
        if (data_integrity_enforced) {
            // Integrity enforced, so check that client is at least partly authorized
            checkSecurityEnvelope(envelope_rep, sls_session_id, session_manager, null);
        }
        return list_of_databases;
    }

    public SlsResult migrateDatabase(SecurityEnvelope envelope_rep,
                                     int database_index, String domain_name,
                                     String backup_location)
        throws java.rmi.RemoteException, DataIntegrityException, AuthenticationException,
        AccessControlException, java.io.IOException {
        // Takes no server number and has no listener; it neither stops nor restarts the server and
        // returns a single Boolean instead of a per-index array.
        String command_string = "";
        String domain_parm = "";
        String error_out = "";
        int exit_status = 0;
        String exit_string = "";
        SlsCommand slscommand;
        Boolean results_obj;
        StringBuffer results_out = new StringBuffer();
        int location_status;

        logProtocol(this, "migrateDatabases");
        validateManager();
        validateModifyAccess();
        // The three envelope parameters are always the boxed index, the domain name and the
        // location, in that order.
        if (data_integrity_enforced) {
            // Integrity enforced, so check that client is at least partly authorized
            Object[] method_parms = new Object[3];
            method_parms[0] = new Integer(database_index);
            method_parms[1] = domain_name;
            method_parms[2] = backup_location;
            checkSecurityEnvelope(envelope_rep, sls_session_id, session_manager, method_parms);
        }

        // Same location handling as backup: a missing directory under a writable ancestor is
        // created, and code 5 (null or empty) passes through without an exception.
        location_status = validateBackupLocationLocal(backup_location);
        if (location_status == 1) {
            try {
                File locationPath = new File(backup_location);
                locationPath.mkdirs();
            }
            catch(Exception e) {
                throw new IOException(SlsMessages.getFormattedMessage("Directory {0} does not exist.", backup_location));
            }
        } else if (location_status == 2) {
            throw new IOException(SlsMessages.getFormattedMessage("{0} is not a directory.", backup_location));
        } else if (location_status == 3) {
            throw new IOException(SlsMessages.getFormattedMessage("You do not have write permission for the directory {0}.", backup_location));
        }

        // The index is checked only after the location, so a bad location throws even when the
        // index is also invalid; an invalid or unsupported index returns -1 with Boolean false and
        // runs nothing.
        if ((database_index < 0 ) ||
            (database_index >= list_of_databases.length) ||
            (!(list_of_databases[database_index].isMigrationSupported()))) {
            results_obj = new Boolean(false);
            exit_string = "";
            exit_status = -1;
            return new SlsResult(exit_status, error_out, results_obj, exit_string, 0, results_out.toString());
        }

        slscommand = new SlsCommand(GET_SAM_NAME, false);
        exit_status = slscommand.execute();
        if (exit_status == 0) {
            domain_parm = slscommand.getExecutionOutput();
        }
        slscommand.dispose();

        // Unlike backup, the table file path is used without the instance var path; the target
        // domain name and the location are then added as separate arguments.
        command_string = MIGRATE_DATABASE + " " + list_of_databases[database_index].getDatabaseFile();
        if (list_of_databases[database_index].isDomainNameRequired()) {
            command_string = command_string + domain_parm;
        }
        command_string = command_string + " " + domain_name;
        command_string = command_string + " " + backup_location;

        slscommand = new SlsCommand(command_string, true);
        exit_status = slscommand.execute();
        results_out.append(slscommand.getExecutionOutput()).append("\n");
        if (exit_status == 0) {
            results_obj = new Boolean(true);
        } else {
            results_obj = new Boolean(false);
        }
        slscommand.dispose();
        // The built command string is returned in the command-record slot.
        return new SlsResult(exit_status, error_out, results_obj, command_string, 0, results_out.toString());
    }

    public SlsResult performDatabaseCheckAndRepair(SecurityEnvelope envelope_rep,
                                                   SlsProgressListener listener,
                                                   int[] int_array,
                                                   boolean restart_server)
        throws java.rmi.RemoteException, DataIntegrityException, AuthenticationException, AccessControlException {
        // Delegates with -1, the default-instance marker that keeps the server number out of the
        // envelope parameters.
        return performDatabaseCheckAndRepair(envelope_rep, listener, int_array, restart_server, -1 /*serverNumber*/);
    }

    public SlsResult performDatabaseCheckAndRepair(SecurityEnvelope envelope_rep,
                                                   SlsProgressListener listener,
                                                   int[] int_array,
                                                   boolean restart_server,
                                                   int serverNumber)
        throws java.rmi.RemoteException, DataIntegrityException, AuthenticationException, AccessControlException {
        // Follows the backup flow without a location or domain lookup: it stops the server when
        // there is work, runs each valid entry's repair script, then optionally restarts the
        // server.
        String error_out = "";
        int exit_status = 0;
        String exit_string = "";
        SlsCommand slscommand;
        Boolean restart_status = null;
        Object[] results_array;
        StringBuffer results_out = new StringBuffer();

        logProtocol(this, "performDatabaseCheckAndRepair");
        validateManager();
        validateModifyAccess();
        // Parameters are the boxed indices, then the restart flag, then the server number only
        // when it is not -1.
        if (data_integrity_enforced) {
            // Integrity enforced, so check that client is at least partly authorized
            Object[] method_parms;
            if(serverNumber == -1) {
                method_parms = new Object[int_array.length + 1];
            } else {
                method_parms = new Object[int_array.length + 2];
            }
            int i = 0;
            for (i = 0; i < int_array.length; i++) {
                method_parms[i] = new Integer(int_array[i]);
            }
            method_parms[int_array.length] = new Boolean(restart_server);
            if (serverNumber != -1) {
                method_parms[int_array.length + 1] = new Integer(serverNumber);
            }
            checkSecurityEnvelope(envelope_rep, sls_session_id, session_manager, method_parms);
        }

        results_array = new Object[int_array.length];
        if (int_array.length > 0) {
            SlsResult result_obj = stopServerIfRunning(listener, serverNumber);
            restart_status = (Boolean) result_obj.getResultObject();
            if (restart_status.booleanValue()) {
                results_out.append(result_obj.getOrigText()).append("\n");
            }
        } else {
            restart_status = new Boolean(false);
        }
        for (int i = 0; i < int_array.length; i++) {
            int index = int_array[i];
            // Indices outside the table or without repair support are skipped and leave null in
            // the results array.
            if ((index >= 0 ) &&
                (index < list_of_databases.length) &&
                (list_of_databases[index].isRepairSupported())) {
                    slscommand = new SlsCommand(bin_directory + "/" + list_of_databases[index].getRepairScript(), false, serverNumber);
                    int command_status = slscommand.execute();
                    results_out.append(slscommand.getExecutionOutput()).append("\n");
                    exit_string = exit_string + slscommand.getCommand() + "\n";
                    if (command_status == 0) {
                        results_array[i] = new Boolean(true);
                        if (listener != null) {
                            // database repair completed
                            listener.progressUpdate(new SlsProgressEvent(this, 7, index));
                        }
                    } else {
                        results_array[i] = new Boolean(false);
                        error_out = error_out + DatabaseDesc.getDatabaseName(list_of_databases[index].getIdentifier()) + " repair failed.\n";
                        // As in backup, the last failing script's status is kept, and a failed
                        // restart below replaces it with -1.
                        exit_status = command_status;
                    }
                    slscommand.dispose();
                }
        }
        if (restart_server) {
            if (restart_status.booleanValue()) {
                SlsResult result_obj = restartServer(listener, serverNumber);
                if (!((Boolean) (result_obj.getResultObject())).booleanValue()) {
                    exit_status = -1;
                    error_out = error_out + "Server restart failed.";
                }
                results_out.append(result_obj.getOrigText()).append("\n");
            }
        }

        if (listener != null) {
            if (exit_status == 0) {
                listener.completionNotification(new SlsProgressEvent(this, 19));
            } else {
                listener.failureNotification(new SlsProgressEvent(this, 20, 0, error_out));
            }
        }
        return new SlsResult(exit_status, "", results_array, exit_string, 0, results_out.toString());
    }

    public SlsResult restoreDatabases(SecurityEnvelope envelope_rep,
                                      SlsProgressListener listener,
                                      int [] int_array, String backup_location,
                                      boolean restart_server)
        throws java.rmi.RemoteException, DataIntegrityException, AuthenticationException, AccessControlException,
        java.io.IOException {
            // Delegates with -1, the default-instance marker that keeps the server number out of
            // the envelope parameters.
            return restoreDatabases(envelope_rep, listener, int_array, backup_location, restart_server, -1 /*serverNumber*/);
    }

    public SlsResult restoreDatabases(SecurityEnvelope envelope_rep,
                                      SlsProgressListener listener,
                                      int [] int_array, String backup_location,
                                      boolean restart_server, int serverNumber)
        throws java.rmi.RemoteException, DataIntegrityException, AuthenticationException, AccessControlException,
        java.io.IOException {
        // Mirrors backupDatabases with the restore script, except that the location must already
        // exist and be readable; it is never created.
        String command_string = "";
        String domain_name = "";
        String error_out = "";
        int exit_status = 0;
        String exit_string = "";
        SlsCommand slscommand;
        Boolean restart_status = null;
        StringBuffer results_out = new StringBuffer();
        Object[] results_array;

        logProtocol(this, "restoreDatabases");
        validateManager();
        validateModifyAccess();
        if (data_integrity_enforced) {
            // Integrity enforced, so check that client is at least partly authorized
            Object[] method_parms;
            if(serverNumber == -1) {
                method_parms = new Object[int_array.length + 2];
            } else {
                method_parms = new Object[int_array.length + 3];
            }
            int i = 0;
            for (i = 0; i < int_array.length; i++) {
                method_parms[i] = new Integer(int_array[i]);
            }
            method_parms[int_array.length] = backup_location;
            method_parms[int_array.length + 1] = new Boolean(restart_server);
            if (serverNumber != -1) {
                method_parms[int_array.length + 2] = new Integer(serverNumber);
            }
            checkSecurityEnvelope(envelope_rep, sls_session_id, session_manager, method_parms);
        }

        // A null location reaches the File constructor, which throws NullPointerException before
        // any other check runs.
        File locationPath = new File(backup_location);
        if (!locationPath.exists()) {
            throw new IOException(SlsMessages.getFormattedMessage("Directory {0} does not exist.", backup_location));
        } else if (!locationPath.isDirectory()) {
            throw new IOException(SlsMessages.getFormattedMessage("{0} is not a directory.", backup_location));
        } else if (!locationPath.canRead()) {
            throw new IOException(SlsMessages.getFormattedMessage("You do not have read permission for the directory {0}.", backup_location));
        }

        results_array = new Object[int_array.length];
        if (int_array.length > 0) {
            SlsResult result_obj = stopServerIfRunning(listener, serverNumber);
            restart_status = (Boolean) result_obj.getResultObject();
            if (restart_status.booleanValue()) {
                results_out.append(result_obj.getOrigText()).append("\n");
            }
            // Unlike backup, the domain lookup here is tied to the chosen server number.
            slscommand = new SlsCommand(GET_SAM_NAME, true, serverNumber);
            int sam_status = slscommand.execute();
            if (sam_status == 0) {
                domain_name = slscommand.getExecutionOutput();
            }
            slscommand.dispose();
        } else {
            restart_status = new Boolean(false);
        }
        for (int i = 0; i < int_array.length; i++) {
            int index = int_array[i];
            if ((index >= 0 ) &&
                (index < list_of_databases.length) &&
                (list_of_databases[index].isBackupAndRestoreSupported())) {
                    // Same argument layout as backup: var path, table file path and, where
                    // required, the domain, all joined without separators, then the location.
                    command_string = RESTORE_DATABASE + " " +  getInstanceManager().getVarPath(serverNumber)  + list_of_databases[index].getDatabaseFile();
                    if (list_of_databases[index].isDomainNameRequired()) {
                        command_string = command_string + domain_name;
                    }
                    if ((backup_location != null) && (backup_location.length() > 0)) {
                        command_string = command_string + " " + backup_location;
                    }
                    slscommand = new SlsCommand(command_string, true, serverNumber);
                    int command_status = slscommand.execute();
                    results_out.append(slscommand.getExecutionOutput()).append("\n");
                    exit_string = exit_string + slscommand.getCommand() + "\n";
                    if (command_status == 0) {
                        results_array[i] = new Boolean(true);
                        if (listener != null) {
                            String msg = DatabaseDesc.getDatabaseName(list_of_databases[index].getIdentifier()) + " restored.";
                            // database restore completed
                            listener.progressUpdate(new SlsProgressEvent(this, 8, index));
                        }
                    } else {
                        results_array[i] = new Boolean(false);
                        error_out = error_out + DatabaseDesc.getDatabaseName(list_of_databases[index].getIdentifier()) + " restore failed.\n";
                        exit_status = command_status;
                    }
                    slscommand.dispose();
                }
        }
        if (restart_server) {
            if (restart_status.booleanValue()) {
                SlsResult result_obj = restartServer(listener, serverNumber);
                if (!((Boolean) (result_obj.getResultObject())).booleanValue()) {
                    exit_status = -1;
                    error_out = error_out + "Server restart failed.";
                }
                results_out.append(result_obj.getOrigText()).append("\n");
            }
        }

        if (listener != null) {
            if (exit_status == 0) {
                listener.completionNotification(new SlsProgressEvent(this, 19));
            } else {
                listener.failureNotification(new SlsProgressEvent(this, 20, 0, error_out));
            }
        }
        return new SlsResult(exit_status, "", results_array, exit_string, 0, results_out.toString());
    }

    public int validateBackupLocation(SecurityEnvelope envelope_rep,
                                      String dir_name)
        throws java.rmi.RemoteException, DataIntegrityException, AuthenticationException, AccessControlException {

        // Takes no server number; returns the code from validateBackupLocationLocal directly: 0
        // usable, 1 missing, 2 not a directory, 3 not writable, 5 null or empty.
        logProtocol(this, "validateBackupLocation");
        validateManager();
        validateModifyAccess();
        if (data_integrity_enforced) {
            // Integrity enforced, so check that client is at least partly authorized
            Object[] method_parms = new Object[1];
            method_parms[0] = dir_name;
            checkSecurityEnvelope(envelope_rep, sls_session_id, session_manager, method_parms);
        }

        return validateBackupLocationLocal(dir_name);
    }

    public int checkForWins(SecurityEnvelope envelope_rep)
        throws java.rmi.RemoteException, DataIntegrityException, AuthenticationException,
        AccessControlException {
        // Delegates with -1, the default-instance marker that keeps the server number out of the
        // envelope parameters.
        return checkForWins(envelope_rep, -1 /*serverNumber*/);
    }

    public int checkForWins(SecurityEnvelope envelope_rep, int serverNumber)
        throws java.rmi.RemoteException, DataIntegrityException, AuthenticationException,
        AccessControlException {

        logProtocol(this, "checkForWins");
        validateManager();
        if (data_integrity_enforced) {
            // Integrity enforced, so check that client is at least partly authorized
            if (serverNumber == -1) {
                checkSecurityEnvelope(envelope_rep, sls_session_id, session_manager, null);
            } else {
                Object[] method_parms = new Object[1];
                method_parms[0] = new Integer(serverNumber);
                checkSecurityEnvelope(envelope_rep, sls_session_id, session_manager, method_parms);
            }
        }

        // Returns 6 when the WINS file is absent under the instance var path and 0 when it exists;
        // it relies on the WINS entry sitting at index 3.
        int exit_status = 0;
        DatabaseDesc wins = list_of_databases[3];
        String fileName = getInstanceManager().getVarPath(serverNumber) + wins.getDatabaseFile();
        File testFile = new File(fileName);
        if (!testFile.exists()) {
            exit_status = 6;
        }
        return exit_status;
    }

    public SlsResult validateRestoreLocation(SecurityEnvelope envelope_rep,
                                             String dir_name)
        throws java.rmi.RemoteException, DataIntegrityException, AuthenticationException, AccessControlException {
        return validateRestoreLocation(envelope_rep, dir_name, -1 /*serverNumber*/);
    }

    public SlsResult validateRestoreLocation(SecurityEnvelope envelope_rep,
                                             String dir_name, int serverNumber)
        throws java.rmi.RemoteException, DataIntegrityException, AuthenticationException, AccessControlException {
        // Reports which table entries have a backup file in the directory, as ascending table
        // indices, after first checking that the directory can be read.
        String domain_name = "";
        String error_out = "";
        int exit_status = 0;
        String exit_string = "";
        SlsCommand slscommand;
        StringBuffer results_out = new StringBuffer();
        Integer results_array[] = null;
        File location = null;
        String backup_file;
        int location_status = 0;

        logProtocol(this, "validateRestoreLocation");
        validateManager();
        validateModifyAccess();
        if (data_integrity_enforced) {
            // Integrity enforced, so check that client is at least partly authorized
            Object[] method_parms;
            if(serverNumber == -1) {
                method_parms = new Object[1];
            } else {
                method_parms = new Object[2];
            }
            method_parms[0] = dir_name;
            if (serverNumber != -1) {
                method_parms[1] = new Integer(serverNumber);
            }
            checkSecurityEnvelope(envelope_rep, sls_session_id, session_manager, method_parms);
        }

        // Codes differ from the backup check: 4 means unreadable here, and nothing is created for
        // a missing directory.
        if ((dir_name == null) || (dir_name.length() == 0)) {
            location_status = 5;
        } else {
            location = new File(dir_name);
            if (!location.exists()) {
                location_status = 1;
            } else if (!location.isDirectory()) {
                location_status = 2;
            } else if (!location.canRead()) {
                location_status =4;
            }
        }

        /**
         * If we could not successfully access and read the
         * selected directory, return immediately.
         */
        if (location_status != 0) {
            return new SlsResult(location_status, error_out, results_array, exit_string, 0, results_out.toString());
        }

        // The domain name is needed because domain-dependent backups are named after the domain
        // rather than after a file.
        slscommand = new SlsCommand(GET_SAM_NAME, false, serverNumber);
        exit_status = slscommand.execute();
        if (exit_status == 0) {
            domain_name = slscommand.getExecutionOutput();
        }
        slscommand.dispose();

        /**
          * List the backup files in the directory.
          */
        String backup_list[] = location.list(new BackupFilter());

        /**
          * Match up all of the files and store them in the
          * correct order.
          */
        boolean file_found [] = new boolean[list_of_databases.length];
        int count = 0;
        for (int i = 0; i < backup_list.length; i++) {
            backup_file = backup_list[i];
            // The last extension is removed, so wins.db.x becomes wins.db; names with no dot, or
            // whose only dot is the first character, are ignored.
            int index = backup_file.lastIndexOf('.');
            if (index > 0) {
                String temp_backup = backup_file.substring(0, index);
                boolean matched = false;
                String db_name = null;
                // The variable index is reused here as the table position after it has held the
                // dot position.
                for (index = 0; (!matched) && (index < list_of_databases.length); index++) {
                    if (list_of_databases[index].isDomainNameRequired()) {
                        db_name = domain_name;
                    } else {
                        // For other entries the expected name is the last path segment, so a file
                        // path ending in wins/wins.db gives wins.db and matches the example above
                        // as index 3.
                        db_name = getInstanceManager().getVarPath(serverNumber) + list_of_databases[index].getDatabaseFile();
                        if (db_name != null) {
                            int slash_index = db_name.lastIndexOf('/');
                            if (slash_index > 0) {
                                db_name = db_name.substring(slash_index + 1, db_name.length());
                            }
                        }
                    }
                    if (db_name != null) {
                        if (db_name.equals(temp_backup)) {
                            matched = true;
                            // Undo the loop increment so index stays on the matched entry
                            index = index - 1;
                            continue;
                        }
                    }
                }
                if (matched) {
                    // The flag array records each matched table position once, so the output stays
                    // in table order no matter how the file listing is ordered.
                    file_found[index] = true;
                    count++;
                }
            }
        }
        results_array = new Integer[count];
        int result_count = 0;
        // Fills the result in ascending table order from the found flags.
        for (int i = 0; i < list_of_databases.length; i++) {
            if (file_found[i]) {
                results_array[result_count] = new Integer(i);
                result_count++;
            }
        }
        return new SlsResult(location_status, error_out, results_array, exit_string, 0, results_out.toString());
    }

    /**
     * Initialize the object and set the script paths.
     */
    void init() {
        // The superclass is initialized first, then the static script paths are prefixed.
        super.init();
        setPaths();
    }

    /**
     * Start the SLS services.
     */
    private SlsResult restartServer(SlsProgressListener listener, int serverNumber)
        throws java.rmi.RemoteException {
        // Any listener gets event 1 only when the start succeeds; the caller reads the same
        // Boolean to decide whether to report a restart failure.
        SlsResult startResult = super.session_manager.getServicesManager().startSlsServerLocal(serverNumber);
        if (((Boolean) (startResult.getResultObject())).booleanValue()) {
            if (listener != null) {
                // server start completed
                listener.progressUpdate(new SlsProgressEvent(this, 1));
            }
        }
        return startResult;
    }

    /**
     * Set the full path name for the non-local scripts.
     */
    private void setPaths() {

        // The prefix is added only while exactly one instance exists, which keeps it from being
        // added again by later instances; because the fields are static, every instance then sees
        // the prefixed names.
        if (instance_count == 1) {

            /*
             * The bin_directory should be the same in all instances.
             */
            bin_directory = getBinDirectory();

            // Seven names are prefixed here; the repair and consumption names held by the table
            // entries are prefixed where they are used.
            BACKUP_DATABASE = bin_directory + "/" + BACKUP_DATABASE;

            GET_SAM_NAME = bin_directory + "/" + GET_SAM_NAME;

            CANCEL_SCHEDULED_JOB = bin_directory + "/" + CANCEL_SCHEDULED_JOB;

            CHECK_SCHEDULED_JOB = bin_directory + "/" + CHECK_SCHEDULED_JOB;

            MIGRATE_DATABASE = bin_directory + "/" + MIGRATE_DATABASE;

            RESTORE_DATABASE = bin_directory + "/" + RESTORE_DATABASE;

            REPORT_TASK_STATUS = bin_directory + "/" + REPORT_TASK_STATUS;

        }
    }

    /**
     * Check to see if the SLS servers are running. If they are running, stop them
     * and return a Boolean true in the result object of the returned SlsResult.
     *
     * @param listener A SlsProgressListener to notify if the server is shutdown.
     */
    private SlsResult stopServerIfRunning (SlsProgressListener listener, int serverNumber)
        throws java.rmi.RemoteException {
        SlsResult stopResult = null;

        // When the server is running, its stop result is returned, and that result's Boolean tells
        // whether the stop worked.
        SlsResult statusResult = super.session_manager.getServicesManager().isSlsServerRunningLocal (serverNumber);
        if (((Boolean) (statusResult.getResultObject())).booleanValue()) {
            stopResult = super.session_manager.getServicesManager().stopSlsServerLocal(serverNumber);
            if (((Boolean) (stopResult.getResultObject())).booleanValue()) {
                if (listener != null) {
                    // server stop completed
                    listener.progressUpdate(new SlsProgressEvent(this, 2));
                }
            }
            return stopResult;
        }
        // When the server is not running, a success result with Boolean true is made up, so
        // callers still attempt a restart if one was requested.
        Boolean statusObj = new Boolean(true);
        stopResult = new SlsResult(0, "", statusObj, "", 0, "");
        return stopResult;
    }

    /*
     * Verifying the full path of the backup files.
     */
    protected int validateBackupLocationLocal(String dir_name) {
        // Codes: 0 usable, 1 missing but creatable, 2 not a directory, 3 not writable, 5 null or
        // empty.
        int location_status = 0;
        boolean found = false;
        String parent = "";

        if ((dir_name == null) || (dir_name.length() == 0)) {
            location_status = 5;
        } else {
            File location = new File(dir_name);
            if (!location.exists()) {
                location_status = 1;
                // Walks up the parents until one exists; if that ancestor cannot be written the
                // code becomes 3, otherwise it stays 1. For /a/b/c where only /a exists and is
                // writable, the result is 1; a path with no existing ancestor also stays 1.
                while (!found) {
                parent = location.getParent();
                if (parent != null) {
                    location = new File(parent);
                    if (location.exists()) {
                        found = true;
                        if (!location.canWrite()) {
                            location_status = 3;
                        }
                    }
                } else {
                    found = true;
                    }
                }
            } else if (!location.canWrite()) {
                    // An existing path is tested for write permission before it is tested for
                    // being a directory, so an unwritable plain file yields 3 rather than 2.
                    location_status = 3;
            } else if (!location.isDirectory()) {
                    location_status = 2;
            }
        }
        return location_status;
    }
}
