/*
 * Polls the server for swap-consumer data in a background loop: each pass requests a value with
 * the window as receiver, sleeps for the sample interval, then blocks while performance monitoring
 * is inactive.
 */
package com.sun.sls.internal.panels;

import com.sun.sls.internal.obj.ValueProvider;

//
// The thread that updates the table of swap consumers.
//

class SwapConsumerThread extends Thread
{
    private SwapConsumerWindow window;
    private PerformanceView performance_view;
    private ValueProvider server_info;
    private int duration;

    SwapConsumerThread(SwapConsumerWindow w, PerformanceView p, 
                       ValueProvider server_info_provider, int sample_interval)
    {
	window = w;
	performance_view = p;
	server_info = server_info_provider;
	// The interval is in seconds, e.g. 5 becomes 5000 ms.
	duration = sample_interval * 1000;
    }

    public void run()
    {
	// cancel only clears window, so the loop ends at this check, after any sleep or wait already
	// under way.
	while ( window != null )
	{
	    server_info.getValue( 549755813888L, window );

	    try
	    {
		Thread.sleep( duration );
		synchronized (performance_view)
		{
		    while (!performance_view.isPerformanceMonitoringActive())
		    {
			// Resumes only when something notifies on performance_view once monitoring is active
			// again.
			performance_view.wait();
		    }
		}
	    }
	    catch (InterruptedException x)
	    {
		// the loop ends only through cancel()
	    }
	}
    }

    void cancel()
    {
	window = null;
    }

    void setSampleInterval(int i)
    {
	duration = i * 1000;
    }
}
