package com.sun.sls.internal.panels;

import com.sun.sls.internal.obj.ValueProvider;

/**
* Helper thread to update License Manager Statistics
*/

class LmstatDataThread extends Thread {

    private ValueProvider server_info;
    private LmstatDataWindow window;
    private PerformanceView performance_view;
    private int duration;

   /**
    * Constructor for the LmstatDataThread object creates a new thread
    *
    * @param window_parm     The window to update with lmstat information
    * @param parent_parm     The parent view, used for synchronization.  The update
    *                        only occurs if the PerformanceView is active.
    * @param server_info_parm The ValueProvider to use to retrieve the lmstat
    *                        information.
    * @param sample_interval_parm The frequency to retrieve the lmstat
    *                        information. Measured in seconds.
    */
    LmstatDataThread(LmstatDataWindow window_parm, PerformanceView parent_parm, ValueProvider server_info_parm, int sample_interval_parm) {
        window = window_parm;
        performance_view = parent_parm;
        server_info = server_info_parm;
        // Stored in milliseconds for Thread.sleep, so 10 seconds becomes 10000.
        duration = sample_interval_parm * 1000;
    }

   /**
    * Updates the lmstat information periodically.  Delegates to the
    * ValueProvider to update the information.
    *
    */
    public void run() {
        // The loop ends only after cancel() clears the window, and that is checked once per pass,
        // so one more fetch can follow a cancel that lands during the sleep.
        while (window != null) {
            // This command index must match the one valueChanged checks in LmstatDataWindow, or
            // results are ignored.
            server_info.getValue(2199023255552L, window);
            try {
                Thread.sleep(duration);
                // Parks the thread while monitoring is inactive; someone must call notify on the
                // same PerformanceView to wake it.
                synchronized (performance_view) {
                    while (!performance_view.isPerformanceMonitoringActive()) {
                        performance_view.wait();
                    }
                }
            }
            catch (InterruptedException exc) {
            }
        }
    }

    void cancel() {
        // Stops the loop after its current pass; the thread is not interrupted, so it may still
        // sleep one full interval first.
        window = null;
    }

    void setSampleInterval(int value) {
        // Takes effect from the next sleep, not the one in progress.
        duration = value * 1000;
    }
}
