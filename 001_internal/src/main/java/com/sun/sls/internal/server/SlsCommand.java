/*
 * Runs an external command line as a child process and collects its standard output as one
 * newline-joined string, optionally followed by standard error. The process can also be given text
 * on standard input and an explicit environment. Callers configure the object through the
 * constructors and setters, call execute, then read getExecutionOutput; dispose closes the streams
 * and destroys the process. An optional TimerThread interrupts the calling thread after a number
 * of seconds. execute returns the exit status, -1 when starting or waiting fails, or
 * RAN_OUT_OF_MEMORY when the output could not be held in memory.
 */
package com.sun.sls.internal.server;

import com.sun.sls.internal.common.SlsProperties;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.SequenceInputStream;
import java.io.Writer;
import java.util.Vector;

public class SlsCommand {
    public static String sccs_id = "@(#)SlsCommand.java\t1.40 10/19/05 SMI";
    /**
     * Returned by execute instead of an exit status of 0 when collecting the output hit
     * OutOfMemoryError; a nonzero exit status is returned unchanged.
     */
    final static int RAN_OUT_OF_MEMORY = 2197;

    private final static String PATH_ENVIRONMENT_VARIABLE = "PATH";
    
    // PCNL_VarPath environment variable name
    //
    public final static String PCNL_VARPATH = "PCNL_VarPath";
    public final static String PCNL_INSTANCE = "PCNL_INSTANCE";

    /**
     * Seeded as the PATH entry the first time any variable is set, because passing an environment
     * array to exec replaces the inherited environment.
     */
    private final static String DEFAULT_PATH = "/usr/sbin:/usr/bin";

    private String command;
    /**
     * Holds the result of the most recent execute call.
     */
    private int command_exit_status; // use only in execute method

    /**
     * The one- and two-argument constructors turn the instance prefix in the output off, while the
     * three-argument one turns it on.
     */
    public SlsCommand(String command) {
	this(command, false, SlsManagerImpl.NO_INSTANCE, false);
    }
    public SlsCommand(String command, boolean stderr_included) {
	this(command, stderr_included, SlsManagerImpl.NO_INSTANCE, false);
    }

    /**
     *  the character between output of the command will be nl
     */
    public SlsCommand(String command, boolean stderr_included, int instanceNum) {
	this(command, stderr_included, instanceNum, true);
    }

    public SlsCommand(String command, boolean stderr_included, int instanceNum,
		      boolean instanceOutput) {
	this.command = command;
	this.stderr_included = stderr_included;
	this.instanceNum = instanceNum;
	this.instanceOutput = instanceOutput;
    }

    /**
     * Each close is tried separately and its failure ignored, so one broken stream does not stop
     * the others or the destroy. Nothing happens if no process has been started.
     */
    public void dispose() {
	if (process != null) {
	    try {
		process.getInputStream().close();
	    } catch (Exception e) {}
	    try {
		process.getOutputStream().close();
	    } catch (Exception e) {}
	    try {
		process.getErrorStream().close();
	    } catch (Exception e) {}
	    process.destroy();
	}
    }

    
    public int execute() {
	return execute(0);
    }
    
