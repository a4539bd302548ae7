/*
 * Reads the serialized DatabaseScheduledTask from /var/opt/lanman/datafiles, rebuilds it as a
 * ScheduledTask that wraps a DatabaseActions, and writes the result to a new temporary
 * schedtask*.ser file in the same directory. main runs the steps in order: deserialize, create the
 * output file, convert, and save only if the conversion produced a task. A missing input file, any
 * I/O failure, an unknown class or an incompatible serialized class version all end the program
 * without output.
 */
package com.sun.sls.internal.server;

import com.sun.sls.internal.common.DatabaseActions;
import com.sun.sls.internal.common.DatabaseScheduledTask;
import com.sun.sls.internal.common.ScheduledTask;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Calendar;

/** Converts the serialized "Database Maintenance" task stored for
 *  SLS 1.0 and 1.1 into a Scheduled Task and saves it next to the
 *  original.
 */


class UpgradeDatabaseScheduledTask {
    public static String sccs_id = "@(#)UpgradeDatabaseScheduledTask.java\t1.2 04/11/00 SMI";
    private final static String DESCRIPTION = "1.0/1.1 Database Maintenance Task";
    private final static String DIRECTORY_FOR_STORAGE = "/var/opt/lanman/datafiles";
    private final static String SERIALIZED_FILE = "DatabaseScheduledTask.ser";
    private static final File storage_directory = new File(DIRECTORY_FOR_STORAGE);
    /** Cached Database Scheduled task class, used for its name.
     */
    static Class databaseScheduledTaskClass;
    public static void main(String []args) {
	String serializedInstance = 
	    DIRECTORY_FOR_STORAGE + "/" + SERIALIZED_FILE;
	try {
	    FileInputStream fis = new FileInputStream(serializedInstance);
	    ObjectInputStream ois = new ObjectInputStream(fis);
	    // InvalidClassException is caught inside the outer try, so the streams below are still
	    // closed when the stored object's class version does not match.
	    try {
		DatabaseScheduledTask task = 
		    (DatabaseScheduledTask) ois.readObject();
		// Create the output file
		File output = 
		    File.createTempFile("schedtask", ".ser", storage_directory);
		// The class name is looked up lazily through classForName and cached in the static field,
		// so the lookup runs at most once per run.
		ScheduledTask newTask = 
		    convertScheduledTask(task, output,
					 DESCRIPTION,
					 ((databaseScheduledTaskClass == null) ? (databaseScheduledTaskClass = classForName("com.sun.sls.internal.common.DatabaseScheduledTask")) : databaseScheduledTaskClass).getName());
		if (newTask != null)
		    saveScheduledTask(newTask, output);
	    } catch (InvalidClassException e) {
		// do nothing
	    }
	    ois.close();
	    fis.close();
	} catch (IOException e) {
	    // do nothing;
	} catch (ClassNotFoundException ce) {
	}
    }

    private static ScheduledTask 
	convertScheduledTask(DatabaseScheduledTask task,
			     File tmpFile,
			     String description, 
			     String classname) {
	ScheduledTask newTask = null;
	int []databases = task.getDatabasesToBackup();
	int []cleanup = task.getDatabasesToCleanup();
	String path = task.getDirectory();
	boolean restart = task.getRestartServer();
	Calendar cal = task.getSchedule();
	int flag = task.getRepeatFlag();
	String script = task.getScriptPath();
	// A task is built only when at least one database is listed for backup or cleanup. With both
	// arrays empty the method returns null, and main then writes nothing to the output file.
	if ((databases.length > 0) || (cleanup.length > 0)) {
	    DatabaseActions databaseActions = new DatabaseActions(databases,
								  path,
								  cleanup,
								  restart);
	    // The new task stores the output file's absolute path as its own location, alongside the
	    // original schedule, repeat flag and script path.
	    newTask = new ScheduledTask(databaseActions, cal, 
					flag, script,
					tmpFile.getAbsolutePath(),
					description, classname);
	}
	return newTask;
    }

    private static void
	saveScheduledTask(ScheduledTask task, File file) 
	throws IOException {
	ObjectOutputStream stream = 
	    new ObjectOutputStream(new FileOutputStream(file));
	stream.writeObject(task);
	stream.close();
    }
    
    /**
     * Turns a checked ClassNotFoundException into an unchecked NoClassDefFoundError that carries
     * the same message.
     */
    static Class classForName(String s) {
         Class class1;
         try {
            class1 = Class.forName(s);
         } catch (ClassNotFoundException classnotfoundexception) {
	     throw new NoClassDefFoundError(classnotfoundexception.getMessage());
         }
         return class1;
    }
    

}
