/*
 * Saves and restores a server instance's state by running external commands, and validates the
 * directories used for both. Save and restore both check access and the security envelope, stop
 * the server, run a command whose line-based standard input carries the settings, report progress
 * to the listener, and may restart the server. `getFileNames` builds the per-database file lists
 * three ways: by asking the server now, from names held in the actions, or as backtick expressions
 * a shell expands later. `generateScript` writes the same save steps as a shell script for the
 * scheduling manager. The command names are static and get their bin directory prefix once, from
 * `setPaths`.
 */
package com.sun.sls.internal.server;

import com.sun.sls.internal.common.AccessControlException;
import com.sun.sls.internal.common.AuthenticationException;
import com.sun.sls.internal.common.DataIntegrityException;
import com.sun.sls.internal.common.ScheduledTask;
import com.sun.sls.internal.common.SecurityEnvelope;
import com.sun.sls.internal.common.ServerStateActions;
import com.sun.sls.internal.common.ServerStateManager;
import com.sun.sls.internal.common.SlsDebug;
import com.sun.sls.internal.common.SlsMessages;
import com.sun.sls.internal.common.SlsProgressEvent;
import com.sun.sls.internal.common.SlsProgressListener;
import com.sun.sls.internal.common.SlsResult;
import com.sun.sls.internal.common.SlsTask;

import java.io.File;
import java.io.IOException;
import java.rmi.RemoteException;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

public class ServerStateManagerImpl extends SlsManagerImpl implements ServerStateManager { 

public static String sccs_id="@(#)ServerStateManagerImpl.java\t1.25 03/21/02 SMI";

    // formats for getFileNames
    private static final int TYPE_FROM_FILE = 1;
    /**
     * Selects file names already stored in the `ServerStateActions`, as read from a backup header,
     * with no command run.
     */
    private static final int TYPE_FROM_TABLE = 2;
    /**
     * Selects file names written as shell command substitutions, so the scheduled script lists the
     * files when it runs rather than when the task is created.
     */
    private static final int TYPE_FOR_SCRIPT = 3;

    /**
     * Counts constructions in the static `instance_count`; `setPaths` checks it so only the first
     * instance adds the bin directory to the shared command names.
     */
    public ServerStateManagerImpl() throws RemoteException {
	instance_count++;
    }

    /**
     * Saves the instance state to the directory and file named in `ssa`, stopping the server
     * around the save. The result object is `Boolean.TRUE` only when both the printer save and the
     * state save exit with 0.
     */
    public SlsResult saveServerState( SecurityEnvelope se, 
    				      SlsProgressListener spl, 
				      ServerStateActions ssa, 
    				      int instance) 
		throws RemoteException, DataIntegrityException, 
				AuthenticationException, 
				AccessControlException, IOException {

	String tmp_text = "";
	SlsCommand cmd = null;
	int stat = 0;
	int code = 0;
	int nscode = 0;
	String text = "";
	String replystr = "";
	String failstr="";
	logProtocol( this, "saveServerState" );
	validateManager();
	validateModifyAccess();

        // The envelope is checked against the instance number alone, so the other values in `ssa`
        // are not covered by it.
        if( data_integrity_enforced ) {
            Object [] obar_values = { (Object) new Integer(instance)  };
            checkSecurityEnvelope( se,
				sls_session_id,
				session_manager,obar_values);
        }

	// get the directory
	String directory = ssa.getDirectory();


	// validate the directory - get the database manager and call the 
	// local version of validateBackupLocation

	DatabaseManagerImpl dbm = 
	       (DatabaseManagerImpl)session_manager.getDatabaseManager();
	// Codes come from `validateBackupLocationLocal`: 1 means the parent is missing, 2 means the
	// path is an existing directory, 3 means no write permission. Any other code, including 0, 5
	// and 8, falls through to the save.
	int rc = dbm.validateBackupLocationLocal(directory);


	// if directory does not exist, create it
	if (rc == 1) {
	    // Creates every missing ancestor of the target directory before the save command writes
	    // into it.
	    try {
		File fdir = new File(directory);
		fdir.mkdirs();
	    } catch (Exception ee) {
                throw new IOException(SlsMessages.getFormattedMessage(
                    "Directory {0} does not exists.", directory));
	    }
	}

	else if(rc == 2) {
                // Code 2 ends the save here, before the server is stopped.
                throw new IOException(SlsMessages.getFormattedMessage(
                    "{0} is not a directory.", directory));
	}

	// if you don't have write permissions
	else if(rc == 3) {
                throw new IOException(SlsMessages.getFormattedMessage(
                    "You do not have write permission for the directory {0}.", 
		    directory));
	}




	// make sure server is stopped
	Boolean isRunning  = 
	     (Boolean) stopServerIfRunning(spl, instance).getResultObject();

	// save printers
	// if this is not a group save
	if (ssa.getType() != 2) {
	    // Type 2 is a group save, which skips the printer save. In that case `stat` stays 0, so
	    // the state save below still runs.
	    cmd = new SlsCommand(SAVE_PRINTERS, false, instance, false);
	    stat = cmd.execute();
	    cmd.dispose();
	}

	Date dnow = new Date();
	// save the state
	if (stat == 0) {
	    // The state save runs only when the printer save, if it ran, exited with 0.
	    cmd = new SlsCommand(SAVE_STATE, false, instance, false);

	    // `TYPE_FROM_FILE` asks the server for the current file names, so the backup records the
	    // files as they exist at save time.
	    String fnames[] = getFileNames(ssa, TYPE_FROM_FILE, 
								instance);


	    // The header the state command reads, one value per line: version, description, type, the
	    // ACL, REGISTRY, SAM and WINS lists each with its label, the combined list, file name,
	    // directory. `validateRestoreLocation` reads the first seven back in this order.
	    String input_str = 	VERSION_NUMBER + "\n" +
				ssa.getDescription() + "\n" +
				"" + ssa.getType() + "\n" +
				fnames[0] + "\n" +
				fnames[1] + "\n" +
				fnames[2] + "\n" +
				fnames[3] + "\n" +
				fnames[4] + "\n" +
				ssa.getFileName() + "\n" +
				directory + "\n";

	    // Input must be set before `execute`, because the command reads it from standard input.
	    cmd.setExecutionInput(input_str);


	    stat = cmd.execute();
	    cmd.dispose();
	}


        Boolean b = null;
	// The success flag follows the last command that ran: the printer save if it failed, otherwise
	// the state save.
	if (stat == 0) {
	    b = new Boolean(true);
	}
	else {
	    b = new Boolean(false);
	}



	// notify the listener that we're done saving
	if (spl != null) {
	    if (stat == 0) {
		// Progress event 6 is sent only after a successful save. A failed save sends no progress
		// update.
		spl.progressUpdate(new SlsProgressEvent(this, 6));
	    }
	}



	// restart the server if necessary
	if (ssa.getRestartServer() && isRunning.booleanValue()) {
	    // The server is restarted only when the caller asked for it and `stopServerIfRunning`
	    // returned `Boolean.TRUE`.
	    Boolean restartSucceeded = 
		 (Boolean) restartServer(spl, instance).getResultObject();
	}

	if (spl != null) {
	    if (code == 0) {
		spl.completionNotification(new SlsProgressEvent(this, 19));
	    }
	    // trigger failureNotification upon error
	    else {
		spl.failureNotification(new SlsProgressEvent(this, 20, 
						       0, failstr));
	    }
	}
	// The caller reads success from the Boolean result object, not from `code`.
	SlsResult sr = new SlsResult( code,
					replystr,
					b,
					tmp_text,
					nscode,
					text);

	    return sr;
    }

