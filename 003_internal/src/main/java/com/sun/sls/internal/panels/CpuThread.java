/*
 * Polls server_info for a CPU time value every duration milliseconds, with performance_view
 * receiving the result. Between polls it waits on performance_view's monitor while that view
 * reports this thread suspended. cancel ends the loop by nulling performance_view.
 */
package com.sun.sls.internal.panels;

import com.sun.sls.internal.obj.ValueProvider;

/**
 * Cpu thread.
 *
 */
class CpuThread extends Thread {
    
    private PerformanceView performance_view;
    private ValueProvider server_info;
    private int duration;

    CpuThread(PerformanceView performance_view, ValueProvider server_info, int update_interval) {
	this.performance_view = performance_view;
	this.server_info = server_info;
	duration = update_interval * 1000;        // args are in seconds
    }

    public void run() {

	while (performance_view != null) {
	    
	    // request the CPU time value
	    server_info.
		getValue
		(4294967296L, performance_view);

	    try {
		Thread.sleep(duration);
		// Checked again because cancel may have run during the sleep. Interrupts are swallowed and
		// the loop goes on.
		if (performance_view != null) {
		    synchronized (performance_view) {
			while (performance_view != null && performance_view.
			       isThreadSuspended(this)) {
			    performance_view.wait();
			}				
		    }
		}
	    } catch (InterruptedException ex) { }
	}
    }

    void cancel() {
	performance_view = null;
    }

    void setSampleInterval(int sample_interval) {
	// Takes effect at the next sleep.
	duration = sample_interval * 1000;
    }
}
