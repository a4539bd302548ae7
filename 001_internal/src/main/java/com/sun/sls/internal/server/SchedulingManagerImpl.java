package com.sun.sls.internal.server;

import com.sun.sls.internal.common.AccessControlException;
import com.sun.sls.internal.common.AuthenticationException;
import com.sun.sls.internal.common.DataIntegrityException;
import com.sun.sls.internal.common.ScheduledTask;
import com.sun.sls.internal.common.SchedulingManager;
import com.sun.sls.internal.common.SecurityEnvelope;
import com.sun.sls.internal.common.SlsActions;
import com.sun.sls.internal.common.SlsDebug;
import com.sun.sls.internal.common.SlsResult;
import com.sun.sls.internal.common.SlsSessionID;
import com.sun.sls.internal.common.SlsTask;
import com.sun.sls.internal.common.SlsTaskID;
import com.sun.sls.internal.common.UserAccountActions;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.PrintWriter;
import java.rmi.RemoteException;
import java.util.Calendar;
import java.util.Date;
import java.util.Hashtable;
import java.util.Locale;
import java.util.Vector;

/**
 * <p>
 * Implements the interface defined by Scheduling Manager.  Maintains a table of 
 * SlsTasks to verify scheduled script contains approved commands targeted 
 * against data-files accessible to the SLS.
 * </p>
 */
public class SchedulingManagerImpl extends SlsManagerImpl implements SchedulingManager {

    /**
     * SCCS identifier and version string, replicated into each class file.
     */
    public static String sccs_id = "@(#)SchedulingManagerImpl.java\t1.33 03/21/02 SMI";


    /**
     * Constructor for the SchedulingManagerImpl object.
     *
     * @exception java.rmi.RemoteException if the remote object cannot be created.
     */
    public SchedulingManagerImpl() throws java.rmi.RemoteException {
	// setPaths relies on this count to prefix the static script paths only once.
	instance_count++;
    }

    /**
     * Cancels execution of a scheduled task, independent of any instance
     * (global context).
     *
     * @param envelope  specifies the security environment for the manager.
     * @param sessionid  unique session id of the SLS client caller session.
     * @param task  task object to be canceled.
     * @return   result of the cancel command, null if task is null.
     * @exception RemoteException  If unable to execute remote method call.
     * @exception DataIntegrityException  when the individual SlsData objects pass the
     * validate test but the SlsData object as a whole fails the
     * secondary validate test.
     * @exception AuthenticationException  The session id passed by the calling client
     * has not been authenticated by the SessionManager.
     * @exception AccessControlException  The calling client is not an administrative
     * SLS client.
     */
    @Override
    public SlsResult cancelScheduledTask (SecurityEnvelope envelope, 
					   SlsSessionID sessionid,
			                   ScheduledTask task)
	throws java.rmi.RemoteException, com.sun.sls.internal.common.DataIntegrityException, com.sun.sls.internal.common.AuthenticationException, com.sun.sls.internal.common.AccessControlException {
     
	return cancelScheduledTask (envelope, sessionid, task, -1);

     }



    /**
     * Cancels execution of a scheduled task and removes its files.
     *
     * @param envelope  specifies the security environment for the manager.
     * @param sessionid  unique session id of the SLS client caller session.
     * @param task  task object to be canceled.
     * @param instanceId  number of instance task is for -1 indicates global task
     * @return   result of the cancel command, null if task is null.
     * @exception RemoteException  If unable to execute remote method call.
     * @exception DataIntegrityException  when the individual SlsData objects
     * pass the validate test but the SlsData object as a whole fails
     * the secondary validate test.
     * @exception AuthenticationException  The session id passed by the calling client
     * has not been authenticated by the SessionManager.
     * @exception AccessControlException  The calling client is not an administrative
     * SLS client.
     */
    public SlsResult cancelScheduledTask (SecurityEnvelope envelope, 
					   SlsSessionID sessionid,
			                   ScheduledTask task,
                                           int instanceId)
	throws java.rmi.RemoteException, 
	    com.sun.sls.internal.common.DataIntegrityException, 
	    com.sun.sls.internal.common.AuthenticationException, 
	    com.sun.sls.internal.common.AccessControlException {
	SlsResult result = null;
	logProtocol (this, "cancelScheduledTask");
	validateManager();
	validateModifyAccess(sessionid);
	if (envelope != null) {
	    Object[] args = null;
	    if (instanceId == -1)
		args = new Object[2];
	    else
	        args = new Object[3];
	    args[0] = sessionid;
	    args[1] = task;
	    if (instanceId != -1) 
		args[2] = new Integer(instanceId);

	    checkSecurityEnvelope (envelope, session_manager, args); 
        }
	if (task != null) {
	    // The client's task is only used to find the saved copy. The paths that are cancelled and
	    // deleted come from that server-side copy, never from the object the client sent.
	    ScheduledTask storedTask = readStoredTask(task, instanceId);
	    if (storedTask != null) {
		result = internalDeleteTask(storedTask, instanceId, true);
	    }
	}
	return result;
    }

