package com.sun.sls.internal.panels;

import com.sun.sls.internal.obj.ValueProvider;

/**
 * A thread which periodically calls the value provider for the disk
 * partition consumption.
 */
class DiskConsThread extends Thread {
    private int  duration;

    // Objects
    private ValueProvider      server_info;
    private PerformanceView    performance_view;

    /**
     * Constructor which sets up the thread.
     *
     * @param perf_view used for synchronizing
     * @param server_info performance data provider
     * @param sample_interval the number of seconds to wait before polling
     */
    DiskConsThread(PerformanceView perf_view,
                    ValueProvider server_info,
                    int sample_interval) {
        performance_view = perf_view;
        this.server_info     = server_info;
        // Interval is held in milliseconds, so 30 seconds becomes 30000.
        this.duration        = sample_interval * 1000; // Convert to millis
    }

    /**
     * Run the polling thread.
     */
    public void run() {
        // The loop ends only after cancel clears performance_view; a request already in flight
        // still completes.
        while (performance_view != null) {
            // Request the disk partition consumption
            server_info.getValue(17179869184L,
                    performance_view);

            try {
                // The sleep happens after each request, so the first poll is immediate.
                Thread.sleep(duration);
                // The field is rechecked because cancel may have cleared it during the sleep.
                if (performance_view != null) {

					synchronized(performance_view) {

						// wake up when performance_view
						// is activated again
						while (performance_view != null &&
							    performance_view.isThreadSuspended(this)) {

							// Waits on the view's monitor until it is no longer suspended for this
							// thread; the view must notify on that monitor to resume polling.
							performance_view.wait();
						}
					}
                }
            } catch (InterruptedException ex) {
            }
        }
    }

    /**
     * Signal the thread that it is no longer needed.
     */
    void cancel() {
        // Not interrupting the thread means it may finish its current sleep before it exits.
        performance_view = null;
    }

    /**
     * Change the sampling interval.  The next poll will use the new value.
     */
    void setSampleInterval(int seconds) {
        // A sleep already in progress keeps its old length.
        duration = seconds * 1000; // Convert to millis
    }

}
