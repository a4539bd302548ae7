/*
 * Runs a background polling loop for the performance view. Each cycle it asks the value provider
 * for data and hands it the view, then sleeps for the sample interval. After waking, it blocks on
 * the view's monitor for as long as the view reports this thread as suspended, so whatever resumes
 * it must notify on the same view object. cancel ends the loop by clearing the view reference.
 */
package com.sun.sls.internal.panels;

import com.sun.sls.internal.obj.ValueProvider;

class CascadeThread extends Thread
{
  private PerformanceView performance_view;
  private int duration;
  private ValueProvider server_info;

  CascadeThread(
    PerformanceView perf_view,
    ValueProvider server_info_query,
    int interval)
  {
    performance_view = perf_view;
    server_info = server_info_query;
    // The interval is given in seconds and stored in milliseconds; for example, 5 becomes 5000.
    duration = interval * 1000;
  }


  public void run()
  {
    // Loops until cancel clears the view, so it stops only at the next check after the current
    // sleep or wait.
    while (performance_view != null)
    {
      server_info.getValue(137438953472L, performance_view);
      try
      {
        sleep(duration);
        if (performance_view != null)
        {
          synchronized (performance_view)
          {
            while (performance_view != null &&
                    performance_view.isThreadSuspended(this))
            {
              performance_view.wait();
            }
          }
        }
      }
      catch (InterruptedException ex)
      {}
    }
  }


  /**
   * Stops the thread without interrupting it.
   */
  void cancel()
  {
    performance_view = null;
  }



  /**
   * The new interval takes effect at the next sleep.
   */
  void setSampleInterval(int interval)
  {
    duration = 1000 * interval;
  }
}