    /**
     * Reads the saved copy of a task from the storage directory of the
     * instance.  The copy is only returned when the task file lies in
     * that directory and names the same script as the given task.
     *
     * @param task - task as passed by the client.
     * @param instanceId - number of instance task is for -1 indicates global
     * @return the saved task, or null if there is none.
     */
    private ScheduledTask readStoredTask(ScheduledTask task, int instanceId) {
	if (task.getTaskFile() == null || task.getScriptFile() == null) {
	    return null;
	}
	try {
	    // The path is made canonical so that ".." parts and symbolic links are resolved before the
	    // parent is compared with the storage directory.
	    File taskFile = new File(task.getTaskFile()).getCanonicalFile();
	    File parent = taskFile.getParentFile();
	    // A task file outside the instance's storage directory is rejected, and the caller then
	    // does nothing.
	    if (parent == null || !isStorageDirectory(parent, instanceId)) {
		return null;
	    }
	    String name = taskFile.getName();
	    // Only files named like those written by scheduleTask ("schedtask...ser") are read; any
	    // other file in the directory is ignored.
	    if (!name.startsWith("schedtask") || !name.endsWith(".ser") ||
		!taskFile.isFile()) {
		return null;
	    }
	    ScheduledTask stored = null;
	    ObjectInputStream s = new ObjectInputStream(new FileInputStream(taskFile));
	    try {
		stored = (ScheduledTask) s.readObject();
	    } finally {
		s.close();
	    }
	    // The saved copy is accepted only if it names the same script as the client's task, so a
	    // task file cannot be paired with another task's script.
	    if (stored != null && task.getScriptFile().equals(stored.getScriptFile())) {
		return stored;
	    }
	} catch (Exception e) {
	    SlsDebug.debug("unable to read saved task: " + task.getTaskFile());
	}
	return null;
    }

    /**
     * Checks whether a directory is the storage directory of the instance.
     *
     * @param dir - canonical directory to check.
     * @param instanceId - number of instance -1 indicates global
     * @return true if the directory is the storage directory.
     * @exception IOException - If unable to resolve the storage directory
     */
    private boolean isStorageDirectory(File dir, int instanceId) throws IOException {
	// Both sides are canonical, so equals compares real directories rather than spellings of a
	// path.
	File base = new File(getInstanceManager().getVarPath(instanceId) +
			     DIRECTORY_FOR_STORAGE).getCanonicalFile();
	if (dir.equals(base)) {
	    return true;
	}
	// Instance 1 also accepts the global storage directory; isTaskScheduled applies the same rule
	// to script paths.
	if (instanceId == 1) {
	    File global = new File(getInstanceManager().getVarPath(-1) +
				   DIRECTORY_FOR_STORAGE).getCanonicalFile();
	    return dir.equals(global);
	}
	return false;
    }

    /**
     * Removes a task after a restore.  The scheduled job is cancelled
     * unless the task runs once and has already run.
     *
     * @param task - Scheduled task to deleted
     * @param <b>instanceId</b> - This value indicates what instance
     * this task affects.  -1 indicates global.
     */
    protected SlsResult deleteTaskAfterRestore(ScheduledTask task, int instanceId) {
	SlsResult result = null;
	// A repeating task always has a live job to cancel.
	if (task.getRepeatFlag() != 0) {
	    result = internalDeleteTask(task, instanceId, true);
	} else {
	    File execFile = new File(task.getScriptFile()+ LOG_FILE_SUFFIX);
	    // For a run-once task, the log file shows it has already run and cancelled its own job, so
	    // only its files are removed.
	    if (execFile.exists()) {
	       result = internalDeleteTask(task, instanceId, false);
	    } else {
	       result = internalDeleteTask(task, instanceId, true);
            }
	}
	return result;
    }

    /**
     * Removes data files associated with a task.
     *
     * @param task - Scheduled task
     * @param <b>instanceId</b> - number of instance task is for -1 indicates global
     * @param <b>cancelJob</b> - indicates whether or not the scheduled
     * job is to be cancelled.
     */
    private SlsResult internalDeleteTask(ScheduledTask task, int instanceId, boolean cancelJob) {
	String command = "";
	String error_message = "";
	int status = 0;
	String raw_results = "";
	SlsResult result = null;
	int pr = 0;
	// The job is cancelled before the script is deleted, while the script path still identifies
	// it.
	if (cancelJob) {
	    String scriptfile = task.getScriptFile();
	    command = CANCEL_SCHEDULED_JOB + " " + scriptfile;
	    SlsCommand cmd = new SlsCommand(command, false, instanceId);
	    pr = cmd.execute();
	    raw_results = cmd.getExecutionOutput();
	    cmd.dispose();
	}
	SlsActions slsActions = null;
	slsActions = task.getActions();
	// Failures while removing the extra data files are only printed, so the script, log and task
	// files below are still deleted.
	try { 
            if (slsActions.getTaskType().equals("UserAccountMappingTask")) {
	        SlsDebug.debug("UserAccountMappingTask ... delete the schedFile");
                UserAccountActions actions = (UserAccountActions) slsActions;
	        if ( actions.getOtherFile() != null) {
                    // The extra file is removed under the name with "1" appended, not under
                    // getOtherFile itself.
                    File otherFile = new File(actions.getOtherFile() + "1");
	            SlsDebug.debug("deleting otherfile");
                    otherFile.delete();
                }
	        if ( actions.getDirection() == 0) {
	            if((!actions.getDynamic()) || (actions.getFiletype() == 2)) {
                        File schedFile = new File(actions.getSchedFile());
	                SlsDebug.debug("deleting schedFile");
                        schedFile.delete();
                    }
	        }
	        else {
                    File schedFile = new File(actions.getSchedFile());
	            SlsDebug.debug("deleting schedFile");
                    schedFile.delete();
		    if (actions.getFiletype() == 2) {
		        if (actions.getMapping()) {
                        // Delete the LDIF files
			    File LDIFfiles = new File(actions.getSchedFile() +
				".names");
	                    SlsDebug.debug("Deleting LDIF file");
                            LDIFfiles.delete();
                        }
	            }
	            else if ((actions.getFiletype() == 0) && (actions.getDynamic())) {
		        File NSFileFiles = new File(actions.getSchedFile() +
			".nsswitch");
	                SlsDebug.debug("Deleting NSFILE");
                        NSFileFiles.delete();
                    }
                }
            }
		
	} catch (Exception e) {
		e.printStackTrace();
	}
	// These three deletions run for every task. The result always reports success, and pr holds
	// the cancel command's exit value, or 0 if nothing was cancelled.
	File file1 = new File(task.getScriptFile());
	file1.delete();
	File file2 = new File(task.getScriptFile()+ LOG_FILE_SUFFIX);
	file2.delete();
       	File file3 = new File(task.getTaskFile());
        file3.delete();
	Boolean ok = new Boolean(true);
	return new SlsResult(pr, error_message, ok, command, status, 
			     raw_results);

    }

