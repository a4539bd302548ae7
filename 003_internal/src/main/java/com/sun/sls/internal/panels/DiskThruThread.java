/*
 * A background poller that asks a ValueProvider for a value, passing the PerformanceView as
 * listener, and then sleeps for the sample interval. After each sleep it blocks on the view's
 * monitor for as long as the view reports this thread as suspended. cancel ends the loop once the
 * current sleep or wait returns.
 */
package com.sun.sls.internal.panels;

import com.sun.sls.internal.obj.ValueProvider;

class DiskThruThread extends Thread
{
    DiskThruThread(PerformanceView pv, ValueProvider si, int _sample_interval)
    {
        super();

        performance_view = pv;
        server_info = si;

        // The interval is given in seconds and kept in milliseconds: 5 becomes 5000.
        sample_interval = _sample_interval * 1000;
    }

    public void run()
    {
        while (performance_view != null)
        {
            server_info.getValue(34359738368L, performance_view);

            // An interrupt only cuts the sleep or wait short; the loop then goes on to the next
            // request.
            try
            {
                Thread.sleep(sample_interval);

                if (performance_view != null)
                {
                    synchronized (performance_view)
                    {
                        while (performance_view != null
                               && performance_view.isThreadSuspended(this))
                            performance_view.wait();
                    }
                }
            }
            catch (InterruptedException e)
            {
            }
        }
    }

    void cancel()
    {
        performance_view = null;
    }

    /**
     * Takes effect at the next sleep, not the one in progress.
     */
    void setSampleInterval(int _sample_interval)
    {
        sample_interval = _sample_interval * 1000;
    }

    private int sample_interval;
    private ValueProvider server_info;
    private PerformanceView performance_view;
}