    /**timeout is in seconds, 0 means no timeout
     */
    public int execute(int timeout) {
	final InputStream errorStream;
	    
	String[] envArray = null;
	Writer writer = null;
	TimerThread timerThread = null;
	
	// NO_INSTANCE and 0 both mean no instance, so PCNL_INSTANCE is exported only for any other
	// number. Setting it also creates the environment, which switches exec to the
	// explicit-environment form below.
	if ((instanceNum != SlsManagerImpl.NO_INSTANCE) && (instanceNum != 0)) {
	    setEnvironmentVariable(PCNL_INSTANCE, Integer.toString(instanceNum));
	}
	// LANG is added whenever an explicit environment exists, because the child would otherwise
	// inherit no locale.
	if (environment != null && environment.size() > 0) {
	    String scriptsLangString =
		SchedulingManagerImpl.getLocaleString(false);
	    setEnvironmentVariable("LANG", scriptsLangString);
	    envArray = new String[environment.size()];
	    environment.copyInto(envArray);
	}
	try {
	    SlsSessionManager.logDebugMessage("executing command: \"" +
					      command + "\"");
	    
	    if (envArray != null) {
		SlsSessionManager.logDebugMessage("\twith environment:\n");
		for (int i=0; i < envArray.length; i++) {
		    SlsSessionManager.logDebugMessage("\t\t" + envArray[i]);
		}
	    }

	    // With a timeout of 5, the timer wakes five times at one-second intervals and then
	    // interrupts this thread. If the interrupt lands during waitFor, the InterruptedException
	    // handler sets the status to -1.
	    if (timeout != 0) {
		timerThread = new TimerThread(this, timeout, Thread.currentThread());
		timerThread.start();
	    }
	    if (envArray == null) {
		process = Runtime.getRuntime().exec(command);
	    } else {
		process = Runtime.getRuntime().exec(command, envArray);
	    }
	    if (process != null) {
		// The input is written and flushed before any output is read, using the character encoding
		// named by sls.html.charenc.
		if (process_input != null) {
		    writer = new BufferedWriter(
			new OutputStreamWriter(process.getOutputStream(),
					       SlsProperties.getProperty("sls.html.charenc")));
		    writer.write(process_input);
		    writer.flush();
		}
	    
		BufferedReader reader = null;
		final InputStream inputStream = process.getInputStream();
		errorStream = process.getErrorStream();
		// SequenceInputStream reads standard output to end of file before it starts on standard
		// error. Error lines therefore appear after all output lines rather than interleaved with
		// them.
		if (stderr_included) { // wait for both to get eof
		    Vector streams = new Vector(2);
		    streams.addElement(inputStream);
		    streams.addElement(errorStream);
		    reader = new BufferedReader(
			new InputStreamReader(
			    new SequenceInputStream(streams.elements()),
			    SlsProperties.getProperty("sls.html.charenc")));
		} else { // wait only for stdout to get eof
		    reader = new BufferedReader(
			new InputStreamReader(
			    inputStream, SlsProperties.getProperty("sls.html.charenc")));
		    // must read error stream anyway, or you will hang
		    Thread t = new Thread() {
			    public void run() {
				try {
				    byte b[] = new byte[1024];
				    while (errorStream.read(b) != -1) {}
				}
				catch (Exception e) {
				}
			    }
			};
		    t.start();
		}
		readProcessOutput(reader);
		reader.close();
		inputStream.close();
		errorStream.close();
		if (writer != null) {
		    writer.close();
		}
		// Called only after the output has been read to the end, so the child cannot be left
		// waiting on a full output pipe.
		command_exit_status = process.waitFor();
		SlsSessionManager.logDebugMessage("done: \"" + command + "\"");
		// cancel the timer thread.
		if (timerThread != null) timerThread.stopRunning();
	    }
	} catch (IOException exception) {
	    command_exit_status = -1;
	} catch (InterruptedException exception) {
            exception.printStackTrace();
	    command_exit_status = -1;
	}
	
	// Out of memory overrides only a successful status; a command that also failed keeps its own
	// code.
	if ((command_exit_status == 0) && ran_out_of_memory) {
	    command_exit_status = RAN_OUT_OF_MEMORY;
	}
	// Cleared so that the flag from one run cannot affect a later execute on the same object.
	ran_out_of_memory = false;
	return command_exit_status;
    }

    public String getCommand() {
	return command;
    }
    public String getExecutionOutput() {
        return process_output;
    }
    public void setVarPath(String varPath) {
        setEnvironmentVariable(PCNL_VARPATH, varPath);
    }