    /**
     * This method returns the status of a previously
     * run task.
     *
     * @param envelope specifies the security environment for
     * the manager.
     * @param task - task t to check.
     * @exception RemoteException -  If unable to execute remote method call
     * @exception DataIntegrityException - when the individual 
     * SlsData objects pass the validate test but the SlsData
     * object as a whole fails the secondary validate test.
     * @exception AuthenticationException The session id passed
     * by the calling client has not been authenticated by the 
     * SessionManager.
     * @exception AccessControlException - The calling client is not 
     * an administrative SLS client.
     * @return -  result holding the Long time the task's log file was
     * last modified, 0 if there is no log file.
     */
    @Override
    public SlsResult checkTaskStatus(SecurityEnvelope envelope,
				 ScheduledTask task) 
    	throws RemoteException, 
		DataIntegrityException,  
		AuthenticationException, 
		AccessControlException {
	return checkTaskStatus(envelope, task, -1);
    }

   /**
     * This method returns the status of a previously
     * run task.
     *
     * @param envelope specifies the security environment for
     * the manager.
     * @param task - task t to check.
     * @param instanceId - indicates which instance this is for.  -1 indicates global task
     * @exception RemoteException -  If unable to execute remote method call
     * @exception DataIntegrityException - when the individual 
     * SlsData objects pass the validate test but the SlsData
     * object as a whole fails the secondary validate test.
     * @exception AuthenticationException The session id passed
     * by the calling client has not been authenticated by the 
     * SessionManager.
     * @exception AccessControlException - The calling client is not 
     * an administrative SLS client.
     * @return -  result holding the Long time the task's log file was
     * last modified, 0 if there is no log file.
     */
    public SlsResult checkTaskStatus(SecurityEnvelope envelope,
				 ScheduledTask task, int instanceId) 
    	throws RemoteException, 
		DataIntegrityException,  
		AuthenticationException, 
		AccessControlException {
	String command = "";
	String error_message = "";
	String raw_results = "";
	long logFileLastModifed = 0;
	int pr = -1;
	logProtocol (this, "checkTaskStatus");
	validateManager();
	if (envelope != null) {
	    Object[] args = null;
	    if (instanceId == -1)
		args = new Object[1];
	    else
	        args = new Object[2];
	    if (instanceId == -1) 
		args[0] = task;
	    else {
		args[0] = task.getScriptFile();
		args[1] = new Integer(instanceId);
	    }
	    checkSecurityEnvelope (envelope, session_manager, args);
        }
	// A null task, or one without a matching saved copy, gives pr -1 and a time of 0.
	ScheduledTask storedTask = (task != null) ? readStoredTask(task, instanceId) : null;
	if (storedTask != null) {
            String scriptfile = storedTask.getScriptFile();
  	    String logFile = scriptfile + LOG_FILE_SUFFIX;
	    File slsLogFile = new File(logFile);
	    command = CHECK_TASK_STATUS + " " +
		      slsLogFile;
	    SlsCommand cmd = new SlsCommand(command, false, instanceId);
	    pr = cmd.execute();
	    raw_results = cmd.getExecutionOutput();
	    cmd.dispose();
	    // A successful check on a script named like the legacy job is reported as pr 3.
	    if ((pr == 0) && (scriptfile.endsWith("sls_cron_job"))) {
		pr = 3; // legacy file
	    }
	    // When the log exists, its contents replace the status command's output in the result.
	    if (slsLogFile.exists()) {
               logFileLastModifed = slsLogFile.lastModified();
	       SlsCommand cmd2 = new SlsCommand("cat " + slsLogFile);
	       cmd2.execute();
	       raw_results = cmd2.getExecutionOutput();
	       cmd2.dispose();
	    }
        } 
	return new SlsResult(pr, error_message, new Long(logFileLastModifed), command, 0, raw_results);
    }

    /**
     * This method removes the files of a task without cancelling
     * its scheduled job.  If there is a data file that contains data
     * for input into the task to be run then that data file is removed.
     *
     * @param envelope specifies the security environment for
     * the manager.
     * @param sessionid unique session number of SLS
     * client caller session.
     * @param task - task t to check.
     * @exception RemoteException -  If unable to execute remote method call
     * @exception DataIntegrityException - when the individual 
     * SlsData objects pass the validate test but the SlsData
     * object as a whole fails the secondary validate test.
     * @exception AuthenticationException The session id passed
     * by the calling client has not been authenticated by the 
     * SessionManager.
     * @exception AccessControlException - The calling client is not 
     * an administrative SLS client.
     * @return Result of the removal, null if task is null.
     */
    public SlsResult clearTask(SecurityEnvelope envelope, SlsSessionID sessionid,
			   ScheduledTask task) throws RemoteException,
	       		DataIntegrityException,
	       		AuthenticationException,
	       		AccessControlException {
	return clearTask(envelope, sessionid, task, -1);
    }

