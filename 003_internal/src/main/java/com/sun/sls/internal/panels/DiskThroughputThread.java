package com.sun.sls.internal.panels;

import com.sun.sls.internal.obj.ValueProvider;


/**
 * Polls for disk throughput once per sample interval until cancel clears the window reference.
 */
class DiskThroughputThread extends Thread {

    private PerformanceView performance_view;
    private DiskThroughputWindow window;
    private ValueProvider server_info;
    private int duration;


    DiskThroughputThread(DiskThroughputWindow dtw, 
			 PerformanceView pw,
			 ValueProvider server_info,
			 int sample_interval)
    {
	window = dtw;
	performance_view = pw;
	this.server_info = server_info;

	//this is read in seconds but needs
	//to be in milliseconds for the sleep
	//method.
	duration = sample_interval*1000;
    }

    /**
     * This method polls the server for disk throughput data once per
     * sample interval until the thread is cancelled.
     */
    public void run () {
	
	
	// cancel only takes effect on the next loop check, so one more request may go out after the
	// sleep or wait ends.
	while (window != null) {	    
	    server_info.getValue(34359738368L, 
				 window);

	    //sleep for duration seconds
	    try {
		sleep(duration);
		
		// While performance monitoring is off the thread waits on the view's monitor; it relies on
		// the view calling notify when monitoring resumes.
		synchronized (performance_view) {
		    //make sure that the performance monitoring view is not turned off
		    //before doing more stuff
		    while (!performance_view.isPerformanceMonitoringActive()) {
			performance_view.wait();
		    }
		}
	    } catch (InterruptedException ie) {
	    }
	} 		
    }
    
    void cancel() {
	window = null;
    }

    /**
     * Interval is in seconds, as in the constructor; the new value applies from the next sleep.
     */
    void setSampleInterval(int interval) {
    	duration = interval*1000;
    }
}