    /**
     * Lists the ACL files by running the file-name command on the instance var path plus
     * `ACL_FILE`.
     */
    private String getAclFiles(int instance) {

	return getRemoteFiles(ACL_FILE, instance);
    }

    private String getRegistryFiles(int instance) {
	return getRemoteFiles(REGISTRY_FILE, instance);
    }

    /**
     * Finds the SAM file name by running `GET_SAM_NAME`, then lists it under the var path's
     * `domains/` directory. If that command fails, `samname` is empty, and the listing is run on
     * `domains/` itself.
     */
    private String getSamFiles(int instance) {

	// make the executable
        SlsCommand cmd = new SlsCommand(GET_SAM_NAME, false, instance, false);

        int rc = cmd.execute();

	String samname = "";

        if( rc == 0 ) {
	    samname = cmd.getExecutionOutput();
        }

	cmd.dispose();

	// For example, output `abc` gives `domains/abc`, which `getRemoteFiles` prefixes with the var
	// path.
	String filepath = "domains/" + samname;

	return getRemoteFiles(filepath, instance);
    }

    /**
     * Runs `GET_FILE_NAMES` on the var path joined with `file` and returns its output. A nonzero
     * exit gives an empty string, so the caller gets a bare label rather than an exception.
     */
    private String getRemoteFiles(String file, int instance) {

				
	SlsCommand cmd = new SlsCommand(
		  GET_FILE_NAMES + " " + getInstanceManager().
		  getVarPath(instance) + file, false, instance, false);

        int rc = cmd.execute();

	String files = "";

        if( rc == 0 ) {
	    files = cmd.getExecutionOutput();
        }
	cmd.dispose();

	return files;
    }

    /**
     * Builds the two WINS database paths directly, with no command run, separated by one space.
     * For example, with var path `/v/` it gives `/v/wins/schema.db /v/wins/wins.db`.
     */
    private String getWinsFiles(int instance) {

	String retstr = getInstanceManager().getVarPath(instance) + WINS_DIR +
			 SCHEMA_DB + " ";

	retstr += getInstanceManager().getVarPath(instance) + WINS_DIR +
			 WINS_DB;

	return retstr;
    }