    /**
     * This method removes the files of a task without cancelling
     * its scheduled job.  If there is a data file that contains data
     * for input into the task to be run then that data file is removed.
     *
     * @param envelope specifies the security environment for
     * the manager.
     * @param sessionid unique session number of SLS
     * client caller session.
     * @param task - task object to check.
     * @param instanceId - Number of instance, -1 indicates global.
     * @exception RemoteException -  If unable to execute remote method call
     * @exception DataIntegrityException - when the individual 
     * SlsData objects pass the validate test but the SlsData
     * object as a whole fails the secondary validate test.
     * @exception AuthenticationException The session id passed
     * by the calling client has not been authenticated by the 
     * SessionManager.
     * @exception AccessControlException - The calling client is not 
     * an administrative SLS client.
     * @return Result of the removal, null if task is null.
     */
    public SlsResult clearTask(SecurityEnvelope envelope, SlsSessionID sessionid,
			   ScheduledTask task, int instanceId) throws RemoteException,
	       		DataIntegrityException,
	       		AuthenticationException,
	       		AccessControlException {
	SlsResult result = null;
	logProtocol (this, "clearTask");
	validateManager();
	validateModifyAccess(sessionid);
	if (envelope != null) {
	    Object[] args = null;
	    if (instanceId == -1)
		args = new Object[2];
	    else
	        args = new Object[3];
	    args[0] = sessionid;
	    if (instanceId == -1)
		args[1] = task;
	    else {
		args[1] = task.getScriptFile();
		args[2] = new Integer(instanceId);
	    }
	    checkSecurityEnvelope (envelope, session_manager, args);
        }
	if (task != null) {
	    ScheduledTask storedTask = readStoredTask(task, instanceId);
	    if (storedTask != null) {
		// Unlike cancelScheduledTask, this leaves the scheduled job in place and removes only the
		// files.
		result = internalDeleteTask(storedTask, instanceId, false);
	    }
	 }
	return result;
    }

    /**
     * This method returns the list of stored scheduled tasks.
     * The time period is currently ignored.
     *
     * @param envelope specifies the security environment for
     * the manager.
     * @param time_period - Number of months in the past (ignored).
     * @param instanceId - Value indicating to obtain instance specific tasks.
     * @exception RemoteException -  If unable to execute remote method call
     * @exception IOException -  If unable to get scheduled tasks info
     * @exception DataIntegrityException - when the individual 
     * SlsData objects pass the validate test but the SlsData
     * object as a whole fails the secondary validate test.
     * @exception AuthenticationException The session id passed
     * by the calling client has not been authenticated by the 
     * SessionManager.
     * @exception AccessControlException - The calling client is not 
     * an administrative SLS client.
     * @return List of scheduled tasks.
     */
    public ScheduledTask[] getScheduledTasks(SecurityEnvelope envelope, float time_period,
	    		int instanceId) throws RemoteException, 
			    IOException, DataIntegrityException, 
		    	    AuthenticationException, AccessControlException {
	/* ignore time period for now */
	return getSchedTasks(envelope, time_period, instanceId);
    }

    /**
     * This method returns the list of stored global scheduled tasks.
     *
     * @param envelope specifies the security environment for
     * the manager.
     * @exception RemoteException -  If unable to execute remote method call
     * @exception IOException -  If unable to get scheduled tasks info
     * @exception DataIntegrityException - when the individual 
     * SlsData objects pass the validate test but the SlsData
     * object as a whole fails the secondary validate test.
     * @exception AuthenticationException The session id passed
     * by the calling client has not been authenticated by the 
     * SessionManager.
     * @exception AccessControlException - The calling client is not 
     * an administrative SLS client.
     * @return List of scheduled tasks.
     */
    public ScheduledTask[] getScheduledTasks(SecurityEnvelope envelope)
			throws RemoteException, IOException, 
			DataIntegrityException, 
		        AuthenticationException, AccessControlException {

	// The global list passes a fixed period, which is ignored anyway.
	return getSchedTasks(envelope, 1.2f, -1);
    }

    /**
     * Returns list of scheduled tasks.  private
     *
     * @param envelope specifies the security environment for
     * the manager.
     * @param time_period - Number of months in the past (ignored).
     * @param instanceId - Value indicating to obtain instance specific tasks.
     * @exception RemoteException -  If unable to execute remote method call
     * @exception IOException -  If unable to get scheduled tasks info
     * @exception DataIntegrityException - when the individual 
     * SlsData objects pass the validate test but the SlsData
     * object as a whole fails the secondary validate test.
     * @exception AuthenticationException The session id passed
     * by the calling client has not been authenticated by the 
     * SessionManager.
     * @exception AccessControlException - The calling client is not 
     * an administrative SLS client.
     * @return List of scheduled tasks.
     */
    private ScheduledTask[] getSchedTasks(SecurityEnvelope envelope, float time_period,
				int instanceId) throws RemoteException, 
		       		IOException, DataIntegrityException, 
				AuthenticationException, AccessControlException {
	/* Ignore time period for now */
	logProtocol (this, "getScheduledTasks");
	validateManager();
	if (envelope != null) {
	    if (instanceId == -1)
	        checkSecurityEnvelope (envelope, session_manager, null);
	    else {
		Object[] args = new Object[1];
                args[0] = new Integer(instanceId);
                checkSecurityEnvelope (envelope, session_manager, args);
	    }
        }
	// The envelope arguments are null for global tasks and the instance number otherwise.
	return getSchedTaskList(instanceId);
    }

