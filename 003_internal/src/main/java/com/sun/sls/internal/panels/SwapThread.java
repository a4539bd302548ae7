package com.sun.sls.internal.panels;

import com.sun.sls.internal.obj.ValueProvider;

/**
* This thread periodically collects swap space information
* from the server.
*/
class SwapThread extends Thread
{
	/**
	 * @param sample_interval the sampling interval in seconds.
	 */
	SwapThread (
		PerformanceView performance_view,
		ValueProvider server_info,
		int sample_interval)
	{
		this.performance_view = performance_view;
		this.server_info = server_info;
		// Seconds are turned into milliseconds; 10 seconds gives 10000.
		duration = (int)sample_interval * 1000;
	}

	public void run ()
	{
		// cancel clears performance_view, so the loop ends at its next check rather than at once.
		while (performance_view != null)
		{
			//
			// Get the Swap Usage data!
			//
			server_info.getValue (
				8589934592L, performance_view);

		// An interrupt only cuts the current sleep or wait short; the loop then samples again.
		try
		{
			sleep (duration);

			//
			// Block while the performance view has suspended this thread.
			//
			if (performance_view != null)
			{
				synchronized (performance_view)
				{
					// While the view suspends this thread it waits on the view's monitor and needs
					// a notify on it to go on; cancel alone does not wake it.
					while (performance_view != null && 
						  performance_view.isThreadSuspended (this))
					{
						performance_view.wait ();
					}
				}
			}
		}
		catch (InterruptedException exception) {} 
		}
	}

	/**
	* Stop this thread by flagging it to die.
	*/
	void cancel ()
	{
		performance_view = null;
	}

	void setSampleInterval (int new_interval)
	{
		// Takes effect only from the next sleep.
		duration = (int)new_interval * 1000;
	}

	private ValueProvider server_info;
	private int duration;
	private PerformanceView performance_view;
}