    // gets file names for save, restore or script generation
    private String[] getFileNames(ServerStateActions ssa, int retformat, int instance) {
	// Returns five strings: labelled ACL, REGISTRY, SAM and WINS lists, then all names joined by
	// spaces. Every label is present even when its list is empty, so the header always has a fixed
	// number of lines.
	String acl_files = "ACL: ";
	String reg_files = "REGISTRY: ";
	String sam_files = "SAM: ";
	String wins_files = "WINS: ";
	String all_files = "";
	Enumeration databases;
	String db;
	String files;

	// Type 1 ignores `retformat` and the selected databases. Type 2 uses only the databases named
	// in `ssa`. Any other type leaves all five lists empty apart from the labels.
	switch (ssa.getType()) {

	// individual save: all files
	case 1:
		// For an individual save only the combined list is filled; the four labelled entries stay
		// bare labels.
		all_files = listAllFiles(instance);
	    break;
	// group save: only the selected databases
	case 2:

	    // Names other than ACL, REGISTRY, SAM and WINS are skipped. A name listed twice appends
	    // its files twice.
	    databases = ssa.getDatabases();

 	    while (databases.hasMoreElements()) {
		db = (String) databases.nextElement();
		files = "";

		// if this one is acl
		if (db.equals("ACL")) {
		// ask the server for the file names
		if (retformat == TYPE_FROM_FILE) {
		    files = getAclFiles(instance);
		}

		// take the file names stored in the actions
                else if (retformat == TYPE_FROM_TABLE) {
                    files = ssa.getDatabaseFiles("ACL");
                }
		// let the script expand the file names when it runs
                else if (retformat == TYPE_FOR_SCRIPT)  {
			// The backticks make the shell run the file-name command inside the heredoc. The var
			// path is fixed now, but the listing happens when the task runs.
			files = "`" + 
			   GET_FILE_NAMES + " " + getInstanceManager().
			    getVarPath(instance) + ACL_FILE + "`";
			
                }
		    // Example: for a group save of ACL and WINS from file, `names[0]` is `ACL: <acl
		    // output>` and `names[4]` is `<acl output> <wins paths> `, each followed by one space.
		    acl_files = acl_files + files;
		    all_files = all_files + files + " ";
		}

	
		// if this one is registry
		else if (db.equals("REGISTRY")) {
		if (retformat == TYPE_FROM_FILE) {
		    files = getRegistryFiles(instance);
		}

                else if (retformat == TYPE_FROM_TABLE) {
                    files = ssa.getDatabaseFiles("REGISTRY");
                }
               else if (retformat == TYPE_FOR_SCRIPT) {
			files = "`" + 
			   GET_FILE_NAMES + " " + getInstanceManager().
                                      getVarPath(instance) + REGISTRY_FILE +
			  "`";
                }

		reg_files = reg_files + files;
		all_files = all_files + files + " ";
	    }

	
		// if this one is sam
		else if (db.equals("SAM")) {

		    if (retformat == TYPE_FROM_FILE) {
				files = getSamFiles(instance);
		    }

                    else if (retformat == TYPE_FROM_TABLE) {
                        files = ssa.getDatabaseFiles("SAM");
                    }

		    else if (retformat == TYPE_FOR_SCRIPT) {
			// Only the SAM file name is substituted at run time; the var path and `domains/`
			// prefix are fixed when the script is generated.
			files = getInstanceManager().getVarPath(instance) +  
				SAM_DIR + "`" + GET_SAM_NAME + "`";
		    }
		sam_files = sam_files + files;
		all_files = all_files + files + " ";
		}

	
		// if this one is wins
		else if (db.equals("WINS")) {
		    if (retformat == TYPE_FROM_FILE) {
				files = getWinsFiles(instance);
		    }
                    else if (retformat == TYPE_FROM_TABLE) {
                        files = ssa.getDatabaseFiles("WINS");
                    }
		    else if (retformat == TYPE_FOR_SCRIPT) {
				// WINS paths are fixed file names, so the script form matches the form read from
				// the server now.
				files = getWinsFiles(instance);
		    }

		wins_files = wins_files + files;
		all_files = all_files + files + " ";
	    }
	}
	    break;
	default:
	    break;
	}

	// The order must match the header order written by save and read back by
	// `validateRestoreLocation`: ACL, REGISTRY, SAM, WINS, then all.
	String names[] = new String[5];
	names[0] = acl_files;
	names[1] = reg_files;
	names[2] = sam_files;
	names[3] = wins_files;
	names[4] = all_files;

	SlsSessionManager.logDebugMessage("Getting file names (" + retformat + "): ");
	SlsSessionManager.logDebugMessage(names[0]);
	SlsSessionManager.logDebugMessage(names[1]);
	SlsSessionManager.logDebugMessage(names[2]);
	SlsSessionManager.logDebugMessage(names[3]);
	SlsSessionManager.logDebugMessage(names[4]);

	return names;
    }


    // produce a list of all the files in these db's
    private String listAllFiles(int instance) {

	// Joins the three `ALL_FILES` entries, each of which carries its own trailing separator, so no
	// separator is added here.
	String all_files = "";

	for (int i = 0; i < ALL_FILES.length ; i++) {
		// Index 1 is relative to the etc path.
		if (i == 1) {
			all_files = all_files + getInstanceManager().
					getEtcPath(instance) 
					+ ALL_FILES[i];
		}
		else if (i == 2) {
			// Index 2 is already absolute, so it is used unchanged.
			all_files = all_files + ALL_FILES[i];
		}
		else {
			all_files = all_files + getInstanceManager().
					getVarPath(instance) 
					+ ALL_FILES[i];
		}
	}

		return all_files;
    }



    /**
     * Returns the default backup directory for `instance`, under the var path looked up for
     * instance -1. For instance 3 this is `<var>backup/3/`, always ending in a slash.
     */
    public String getDefaultSaveStateLocation(SecurityEnvelope se, int instance) 
    throws RemoteException, DataIntegrityException, 
					AuthenticationException, 
					AccessControlException {
	Object[] unused_sessions = null;
	logProtocol( this, "getDefaultSaveStateLocation" );
	validateManager();
	validateModifyAccess();

        if( data_integrity_enforced ) {
            Object [] obar_values = { (Object) new Integer(instance)  };
            checkSecurityEnvelope( se,
				sls_session_id,
				session_manager,obar_values);
        }
	
	// The base path is looked up with -1 rather than with `instance`; the instance number goes
	// only into the subdirectory name.
	return getInstanceManager().getVarPath(-1) +
		DEFAULT_SAVE_LOCATION + instance + "/";
    }