    /**
     * Returns list of scheduled tasks.  Repeating tasks are only
     * included while their job is still scheduled.
     *
     * @param instanceId Instance this is for.  -1 indicates global.
     * @return List of scheduled tasks.
     */
    protected ScheduledTask[] getSchedTaskList(int instanceId) {
	Vector<ScheduledTask> v = new Vector<ScheduledTask>();
	storage_directory = new File(getInstanceManager().getVarPath(instanceId) + DIRECTORY_FOR_STORAGE);

	String[] files = storage_directory.list();
	File[] fl = new File[files.length];
	for (int index = 0; index < files.length; index++) {
	    fl[index] = new File(storage_directory, files[index]);
	}
	for (int j = 0; j < fl.length; j++) {
	    String file_name = fl[j].getName();
	    // Only saved task files are read. Files that cannot be read are reported and skipped, so
	    // one bad file does not fail the whole list.
	    if (file_name.startsWith("schedtask") &&
		file_name.endsWith(".ser")) {
		try {
		    ObjectInputStream s = new ObjectInputStream(new FileInputStream(fl[j]));
		    ScheduledTask i = (ScheduledTask) s.readObject();
		    // Run-once tasks are always listed. Repeating tasks are listed only while the check
		    // utility reports their job as scheduled.
		    if (i.getRepeatFlag() != 0) {
			if (isTaskScheduled(i, instanceId)) {
			    v.addElement(i);
			}
		    }
		    else {
			v.addElement(i);
		    }
		    s.close();
		} catch (IOException e) {
		    System.out.println("\tstorage_directory = " + storage_directory);
		    System.out.println("\tfile_name = " + file_name);
		    e.printStackTrace();
		} catch (ClassCastException ex) {
		    ex.printStackTrace();
		} catch (ClassNotFoundException o) {
		    o.printStackTrace();
		}
	    }
	}
	ScheduledTask[] s_list = new ScheduledTask[v.size()];
	for (int i = 0; i < v.size(); i++) {
	    s_list[i] = (ScheduledTask) v.elementAt(i);
	}
	return s_list;
    }

    /**
     * Writes the commands of a generated task to a script, schedules
     * the script and saves the scheduled task.
     *
     * @param envelope specifies the security environment for
     * the manager.
     * @param sessionId unique session number of SLS
     * client caller session.
     * @param slstask -  task to run
     * @param when - Calendar date when to run job
     * @param freq - repeat frequency of the task; 0 runs it once.
     * @param creator - Name of creator
     * @param comment - User-provided comment
     * @exception RemoteException -  If unable to execute remote method call
     * @exception AuthenticationException The session id passed
     * by the calling client has not been authenticated by the 
     * SessionManager.
     * @exception DataIntegrityException - when individual SlsData objects pass
     * the validate test but the SlsData object as a whole fails 
     * the secondary validate test.
     * @exception AccessControlException - The calling client is not an 
     * administrative SLS client.
     * @return  SlsResult 
     */
    public SlsResult scheduleTask(SecurityEnvelope envelope,
		  SlsSessionID sessionId,
                  SlsTask slstask, 
		  Calendar when, int freq,
		  String creator,
		  String comment) throws RemoteException,
				DataIntegrityException,
				AuthenticationException,
				AccessControlException {
	return scheduleTask(envelope, sessionId, slstask, when, freq,
			    creator, comment, -1);
    }


