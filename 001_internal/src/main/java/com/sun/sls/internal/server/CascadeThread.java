package com.sun.sls.internal.server;

import com.sun.sls.internal.common.Instance;
import com.sun.sls.internal.common.InstanceManager;

import java.util.StringTokenizer;

/**
 * Periodically query the Cascade Server processes
 * for current throughput
 */
class CascadeThread extends Thread {

    private static final String GET_CASCADE_THROUGHPUT = "get_cascade_throughput";

    /**
     * CascadeThread constructor
     *
     * @param manager the PerformanceMonitoringManagerImpl class instance
     * @param bin_directory the directory for the slsbin executables 
     * @param sample_interval the sampling period in seconds
     */
    CascadeThread(PerformanceMonitoringManagerImpl manager, String bin_directory, 
	int sample_interval) {
	this.manager = manager;
	this.bin_directory = bin_directory;
	command_string = bin_directory + "/" + GET_CASCADE_THROUGHPUT;
	first_invocation = true;
	this.sample_interval = sample_interval * 1000;
	last_bytes_received = new int[InstanceManager.MAX_INSTANCES];
	last_bytes_sent = new int[InstanceManager.MAX_INSTANCES];
    }
     
    /**
     * Executes the get_cascade_throughput command periodically to collect 
     * throughput data for each instance
     */
    public void run() {
	// Periodically run get_cascade_throughput to find the current
	// throughput for each instance
	String token_value = "";
	Instance[] instances = null;
	while (manager != null) {
	    int num_instances = 0;
	    try {
		instances = (Instance[]) (((SlsManagerImpl) manager).
		    getInstanceManager().
		    listInstances().getResultObject());
		num_instances = instances.length;
	    }
	    catch (NullPointerException npe) {
	    }
	    int bytes_received[] = 
		new int[InstanceManager.MAX_INSTANCES];
	    int bytes_sent[] = 
		new int[InstanceManager.MAX_INSTANCES];
	    String mycast_performance_strings[] = 
		new String[InstanceManager.MAX_INSTANCES];
	    int mycast_total_throughput[] =
		new int[InstanceManager.MAX_INSTANCES];
	    for (int i = 0; i < num_instances; i++) {
		int j = instances[i].getNumber();
		SlsCommand my_command =
		    new SlsCommand(command_string, false, j, false);
		int exit_value = my_command.execute();
		if (exit_value == 0) {
		    mycast_performance_strings[j-1] =
			my_command.getExecutionOutput();
		    StringTokenizer property_tokenizer = 
			new StringTokenizer(mycast_performance_strings[j - 1],
			"\n"); 
		    // Skip leading lines until only the last three remain
		    while (property_tokenizer.countTokens() > 3) {
			property_tokenizer.nextToken();
		    }
		    if (property_tokenizer.countTokens() == 3) {
			try {
			    StringTokenizer total_throughput_tokenizer =
				new StringTokenizer(property_tokenizer.
				nextToken());
			    while (total_throughput_tokenizer.
				hasMoreTokens()) {
				    token_value = total_throughput_tokenizer.
					nextToken();
			    }
			    mycast_total_throughput[j - 1] =
				Integer.parseInt(token_value);
			    // Scale the throughput down by 1000
			    mycast_total_throughput[j - 1] /= 1000;
			    StringTokenizer total_bytes_sent_tokenizer =
				new StringTokenizer(property_tokenizer.
				nextToken());
			    while (total_bytes_sent_tokenizer.
				hasMoreTokens()) {
				    token_value = total_bytes_sent_tokenizer.
					nextToken();
			    }
			    bytes_sent[j - 1] = 
				Integer.parseInt(token_value);
			    StringTokenizer total_bytes_received_tokenizer =
				new StringTokenizer(property_tokenizer.
				nextToken());
			    while (total_bytes_received_tokenizer.
				hasMoreTokens()) {
				    token_value = total_bytes_received_tokenizer.
					nextToken();
			    }
			    bytes_received[j - 1] = 
				Integer.parseInt(token_value);
			}
			catch (NumberFormatException nfe) {
			}
		    }
		}
		else {
		    bytes_received[j - 1] = 0;
		    last_bytes_received[j - 1] = 0;
		    bytes_sent[j - 1] = 0;
		    last_bytes_sent[j - 1] = 0;
		    mycast_performance_strings[j - 1] = null;
		    mycast_total_throughput[j - 1] = 0;
		}
		my_command.dispose();
		if (first_invocation) {
		    // The first sample is only recorded, not reported
		    first_invocation = false;
		}
		else {
		    bytes_sent[j-1] -= last_bytes_sent[j-1];
		    bytes_received[j-1] -= last_bytes_received[j-1];
		    manager.handleCascadeThroughputSample(
			mycast_performance_strings,
			mycast_total_throughput,
			bytes_sent,
			bytes_received);
		}
		last_bytes_sent[j-1] += bytes_sent[j-1];
		last_bytes_received[j-1] += bytes_received[j-1];
	    }
	    try {
		Thread.sleep(sample_interval);
		synchronized(manager) {
		    while (manager.isThreadSuspended()) {
			manager.wait(60000); // 1 minute
		    }
		}
	    }
	    catch (InterruptedException i) {
	    }
	}
    }

    /**
     * Stops this CascadeThread by dropping its manager reference
     */
    void cancel() {
	manager = null;
    }

    /**
     * Set the sampling period for this CascadeThread
     *
     * @param sample_interval the sampling period in seconds
     */
    void setSampleInterval(int sample_interval) {
	this.sample_interval = sample_interval * 1000;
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
     * True until the first sample has been taken
     */
    private boolean first_invocation = true;

    /**
     * The array that is used to store the last recorded received bytes
     * per cascade
     */
    private int last_bytes_received[];

    /**
     * The array that is used to store the last recorded sent bytes
     * per cascade
     */
    private int last_bytes_sent[];

    /**
     * The duration of each sampling period
     */
    private int sample_interval;

    /**
     * The PerformanceMonitoringManagerImpl instance.
     */
    private PerformanceMonitoringManagerImpl manager;

}