    /**
     * Does not save now. It turns the save settings into a shell script and has the scheduling
     * manager wrap the script in a task.
     */
    public SlsTask generateSaveStateTask(SecurityEnvelope se, 
				ServerStateActions ssa, 
			int instance)
	throws java.rmi.RemoteException, DataIntegrityException, 
					AuthenticationException, 
					AccessControlException {
	Object unused_session = null;
	logProtocol( this, "generateSaveStateTask" );
	validateManager();
	validateModifyAccess();

        if( data_integrity_enforced ) {
            Object [] obar_values = { (Object) new Integer(instance)  };
            checkSecurityEnvelope( se,
				sls_session_id,
				session_manager,obar_values);
        }

        SchedulingManagerImpl sm_impl =
                         (SchedulingManagerImpl) getSchedulingManager();

	// A missing scheduling manager is reported as a session problem, before any script is built.
	if( sm_impl == null ) {
	    throw new AuthenticationException(SlsMessages.
		    getMessage("This manager does not have a valid session."));
	} 

	// The script is built from `ssa` at this moment, but any backticked file listings in it are
	// expanded only when the task runs.
	String script = generateScript(ssa, instance);


	return sm_impl.generateSlsTask( sls_session_id, ssa, script );
	}


    /**
     * Returns a shell `if` block that calls `REPORT_TASK_STATUS` with step `index`'s exit code
     * when that code is nonzero. For index 2 it tests `${status2}`.
     */
    private String testForFailure(int index) {
	String retstr = "";

	// The variable name must match the `statusN=$?` line written right after each step in
	// `generateScript`.
	retstr += "if [ ${status" + index + "} -ne 0 ]\n";
	retstr += "then\n";
	retstr += REPORT_TASK_STATUS;
	retstr += " ${status" + index + "}\n";
	retstr += "fi\n";

	return retstr;
    }

    // escape characters the shell expands inside an unquoted here-document
    // and keep the value on a single line
    private static String escapeHeredoc(String value) {
	// A null value comes back null. In `generateScript` the string concatenation then writes the
	// text `null` on that line.
	if (value == null) {
	    return null;
	}
	StringBuffer buf = new StringBuffer();
	for (int i = 0; i < value.length(); i++) {
	    char c = value.charAt(i);
	    // Line breaks become spaces so the value stays on the one line the state command expects.
	    // A newline followed by `EOF` would otherwise end the heredoc early.
	    if (c == '\n' || c == '\r') {
		buf.append(' ');
		continue;
	    }
	    // Inside an unquoted heredoc the shell expands `$`, backticks and backslashes, so each is
	    // escaped. For example, `a$b` becomes `a\$b`.
	    if (c == '\\' || c == '$' || c == '`') {
		buf.append('\\');
	    }
	    buf.append(c);
	}
	return buf.toString();
    }
	
    /**
     * Writes the save steps as a shell script: stop the server, save printers unless this is a
     * group save, save the state through a heredoc, optionally start the server, then report every
     * step's status. `numstatus` numbers the steps so each exit code gets its own variable.
     */
    private String generateScript(ServerStateActions ssa, int instance) {
	StringBuffer script_buf = new StringBuffer();
	int numstatus = 0;

	// now we get the stuff from ssa required for the save state command
	String directory = ssa.getDirectory();
	String description = ssa.getDescription();
	String fileName = ssa.getFileName();
	int type = ssa.getType();
	boolean restart = ssa.getRestartServer();

	// file names are expanded by the script when it runs
	String fnames[] = getFileNames(ssa, TYPE_FOR_SCRIPT, instance);

	// add each of the parts to the script
	script_buf.append("PCNL_INSTANCE=" + instance + "\n");
	// Exported so the commands the script runs inherit the instance number.
	script_buf.append("export PCNL_INSTANCE\n");

	//
	// send addition environment variables to the script 
	//
	script_buf.append(
		"PCNL_VarPath=" + getInstanceManager().getVarPath(instance) + "\n" 
	);
	script_buf.append( "export PCNL_VarPath\n" );

	// The locale lines are appended only when the scheduling manager returns one.
	String localeString = SchedulingManagerImpl.getLocaleString();
	if (localeString != null) {
		script_buf.append(localeString);
	}

	// first, stop the server
	script_buf.append(ServicesManagerImpl.STOP_SLS_SERVER + "\n");
	// `$?` must be read on the line right after the command, before another command replaces it.
	script_buf.append("status" + ++numstatus + "=$?\n");
	script_buf.append(testForFailure(numstatus));

	// save printers - if not group
	if (ssa.getType() != 2) {
	    // As in `saveServerState`, type 2 skips the printer save. The step numbers then shift, so
	    // the state save becomes `status2`.
	    script_buf.append(SAVE_PRINTERS + "\n");
	    script_buf.append("status" + ++numstatus + "=$?\n");
	    script_buf.append(testForFailure(numstatus));
	}
	// save the state
	script_buf.append(SAVE_STATE + " << EOF\n");



	// The heredoc lines follow the same order as the input `saveServerState` writes. The file
	// lists are not escaped, so their backticks still run in the shell.
	script_buf.append(VERSION_NUMBER + "\n");
	// Description, file name and directory come from the caller, so only these values are escaped.
	script_buf.append(escapeHeredoc(description) + "\n");
	script_buf.append(type + "\n");
	script_buf.append(fnames[0] + "\n");
	script_buf.append(fnames[1] + "\n");
	script_buf.append(fnames[2] + "\n");
	script_buf.append(fnames[3] + "\n");
	script_buf.append(fnames[4] + "\n");
	script_buf.append(escapeHeredoc(fileName) + "\n");
	script_buf.append(escapeHeredoc(directory) + "\n");
	// The delimiter is unquoted, which is why the body both expands the file-list backticks and
	// needs `escapeHeredoc` on the other values.
	script_buf.append("EOF\n");


	script_buf.append("status" + ++numstatus + "=$?\n");
	script_buf.append(testForFailure(numstatus));

	// restart server if necessary
	if (restart) {
	    // The start step is added whenever `ssa` asks for a restart. The script does not check
	    // whether the server had been running.
	    script_buf.append(ServicesManagerImpl.START_SLS_SERVER + "\n");
	    script_buf.append("status" + ++numstatus + "=$?\n");
	    script_buf.append(testForFailure(numstatus));
	}

	// The final report passes every status in order. For example, an individual save with restart
	// writes `${status1} ${status2} ${status3} ${status4}`.
	script_buf.append(REPORT_TASK_STATUS);
	for (int i = 1; i <= numstatus; i++) {
		script_buf.append(" ${status" + i + "}");
	}
	script_buf.append("\n");
	return script_buf.toString();
    }


    
    
