/*
 * Repeats a server request for the CPU consumer window. Between requests it sleeps, then blocks on
 * the performance view's monitor while monitoring is inactive. cancel ends the loop only after the
 * current sleep or wait; leaving that wait needs another thread to notify on the view.
 */
package com.sun.sls.internal.panels;

import com.sun.sls.internal.obj.ValueProvider;

/**
 * Background thread that periodically requests process data for the
 * CPU consumer window, pausing while performance monitoring is inactive
 */
class CpuConsumerThread extends Thread {

    private int duration;
    private CpuConsumerWindow window;
    private ValueProvider server_info;
    private PerformanceView performance_view;
    
    CpuConsumerThread(CpuConsumerWindow dialog, PerformanceView view,
		      ValueProvider info, int interval) {
	window = dialog;
	performance_view = view;
	server_info = info;
	// The interval is in seconds, so 5 becomes 5000 ms. setSampleInterval takes effect from the
	// next sleep.
	duration = interval * 1000;
    }

    public void run() {
	while(window != null) {
	    server_info.getValue(274877906944L, window);
	    // An interrupt only cuts the sleep or wait short; the loop then rechecks window and
	    // carries on.
	    try {
		Thread.sleep(duration);
		synchronized(performance_view) {
		   while(!performance_view.isPerformanceMonitoringActive()) { 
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

    void setSampleInterval(int interval) {
	duration = interval * 1000;
    }
}
