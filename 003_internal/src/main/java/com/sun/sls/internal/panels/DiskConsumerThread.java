package com.sun.sls.internal.panels;

import com.sun.sls.internal.obj.ValueProvider;

/**
 * A thread which periodically calls the value provider for the list of
 * disk consumers.  Polling pauses while performance monitoring is inactive.
 */
class DiskConsumerThread extends Thread {
    private int  duration;

    // Objects
    private ValueProvider     server_info;
    private PerformanceView   performance_view;
    private DiskConsumersWindow    window;

    /**
     * Constructor which sets up the thread.
     *
     * @param win the window receiving the values
     * @param perf_view used to determine whether this thread should
     *        be actively getting data
     * @param server_info performance data provider
     * @param sample_interval the number of seconds to wait before polling
     */
    DiskConsumerThread(DiskConsumersWindow win,
            PerformanceView perf_view,
            ValueProvider server_info,
            int sample_interval) {
        window           = win;
	performance_view = perf_view;
        this.server_info = server_info;
        // Interval is held in milliseconds, so 30 seconds becomes 30000.
        this.duration    = sample_interval * 1000; // Convert to millis
    }

    /**
     * Run the polling.  The polling is paused by waiting until performance
     * monitoring becomes active again rather than by stopping the thread.
     */
    public void run() {
        // The loop ends only after cancel clears window; the first request is sent immediately.
        while (window!= null) {

	    // Request the disk consumers for the window
	    server_info.getValue(140754668224512L,
	    	window);

            try {
                Thread.sleep(duration);
		// Polling pauses here while monitoring is inactive; the view must notify on its own
		// monitor to resume.
		synchronized(performance_view) {

			// wake up when performance monitoring is active again

			while (!performance_view.isPerformanceMonitoringActive()) {

				performance_view.wait();
			}
		}
            } catch (InterruptedException ex) {
            }
        }
    }

    /**
     * Signal the thread that it is no longer needed.
     */
    void cancel(){
        // Not interrupting the thread means it may finish its current sleep before it exits.
        window   = null;
    }

    /**
     * Change the sampling interval.  The next poll will use the new value.
     */
    void setSampleInterval(int seconds) {
        duration = seconds * 1000; // Convert to millis
    }
}