    /**
     * Writes the commands of a generated task to a script, schedules
     * the script and saves the scheduled task.
     *
     * @param envelope specifies the security environment for
     * the manager.
     * @param sessionId unique session number of SLS
     * client caller session.
     * @param slstask -  task to run
     * @param when - Calendar date when to run job
     * @param freq - repeat frequency of the task; 0 runs it once.
     * @param creator - Name of creator
     * @param comment - User-provided comment
     * @param instanceId - instance number where task is to run
     * @exception RemoteException -  If unable to execute remote method call
     * @exception AuthenticationException The session id passed
     * by the calling client has not been authenticated by the 
     * SessionManager.
     * @exception DataIntegrityException - when individual SlsData objects pass
     * the validate test but the SlsData object as a whole fails 
     * the secondary validate test.
     * @exception AccessControlException - The calling client is not an 
     * administrative SLS client.
     * @return  SlsResult 
     */
    public SlsResult scheduleTask(SecurityEnvelope envelope,
		  SlsSessionID sessionId,
                  SlsTask slstask, 
		  Calendar when, int freq,
		  String creator,
		  String comment, int instanceId) throws RemoteException,
				DataIntegrityException,
				AuthenticationException,
				AccessControlException {
	String command = "";
	String error_message = "";
	int status = 0;
	String error_out =  "";
	String raw_results = "";
	int pr = 0;
	ScheduledTask saved_task = null;
	logProtocol (this, "scheduledTask");
	validateManager();
	validateModifyAccess(sessionId);
	if (envelope != null) {
	    Object[] args = null;
	    if (instanceId == -1)
		args = new Object[6];
	    else
	        args = new Object[7];
	    // Array sizes and element order follow the caller's signed arguments. For an instance task
	    // the task ID and instance number are passed instead of the task itself.
	    args[0] = sessionId;
	    if (instanceId == -1)
		args[1] = slstask;
	    else {
	        args[1] = slstask.getTaskID();
	    }
	    args[2] = when;
	    args[3] = new Integer(freq);
	    args[4] = creator;
	    args[5] = comment;
	    if (instanceId != -1) {
		args[6] = new Integer(instanceId);
	    }
	    checkSecurityEnvelope (envelope, session_manager, args);
        }
	// Only tasks made by generateSlsTask and not yet scheduled are in the table. Anything else
	// gives pr -1.
	if(isSlsTaskValid(slstask)) {
	    SlsTaskID slstaskid = slstask.getTaskID();
	    String commands = (String) task_table.get(slstaskid);
	    try {
		storage_directory = new File(getInstanceManager().getVarPath(instanceId) + DIRECTORY_FOR_STORAGE);
		// Both files are created in the instance's storage directory. The "schedtask" and ".ser"
		// names are what readStoredTask and getSchedTaskList look for.
		File slsfile = 
			File.createTempFile("slstask", SCRIPT_SUFFIX,
				storage_directory);
		File savedfile = File.createTempFile("schedtask", ".ser",
				storage_directory);
	        // A run-once script ends by cancelling its own job, so it fires only once.
	        if (freq == 0) {
		    // a run-once script cancels its own job
		    commands = commands + CANCEL_SCHEDULED_JOB + " " + 
			slsfile.getAbsolutePath() + "\n";
	        }
		writeScriptToFile(slsfile, commands);
		boolean result = scheduleScript(when, freq, 
					slsfile.getAbsolutePath());
		// The task is saved, and removed from the table, only when scheduling succeeds. A failed
		// task can be scheduled again. pr -3 means scheduling failed and -2 means an I/O error.
		if(result) {
		    command = schedule_script_command;
		    raw_results = schedule_script_raw_results;
		    saved_task = new ScheduledTask(slstask.getActions(),
				when, freq, 
				slsfile.getAbsolutePath(),
				savedfile.getAbsolutePath(),
				creator, comment);
		    saveScheduledTask(saved_task, savedfile);
		    // After removal the same SlsTask can no longer be scheduled a second time.
		    removeSlsTask(slstask);
		}
		else {
		    pr = -3;
		}
	    } catch(IOException e) {
	    	e.printStackTrace();
		pr = -2;
	    }
	}
	else {
	    pr = -1;
	}
	return new SlsResult(pr, error_message,
				saved_task, command, status, 
			     	raw_results);
			     	
    }


    /**
     * Reschedules a saved task if its job is not scheduled.  A run-once
     * task that has already run is not rescheduled.
     *
     * @param scheduleTask Full File path to Scheduled Task.
     * @param <b>instanceId</b>	- Number of instance to execute.
     * @return  ScheduledTask - task read from the file.
     */
    protected ScheduledTask rescheduleTask(String scheduleTask, int instanceId) {
    	ScheduledTask task = null;
    	// Paths not ending in ".ser" return null without reading anything.
    	if (scheduleTask.endsWith(".ser")) {
    	    try {
            	ObjectInputStream s = new ObjectInputStream(new FileInputStream(scheduleTask));
            	task = (ScheduledTask) s.readObject();
		s.close();
            	if (task != null) {
            	    // A run-once task whose log exists has already run. Scheduling it again would
            	    // run it a second time.
            	    if (task.getRepeatFlag() == 0) { 
		        File logFile = new File(task.getScriptFile()+ LOG_FILE_SUFFIX);
		        if (logFile.exists()) { 
			    SlsDebug.debug("found a run just once");
			    return task;	
		        }
	    	    }
            	    if (isTaskScheduled(task, instanceId))
		        SlsDebug.debug("task already scheduled");
		    else {
		        SlsDebug.debug("task not found -- rescheduling");
	    	        // The saved schedule, frequency and script path are reused, so the new job
	    	        // matches the original one.
	    	        scheduleScript(task.getSchedule(), task.getRepeatFlag(), task.getScriptFile());
		    }
	    	}
    	    } catch (Exception e) {
	    	SlsDebug.debug("wrong serialized object: "+scheduleTask);
    	    }
	}
    	return task;
    }

    /**
     * Generates slsTask and stores its script in the task table.
     *
     * @param sessionId unique session number of SLS
     * client caller session.
     * @param actions Starting data needed to build a task.
     * @param script String - command to have scheduled.
     * @return  Sls Task stored in table that can be scheduled at 
     * a later point in time.
     */
    SlsTask generateSlsTask(SlsSessionID sessionId, SlsActions actions, String script) {
	Date d = new Date();
	// The ID combines session, task type and creation time. The script is stored under it until
	// scheduleTask removes it.
	SlsTaskID id = new SlsTaskID(sessionId, actions.getTaskType(), d);
	SlsTask result = new SlsTask(id, actions);
	// The script is kept only in memory and is lost if this object is recreated.
	task_table.put(id, script);
	return result;
    }

    /**
     * Initializes the manager and the paths of its scripts.
     */
    @Override
    void init() {
	super.init();
	setPaths();
    }

