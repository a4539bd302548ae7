package com.sun.sls.internal.server;

import com.sun.sls.internal.common.DatabaseActions;
import com.sun.sls.internal.common.ScheduledTask;
import com.sun.sls.internal.common.ServerStateActions;
import com.sun.sls.internal.common.SlsProperties;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Enumeration;
import java.util.Hashtable;

/*
 * Converts serialized database backup task objects into
 * server state tasks.
 */

public class SlsTaskObjConverter
{
	public static String sccs_id = "@(#)SlsTaskObjConverter.java\t1.1 04/25/01 SMI";

	protected static int count = 1;

	public static final String FILENAME = "dbbackup";
	public static final String DIRNAME = "/var/opt/lanman/backups/1";
	public static final String SERVERSTATE = "com.sun.sls.internal.wizards.SaveServerState";
	public static final String SCRIPTS = "/opt/lanman/lib/scripts/";
	public static final String SAVE_PRINTERS = SCRIPTS + "save_printers";
	public static final String SAVE_STATE = SCRIPTS + "save_state";
	public static final String REPORT_TASK_STATUS = SCRIPTS +
													"report_task_status";
	public static final String GET_FILE_NAMES = SCRIPTS + "get_file_names";
	public static final String GET_SAM_NAME = SCRIPTS + "get_sam_name";
	public static final String CANCEL_SCHEDULED_JOB = SCRIPTS + "cancel_cron";
	public static final String STOP_SLS_SERVER = SCRIPTS + "stop_server";
	public static final String START_SLS_SERVER = SCRIPTS + "start_server";
	public static final String VARPATH = "/var/opt/lanman/1/";
	private static final String FINISH_UPGRADE = SCRIPTS + "finish_upgrade";
	
	public static void main(String [] args) throws Exception {
		SlsProperties.initialize(); // the charset of the chmod run by writeScriptToFile
		FileOutputStream fos = null;
		ObjectOutputStream oos = null;
		
		
		for (int i = 0; i < args.length; i++) {
			System.out.println("file: " + args[i]);
		
			try {
				ObjectInputStream ois = new ObjectInputStream
										 (new FileInputStream(args[i]));
		
				ScheduledTask task = (ScheduledTask)ois.readObject();
				
				if (task.getActions() instanceof DatabaseActions) {
					if(((DatabaseActions)task.getActions()).
					    getDatabasesToBackup().length != 0) {
						createNewActions(task, args[i]);
					}
				}
				
				ois.close();
			}
			catch (Exception e) {
				e.printStackTrace();
			}
		}
		
	}

    protected static void createNewActions(ScheduledTask task, String fname)
    {   
        DatabaseActions dbActions = (DatabaseActions) task.getActions();

        String newFileName;

        if (count == 1) {
            newFileName = FILENAME + ".bak";
        } else {
            newFileName = FILENAME + count + ".bak";
        }
        count++;

        int[] dbTypes = dbActions.getDatabasesToBackup();

        /* get databases Hashtable for server state action */
        Hashtable databases = new Hashtable();

        /* old database types: 0 = ACL, 1 = REGISTRY, 2 = SAM, 3 = WINS */
        for (int i = 0; i < dbTypes.length; i++) {
            if (dbTypes[i] == 0) {
                databases.put("ACL", "");
            } else if (dbTypes[i] == 1) {
                databases.put("REGISTRY", "");
            } else if (dbTypes[i] == 2) {
                databases.put("SAM", "");
            } else if (dbTypes[i] == 3) {
                databases.put("WINS", "");
            }
        }

        ServerStateActions saa = 
            new ServerStateActions(DIRNAME, newFileName,
                                   task.getDescription(), 
                                   2,
                                   databases, dbActions.getRestartServer());

        ScheduledTask newTask =
            new ScheduledTask(saa, task.getSchedule(), task.getRepeatFlag(),
                              task.getScriptFile(), task.getTaskFile(),
                              task.getDescription(), SERVERSTATE);

        try {
            FileOutputStream fos = null;
            ObjectOutputStream oos = null;

            oos = new ObjectOutputStream(new FileOutputStream(fname + "_tmp"));
            oos.writeObject(newTask);
            oos.close();
            /* run the upgrade script on the task file */

            Runtime.getRuntime().exec(FINISH_UPGRADE + " " + fname + " " +
                                      "644");

            String script = generateScript(saa);

            /* a task that does not repeat cancels its scheduled job */
 
            if (task.getRepeatFlag() == 0) {
                script = script + CANCEL_SCHEDULED_JOB + " " +
                         task.getScriptFile() + "\n";
            }

            SchedulingManagerImpl.writeScriptToFile
                (new File(task.getScriptFile() + "_tmp"), script);
            
            /* run the upgrade script on the script file */
            Runtime.getRuntime().exec(FINISH_UPGRADE + " " +
                                      task.getScriptFile() + " " +
                                      "744");
        }
        catch (Exception e) {

            e.printStackTrace();
        }

    }

