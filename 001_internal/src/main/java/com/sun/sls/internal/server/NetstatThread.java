package com.sun.sls.internal.server;

import java.util.StringTokenizer;

////////////////////////////////////////////////////////////////
/// NetstatThread - polls the network interface counters and hands
/// the packets, errors and collisions of each period to the
/// performance monitoring manager.
///
/// get_network_throughput prints one line of 3 ints, the totals since
/// boot over all interfaces (netstat -i: Ipkts, Ierrs + Oerrs, Collis).


class NetstatThread extends Thread {
    private static final String GET_NETWORK_THROUGHPUT = "get_network_throughput";
    private String command_string;
    private int sample_interval;
    private PerformanceMonitoringManagerImpl manager;
    // The totals of the previous sample; the first sample is only recorded
    private boolean first_invocation = true;
    private int last_input, last_errors, last_collisions;

    NetstatThread(PerformanceMonitoringManagerImpl manager,
		  String command_directory, int sample_interval) {
	this.manager = manager;
	command_string = command_directory + "/" + GET_NETWORK_THROUGHPUT;
	// convert seconds to milliseconds
	this.sample_interval = sample_interval * 1000;
    }
    public void run() {
	while (manager != null) {
	    SlsCommand command = new SlsCommand(command_string, false);
	    int status = command.execute();
	    if (status == 0) {
		StringTokenizer st = new StringTokenizer(command.getExecutionOutput());
		if (st.countTokens() == 3) {
		    try {
			int input = Integer.parseInt(st.nextToken());
			int errors = Integer.parseInt(st.nextToken());
			int collisions = Integer.parseInt(st.nextToken());
			if (first_invocation) {
			    first_invocation = false;
			} else {
			    manager.handleNetworkThroughputSample(input - last_input,
				errors - last_errors, collisions - last_collisions);
			}
			last_input = input;
			last_errors = errors;
			last_collisions = collisions;
		    } catch (NumberFormatException ne) {
			// ignore malformed samples
		    }
		}
	    }
	    command.dispose();

	    try {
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

    void setSampleInterval(int newInterval) {
	sample_interval = newInterval * 1000;
    }

}