    /**
     * This method only appends, so the list keeps every setting in call order after the PATH
     * entry.
     */
    public void setEnvironmentVariable(String name, String value) {
        String variableSetting = name + "=" + value;
        if (environment == null) {
	    environment = new Vector();
	    environment.addElement(PATH_ENVIRONMENT_VARIABLE + "=" + DEFAULT_PATH);
	}
        environment.addElement(variableSetting);
    }

    public void setExecutionInput(String process_input) {
	this.process_input = process_input;
    }
    
    private void readProcessOutput(BufferedReader reader)
         throws EOFException, IOException
      {
	// Lines are joined with a single newline and no trailing one. With instanceOutput true,
	// instanceNum 3, and output lines "a" and "b", the result is "slscmd:PCNL_INSTANCE=3; export
	// PCNL_INSTANCE \na\nb". A command that prints nothing leaves an empty string with no prefix.
	String process_out_string = null;
	boolean first_line = true;
	StringBuffer process_out_stringBuffer = new StringBuffer();
	try {
	    while ((process_out_string = reader.readLine()) != null) {
		if (first_line) {
		    first_line = false;
		    // need the environment variables to interpret command's output
		    if (instanceOutput &&
			(instanceNum != SlsManagerImpl.NO_INSTANCE) &&
			(instanceNum != 0)) {
			process_out_stringBuffer.append("slscmd:" + PCNL_INSTANCE + "=" + 
					instanceNum + "; export " +
					PCNL_INSTANCE + " \n");
		    }
		}
		else {
		    process_out_stringBuffer.append("\n");
		}
		process_out_stringBuffer.append(process_out_string);
	    } // end of while
	}
	catch (Throwable problem) {
	    // IOExceptions pass up to execute, which turns them into status -1. OutOfMemoryError only
	    // sets the flag, so the text collected so far is kept. Other Errors are rethrown.
	    if (problem instanceof java.io.EOFException) {
		throw (java.io.EOFException) problem;
	    }
	    else if (problem instanceof java.io.IOException) {
		throw (java.io.IOException) problem;
	    }
	    else if (problem instanceof java.lang.OutOfMemoryError) {
		ran_out_of_memory = true;
		problem.printStackTrace();
	    }
	    else {
		throw (Error) problem;
	    }
	}
	// Replaces the previous run's output, including when reading stopped because memory ran out.
	process_output = new String(process_out_stringBuffer);
    } // end of readProcessOutput
    private Vector environment = null;
    private String process_input = null;
    private String process_output = "";
    private boolean ran_out_of_memory = false;
    /**
     * Set only by the constructors.
     */
    private boolean stderr_included; // was initialized in constructor
    private Process process = null;
    private int instanceNum = SlsManagerImpl.NO_INSTANCE;
    private boolean instanceOutput = true;


    /** Timer thread */
    static class TimerThread extends Thread {
	/**
	 * The thread interrupted when the count runs out; in execute this is the thread that started
	 * the command.
	 */
	private Thread origThread;
	private int count;  // how many times to count
	private boolean running;  // when it's true, it will keep running.
	private final SlsCommand command;
	
	public TimerThread(SlsCommand command, int count, Thread origThread) {
	    this.command = command;
	    this.running = true;
	    this.count = count;
	    this.origThread = origThread;
	}
	public void run() {
	    try {
		// The flag is checked only after each one-second sleep. A count of 0 or less therefore
		// still interrupts after the first sleep.
		while (running) {
		    Thread.sleep(1000); // wait for 1 seconds.
		    count--;
		    if(count <=0) {
			running = false;
			origThread.interrupt();
		    }
		}
	    } catch (InterruptedException e) {
		// if it's interrupted, just stop running.
		return;
	    }
	}
	/**
	 * Does not wake the sleeping timer; it stops at its next check, without interrupting, as long
	 * as the count has not already run out.
	 */
	public void stopRunning() {
	    this.running = false;
	}
    }
}
