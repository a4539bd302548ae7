/*
 * Background loop that asks the value provider for port activity data for the window, waits the
 * sample interval, then blocks on the performance view's monitor while monitoring is paused.
 */
package com.sun.sls.internal.panels;

import com.sun.sls.internal.obj.ValueProvider;

class SocketDataThread extends Thread {

    SocketDataThread(SocketDataWindow caller, PerformanceView pv,
		ValueProvider svcProvider,
		int seconds) {

	window  = caller;
	performance_view = pv;
	server_info = svcProvider;
	duration = seconds * 1000;
    }

    public void run() {
	while (window != null) {
	    // request port activity data
	    server_info.getValue(1099511627776L, window);
	    try {
		Thread.sleep(duration);
		synchronized (performance_view) {
		    while (! performance_view.isPerformanceMonitoringActive()) {
			performance_view.wait();
		    }
		}
	    } catch (InterruptedException exc) { }
	}
    }

    /**
     * Ends the loop after its current pass, since run checks window only at the top.
     */
    void cancel() {
        window = null;
    }

    void setSampleInterval(int seconds) {
        duration = seconds * 1000;
    }

    private SocketDataWindow window;
    private PerformanceView performance_view;
    private int duration;
    private ValueProvider server_info;
}
