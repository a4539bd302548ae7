package com.sun.sls.internal.server;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.StringReader;
import java.util.StringTokenizer;

/**
 * Periodically query the current CPU utilization
 */
class CPUThread extends Thread {

    private static final String GET_CPU_UTILIZATION = "get_cpu_util";

    /**
     * CPUThread constructor
     *
     * @param manager the PerformanceMonitoringManagerImpl class instance
     * @param bin_directory the directory for the slsbin executables 
     * @param sample_interval the level of detail for the sampling
     */
    CPUThread(PerformanceMonitoringManagerImpl manager, String bin_directory,
	    int sample_interval) {
	this.manager = manager;
	this.bin_directory = bin_directory;
	this.sample_interval = sample_interval;
	command_string = bin_directory + "/" + GET_CPU_UTILIZATION + " " +
	sample_interval;
    }
     
    /**
     * Executes the get_cpu_util command  periodically to collect 
     * CPU utlilization data
     */
    public void run() {
	// Periodically run get_cpu_util to find the current
	// cpu utilization
	while (manager != null) {
	    SlsCommand my_command = new SlsCommand(command_string, false);
	    int exit_value = my_command.execute();
	    if (exit_value == 0) {
		String execution_output = my_command.getExecutionOutput();
		if (number_of_cpus == 0) {
		    countNumberOfCpus(execution_output);
		}
		if (number_of_cpus > 0) {
		int[] cpu_load = new int[number_of_cpus];
		int i = 0;
		BufferedReader buffered_reader =
		    new BufferedReader (new StringReader(execution_output));
		try {
		    String utilization_line;
		    while ((i < number_of_cpus) &&
			((utilization_line = buffered_reader.readLine())
			    != null)) {
			// We have a line to parse
			StringTokenizer tokenizer =
			    new StringTokenizer(utilization_line);
			// Only lines with exactly three fields are counted
			if (tokenizer.countTokens() == 3) {
			    try {
				// Add the three fields as a measure
				// of load
				cpu_load[i++] = 
				    Integer.parseInt(tokenizer.nextToken()) +
				    Integer.parseInt(tokenizer.nextToken()) +
				    Integer.parseInt(tokenizer.nextToken());
			    }
			    catch (NumberFormatException nfe) {
				// Failed to parse a token as a number
				cpu_load[i - 1] = 0;
			    }
			}
		    }
		    manager.handleCpuUtilizationSample(cpu_load);
		    // Close the buffered reader, now that we're done
		    buffered_reader.close();
		}
		catch (IOException ioe) {
		}
		}
	    }
	    my_command.dispose();	
	    try {
		synchronized(manager) {
		    while (manager.isThreadSuspended()) {
			manager.wait(60000); // 1 minute
		    }
		}
	    }
	    catch (InterruptedException i) {}
	}
    }

    /**
     * Stops this CPUThread by dropping its manager reference
     */
    void cancel() {
	manager = null;
    }

    /**
     * Set the sample interval and rebuild the command string
     */
    void setSampleInterval(int interval) {
	sample_interval = interval;
	command_string = bin_directory + "/" + GET_CPU_UTILIZATION + " " +
	    sample_interval;
    }

    /**
     * Count the number of CPUs found in the execution_output
     * @param execution_output resulting lines from output
     */
    private void countNumberOfCpus(String execution_output) {
	StringTokenizer number_tokenizer =
	    new StringTokenizer(execution_output, "\n");
	number_of_cpus = number_tokenizer.countTokens();
    }
    
    /**
     * The bin directory for the current slsbin diretory.
     */
    private String bin_directory;

    /**
     * The format for the command issued to the slsbin directory.
     */
    private String command_string;

    /**
     * The number of CPUs for the current system.
     */
    private int number_of_cpus = 0;

    /**
     * The level of detail for the sample period
     */
    private int sample_interval;

    /**
     * The PerformanceMonitoringManagerimpl instance.
     */
    private PerformanceMonitoringManagerImpl manager;

}