	private static String generateScript(ServerStateActions saa)
	{
		StringBuffer buf = new StringBuffer();

		int type = 0;
		int statusCount = 0;

		String directory = saa.getDirectory();
		String description = saa.getDescription();
		String fileName = saa.getFileName();

		type = saa.getType();

		boolean restartServer = saa.getRestartServer();

		// get database file names into a String array
		String[] fileNames = getFileNames(saa);

		buf.append("PCNL_INSTANCE=1\n");
		buf.append("export PCNL_INSTANCE\n");
		buf.append("PCNL_VarPath=" + VARPATH + "\n");
		buf.append("export PCNL_VarPath\n");

		buf.append(STOP_SLS_SERVER + "\n");
		buf.append("status" + (++statusCount) + "=$?\n");
		buf.append(testForFailure(statusCount));
		buf.append(SAVE_PRINTERS + "\n");
		buf.append("status" + (++statusCount) + "=$?\n");
		buf.append(testForFailure(statusCount));
		buf.append(SAVE_STATE + " " + directory + " " + fileName + 
				   " << EOF\n");

		buf.append(ServerStateManagerImpl.VERSION_NUMBER + "\n");
		buf.append(description + "\n");
		buf.append(type + "\n");
		buf.append(fileNames[0] + "\n");
		buf.append(fileNames[1] + "\n");
		buf.append(fileNames[2] + "\n");
		buf.append(fileNames[3] + "\n");
		buf.append(fileNames[4] + "\n");
		buf.append("EOF\n");
		buf.append("status" + (++statusCount) + "=$?\n");
		buf.append(testForFailure(statusCount));
		if (restartServer == true) {
			buf.append(START_SLS_SERVER + "\n");
			buf.append("status" + (++statusCount) + "=$?\n");
			buf.append(testForFailure(statusCount));
		}

		buf.append(REPORT_TASK_STATUS);

		for (int i = 1; i <= statusCount; i++) {
			buf.append(" ${status" + i + "}");
		}

		buf.append("\n");

		return buf.toString();
	} // end generateScript()
	
	/**
	  * Generate String to reflect a status test of a command. The status var
	  * is a number.
	  *
	  * @param status The command status var.
	  * @return A String that represents a status test.
	  */
	private static String testForFailure(int status)
	{
		String test = "";    // return value
		test += "if [ ${status" + status + "} -ne 0 ]\n";
		test += "then\n";
		test += REPORT_TASK_STATUS;
		test += " ${status" + status + "}\n";
		test += "fi\n";
	
		return test;
	} // end testForFailure()

	/**
	  * This function builds the file names of the selected databases
	  * and writes them in a String array, which it returns.
	  *
	  * @param saa A ServerStateActions object that contains the databases
	  *            that need to be saved.
	  * @return A String array with the file names of each database and a
	  *         line with all of them.
	  */
	private static String[] getFileNames(ServerStateActions saa)
	{
		String[] fileNames = null;    // acl/registry/sam/wins/everything
		String aclNames;
		String registryNames;
		String samNames;
		String winsNames;
		String allNames;
		String command;               // part of a shell command line
		String temp = null;

		fileNames = new String[5];

		aclNames = "ACL: ";
		registryNames = "REGISTRY: ";
		samNames = "SAM: ";
		winsNames = "WINS: ";
		allNames = "";

		temp = "";      // will hold the file name(s) of one database

		Enumeration databases = saa.getDatabases();  

		// Step through the user selected databases and find their names
		while (databases.hasMoreElements()) {
			String database = (String) databases.nextElement();
			
			temp = ""; // reset to empty

			if (database.equals("ACL")) {
				command = GET_FILE_NAMES + " " + VARPATH + "datafiles/acl";
				temp = "`" + command + "`";
				aclNames = aclNames + temp;
				allNames = allNames + temp + " ";
			}
			else if (database.equals("REGISTRY")) {
				command = GET_FILE_NAMES + " " + VARPATH + "datafiles/registry";
				temp = "`" + command + "`";
				registryNames = registryNames + temp;
				allNames = allNames + temp + " ";
			}
			else if (database.equals("SAM")) {
				command = VARPATH + "domains/";
				temp = "`" + GET_SAM_NAME + "`";
				command = command + temp;
				samNames = samNames + command;
				allNames = allNames + command + " ";
			}
			else if (database.equals("WINS")) {
				// get schema file name
				command = VARPATH + "wins/schema.db"; 
				temp = command;

				// get db file name
				command = VARPATH + "wins/wins.db";
				temp = temp + " " + command;
				winsNames = winsNames + temp;
				allNames = allNames + temp + " ";
			}
		} // while

		// write line containing each individual database name
		fileNames[0] = aclNames;
		fileNames[1] = registryNames;
		fileNames[2] = samNames;
		fileNames[3] = winsNames;

		// write line containing a space-separated list of
		// all the file names to be saved
		fileNames[4] = allNames;

		return fileNames;
	} // end getFileNames()

}
