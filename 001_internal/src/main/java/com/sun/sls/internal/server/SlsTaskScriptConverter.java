package com.sun.sls.internal.server;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;

/** Accepted as a parameter to this program is one or more scripts.
 *  If the scripts have the correct version, they are unchanged.  If
 *  the scripts have an incorrect version, or no version whatsoever,
 *  the script is processed to conform to the new version.
 */


public class SlsTaskScriptConverter {
    public static String sccs_id = "@(#)SlsTaskScriptConverter.java\t1.4 05/15/01 SMI";
    private final static String REPORT_TASK_STATUS = "/opt/lanman/lib/scripts/report_task_status";
    private final static String FINISH_UPGRADE = "/opt/lanman/lib/scripts/finish_upgrade";
    public static void main(String []args) {
	for (int i = 0; i < args.length; i++) {
	    System.out.println("script: " + args[i]);
	    // Check to see if the version needs to be upgraded 
	    if (checkVersion(args[i])) {
		System.out.println("true");
	    } else {
		System.out.println("false");
		upgradeFile(args[i]);
	    }
	}
    }

    // Simply indicated whether the version is correct or not.
    // returns true if the version is correct or the file can't be read.
    private static boolean checkVersion(String file) {
	try {
	    BufferedReader reader = new BufferedReader(new FileReader(file));
	    // Line #1 should have "#!/bin/sh".
	    reader.readLine();
	    String line = reader.readLine();
	    // Line #2 should be the "##VERSION="
	    if (line != null && line.startsWith("##VERSION=")) {
		if (line.equals("##VERSION=2.0")) {
		    reader.close();
		    return true;
		} else {
		    reader.close();
		    return false;
		}
	    } else {
		reader.close();
		return false;
	    }
	} catch (IOException e) {
	    return true;
	}
    }
    private static void upgradeFile(String file) {
	// steps - 
	// 1. add the version in line 2
	// 2. add PCNL_INSTANCE and PCNL_VarPath
	// 3. modify ${status} lines to have a report_task_status if 
	// ${status} <> 0.
	try {
	    File tempfile = new File(file+"_tmp");
	    PrintWriter writer = new PrintWriter (new FileWriter(tempfile));
	    BufferedReader reader = new BufferedReader(new FileReader(file));
	    String line = reader.readLine();
	    while (line != null) {
		if (line.startsWith("status")) {
		    int index = line.length();
		    writer.write(line + "\n");
		    // add an conditional statement that checks to see 
		    // if ${status} <> 0.  If so, then report the task
		    // status.
		    String status = line.substring(0, index-3);
		    writer.write("if [ ${" + status + "} -ne 0 ]\n");
		    writer.write("then\n");
		    writer.write(REPORT_TASK_STATUS + " ${" + status + "}\n");
		    writer.write("fi\n");
		} else {
		    writer.write(line + "\n");
		    // If the version number is not there, add it.
		    if (line.equals("#!/bin/sh")) {
			writer.write("##VERSION=2.0\n");
			// Add PCNL_INSTANCE/PCNL_VarPath to each task.
			writer.write("PCNL_INSTANCE=1\n");
			writer.write("export PCNL_INSTANCE\n");
			writer.write("PCNL_VarPath=/var/opt/lanman/1/\n");
			writer.write("export PCNL_VarPath\n");
			// Add Locale
			String locale = 
			    SchedulingManagerImpl.getLocaleString();
			if (locale != null)
			    writer.write(locale);
		    }
		}
		line = reader.readLine();
	    }
	    writer.close();
	    reader.close();
	    Runtime.getRuntime().exec(FINISH_UPGRADE + " " + file + " " + "744");
	} catch (IOException e) {
	    return;
	}
    }
}