    /**
     * Verifies the task exists in the table.
     *
     * @param slstask Sls Task stored in table.
     * @return	true if exists elsefalse.
     */
    private boolean isSlsTaskValid(SlsTask slstask) {
	boolean result = false;
	SlsTaskID tid = slstask.getTaskID();
	if (task_table.containsKey(tid)) 
		 result = true;
	return result;
    }

    /**
     * Checks to see if task is scheduled.
     *
     * @param scheduledTask a scheduled task containing information
     * to call into task.
     * @return  boolean value task is scheduled or not.
     */
    private boolean isTaskScheduled(ScheduledTask scheduledTask, int instanceId) {
	// This starts true, so a script in the storage directory counts as scheduled unless the check
	// returns exactly 0.
	boolean result = true;
	String schedFile = scheduledTask.getScriptFile();
	/* 
	 * Do a sanity check on the from of the directory
	 */
	if (schedFile.startsWith(getInstanceManager().getVarPath(instanceId)+DIRECTORY_FOR_STORAGE) ||
	    (instanceId == 1 && schedFile.startsWith(getInstanceManager().getVarPath(-1)+DIRECTORY_FOR_STORAGE))) {
	    String command = CHECK_SCHEDULED_JOB + " " + schedFile;
	    SlsCommand cmd = new SlsCommand(command, false, instanceId);
	    int retValue = cmd.execute();
	    // An exit value of 0 from the check utility is read here as "not scheduled".
	    if (retValue == 0)
		result = false;
	       cmd.dispose();
	 }
	 else {
	     return false;
	 }
	return result;
    }

    /**
     * Removes slsTask from table.
     *
     * @param slstask Sls Task stored in table.
     */
    private void removeSlsTask(SlsTask slstask) {
	SlsTaskID tid = slstask.getTaskID();
	task_table.remove(tid);
	
    }

    /**
     * Save the scheduled task.
     * 
     * @param scheduledTask The task to be scheduled.
     * @param savedfile a saved file containing 
     * scheduled task from slstask.
     * @exception IOException -  If unable to save scheduled tasks info
     */
    private void saveScheduledTask(ScheduledTask scheduledTask, File savedfile)
	throws IOException {
        ObjectOutputStream outputStream = new ObjectOutputStream(
			new FileOutputStream(savedfile));
	outputStream.writeObject(scheduledTask);
	outputStream.close();
    }

    /**
     * Runs the schedule_cron utility to schedule a script.  Fields
     * that do not apply to the frequency are passed as -1.
     *
     * @param when - Calendar date when to run job
     * @param freq - repeat frequency of the task; 0 runs it once.
     * @param slsfile Full File path to Scheduled Task.
     * @return  true or false value
     */
    private boolean scheduleScript(Calendar when, int freq,
		String slsfile) {
	boolean status = true;
	int minute_val = 0, hour_val = 0, day_of_week_val = 0, day_number_val = 0, 
	    month_val = 0;
	// HOUR_OF_DAY is 0 to 23, so the utility gets a 24-hour value.
	hour_val = when.get(Calendar.HOUR_OF_DAY);
    	minute_val = when.get(Calendar.MINUTE);
        month_val = when.get(Calendar.MONTH);
        day_number_val = when.get(Calendar.DAY_OF_MONTH);
        day_of_week_val = when.get(Calendar.DAY_OF_WEEK);
        // Calendar.MONTH starts at 0. Month index 2 is therefore passed as 3.
        month_val++;
	// Calendar.DAY_OF_WEEK runs 1 (Sunday) to 7. After this step Sunday is 0 and Saturday is 6.
	day_of_week_val--;
	// Argument order is script, hour, minute, month, day of month, day of week. A task that runs
	// once at 14:05 on the 9th of month index 2 gives "... 14 5 3 9 -1".
	schedule_script_command = SCHEDULE_CRON + " " + slsfile + " ";
        schedule_script_command +=  hour_val + " ";
        schedule_script_command +=  minute_val + " ";
	// A month is passed only for a run-once task. Repeating tasks get -1 here.
	if (freq == 0) 
            schedule_script_command +=  month_val + " ";
	else
	    schedule_script_command += -1 + " ";
	// The day of month is passed for run-once tasks and frequency 3. Frequency 2 passes only the
	// day of week.
	if ((freq == 0) || (freq == 3))
            schedule_script_command +=  day_number_val + " ";
	else
	    schedule_script_command +=  -1 + " ";
	if (freq == 2)
	    schedule_script_command +=  day_of_week_val + " ";
        else
	    schedule_script_command +=  -1 + " ";
	SlsCommand cmd = new SlsCommand(schedule_script_command);
	int pr = cmd.execute();
	// The command and its output are kept in fields so scheduleTask can copy them into its result.
	// They are overwritten by each call.
	schedule_script_raw_results = cmd.getExecutionOutput();
	if(pr != 0) 
	    status = false;
	cmd.dispose();
	return status;
    }

    /**
     * Initializes the various scripts used by the SchedulingManager class.
     */
    private void setPaths() {
	// The command names are static, so only the first instance prefixes them with the bin
	// directory. Otherwise a second instance would prefix them a second time.
	if (instance_count == 1) {
            String binDirectory = getBinDirectory();
            CANCEL_SCHEDULED_JOB = binDirectory + "/" + CANCEL_SCHEDULED_JOB;
            CHECK_SCHEDULED_JOB = binDirectory + "/" +  CHECK_SCHEDULED_JOB;
            SCHEDULE_CRON = binDirectory + "/" +  SCHEDULE_CRON;
            CHECK_TASK_STATUS = binDirectory + "/" + CHECK_TASK_STATUS;
            REPORT_TASK_STATUS = binDirectory + "/" + REPORT_TASK_STATUS;
	}
    }

