package com.sun.sls.internal.common;

import java.io.BufferedWriter;
import java.io.FileWriter;
import java.io.PrintStream;
import java.io.PrintWriter;
import java.util.Date;

/**
 * SlsDebug is a static class which controls the debug output
 * which is used to 'report' unexpected conditions (exceptions and
 * anomalies), reports current operations (for general information)
 * and documents the 'normal' steps occurring (tracing). Debug messages
 * are turned on/off depending upon the current value of
 * the debugLevel.
 *
 * <pre>
 *      A debug message is output only if its message level is
 *      less than or equal to the current debugLevel.
 *
 *      Debugging messages are turned off by setting the debugLevel to 0.
 *
 *      Messages output by debug are prefixed with a date stamp;
 *      messages output by debugSupport are prefixed with a tab instead
 *      and tend to give further details of a previous message.
 * </pre>
 */



public class SlsDebug {

   // Version Control (SCCS) file ID
   public static String sccs_id =
      "@(#)SlsDebug.java 1.1 98/07/24 SMI";

	    /**
	     * DEBUG_OFF. Turn debugging off.
	     */
	    public static final int     DEBUG_OFF = 0;

	    /**
	     * Basic level debugging messages. This level should be
	     * used for catching unexpected data and exception anomalies.
	     */
	    public static final int     DEBUG_ERR = 2;
            public static final int     DEBUG_ERR_EXTENDED = 3;
            /** Debug error messages requiring extended information.
	     */
	    public static final int     DEBUG_ERR2 = 3;

	    /**
	     * Minor error messages
	     * This level should be used for logging minor data anomalies
	     * which can be handled if not fixed.
	     */
	    public static final int     DEBUG_MINOR_ERR = 4;

	    /**
	     * QA specific information
	     * This level should be used for QA specific extended debugging messages.
	     */
	    public static final int     DEBUG_QA = 5;

	    /**
	     * Development specific information
	     * This level should be used for Development specific
	     * extended debugging messages.
	     */
	    public static final int     DEBUG_DEVEL = 6;

	    /**
	     * User verbose debugging messages.
	     */
	    public static final int     DEBUG_VERBOSE = 8;


	    /**
	     * Highly verbose debugging messages for developers only.
	     */
	    public static final int     DEBUG_MAX = 10;

    	    // Level used when no level is given to a debug call
	    private static  int      defaultLevel = DEBUG_DEVEL;

	    // Debug level of debugging messages
	    private static  int     debugLevel;


	    private static PrintWriter         writer  = new PrintWriter(System.err);

	    /**
	     * Initialize debugging class for proper setup. Default
	     * outputs to standard error.
	     */
	    public static void initialize() {
		setDefaultDebugOutput();
		setDefaultDebugLevel();
	    }

	    public static void initialize(int level) {
		setDefaultDebugOutput();
                debugLevel = level;
	    }

	    public static void initialize(PrintWriter writer_object) {
		writer = writer_object;
		setDefaultDebugLevel();
	    }

	    public static void initialize(PrintWriter writer_object, int level) {
		writer = writer_object;
                debugLevel = level;
	    }

	    /**
	     * Display a debug message at the default debugging level.
	     * The debugging message will only be displayed if the
	     * default debugging level is equal to or lower than the
	     * debugging level set.
	     */

	    public static void debug(String message) {
		debug(message, defaultLevel);
	    }

	    /**
	     * Display a debugging message to the output log.
	     * The debugging message will only be displayed if the
	     * specified debugging level is less than or equal to the
	     * debugging level set. <br>
	     */
	    public static void debug(String message, int level) {

		if (debugLevel == DEBUG_OFF){
                    return;
                }
                if (level <= debugLevel) {
			debugPrint(message);
                }
	    }


	    public static void debug(Exception exc) {
		debug(exc.toString(), DEBUG_ERR);
	    }

	    /**
	     * Support the debugging class. These messages are usually
	     * combined with the debug class to provide additional debugging
	     * information
	     */
	    public static void debugSupport(String message) {
		debugSupport(message, defaultLevel);
	    }

	    public static void debugSupport(String message, int level) {
		debug(("\t") + message, level);
	    }
	    public static void debugSupport(Exception exc) {
		debug(("\t") + exc.toString(), DEBUG_ERR_EXTENDED);
	    }

	    /**
	     * Output message to the current writer.
	     */
	    private static void debugPrint(String message) {
		if (!message.startsWith("\t")) {
		  message = dateStamp() + message;
		}
		writer.println(message);
		writer.flush();
	    }


            /**
             * Set output to default (stderr).
             */
	    public static void setDefaultDebugOutput() {

		String debugfile = "stderr";
		if(debugfile == null)
                  {
			setDebugWriter( System.err );
                  }
		else if(debugfile.equals("stderr"))
                  {
			setDebugWriter( System.err );
                  }
		else if(debugfile.equals("stdout"))
                  {
			setDebugWriter( System.out );
                  }
		else
                  {
			setDebugFile(debugfile);
                  }
	    }

	    /**
	     * Set the debug output to the specified file name. If an error
	     * occurs default to System.err
	     */
	    public static void setDebugFile(String filename) {
		try {
			BufferedWriter memwriter = new BufferedWriter(new FileWriter(filename));
			setDebugWriter( new PrintWriter( memwriter ) );
		}
		catch (Exception exc) {
			setDebugWriter( System.err );
		}
	    }


	    /**
	     * Set the debug output stream.
	     */
	    public static void setDebugWriter(PrintStream printstream) {
	      if (printstream == null) {
		  setDebugWriter(System.err);
		  return;
	      }
	      setDebugWriter(new PrintWriter(printstream));
	    }

	    /**
	     * Set the debug output writer.
	     */
	    public static void setDebugWriter(PrintWriter printwriter) {
                if (writer == null) {
  		    setDebugWriter(System.err);
		}

		writer = printwriter;
	    }


	    /**
	     * Set the debug level to the default (DEBUG_QA).
	     */

	    public static void setDefaultDebugLevel() {
		debugLevel = DEBUG_QA;


	    }

	    public static void setDebugLevel(int debugLevel) {
		SlsDebug.debugLevel = debugLevel;
	    }

	    public static int getDebugLevel() {
		return debugLevel;
	    }

		//-------------------------------------------------
 		//	private methods
 		//-------------------------------------------------

	    private static String dateStamp() {

		Date date = new Date();
		return date.toString() + ": " ;

	    }

}