    /**
     * Restores the state from the backup named in `ssa`. For an individual backup it then
     * reschedules the backup's tasks and deletes current tasks the backup does not reschedule.
     * `code` becomes -1 only when a requested restart fails.
     */
    public SlsResult restoreServerState(SecurityEnvelope se,
		SlsProgressListener spl,
		ServerStateActions ssa,
		int instance) 
    throws RemoteException, 
				DataIntegrityException, 
				AuthenticationException, 
				AccessControlException, IOException {

	String tmpText = "";
	String failStr="";
	SlsCommand cmd = null;
	SlsResult rb = null;
	String replyStr = "";
	int code = 0;
	int nsCode = 0;
	String text = "";
	int stat = 0;

        ScheduledTask[] oldTask = null;


	logProtocol( this, "restoreServerState" );
	validateManager();
	validateModifyAccess();

        if( data_integrity_enforced ) {
            Object [] obar_values = { (Object) new Integer(instance)  };
            checkSecurityEnvelope( se,
				sls_session_id,
				session_manager,obar_values);
        }

	// get the backup file
	String filename = ssa.getDirectory() + "/" +
				 ssa.getFileName();

	// The backup file is checked before the server is stopped, so a bad path leaves the server
	// untouched.
	File file = new File(filename);
	if (!file.exists()) {
            throw new IOException(SlsMessages.getFormattedMessage(
                	    "File {0} does not exist.", filename));
	}
	// else if it is a directory
	else if (file.isDirectory()) {
                throw new IOException(SlsMessages.getFormattedMessage( 
                    "{0} is a directory.", filename));
	}
	// else if you don't have read permissions
	else if (!file.canRead()){ 
                    throw new IOException(SlsMessages.getFormattedMessage( 
                	"You do not have read permission for the directory {0}.",
                	filename));
	}


	// make sure server is stopped
	rb =  stopServerIfRunning(spl, instance);
            // The Boolean is true when the server was not running or when stopping it succeeded.
            // When true, the stop text is kept for the reply.
            Boolean isRunning = (Boolean) rb.getResultObject();

        if (isRunning.booleanValue()) {
            text += rb.getOrigText() + "\n";
        } else {
            isRunning = new Boolean(false);
        }


	// if this is an individual save, get the current tasks

        if (ssa.getType() == 1) {
                // The current task list is taken before `RESTORE_STATE` runs, so it reflects the
                // schedule that was in place before the restore.
                oldTask = getSchedulingManager().
                   getSchedTaskList(instance);
        }


	// get the lists of file names required for the restore command
	String fnames[] = getFileNames(ssa, TYPE_FROM_TABLE, instance);

	// restore the state
	cmd = new SlsCommand(
		RESTORE_STATE, false, instance, false);

	// `fnames[4]` comes from `TYPE_FROM_TABLE`. For type 1 it is the `listAllFiles` list; for type
	// 2 it is the lists stored in `ssa` from the backup header.
	String input_str = ssa.getDirectory() + "\n" + 
		    ssa.getFileName() + "\n" + 
		    fnames[4] + "\n";
	cmd.setExecutionInput(input_str);

	// The command's exit status decides the Boolean result object, but the `code` returned to the
	// caller does not depend on it.
	stat = cmd.execute();

	logProtocol( this, "return status is " + stat );

	Boolean b = null;
	if (stat == 0) {
	    b = new Boolean(true);
	}
	else {
	    b = new Boolean(false);
	}


	cmd.dispose();
        cmd = null;

        // reschedule the tasks stored in the backup and remove the others

        if (ssa.getType() == 1) {
            // print old list ;

            for (int i = 0; i < oldTask.length ; i++) {
                                SlsDebug.debug("oldTask[" + i + "]: " +
                                        oldTask[i].getTaskFile());
                        }


            // get the names of all the task files that were in use
            cmd = new SlsCommand(
                 GET_BACKUP_TASKS, false, instance, false);


            // `GET_BACKUP_TASKS` reads the backup file itself, given as the full path on one line,
            // and writes one task file name per line.
            String inputStr = ssa.getDirectory() + "/" + ssa.getFileName() + "\n";

            cmd.setExecutionInput(inputStr);

            int rc = cmd.execute();

            String tempStr = null;
            tempStr = cmd.getExecutionOutput();

            StringTokenizer st = null ;

            // if we get the file names, put them all into the vector
            Vector taskFile = new Vector();
            // Null output leaves `taskFile` empty. Every old task then fails the check below and
            // is deleted.
            if (tempStr != null) {
                st = new StringTokenizer(tempStr, "\n");

                String curFile = null;
                while (st.hasMoreTokens()) {

                    curFile = st.nextToken();
                    SlsDebug.debug("checking: " + curFile);

                    // only add to task file if it could be rescheduled
                    if (getSchedulingManager().rescheduleTask(curFile, instance) != null) {

                        SlsDebug.debug("added to list: " + curFile);


                        // A backup task is kept only when the scheduling manager returns non-null
                        // for it.
                        taskFile.addElement(curFile);
                    }
                }
            }
            cmd.dispose();
            cmd = null;
            // Old tasks whose file was not rescheduled from the backup are deleted. This runs
            // after every rescheduling attempt, so the kept set is complete by then.
            for (int i = 0; i < oldTask.length; i++) {
	                        if (taskFile.contains(oldTask[i].getTaskFile())) {
                                        SlsDebug.debug("found task: " +
                                                oldTask[i].getTaskFile());
                                } else {
                                        SlsDebug.debug("remove - not found: " +
                                                oldTask[i].getTaskFile());
                                        // The match is on the exact task file string.
                                        getSchedulingManager().deleteTaskAfterRestore(
                                                oldTask[i], instance);
                                }
                        }
        }

	if (spl != null) {
	    if (stat == 0) {
		spl.progressUpdate(new SlsProgressEvent(this, 8));
	    }
	}

	// if you ask to restart the server, and it was running, 
	// restart the server
	if (ssa.getRestartServer() && isRunning.booleanValue()) {
	    // The restart uses the Boolean from `stopServerIfRunning`, so the server is started only
	    // if that step reported true.
	    SlsResult restartSr = restartServer(spl, instance);
            Boolean restartSuccess = 
		 (Boolean) restartSr.getResultObject();

		// if restart failed, then report failure
		if (!restartSuccess.booleanValue()) {
        	    // A failed restart is the only case that makes `code` nonzero. That sends event 20
        	    // with `failStr` instead of completion event 19.
        	    code = -1;
		    failStr += "Server restart failed.";
		}

            text += restartSr.getOrigText() + "\n";
	}


	if (spl != null) {
	    if (code == 0) {
		spl.completionNotification(new SlsProgressEvent(this, 19));
	    }
	    // trigger failureNotification upon error
	    else {
		spl.failureNotification(new SlsProgressEvent(this, 20, 
						       0, failStr));
	    }
	}


        SlsResult sr = new SlsResult( code,
                                        replyStr,
                                        b,
                                        tmpText,
                                        nsCode,
                                        text);
        return sr;
    }


