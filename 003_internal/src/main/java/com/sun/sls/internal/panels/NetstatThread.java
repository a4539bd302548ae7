package com.sun.sls.internal.panels;

import com.sun.sls.internal.obj.ValueProvider;

/*
* This thread queries the server for its current netstat info.
*/
class NetstatThread extends Thread {

    private PerformanceView performance_view;
    private ValueProvider server_info;
    private int duration;

    NetstatThread (PerformanceView pv, ValueProvider server, int secs) {
        performance_view = pv;
        server_info = server;
        // The interval is kept in milliseconds, e.g. 5 seconds becomes 5000.
        duration = secs * 1000;
    }

    public void run() {

        // cancel() clears performance_view, which ends the loop after the current request or
        // sleep.
        while (performance_view != null) {
            // request netstat info from the server for the performance view
            server_info.getValue(68719476736L, performance_view);

            // An interrupt only cuts the sleep or wait short; the loop then polls again.
            try {
                // sleep to set current sample interval
                sleep(duration);

                // if this thread has been suspended, wait.
                if (performance_view != null) {
                    synchronized (performance_view) {
                        // Checks again after every wakeup so cancel or resume is noticed; resuming
                        // requires notify on performance_view.
                        while (performance_view != null && 
                                performance_view.isThreadSuspended(this)) {
                            performance_view.wait();
                        }
                    }
                }
            } catch (InterruptedException e) {
            }
        }
    }

    void cancel() {
        performance_view = null;
    }

    void setSampleInterval(int secs) {
        // Takes effect from the next sleep on.
        duration = secs * 1000;
    }

}  // class NetstatThread