    /**
     * Common utility to have scripts that have locale setting
     * in their code.
     */
    protected static String getLocaleString() {
        return getLocaleString(true);
    }
 
    /**
     * Common utility to have scripts that have locale setting
     * in their code.
     *
     * @param export - true includes export operation else do not.
     */
    protected static String getLocaleString(boolean export) {
	/* determine the local language for the script */
        Locale myLocale = Locale.getDefault();
        String setLocale = null;
	String result = null;
        // English gives a null setLocale, so the result is null and no LANG lines are added to the
        // script.
        if (myLocale.getLanguage().equals("en") ||
                        myLocale.getLanguage().equals("zh")) {
            // Chinese maps to "zh_TW" for Taiwan and to "zh" for every other country.
            if (myLocale.getLanguage().equals("zh")) {
                /* zh means chinese */
                if (myLocale.getCountry ().equals("CN")) {
                    /* chinese in china */
                    setLocale = "zh";
                } else if (myLocale.getCountry ().equals("TW")) {
                    /* chinese in taiwan */
                    setLocale = "zh_TW";
                } else {
                    /* chinese */
                    setLocale = "zh";
                }
            }
        } else {
            setLocale = myLocale.getLanguage();
        }

        if (setLocale != null) {
	    if (export)
                result = "LANG=" + setLocale + "\n" +
                         "export LANG\n" +
                         "LC_ALL=" + setLocale + "\n" +
                         "export LC_ALL\n";
	    else
		result = setLocale;
	}
	return result;
    }

    /**
     * Generic utility to write script to file.
     *
     * @param slsfile - output file.
     * @param commands - Actions to be executed within script.
     * @exception IOException -  If unable to write the file
     */
    protected static void writeScriptToFile(File slsfile, String commands) throws IOException {
        /* Create a PrintWriter Stream Object to the command-file */
        PrintWriter writer = new PrintWriter(
                                new FileWriter(slsfile));

        /* Write out contents of our command-file */
        writer.write (SCRIPT_HEADER);
        // The script starts with the shell header and then the version line, for example
        // "##VERSION=2.0".
        writer.write (SCRIPT_VERSION + "2.0\n");
        writer.write (commands);
        writer.close();

        /* Change mode of file to be executable */
        SlsCommand cmd1 = new SlsCommand(MAKE_EXECUTABLE + " " + slsfile.getAbsolutePath(),
                 false);
        // The exit value of chmod is not checked, so a script may be left without execute
        // permission.
        int pr1 = cmd1.execute();
        cmd1.dispose();
    }

    /**
     * Instance count - Number of SchedulingManagerImpl objects created.
     */
    private static int instance_count = 0;

    /**
     * Defines the path to a utility that cancels a job that was previously scheduled to run.
     */
    private static String CANCEL_SCHEDULED_JOB = "cancel_cron";

    /**
     * Defines the path to a utility that checks if a job has already been scheduled.
     */
    private static String CHECK_SCHEDULED_JOB = "check_cron";

    /**
     * Defines the path to a utility that checks the status of a scheduled task.
     */
    private static String CHECK_TASK_STATUS = "check_task_status";

    /**
     * Defines the path to a utility that creates a cron job.
     */
    private static String SCHEDULE_CRON = "schedule_cron";

    /**
     * Defines the path to a utility that reports the status of a task.
     */
    private static String REPORT_TASK_STATUS = "report_task_status";

    /**
     * Holds actual scripts passed back.
     */
    private String schedule_script_command;
    private String schedule_script_raw_results; 

    /**
     * The hashtable maintained for checking if the task is valid.
     * The hashtable maintains a one-to-one mapping of the the
     * task id and the task commands.
     */
    private Hashtable task_table = new Hashtable();


    /**
     * This field holds a reference to the directory where objects serilization
     * objects are stored. It is primarily used by methods that 
     * read and write objects to the file system.
     */
    private File storage_directory;

    /**
     * Mode change script.
     */
    private static final String MAKE_EXECUTABLE = "/usr/bin/chmod u+x";

    /**
     * Remove file script.
     */
    private static final String REMOVE_FILE = "/bin/rm";

    /**
     * Name of the legacy job script.
     */
    private static final String LEGACY_SCRIPT_NAME = "sls_cron_job";

    /**
     * Suffix of the log file written for a scheduled script.  Its
     * existence shows that a run-once task has already run.
     */
    private static final String LOG_FILE_SUFFIX = ".log";

    /**
     * This is the constant string used to mark the header of all
     * scripts to be a generic sh shell script
     */
    private static final String SCRIPT_HEADER = "#!/bin/sh\n";

    /**
     * This is the constant string used to record the version
     * number of the script, followed immediately by the
     * version string (i.e. 2.0).
     */
    public static final String SCRIPT_VERSION = "##VERSION=";

    /**
     * This is the constant string used as part of the name of
     * the temporary legacy file to be created (must be > 2 chars)
     */
    private static final String SCRIPT_PREFIX = "slstask";

    /**
     * This is the constant string used as the suffix (extension) for
     * the temporary legacy file to be created
     */
    private static final String SCRIPT_SUFFIX = ".sh";

    /**
     * This is subdirectory (or tree) where objects serilization
     * objects will be stored. It is used by methods that 
     * read and write objects to the file system.
     */
    protected static final String DIRECTORY_FOR_STORAGE = "datafiles";

}
