/*
 * Runs a polling loop that executes the get_swap_space command from the configured directory,
 * parses its output as four whitespace-separated integers and passes them to the manager's
 * handleSwapSpaceSample, then sleeps for the sample interval. The loop continues while the manager
 * reference is non-null, so cancel ends it once the current pass finishes. While the manager
 * reports itself suspended, the thread waits on the manager's monitor in one-minute slices and
 * rechecks the flag after each one.
 */
package com.sun.sls.internal.server;

import java.util.StringTokenizer;

////////////////////////////////////////////////////////////////
/// SwapThread - polls the swap space and hands each sample
/// to the performance monitoring manager.


class SwapThread extends Thread {
    private static final String GET_SWAP_SPACE = "get_swap_space";
    private String command_string;
    private int sample_interval;
    private PerformanceMonitoringManagerImpl manager;
    SwapThread(PerformanceMonitoringManagerImpl manager, 
	       String command_directory, int sample_interval) {
	this.manager = manager;
	command_string = command_directory + "/" + GET_SWAP_SPACE;
	// convert seconds to milliseconds
	this.sample_interval = sample_interval * 1000; 
    }
    public void run() {
	while (manager != null) {
	    SlsCommand command = new SlsCommand(command_string, false);
	    int status = command.execute();
	    if (status == 0) {
		String ret = command.getExecutionOutput();
		StringTokenizer st = new StringTokenizer(ret);
		//there should only be 4 tokens - parse out all data into a summary.
		if (st.countTokens() == 4) {
		    try {
			int allocated = Integer.parseInt(st.nextToken());
			int reserved = Integer.parseInt(st.nextToken());
			int used = Integer.parseInt(st.nextToken());
			int available = Integer.parseInt(st.nextToken());
			manager.handleSwapSpaceSample(allocated, reserved, used, available);
		    } catch (NumberFormatException ne) {
			// ignore malformed samples
		    }
		}
	    }
	    command.dispose();
	    
	    try {
		// The interval is read fresh on every pass, so a value set through setSampleInterval takes
		// effect at the next sleep.
		Thread.sleep(sample_interval);
		synchronized (manager) {
		    while (manager.isThreadSuspended()) {
			manager.wait(60000);
		    }
		}
	    } catch (InterruptedException e) {
	    }
	}
    }

    void cancel() {
	manager = null;
    }

    void setSampleInterval(int newInterval) {
	// Takes seconds, like the constructor, so 5 becomes 5000 milliseconds.
	sample_interval = newInterval * 1000;
    }

}