    /**
     * The remote entry point for the checks in `validateBackupLocationLocal`, with the directory
     * covered by the security envelope.
     */
    public int validateBackupLocation(SecurityEnvelope se, String directory) 
		throws RemoteException, DataIntegrityException,
				AuthenticationException, 
				AccessControlException {

	logProtocol( this, "validateBackupLocation" );
	validateManager();
	validateModifyAccess();

        if( data_integrity_enforced ) {
            Object [] obar_values = { (Object) directory  };
            checkSecurityEnvelope( se,
				sls_session_id,
				session_manager,obar_values);
        }

	return validateBackupLocationLocal(directory);

    }

// this is only run locally
protected int validateBackupLocationLocal(String directory) {

        // completionFlag
	boolean cf = false;
	// Checks a save target and returns a code: 5 for a null or empty path, 1 for a missing parent,
	// 3 for no write access, 2 for an existing directory, 8 for an existing non-directory, 0 when
	// the parent is writable and the target is absent.
	File file = null;
	int rc = 0;
	// if directory is null or name length is <= 0

	if ((directory == null) || 
			(directory.length() <= 0)) {
		// The empty case is caught first, before any `File` is built from the path.
		rc = 5;
	}
        else {

		// Only the parent needs to exist for code 0; the target itself is made by the save.
		file = new File(directory);
		File parent = new File(file.getParent());
		if(!parent.exists()) {

			// parent does not exist: check the nearest existing
			// ancestor for write permission
			rc = 1;

			// Walks up from the target until an ancestor exists, then checks write access there.
			// For `/a/b/c` with `/a/b` missing and `/a` writable, the result stays 1.
			while (!cf){
				String par = file.getParent();
				// A null parent means the top was reached with no existing ancestor; the loop then
				// stops with code 1.
				if (par != null) {
					file = new File(par);
					if (file.exists()) {
						cf = true;
						// check for write
						if (!file.canWrite()) {
						    rc = 3;
						}
					}
				}
				else {
					cf = true;
				}
			}
		}
		// no write permission on the parent dir
		else if (!parent.canWrite()) {
		    // Write access to the parent is checked before whether the target exists, so an
		    // unwritable parent gives 3 even when the target is already a directory.
		    rc = 3;
		}

		// else if it is an existing directory
		else if(file.isDirectory()){
                    // The target is an existing directory.
                    rc = 2;
		}

		// file does exist
		else if (file.exists()) {
		    // The target exists and is not a directory.
		    rc = 8;
		}

	
	}
        return rc;
}


  /**
   * Reports the directory's state in `code` (5 empty, 1 missing, 2 not a directory, 4 unreadable,
   * 0 usable) and returns the backups in it that belong to this instance. The list is built only
   * for code 0, and the method returns null if the scan throws.
   */
  public SlsResult validateRestoreLocation(SecurityEnvelope se, 
				String path, int instance)	
	throws RemoteException, DataIntegrityException, 
				AuthenticationException, 
				AccessControlException {

	/*
		The status code reports the state of the directory.
		The result object is an array of the ServerStateActions
		for the backups of this instance found in the directory.
		If there aren't any, the array has length 0.
	*/


	// returned object
	SlsResult sr = null;
	ServerStateActions ssa[] = null;

	// initialize return objects
	String text = "";
	int code = 0;

	String replystr="";
	String failstr="";
	int nscode = 0;

	SlsCommand cmd = null;

	logProtocol( this, "validateRestoreLocation" );
	validateManager();
	validateModifyAccess();

        if( data_integrity_enforced ) {
            Object [] obar_values = { (Object) path, (Object) new Integer(instance) };
            checkSecurityEnvelope( se,
				sls_session_id,
				session_manager,obar_values);
        }

	File dir=null;

	// if path is null or name length is <= 0
	if ((path == null) || 
			(path.length() <= 0)) {
		// The directory checks stop at the first failure, so only one code is returned.
		code = 5;
	}

	else {
		dir = new File(path);

		// directory does not exist
		if (!dir.exists()) {
		    code = 1;
		}

		// else if this is a file
		else if(!dir.isDirectory()) {
                    code = 2;
		}

		// else if you don't have read permissions
		else if (!dir.canRead()) {
                    code = 4;
		}
	}


        // get all of the backup state info from each of the files

        String name="";
        String acl_result = "";
        String reg_result = "";
        String sam_result = "";
        String wins_result = "";
	Vector v = new Vector();

        try {
            if (code == 0) {
	        // The listing is read only when `code` is 0, so `dir` is non-null here.
	        String list[] = dir.list();
		File listfile[] = new File[list.length];
		for (int i = 0; i < list.length; i++){
			listfile[i] = 
				new File(path,list[i]);
		}
                for( int i = 0; i < listfile.length; i++ ) {
                    name = listfile[i].getName();

                    // Only names ending in `.bak` are examined; other entries are ignored.
                    if (name.endsWith(".bak") ) {

                        // `GET_BACKUP_INFO` reports the path stored in the backup. That path
                        // decides which install and instance the backup belongs to.
                        cmd = 
                             new SlsCommand(GET_BACKUP_INFO, false, instance, false);
			cmd.setExecutionInput( path + "/" + name + "\n" );
			SlsDebug.debug( "input: " + path + "/" + name );
                                int stat = cmd.execute();
                            String cmdstr = cmd.getExecutionOutput();

			    // see if it is a valid file
			    if (stat == 0) {
				SlsDebug.debug( "fname: " + path + "/" + name );
				String path_tmp = "";
				// The text before the var marker is the install path, and a marker at position 0
				// means `/`. For example, `/opt/x/var/opt/lanman/3/...` gives install path
				// `/opt/x`.
				int ix = cmdstr.indexOf("/var/opt/lanman");
		 		if (ix != 0) {
					path_tmp = cmdstr.substring(0,ix);
				}
				else {
					path_tmp = "/";
				}
				
                        SlsDebug.debug("path: " + path_tmp); 
                        // Skips the 15-character marker and the slash after it, leaving `3/...`.
                        // The text up to the next slash is taken as the instance number.
                        String pathadd = cmdstr.substring(ix+16);
			SlsDebug.debug("nopath: " + pathadd);
			String instance_tmp=pathadd.substring(0,pathadd.indexOf("/"));
			SlsDebug.debug("num: " + instance_tmp);
                        // This first command is disposed before a second one replaces `cmd`. The
                        // failure branch below disposes it instead.
                        cmd.dispose();

			// if the backup belongs to this instance and install path
			if ((instance == (Integer.parseInt(instance_tmp))) &&
				(path_tmp.equals(
				getInstanceManager().getPath(instance)))) {
		    // read the header of the state file
                        cmd   = new SlsCommand(READ_STATE, false, instance, false);
                                // `READ_STATE` takes the directory and the file name on separate
                                // lines.
                                cmd.setExecutionInput( path + "\n" + name + "\n" );
                                stat = cmd.execute();
                                cmdstr = cmd.getExecutionOutput();
                                if (stat == 0) {
				// Output with no newline cannot hold the header, so that file is skipped.
				if ((cmdstr != null) && 
					(cmdstr.indexOf("\n") != -1)) {
				try {
					StringTokenizer st = 
					   new StringTokenizer(cmdstr, "\n");

				    // skip the version string
				    st.nextToken();
				    // Reads the header in the order `saveServerState` writes it: description,
				    // numeric type, then the four labelled lists. The version line is skipped.
				    String description = st.nextToken();
				    int type = Integer.parseInt(st.nextToken());
				    acl_result = st.nextToken();
				    reg_result = st.nextToken();
				    sam_result = st.nextToken();
				    wins_result = st.nextToken();
				    // parse the return object string, and set
				    // the values to the strings in the app
                        Hashtable dbTable = new Hashtable();
	                // Each list loses its label and surrounding spaces. For example, `ACL: /v/a
	                // /v/b` becomes `/v/a /v/b`.
	                acl_result = acl_result.substring("ACL:".length()).trim(); 
						
	                reg_result = reg_result.substring("REGISTRY:".length()).trim(); 

                        sam_result = sam_result.substring("SAM:".length()).trim(); 

	                wins_result = wins_result.substring("WINS:".length()).trim(); 
                        SlsSessionManager.logDebugMessage("ACL " + acl_result);
                        SlsSessionManager.logDebugMessage("REG " + reg_result);
                        SlsSessionManager.logDebugMessage("SAM " + sam_result);
                        SlsSessionManager.logDebugMessage("WINS " + wins_result);

						// Only databases with files are put in the table, so `getDatabaseFiles` on
						// a restore finds just those.
						if (acl_result.length() > 0) {
							dbTable.put("ACL", acl_result);
						}
						if (reg_result.length() > 0) {
							dbTable.put("REGISTRY", reg_result);
						}	
                                        if (sam_result.length() > 0) {
                                                dbTable.put("SAM", sam_result);
                                        }
                                        if (wins_result.length() > 0) {
                                                dbTable.put("WINS", wins_result);
                                        }

				    // The flag is the same sixth argument `generateSaveStateTask` leaves to the
				    // caller's `ssa`. Here it is false, so a restore from this entry does not
				    // restart the server.
				    v.addElement(new ServerStateActions(
				listfile[i].getParent(), listfile[i].getName(), description,
				type, dbTable, false));

				} catch (Exception e) {
				 e.printStackTrace();
				}
				}
			    }

			cmd.dispose();
			}
			}
			else {
				cmd.dispose();
			}
                    }
		}

	    }
	    // An empty array rather than null means a usable directory held no matching backups.
	    if( v.size() > 0 ) {
	    	ssa = new ServerStateActions[v.size()];
			for (int i = 0; i < v.size(); i++) {
				ssa[i] = (ServerStateActions) v.elementAt(i);
			}
	     }
	    else {
    		ssa = new ServerStateActions[0];
	    }

		// `failstr` is passed as the text field, so the text is empty on every path that reaches
		// this line.
		sr = new SlsResult(code, replystr, ssa, text, nscode, failstr);
        }

        catch (Exception e) {
            // Any exception in the scan leaves `sr` null, which is what the caller then receives.
            e.printStackTrace();
        }

        return sr;
  }




    /**
     * stop the server if it is running. 
     */
    private SlsResult stopServerIfRunning(SlsProgressListener spl, 
							int instance) 
	throws RemoteException {
	SlsResult sr;
	int nscode=0;



	// check if the server is running. If it is, stop the server
	Object[] unused_sessions = null;
	// Asks the services manager whether the server is running, calling its local method directly.
	Boolean isRunning = 
	     (Boolean) session_manager.getServicesManager().
		 isSlsServerRunningLocal(instance).getResultObject();

	// When the server is running, the stop result is returned as is; event 2 is sent only if the
	// stop's Boolean is true.
	if (isRunning.booleanValue()) {
	    sr =  session_manager.getServicesManager().
			stopSlsServerLocal(instance);
            if (((Boolean)sr.getResultObject()).booleanValue()) {
	        if (spl != null) {
		    spl.progressUpdate(
			new SlsProgressEvent(this, 2));
	        }
	    }
	}
	else {
	    // A server that was not running is reported as a success with empty text, so callers can
	    // treat both cases the same way.
	    Boolean b = new Boolean(true);
	    sr = new SlsResult(0, "", b, "", nscode, "");
	}

	return sr;
    }


    private SlsResult restartServer(SlsProgressListener spl, int instance) 
		throws RemoteException {

	SlsResult sr;

	// Starts the server and returns the services manager's result unchanged. Progress event 1 is
	// sent only when that result's Boolean is true.
	sr = session_manager.getServicesManager().
		 startSlsServerLocal(instance);

              if (((Boolean)sr.getResultObject()).booleanValue()) {
		    if (spl != null) {
                        spl.progressUpdate(
                                new SlsProgressEvent(this, 1));
		    }
		}

	return sr;
    }

    /**
     * The parent's initialisation runs first, then the command names are completed with the bin
     * directory.
     */
    void init() {

	super.init();

	setPaths();
    }

    private void setPaths() {

	// The command names are static, so only the object constructed first adds the prefix. A second
	// pass would prefix them twice.
	if (instance_count != 1) {
	    return;
	}

	bin_directory = getBinDirectory();

	// For example, `save_state` becomes `<bin>/save_state`. Every later `SlsCommand` uses these
	// full paths.
	SAVE_STATE = bin_directory +  "/" + SAVE_STATE;
	SAVE_PRINTERS = bin_directory +  "/" + SAVE_PRINTERS;
	READ_STATE = bin_directory +  "/" + READ_STATE;
	REPORT_TASK_STATUS = bin_directory +  "/" + REPORT_TASK_STATUS;
	RESTORE_STATE = bin_directory + "/" + RESTORE_STATE;
	GET_SAM_NAME = bin_directory +  "/" + GET_SAM_NAME;
	GET_FILE_NAMES = bin_directory +  "/" + GET_FILE_NAMES;
	GET_BACKUP_INFO = bin_directory + "/" + GET_BACKUP_INFO;
	GET_BACKUP_TASKS = bin_directory +  "/" + GET_BACKUP_TASKS;
    }


    /**
     * Written as the first header line of every save and skipped when `validateRestoreLocation`
     * reads the header back.
     */
    protected static String VERSION_NUMBER = "2.0";

    // command strings
    private static String SAVE_STATE = "save_state";
    private static String SAVE_PRINTERS = "save_printers";
    private static String READ_STATE = "read_state";
    private static String REPORT_TASK_STATUS = "report_task_status";
    private static String RESTORE_STATE = "restore_state";
    private static String GET_SAM_NAME = "get_sam_name";
    private static String GET_FILE_NAMES = "get_file_names";
    private static String GET_BACKUP_INFO = "get_backup_info";
    private static String GET_BACKUP_TASKS = "get_backup_tasks";
    
    /**
     * Incremented by each constructor; `setPaths` reads it to prefix the command names exactly
     * once.
     */
    private static int instance_count = 0;


	// relative to the VarPath
    private static final String DEFAULT_SAVE_LOCATION = "backup/";
    private static final String STATE_PREFIX = "pcnl";
    private static final String STATE_SUFFIX = ".bak";
    // relative to the VarPath, the EtcPath, or absolute
    private static final String ALL_FILES[] = {"* ",
		"lanman.ini ",
		"/tmp/lpscript"};
    /**
     * These paths are relative to the instance var path, which the file-name commands prepend.
     */
    protected static final String ACL_FILE="datafiles/acl";
    protected static final String REGISTRY_FILE="datafiles/registry";
    protected static final String SAM_DIR="domains/";
    protected static final String WINS_DIR = "wins/";
    protected static final String SCHEMA_DB = "schema.db";
    protected static final String WINS_DB = "wins.db";

}
